/*
 * Data class holding one mutable success flag, with value-based equality.
 */
package com.example.businessvideobailing.ui.model

data class WXPaySuccess(
    var isSuccess: Boolean
)
