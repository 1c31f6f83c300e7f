package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * deletetime is typed Any, so it takes any non-null value of any type. createtime and updatetime
 * are plain Int, not dates. apply_success_msg alone lacks a SerializedName annotation.
 */
data class LuoDiBean(
    @SerializedName("age_range_list")
    val ageRangeList: List<AgeRange>,
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("application_id")
    val applicationId: Int,
    @SerializedName("btn_desc")
    val btnDesc: String,
    @SerializedName("check_pay_status")
    val checkPayStatus: Int,
    @SerializedName("createtime")
    val createtime: Int,
    @SerializedName("deletetime")
    val deletetime: Any,
    @SerializedName("expose_num")
    val exposeNum: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_apply")
    val isApply: Int,
    @SerializedName("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @SerializedName("is_jump_web")
    val isJumpWeb: Int,
    @SerializedName("is_show")
    val isShow: Int,
    @SerializedName("landing_image")
    val landingImage: String,
    @SerializedName("min_age")
    val minAge: Int,
    @SerializedName("updatetime")
    val updatetime: Int,
    @SerializedName("user_cost")
    val userCost: String,
    @SerializedName("video")
    val video: Video,
    @SerializedName("video_id")
    val videoId: Int,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("width")
    val width: Int,
    val apply_success_msg: String
)
