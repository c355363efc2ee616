/*
 * Lists the exam shortcuts for an activated device and opens the chosen exam. onCreate brands the
 * header from stored preferences, builds the adapter and then fetches shortcuts with the stored
 * device token. A missing or rejected token sends the user back to activation and closes this
 * screen. Tapping a row either opens the exam screen at once or first shows a password dialog
 * whose success leads to the same launch. The adapter's items list is shared state: the fetch
 * fills it, and the fragment-result listener searches it by exam id.
 */
package id.melritix.app.ui.dashboard

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import id.melritix.app.data.api.ApiClient
import id.melritix.app.data.model.ExamShortcutModel
import id.melritix.app.data.pref.PreferenceManager
import id.melritix.app.databinding.ActivityDashboardBinding
import id.melritix.app.ui.activation.ActivationActivity
import id.melritix.app.ui.dialog.PasswordVerificationDialog
import id.melritix.app.ui.exam.ExamWebViewActivity
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private lateinit var shortcutAdapter: ShortcutAdapter
    private val prefManager by lazy { PreferenceManager() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupUI must run before fetchShortcuts, because the fetch result goes to
        // shortcutAdapter, which setupUI creates.
        setupUI()
        fetchShortcuts()
        // An entry password dialog recreated with this screen reports its success here.
        supportFragmentManager.setFragmentResultListener(PasswordVerificationDialog.RESULT_VERIFIED, this) { _, result ->
            shortcutAdapter.items.find { it.id == result.getInt(PasswordVerificationDialog.ARG_EXAM_ID) }?.let { launchExamScreen(it) }
        }
    }

    private fun setupUI() {
        // Setup School Branding
        binding.tvSchoolName.text = prefManager.schoolName ?: "MelriTix Sekolah"
        // Color.parseColor throws on a string it cannot read, such as "#12", and the catch then
        // keeps the layout's color. The fallback "#1E40AF" goes through the same parse as a stored
        // color.
        try {
            val colorStr = prefManager.primaryColor ?: "#1E40AF"
            val parsedColor = Color.parseColor(colorStr)
            binding.headerCard.setCardBackgroundColor(parsedColor)
        } catch (e: Exception) {
            // Keep the layout's default header color
        }

        // Setup Shortcuts Adapter
        shortcutAdapter = ShortcutAdapter { shortcut ->
            onShortcutClicked(shortcut)
        }
        binding.rvShortcuts.apply {
            layoutManager = LinearLayoutManager(this@DashboardActivity)
            adapter = shortcutAdapter
        }

        // Setup Swipe Refresh
        binding.swipeRefresh.setOnRefreshListener {
            fetchShortcuts()
        }

        // Logout button
        binding.btnLogout.setOnClickListener {
            // finish drops this screen from the back stack, so Back from activation does not
            // return here.
            prefManager.clearAll()
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
        }
    }

    /**
     * Without a token (null, empty or whitespace only), it routes to activation and never calls
     * the API. It runs at creation and on each pull to refresh, and each run starts its own
     * request.
     */
    private fun fetchShortcuts() {
        val token = prefManager.deviceToken
        if (token.isNullOrBlank()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }

        // Show loading
        binding.swipeRefresh.isRefreshing = true

        // lifecycleScope cancels the request when the activity is destroyed. The spinner turned on
        // above is turned off on the success, error and exception paths alike.
        lifecycleScope.launch {
            try {
                // Pass device token in Bearer header
                val response = ApiClient.instance.getShortcuts("Bearer $token")
                binding.swipeRefresh.isRefreshing = false

                // The fetch succeeds only if the HTTP call succeeds and the body's success flag is
                // true. A null body makes the safe call yield null, which is not true, so the !!
                // below always sees a body.
                if (response.isSuccessful && response.body()?.success == true) {
                    val shortcutList = response.body()!!.shortcuts
                    shortcutAdapter.submitList(shortcutList)
                    
                    if (shortcutList.isEmpty()) {
                        binding.tvEmptyState.visibility = View.VISIBLE
                    } else {
                        binding.tvEmptyState.visibility = View.GONE
                    }
                } else {
                    // Token rejected: access revoked
                    if (response.code() == 401 || response.code() == 403) {
                        // Only 401 and 403 clear stored data and return to activation. Any other
                        // code, for example 500, shows a short toast and keeps the rows already
                        // shown.
                        Toast.makeText(this@DashboardActivity, "Akses dicabut oleh sekolah", Toast.LENGTH_LONG).show()
                        prefManager.clearAll()
                        startActivity(Intent(this@DashboardActivity, ActivationActivity::class.java))
                        finish()
                    } else {
                        Toast.makeText(this@DashboardActivity, "Gagal mengambil shortcut ujian", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // A screen closed mid-request has cancelled it; that is no connection failure.
                ensureActive()
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(this@DashboardActivity, "Koneksi terputus: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onShortcutClicked(shortcut: ExamShortcutModel) {
        // The dialog gets shortcut.id, and the result listener in onCreate finds the exam by the
        // id in the returned bundle.
        if (shortcut.hasEntryPassword) {
            // Show Entry Password Verification Dialog
            val passwordDialog = PasswordVerificationDialog.newInstance(
                shortcut.id,
                "Password Masuk ${shortcut.title}",
                true,
                { isSuccess: Boolean ->
                    if (isSuccess) {
                        launchExamScreen(shortcut)
                    }
                }
            )
            passwordDialog.show(supportFragmentManager, "EntryPasswordDialog")
        } else {
            // Open Exam screen directly
            launchExamScreen(shortcut)
        }
    }

    private fun launchExamScreen(shortcut: ExamShortcutModel) {
        val intent = Intent(this, ExamWebViewActivity::class.java).apply {
            // The exam screen must read the shortcut under this same key.
            putExtra("EXTRA_SHORTCUT", shortcut)
        }
        startActivity(intent)
    }
}
