package com.example.businessvideobailing.ui.model

/**
 * The is-jump fields are typed Int rather than Boolean, so compare numerically.
 */
data class Video(
    @com.google.gson.annotations.SerializedName("id")
    val id: Int,
    @com.google.gson.annotations.SerializedName("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @com.google.gson.annotations.SerializedName("is_jump_web")
    val isJumpWeb: Int,
    @com.google.gson.annotations.SerializedName("min_age")
    val minAge: Int,
    @com.google.gson.annotations.SerializedName("title")
    val title: String
)
