package com.example.businessvideobailing.ui.model

/**
 * Both agreement links are non-null Strings, annotated with snake_case keys.
 */
data class PrivacyBean(
    @com.google.gson.annotations.SerializedName("privacy_agreement_url")
    val privacyAgreementUrl: String,
    @com.google.gson.annotations.SerializedName("user_agreement_url")
    val userAgreementUrl: String,
)
