/*
 * Gson maps one JSON object onto this record and parses the nested adv object into an Adv.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * isJumpMiniprogram and isJumpWeb are Int rather than Boolean, so Gson expects numbers in the JSON
 * for them.
 */
data class CourseBean(
    @SerializedName("adv")
    val adv: Adv,
    @SerializedName("bo_number")
    val boNumber: Int,
    @SerializedName("feng_image")
    val fengImage: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @SerializedName("is_jump_web")
    val isJumpWeb: Int,
    @SerializedName("jieshao")
    val jieshao: String,
    @SerializedName("min_age")
    val minAge: Int,
    @SerializedName("ping_number")
    val pingNumber: Int,
    @SerializedName("title")
    val title: String
)
