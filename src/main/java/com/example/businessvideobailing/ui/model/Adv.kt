package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * offerPrice is a String, not a number, so arithmetic needs an explicit parse.
 */
data class Adv(
    @c_2("avatar")
    val avatar: String,
    @c_2("id")
    val id: Int,
    @c_2("nickname")
    val nickname: String,
    @c_2("offer_price")
    val offerPrice: String
)
