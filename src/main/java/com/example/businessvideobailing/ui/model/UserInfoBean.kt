package com.example.businessvideobailing.ui.model

/**
 * Only collect_nums and apply_nums lack the annotation and keep snake_case names.
 */
data class UserInfoBean(
    @com.google.gson.annotations.SerializedName("image")
    val image: String,
    @com.google.gson.annotations.SerializedName("nickName")
    val nickName: String,
    @com.google.gson.annotations.SerializedName("phone")
    val phone: String,
    @com.google.gson.annotations.SerializedName("sex")
    val sex: String,
    @com.google.gson.annotations.SerializedName("shengri")
    val shengri: String,
    @com.google.gson.annotations.SerializedName("signature")
    val signature: String,
    val collect_nums: Int, //收藏数
    val apply_nums: Int //投递记录
)
