package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

/** One subscription flag as the server sends it; either field may be missing. */
data class SubscriptionFlagDTO(
    val name: String? = null,
    val isEnabled: Boolean? = null,
)
