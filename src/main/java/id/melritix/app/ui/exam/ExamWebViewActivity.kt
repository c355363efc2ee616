/*
 * Shows one exam's start page in a web view, taking the ExamShortcutModel from the EXTRA_SHORTCUT
 * Intent extra. The Exit button and Back both go through requestExit. It finishes at once when the
 * exam has no exit password. Otherwise it shows PasswordVerificationDialog and finishes only when
 * the dialog reports success. The WebViewClient callbacks show and hide the progress bar as pages
 * load.
 */
package id.melritix.app.ui.exam

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import id.melritix.app.data.model.ExamShortcutModel
import id.melritix.app.databinding.ActivityExamWebViewBinding
import id.melritix.app.ui.dialog.PasswordVerificationDialog

class ExamWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityExamWebViewBinding
    private lateinit var shortcut: ExamShortcutModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExamWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        @Suppress("DEPRECATION")
        shortcut = intent.getSerializableExtra("EXTRA_SHORTCUT") as ExamShortcutModel
        binding.tvExamTitle.text = shortcut.title

        binding.webView.settings.javaScriptEnabled = true
        // With a client set, links open inside the web view and never in another browser.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // Loaded only after the client is set, so the first page's start and finish also drive the
        // progress bar.
        binding.webView.loadUrl(shortcut.startUrl)

        binding.btnReload.setOnClickListener { binding.webView.reload() }
        binding.btnExit.setOnClickListener { requestExit() }
        // Back takes the same path as btnExit, so the exit password can't be bypassed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = requestExit()
        })
        // An exit password dialog recreated with this screen reports its success here.
        supportFragmentManager.setFragmentResultListener(PasswordVerificationDialog.RESULT_VERIFIED, this) { _, _ -> finish() }
    }

    private fun requestExit() {
        // Without an exit password, Exit and Back both just close the screen.
        if (!shortcut.hasExitPassword) {
            finish()
            return
        }
        // The title is built from the exam's title, as in "Password Keluar Fisika". The success
        // lambda belongs to this activity instance, which is why onCreate also listens for
        // RESULT_VERIFIED.
        PasswordVerificationDialog.newInstance(
            shortcut.id,
            "Password Keluar ${shortcut.title}",
            false,
            { isSuccess: Boolean ->
                if (isSuccess) {
                    finish()
                }
            }
        ).show(supportFragmentManager, "ExitPasswordDialog")
    }
}
