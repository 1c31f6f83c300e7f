package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * 登录结果，token is stored as yzx_token.
 */
data class TokenBean(
    @SerializedName("token")
    val token: String
)
