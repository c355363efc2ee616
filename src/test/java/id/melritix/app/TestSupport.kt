package id.melritix.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.melritix.app.ui.activation.ActivationActivity
import id.melritix.app.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.SchoolServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/** The stand-in school server, one per test JVM on one port, which ApiClient is pointed at. */
object Stub {
    private var server: SchoolServer? = null
    private var port = 0

    fun start() {
        if (server == null) {
            server = SchoolServer(File("stubs/schools.json"), port).also {
                port = it.port
                System.setProperty("melritix.api.url", it.url)
            }
        }
    }

    fun stop() {
        server?.stop()
        server = null
    }

    /** Runs [block] while the server's port takes requests and answers none, so they are still in flight after it. */
    fun <T> silent(block: () -> T): T {
        stop()
        val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        try {
            return block()
        } finally {
            socket.close()
            start()
        }
    }
}

/** Idles the main looper until [done] holds, while the stand-in answers on its own threads. */
fun waitUntil(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The app's start, as its launcher icon opens it. */
fun launch(): ActivationActivity {
    Stub.start()
    return Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
}

/** Builds the activity that [from] started, as the system would. */
fun <T : Activity> next(from: Activity, type: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** From the app's start: types [code] and taps btnActivate. */
fun typeAndActivate(code: String): ActivationActivity = launch().apply {
    findViewById<EditText>(R.id.etActivationCode)!!.setText(code)
    findViewById<Button>(R.id.btnActivate)!!.performClick()
}

/** From the app's start: activates with a typed [code] and returns the dashboard once it has loaded. */
fun activate(code: String): DashboardActivity {
    val activation = typeAndActivate(code)
    waitUntil { activation.isFinishing }
    return next(activation, DashboardActivity::class.java).also { dashboard ->
        waitUntil { !dashboard.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!.isRefreshing }
    }
}

/** The view of the password dialog shown under [tag], once it is shown. */
fun dialogView(activity: AppCompatActivity, tag: String): View {
    waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
    return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
}

/** Types [password] into the password dialog's [view] and taps btnVerify. */
fun verify(view: View, password: String) {
    view.findViewById<EditText>(R.id.etPassword)!!.setText(password)
    view.findViewById<Button>(R.id.btnVerify)!!.performClick()
}

/** The row views of the dashboard's list. */
fun rows(dashboard: DashboardActivity): List<View> {
    val list = dashboard.findViewById<RecyclerView>(R.id.rvShortcuts)!!
    list.measure(0, 0)
    list.layout(0, 0, 480, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
