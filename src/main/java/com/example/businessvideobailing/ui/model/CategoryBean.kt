package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * 视频分类；name is the tab title on the home screen.
 */
data class CategoryBean(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
