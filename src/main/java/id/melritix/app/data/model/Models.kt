/*
 * Data classes that Gson fills from, or writes as, the JSON bodies of ApiService, matching fields
 * to keys by name. ExamShortcutModel is Serializable so a whole shortcut can travel as an Intent
 * extra to the exam screen.
 */
package id.melritix.app.data.model

import java.io.Serializable

data class ExamShortcutModel(
    val id: Int,
    val title: String,
    val description: String?,
    val startUrl: String,
    val hasEntryPassword: Boolean,
    val hasExitPassword: Boolean
) : Serializable

data class ShortcutListResponse(val success: Boolean, val shortcuts: List<ExamShortcutModel>)

data class PasswordVerifyRequest(val password: String)

data class PasswordVerifyResponse(val valid: Boolean, val message: String?)

data class ActivationRequest(val activationCode: String)

/** primaryColor is the school's colour as "#RRGGBB". */
data class ActivationResponse(
    val success: Boolean,
    val message: String?,
    val deviceToken: String?,
    val schoolName: String?,
    val primaryColor: String?
)
