package com.example.businessvideobailing.ui.model

/**
 * The is-jump fields are typed Int rather than Boolean, so compare numerically.
 */
data class Video(
    @r2.c_2("id")
    val id: Int,
    @r2.c_2("is_jump_miniprogram")
    val isJumpMiniprogram: Int,
    @r2.c_2("is_jump_web")
    val isJumpWeb: Int,
    @r2.c_2("min_age")
    val minAge: Int,
    @r2.c_2("title")
    val title: String
)
