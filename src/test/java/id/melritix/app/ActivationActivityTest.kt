/*
 * Robolectric tests of the activation screen, run against the local SchoolServer through the
 * helpers of TestSupport. Each test drives the real UI by typing or scanning a code and tapping,
 * then idles the main looper until the server's answer has arrived. They cover the move to the
 * dashboard, the local refusal of a blank code, the server's rejection message, the skip when a
 * token is stored, and a request cut off by recreating the activity.
 */
package id.melritix.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.client.android.Intents
import id.melritix.app.ui.activation.ActivationActivity
import id.melritix.app.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivationActivityTest {

    /**
     * The field's error text, or null once activate has cleared it.
     */
    private fun codeError(activity: Activity) = activity.findViewById<TextInputLayout>(R.id.tilActivationCode)!!.error

    @Test
    fun typedCodeOpensDashboardWithSchoolName() {
        // The padding checks that the code is trimmed before it is sent.
        val dashboard = activate(" SMAN1-2026 ")
        assertEquals("SMA Negeri 1 Harapan", dashboard.findViewById<TextView>(R.id.tvSchoolName)!!.text.toString())
    }

    @Test
    fun rotationWhileActivatingShowsNoConnectionError() {
        Stub.start()
        val controller = Robolectric.buildActivity(ActivationActivity::class.java).setup()
        controller.get().findViewById<EditText>(R.id.etActivationCode)!!.setText("SMAN1-2026")
        // Under Stub.silent the port accepts the request but never answers, so it is still pending
        // when the activity is recreated.
        Stub.silent { controller.get().findViewById<Button>(R.id.btnActivate)!!.performClick() }
        // recreate destroys the first activity and cancels its request. The request's failure can
        // reach the catch block only when the main looper runs, and that is after recreate.
        val activity = controller.recreate().get()
        waitUntil { activity.findViewById<Button>(R.id.btnActivate)!!.isEnabled }
        // The new activity must come up usable, and the cancelled request must leave no "Koneksi
        // terputus" toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blankCodeSendsNothing() {
        val activity = typeAndActivate("   ")
        assertEquals("Kode aktivasi tidak boleh kosong", codeError(activity))
        // No progress bar and no started activity show that no request was made.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun wrongCodeShowsServerMessage() {
        val activity = typeAndActivate("SALAH-99")
        waitUntil { codeError(activity) != null }
        // The server's own message replaces the default text, and the form stays open and usable
        // for another try.
        assertEquals("Kode aktivasi tidak dikenal", codeError(activity))
        assertTrue(activity.findViewById<Button>(R.id.btnActivate)!!.isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun scannedCodeActivates() {
        val activity = launch()
        activity.findViewById<Button>(R.id.btnScanQr)!!.performClick()
        // The scanner library's capture screen is expected to be started for a result.
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.component?.className)

        // Delivers a result as the scanner would, with the code under Intents.Scan.RESULT, so
        // activation runs with no tap.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "SMPTB-2026"))
        assertEquals("SMPTB-2026", activity.findViewById<EditText>(R.id.etActivationCode)!!.text.toString())
        waitUntil { activity.isFinishing }
        val dashboard = next(activity, DashboardActivity::class.java)
        assertEquals("SMP Tunas Bangsa", dashboard.findViewById<TextView>(R.id.tvSchoolName)!!.text.toString())
    }

    @Test
    fun storedTokenGoesStraightToDashboard() {
        // Stored before launch, so onCreate goes straight to the dashboard without asking the
        // server.
        MelriTixApp.instance.preferenceManager.deviceToken = "token-tersimpan"
        val activity = launch()
        assertTrue(activity.isFinishing)
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
