package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * isJumpMiniprogram and isJumpWeb are Int flags, not Boolean, so check them against numbers; adv
 * is non-null.
 */
data class CourseBean(
    @c_2("adv")
    val adv: Adv,
    @c_2("bo_number")
    val boNumber: Int,
    @c_2("feng_image")
    val fengImage: String,
    @c_2("id")
    val id: Int,
    @c_2("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @c_2("is_jump_web")
    val isJumpWeb: Int,
    @c_2("jieshao")
    val jieshao: String,
    @c_2("min_age")
    val minAge: Int,
    @c_2("ping_number")
    val pingNumber: Int,
    @c_2("title")
    val title: String
)
