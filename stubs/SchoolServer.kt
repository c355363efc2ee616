// Stand-in for the school's exam server, which can't be had here. It serves over real HTTP on
// loopback the endpoints that ApiClient calls, from the schools, activation codes and exams of the
// JSON file it is started with (schools.json beside it is the default).
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SchoolServer(dataFile: File, port: Int = 0) {

    class Exam(val id: Int, val title: String, val description: String?, val startUrl: String,
               val entryPassword: String?, val exitPassword: String?)

    class School(val name: String, val primaryColor: String, val activationCodes: List<String>, val exams: List<Exam>)

    private class Data(val schools: List<School>)

    private val gson = Gson()
    private val schools = gson.fromJson(dataFile.readText(), Data::class.java).schools
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = server.address.port
    val url: String get() = "http://${server.address.hostString}:$port/"

    init {
        server.createContext("/api/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    companion object {
        // Activated devices outlive a restart, as they would in a real server's database.
        private val tokens = ConcurrentHashMap<String, School>()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java)
        if (path == "/api/device/activate") {
            val code = body?.get("activationCode")
            val school = schools.firstOrNull { code in it.activationCodes }
                ?: return send(exchange, 200, mapOf("success" to false, "message" to "Kode aktivasi tidak dikenal"))
            val token = UUID.randomUUID().toString()
            tokens[token] = school
            return send(exchange, 200, mapOf("success" to true, "deviceToken" to token,
                "schoolName" to school.name, "primaryColor" to school.primaryColor))
        }
        val school = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
            ?: return send(exchange, 401, mapOf("success" to false, "message" to "Token tidak dikenal"))
        if (path == "/api/shortcuts") {
            return send(exchange, 200, mapOf("success" to true, "shortcuts" to school.exams.map {
                mapOf("id" to it.id, "title" to it.title, "description" to it.description, "startUrl" to it.startUrl,
                    "hasEntryPassword" to (it.entryPassword != null), "hasExitPassword" to (it.exitPassword != null))
            }))
        }
        val (id, kind) = Regex("/api/exams/(\\d+)/verify-(entry|exit)").matchEntire(path)?.destructured
            ?: return send(exchange, 404, mapOf("message" to "Tidak ditemukan"))
        val exam = school.exams.firstOrNull { it.id == id.toInt() }
            ?: return send(exchange, 404, mapOf("valid" to false, "message" to "Ujian tidak ditemukan"))
        val expected = if (kind == "entry") exam.entryPassword else exam.exitPassword
        val valid = expected != null && body?.get("password") == expected
        send(exchange, 200, mapOf("valid" to valid, "message" to if (valid) "Password benar" else "Password salah"))
    }

    private fun send(exchange: HttpExchange, status: Int, answer: Map<String, Any?>) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
