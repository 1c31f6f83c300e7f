package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Detail payload for one video. is_collect, collect_nums, x_number and apply_success_msg carry no
 * SerializedName key and keep snake_case names, so renaming them may break their mapping; flags such as
 * isApply stay Int.
 */
data class VideoDetailsBean(
    @SerializedName("admin_id")
    val adminId: Int,
    @SerializedName("age_range_list")
    val ageRangeList: List<AgeRange>,
    @SerializedName("apply_fee")
    val applyFee: String,
    @SerializedName("bo_number")
    val boNumber: Int,
    //是否收藏
    val is_collect: Int,
    @SerializedName("btn_desc")
    val btnDesc: String,
    @SerializedName("check_pay_status")
    val checkPayStatus: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("feng_image")
    val fengImage: String,
    @SerializedName("id")
    val id: Int,
    val collect_nums: Int,//收藏量
    //视频点赞数量
    val x_number: Int,
    @SerializedName("introduce_image")
    val introduceImage: String,
    @SerializedName("is_apply")
    val isApply: Int,
    @SerializedName("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @SerializedName("is_jump_web")
    val isJumpWeb: Int,
    @SerializedName("jieshao")
    val jieshao: String,
    @SerializedName("min_age")
    val minAge: Int,
    @SerializedName("recommend_video_list")
    val recommendVideoList: List<VideoListItemBean>,
    @SerializedName("title")
    val title: String,
    @SerializedName("vedio_fen")
    val vedioFen: String,
    @SerializedName("videofile")
    val videofile: String,
    val apply_success_msg: String//提交成功后文案
)
