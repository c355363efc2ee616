/*
 * Trades an activation code, typed or read from a QR code, for a device token from the server,
 * stores the token, school name and colour, and moves on to the dashboard. The button and a
 * successful scan both go through activate. It checks the code and locks the controls while a
 * coroutine bound to the activity's lifecycle calls the server, then shows either the server's
 * error or a connection toast. A stored token skips the screen altogether.
 */
package id.melritix.app.ui.activation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import id.melritix.app.data.api.ApiClient
import id.melritix.app.data.model.ActivationRequest
import id.melritix.app.data.pref.PreferenceManager
import id.melritix.app.databinding.ActivityActivationBinding
import id.melritix.app.ui.dashboard.DashboardActivity
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ActivationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityActivationBinding
    private val prefManager by lazy { PreferenceManager() }

    // A cancelled scan returns no contents and changes nothing.
    private val qrScanner = registerForActivityResult(ScanContract()) { result ->
        result.contents?.let { code ->
            binding.etActivationCode.setText(code)
            // The scanned text replaces anything typed and is sent at once, with the same trimming
            // and blank check as a typed code.
            activate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An activated device goes straight to its dashboard.
        if (!prefManager.deviceToken.isNullOrBlank()) {
            openDashboard()
            // Returns before binding is set, so nothing on this path may touch binding. Any
            // non-blank token is enough, and the server is not asked whether it is still valid.
            return
        }
        binding = ActivityActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnActivate.setOnClickListener { activate() }
        binding.btnScanQr.setOnClickListener {
            // Limits the scanner to QR codes and turns its beep off; the prompt is shown on the
            // camera screen.
            qrScanner.launch(
                ScanOptions()
                    .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    .setPrompt("Arahkan kamera ke QR code aktivasi")
                    .setBeepEnabled(false)
            )
        }
    }

    private fun activate() {
        // Trimmed, so " SMAN1-2026 " is sent as "SMAN1-2026". A code that is blank after trimming
        // is refused here and no request is made.
        val code = binding.etActivationCode.text.toString().trim()
        if (code.isBlank()) {
            binding.tilActivationCode.error = "Kode aktivasi tidak boleh kosong"
            return
        }
        binding.tilActivationCode.error = null
        showLoading(true)

        // lifecycleScope cancels this request when the activity is destroyed, for example on
        // rotation, so no callback reaches a destroyed screen.
        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.activateDevice(ActivationRequest(code))
                showLoading(false)
                val body = response.body()
                // Needs both a 2xx status and success true. Otherwise the field shows the server's
                // message, or the default text when there is none. Retrofit gives a null body for
                // any non-2xx status, so those statuses always get the default.
                if (response.isSuccessful && body?.success == true) {
                    prefManager.deviceToken = body.deviceToken
                    prefManager.schoolName = body.schoolName
                    prefManager.primaryColor = body.primaryColor
                    openDashboard()
                } else {
                    binding.tilActivationCode.error = body?.message ?: "Kode aktivasi tidak valid"
                }
            } catch (e: Exception) {
                // A screen closed mid-request has cancelled it; that is no connection failure.
                ensureActive()
                showLoading(false)
                Toast.makeText(this@ActivationActivity, "Koneksi terputus: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Disables both the button and the scanner while a request runs, so a second activation can't
     * start alongside it.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnActivate.isEnabled = !isLoading
        binding.btnScanQr.isEnabled = !isLoading
    }

    private fun openDashboard() {
        startActivity(Intent(this, DashboardActivity::class.java))
        // Finishing removes this screen, so Back from the dashboard doesn't return to it.
        finish()
    }
}
