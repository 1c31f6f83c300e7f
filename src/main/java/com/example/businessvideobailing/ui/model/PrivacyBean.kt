package com.example.businessvideobailing.ui.model

/**
 * Both agreement links are non-null Strings, annotated with snake_case keys.
 */
data class PrivacyBean(
    @r2.c_2("privacy_agreement_url")
    val privacyAgreementUrl: String,
    @r2.c_2("user_agreement_url")
    val userAgreementUrl: String,
)
