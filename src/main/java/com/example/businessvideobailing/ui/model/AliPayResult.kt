package com.example.businessvideobailing.ui.model

/**
 * Unlike the other models, pay_params carries no SerializedName annotation and keeps snake_case.
 */
data class AliPayResult(
    val pay_params: String
)
