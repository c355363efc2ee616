/*
 * Asks for a password and checks it with the server for one exam, at entry or at exit depending on
 * an argument. newInstance puts the exam id, title and entry flag into the arguments, which
 * onCreate reads back, and keeps the callback in a field. Tapping verify rejects blank input
 * locally; otherwise it launches a request on the fragment's lifecycle scope. A valid reply
 * reports true and dismisses, an invalid one shows the server message on the field, and an
 * exception shows a connection toast.
 */
package id.melritix.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import id.melritix.app.MelriTixApp
import id.melritix.app.data.api.ApiClient
import id.melritix.app.data.model.PasswordVerifyRequest
import id.melritix.app.databinding.DialogPasswordVerificationBinding
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PasswordVerificationDialog : DialogFragment() {

    private var _binding: DialogPasswordVerificationBinding? = null
    /**
     * Usable only while the view exists, from onCreateView until onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 if the dialog was created without arguments.
     */
    private var examId: Int = 0
    private var onResult: ((Boolean) -> Unit)? = null
    private var dialogTitle: String = "Verifikasi Password"
    /**
     * True picks the entry endpoint and false the exit endpoint; it defaults to true when the
     * argument is absent.
     */
    private var isEntry: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            examId = it.getInt(ARG_EXAM_ID)
            dialogTitle = it.getString(ARG_TITLE) ?: "Verifikasi Password"
            isEntry = it.getBoolean(ARG_IS_ENTRY, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPasswordVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside taps cannot close it, so the dialog ends only through Cancel or
        // a valid password.
        isCancelable = false

        binding.tvDialogTitle.text = dialogTitle

        binding.btnCancel.setOnClickListener {
            // Reports false only through the callback; a recreated dialog with a null callback
            // sends no result on cancel.
            onResult?.invoke(false)
            dismiss()
        }

        binding.btnVerify.setOnClickListener {
            // The input is trimmed first, so "   " counts as blank and the trimmed text is what
            // gets sent.
            val pass = binding.etPassword.text.toString().trim()
            if (pass.isBlank()) {
                binding.tilPassword.error = "Password tidak boleh kosong"
                return@setOnClickListener
            }
            binding.tilPassword.error = null
            verifyPassword(pass)
        }
    }

    private fun verifyPassword(password: String) {
        // With no stored device token the method returns before loading starts, so the tap shows
        // nothing.
        val token = MelriTixApp.instance.preferenceManager.deviceToken ?: return
        showLoading(true)

        lifecycleScope.launch {
            try {
                // Both branches send the same Bearer header, exam id and body; only the endpoint
                // differs.
                val response = if (isEntry) {
                    ApiClient.instance.verifyEntryPassword(
                        "Bearer $token",
                        examId,
                        PasswordVerifyRequest(password)
                    )
                } else {
                    ApiClient.instance.verifyExitPassword(
                        "Bearer $token",
                        examId,
                        PasswordVerifyRequest(password)
                    )
                }

                // Loading is turned off before the result is checked, so the buttons are enabled
                // again after a wrong password.
                showLoading(false)
                // Needs both HTTP success and valid == true; for example, a 200 reply with valid
                // false, or with no body, takes the error branch.
                if (response.isSuccessful && response.body()?.valid == true) {
                    Toast.makeText(context, response.body()?.message ?: "Verifikasi Berhasil", Toast.LENGTH_SHORT).show()
                    // A dialog that the system recreated has lost its callback; its host then gets
                    // the result under RESULT_VERIFIED.
                    onResult?.invoke(true) ?: parentFragmentManager.setFragmentResult(RESULT_VERIFIED, requireArguments())
                    dismiss()
                } else {
                    // On a non-2xx reply Retrofit's body() is null, so the fixed fallback text is
                    // shown.
                    val msg = response.body()?.message ?: "Password salah!"
                    binding.tilPassword.error = msg
                }
            } catch (e: Exception) {
                // A screen closed mid-request has cancelled it; that is no connection failure.
                ensureActive()
                showLoading(false)
                Toast.makeText(context, "Gagal terhubung: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Disabling both buttons during a request blocks a second submit and a cancel while the call
     * is in flight.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnVerify.isEnabled = !isLoading
        binding.btnCancel.isEnabled = !isLoading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Public so that the host can read the exam id from the result bundle.
         */
        const val ARG_EXAM_ID = "exam_id"
        /**
         * The payload sent under this key is the dialog's whole arguments bundle.
         */
        const val RESULT_VERIFIED = "password_verified"
        private const val ARG_TITLE = "title"
        private const val ARG_IS_ENTRY = "is_entry"

        fun newInstance(
            examId: Int,
            title: String,
            isEntry: Boolean,
            onResult: (Boolean) -> Unit
        ): PasswordVerificationDialog {
            val fragment = PasswordVerificationDialog()
            // The callback lives only in this field, not in the arguments, so a fragment recreated
            // by the system comes back with a null onResult and reports under RESULT_VERIFIED.
            fragment.onResult = onResult
            val args = Bundle()
            args.putInt(ARG_EXAM_ID, examId)
            args.putString(ARG_TITLE, title)
            args.putBoolean(ARG_IS_ENTRY, isEntry)
            fragment.arguments = args
            return fragment
        }
    }
}
