/*
 * Gson fills this user profile from JSON, using each @SerializedName key.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Unannotated counters map by property name, so JSON needs collect_nums and apply_nums.
 */
data class UserInfoBean(
    @SerializedName("image")
    val image: String,
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("sex")
    val sex: String,
    @SerializedName("shengri")
    val shengri: String,
    @SerializedName("signature")
    val signature: String,
    val collect_nums: Int, //收藏数
    val apply_nums: Int //投递记录
)
