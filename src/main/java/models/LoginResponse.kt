package models

/** The sign-in service's answer for an account it accepted. */
data class LoginResponse(
    val accessToken: String,
    val accountId: String,
    val role: String,
    val organizationId: Long?,
    val languageTag: String,
    val termsAccepted: Boolean,
)
