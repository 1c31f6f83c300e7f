package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * Detail payload for one video. is_collect, collect_nums, x_number and apply_success_msg carry no
 * c_2 key and keep snake_case names, so renaming them may break their mapping; flags such as
 * isApply stay Int.
 */
data class VideoDetailsBean(
    @c_2("admin_id")
    val adminId: Int,
    @c_2("age_range_list")
    val ageRangeList: List<AgeRange>,
    @c_2("apply_fee")
    val applyFee: String,
    @c_2("bo_number")
    val boNumber: Int,
    //是否收藏
    val is_collect: Int,
    @c_2("btn_desc")
    val btnDesc: String,
    @c_2("check_pay_status")
    val checkPayStatus: Int,
    @c_2("content")
    val content: String,
    @c_2("feng_image")
    val fengImage: String,
    @c_2("id")
    val id: Int,
    val collect_nums: Int,//收藏量
    //视频点赞数量
    val x_number: Int,
    @c_2("introduce_image")
    val introduceImage: String,
    @c_2("is_apply")
    val isApply: Int,
    @c_2("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @c_2("is_jump_web")
    val isJumpWeb: Int,
    @c_2("jieshao")
    val jieshao: String,
    @c_2("min_age")
    val minAge: Int,
    @c_2("recommend_video_list")
    val recommendVideoList: List<VideoListItemBean>,
    @c_2("title")
    val title: String,
    @c_2("vedio_fen")
    val vedioFen: String,
    @c_2("videofile")
    val videofile: String,
    val apply_success_msg: String//提交成功后文案
)
