/*
 * Gson fills these two agreement URLs from the snake_case JSON keys named in each annotation.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

data class PrivacyBean(
    @SerializedName("privacy_agreement_url")
    val privacyAgreementUrl: String,
    @SerializedName("user_agreement_url")
    val userAgreementUrl: String,
)
