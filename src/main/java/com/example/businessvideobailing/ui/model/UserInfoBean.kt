package com.example.businessvideobailing.ui.model

/**
 * Only collect_nums and apply_nums lack the annotation and keep snake_case names.
 */
data class UserInfoBean(
    @r2.c_2("image")
    val image: String,
    @r2.c_2("nickName")
    val nickName: String,
    @r2.c_2("phone")
    val phone: String,
    @r2.c_2("sex")
    val sex: String,
    @r2.c_2("shengri")
    val shengri: String,
    @r2.c_2("signature")
    val signature: String,
    val collect_nums: Int, //收藏数
    val apply_nums: Int //投递记录
)
