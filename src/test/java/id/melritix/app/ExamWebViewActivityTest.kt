/*
 * Robolectric tests of the exam screen. Each test opens an exam by activating with SMAN1-2026 and
 * tapping a dashboard row, where row 0 has no password and row 2 has an exit password. They check
 * the title, the start URL, JavaScript, the progress bar driven by the WebViewClient, and reload.
 * They also check that Exit and Back finish at once without an exit password and otherwise only
 * after the right one, including after recreation.
 */
package id.melritix.app

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import id.melritix.app.ui.exam.ExamWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamWebViewActivityTest {

    /** Opens the exam of the given dashboard row, which has no entry password. */
    private fun openExam(row: Int): ExamWebViewActivity {
        val dashboard = activate("SMAN1-2026")
        // These rows have no entry password, so the tap starts the exam screen directly and next
        // can build it.
        rows(dashboard)[row].performClick()
        return next(dashboard, ExamWebViewActivity::class.java)
    }

    @Test
    fun showsTitleAndLoadsStartUrl() {
        val exam = openExam(0)
        val webView = exam.findViewById<WebView>(R.id.webView)!!
        assertEquals("Matematika", exam.findViewById<TextView>(R.id.tvExamTitle)!!.text.toString())
        assertEquals("https://ujian.sman1harapan.sch.id/matematika", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        val progress = exam.findViewById<View>(R.id.progressBar)!!
        // Robolectric's WebView records loadUrl but loads nothing, so the client's callbacks are
        // called by hand.
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun reloadReloadsThePage() {
        val exam = openExam(0)
        exam.findViewById<View>(R.id.btnReload)!!.performClick()
        // Each tap on btnReload makes exactly one reload call.
        assertEquals(1, shadowOf(exam.findViewById<WebView>(R.id.webView)!!).reloadInvocations)
    }

    @Test
    fun exitWithoutPasswordFinishes() {
        val exam = openExam(0)
        exam.findViewById<Button>(R.id.btnExit)!!.performClick()
        assertTrue(exam.isFinishing)
    }

    @Test
    fun exitPasswordGuardsExitAndBack() {
        val exam = openExam(2)
        // Back goes through the dispatcher to the activity's callback, which must show the exit
        // dialog instead of finishing.
        exam.onBackPressedDispatcher.onBackPressed()
        val view = dialogView(exam, "ExitPasswordDialog")
        assertEquals("Password Keluar Fisika", view.findViewById<TextView>(R.id.tvDialogTitle)!!.text.toString())
        assertFalse(exam.isFinishing)

        verify(view, "salah")
        waitUntil { view.findViewById<TextInputLayout>(R.id.tilPassword)!!.error == "Password salah" }
        // A wrong exit password keeps the exam open.
        assertFalse(exam.isFinishing)

        verify(view, "keluar456")
        waitUntil { exam.isFinishing }
    }

    @Test
    fun exitPasswordStillExitsAfterRotation() {
        val dashboard = activate("SMAN1-2026")
        rows(dashboard)[2].performClick()
        // Built through a controller so that it can be recreated while the exit dialog is open.
        val controller = Robolectric.buildActivity(ExamWebViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        controller.get().findViewById<Button>(R.id.btnExit)!!.performClick()
        // Waits until the dialog is really shown before recreating.
        dialogView(controller.get(), "ExitPasswordDialog")
        val exam = controller.recreate().get()
        val view = dialogView(exam, "ExitPasswordDialog")
        verify(view, "keluar456")
        // The success comes from the restored dialog, whose lambda belonged to the destroyed
        // activity. Finishing here shows that the fragment result reaches the new activity.
        waitUntil { exam.isFinishing }
    }
}
