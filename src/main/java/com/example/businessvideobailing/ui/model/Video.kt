/*
 * Gson fills this video record from JSON, reading the two jump flags and minimum age as integers.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @SerializedName("is_jump_web")
    val isJumpWeb: Int,
    @SerializedName("min_age")
    val minAge: Int,
    @SerializedName("title")
    val title: String
)
