package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * deletetime is typed Any, so it takes any non-null value of any type. createtime and updatetime
 * are plain Int, not dates. apply_success_msg alone lacks a c_2 annotation.
 */
data class LuoDiBean(
    @c_2("age_range_list")
    val ageRangeList: List<AgeRange>,
    @c_2("app_id")
    val appId: Int,
    @c_2("application_id")
    val applicationId: Int,
    @c_2("btn_desc")
    val btnDesc: String,
    @c_2("check_pay_status")
    val checkPayStatus: Int,
    @c_2("createtime")
    val createtime: Int,
    @c_2("deletetime")
    val deletetime: Any,
    @c_2("expose_num")
    val exposeNum: Int,
    @c_2("height")
    val height: Int,
    @c_2("id")
    val id: Int,
    @c_2("is_apply")
    val isApply: Int,
    @c_2("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @c_2("is_jump_web")
    val isJumpWeb: Int,
    @c_2("is_show")
    val isShow: Int,
    @c_2("landing_image")
    val landingImage: String,
    @c_2("min_age")
    val minAge: Int,
    @c_2("updatetime")
    val updatetime: Int,
    @c_2("user_cost")
    val userCost: String,
    @c_2("video")
    val video: Video,
    @c_2("video_id")
    val videoId: Int,
    @c_2("weight")
    val weight: Int,
    @c_2("width")
    val width: Int,
    val apply_success_msg: String
)
