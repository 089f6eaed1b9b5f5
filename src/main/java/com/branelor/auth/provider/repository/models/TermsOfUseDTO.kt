package com.branelor.auth.provider.repository.models

/** The terms of use as the service sends them. */
data class TermsOfUseDTO(val content: String?)
