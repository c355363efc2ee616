/*
 * Robolectric tests of the dashboard against SchoolServer. They cover the header colour, the exam
 * list with its password badges and empty state, pull to refresh, logout, a token the server
 * rejects, opening an exam with or without an entry password, and recreation during a load or a
 * password check. Most tests start from a real activation through activate, so the first load is
 * over when they get the dashboard.
 */
package id.melritix.app

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import id.melritix.app.data.model.ExamShortcutModel
import id.melritix.app.ui.activation.ActivationActivity
import id.melritix.app.ui.dashboard.DashboardActivity
import id.melritix.app.ui.exam.ExamWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private fun pullToRefresh(dashboard: DashboardActivity) {
        val swipe = dashboard.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        // The refresh listener is private in SwipeRefreshLayout. It is read by reflection and
        // called as a finished pull gesture would call it, so this depends on the field keeping
        // the name mListener.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // A fast answer can end the load before onRefresh returns, so the spinner isn't checked here.
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { !swipe.isRefreshing }
    }

    private fun openedExam(dashboard: DashboardActivity): ExamShortcutModel? =
        shadowOf(dashboard).nextStartedActivity?.let {
            assertEquals(ExamWebViewActivity::class.java.name, it.component?.className)
            it.getSerializableExtra("EXTRA_SHORTCUT") as ExamShortcutModel
        }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun listsTheSchoolsExams() {
        val dashboard = activate("SMAN1-2026")
        // The header takes the colour that activation stored for the school of SMAN1-2026.
        assertEquals(Color.parseColor("#0F766E"),
            dashboard.findViewById<CardView>(R.id.headerCard)!!.cardBackgroundColor.defaultColor)
        pullToRefresh(dashboard)
        val rows = rows(dashboard)
        assertEquals(3, rows.size)
        assertEquals("Matematika", text(rows[0], R.id.tvTitle))
        assertEquals("Ujian akhir semester", text(rows[0], R.id.tvDescription))
        // For the second exam, the description line is expected to show the start URL.
        assertEquals("https://ujian.sman1harapan.sch.id/bahasa", text(rows[1], R.id.tvDescription))
        val badges = rows.map { row ->
            listOf(R.id.badgeEntryPassword, R.id.badgeExitPassword).map { row.findViewById<View>(it)!!.visibility == View.VISIBLE }
        }
        // Row 0 has no password badge, row 1 shows the entry badge and row 2 the exit badge.
        assertEquals(listOf(listOf(false, false), listOf(true, false), listOf(false, true)), badges)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.tvEmptyState)!!.visibility)

        // Without clearing, the stored token would make the next activation screen skip straight
        // to the dashboard, leaving no code field to type into.
        MelriTixApp.instance.preferenceManager.clearAll()
        // The school of SMPTB-2026 is expected to have no exams, so only the empty state shows.
        val empty = activate("SMPTB-2026")
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tvEmptyState)!!.visibility)
    }

    @Test
    fun revokedTokenReturnsToActivationAndLostServerKeepsIt() {
        // SchoolServer never issued this token, so it answers 401, and the dashboard must then
        // drop the token and go back to activation.
        MelriTixApp.instance.preferenceManager.deviceToken = "token-dicabut"
        // launch skips activation because a token is stored, so the dashboard is built from the
        // intent it started.
        val dashboard = next(launch(), DashboardActivity::class.java)
        waitUntil { dashboard.isFinishing }
        assertEquals("Akses dicabut oleh sekolah", ShadowToast.getTextOfLatestToast())
        assertNull(MelriTixApp.instance.preferenceManager.deviceToken)
        next(dashboard, ActivationActivity::class.java)

        val online = activate("SMAN1-2026")
        // Stopping the server turns the refresh into a connection failure. finally starts the
        // server again for the tests that follow in this JVM.
        Stub.stop()
        try {
            pullToRefresh(online)
        } finally {
            Stub.start()
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Koneksi terputus"))
        // Unlike a 401, a lost connection must keep the device activated.
        assertTrue(MelriTixApp.instance.preferenceManager.deviceToken != null)
    }

    @Test
    fun logoutClearsEverything() {
        val dashboard = activate("SMAN1-2026")
        // Logout must clear the stored activation and open the activation screen.
        dashboard.findViewById<View>(R.id.btnLogout)!!.performClick()
        assertNull(MelriTixApp.instance.preferenceManager.deviceToken)
        assertNull(MelriTixApp.instance.preferenceManager.schoolName)
        next(dashboard, ActivationActivity::class.java)
    }

    @Test
    fun examWithoutEntryPasswordOpensAtOnce() {
        val dashboard = activate("SMAN1-2026")
        val row = rows(dashboard)[0]
        row.performClick()
        // The row's click and btnStartExam both open the exam. openedExam consumes the first
        // start, so the second check sees the button's own.
        assertEquals("Matematika", openedExam(dashboard)?.title)
        row.findViewById<Button>(R.id.btnStartExam)!!.performClick()
        assertEquals("https://ujian.sman1harapan.sch.id/matematika", openedExam(dashboard)?.startUrl)
    }

    @Test
    fun examWithEntryPasswordAsksForIt() {
        val dashboard = activate("SMAN1-2026")
        // Each call taps the row again and waits until the dialog is shown under
        // EntryPasswordDialog.
        fun dialog(): View {
            rows(dashboard)[1].performClick()
            return dialogView(dashboard, "EntryPasswordDialog")
        }
        val error = { view: View -> view.findViewById<TextInputLayout>(R.id.tilPassword)!!.error?.toString() }

        val cancelled = dialog()
        assertEquals("Password Masuk Bahasa Indonesia", text(cancelled, R.id.tvDialogTitle))
        cancelled.findViewById<Button>(R.id.btnCancel)!!.performClick()
        // Cancelling closes the dialog and opens nothing.
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag("EntryPasswordDialog") == null }
        assertNull(openedExam(dashboard))

        val view = dialog()
        verify(view, " ")
        // A blank password is refused in the dialog itself, with no request and no progress bar.
        assertEquals("Password tidak boleh kosong", error(view))
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar)!!.visibility)
        verify(view, "salah")
        // A wrong password shows the server's "Password salah", and the exam stays closed.
        waitUntil { error(view) == "Password salah" }
        assertNull(openedExam(dashboard))
        verify(view, "masuk123")
        // The right password closes the dialog and opens the exam, carrying its shortcut.
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag("EntryPasswordDialog") == null }
        assertEquals("Bahasa Indonesia", openedExam(dashboard)?.title)
    }

    @Test
    fun rotationWhileLoadingOrVerifyingKeepsTheEntryPasswordFlow() {
        val activation = typeAndActivate("SMAN1-2026")
        // Activation runs normally, but the dashboard is built by hand below so that it can be
        // recreated.
        waitUntil { activation.isFinishing }
        // On a device an uncaught exception on the main thread is a crash.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Uncaught exceptions are collected here instead of stopping the test. They are asserted
        // empty only after both recreations, and the old handler is put back first.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val controller = Stub.silent {
            // Built while the server is silent, so its first load is still pending when it is
            // recreated.
            Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(activation).nextStartedActivity).setup()
        }
        controller.recreate()
        // The new instance must load all three exams on its own, with no connection toast from the
        // cancelled load.
        waitUntil { rows(controller.get()).size == 3 }
        assertNull(ShadowToast.getTextOfLatestToast())

        rows(controller.get())[1].performClick()
        val before = dialogView(controller.get(), "EntryPasswordDialog")
        // The check of the right password is left pending across the second recreation.
        Stub.silent { verify(before, "masuk123") }
        val dashboard = controller.recreate().get()
        // The fragment manager is expected to restore the dialog under the same tag in the new
        // activity.
        val after = dialogView(dashboard, "EntryPasswordDialog")
        waitUntil { rows(dashboard).size == 3 }
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The restored dialog must still open the exam in the new activity once the password is
        // sent again.
        verify(after, "masuk123")
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag("EntryPasswordDialog") == null }
        assertEquals("Bahasa Indonesia", openedExam(dashboard)?.title)
    }
}
