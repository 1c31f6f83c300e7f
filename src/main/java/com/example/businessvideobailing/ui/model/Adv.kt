/*
 * Gson-parsed record whose JSON keys map through SerializedName; offer_price stays a String, not a
 * number.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

data class Adv(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("offer_price")
    val offerPrice: String
)
