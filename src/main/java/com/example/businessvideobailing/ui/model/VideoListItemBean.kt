package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * One recommended entry; image has no SerializedName key, and video nests a CourseBean.
 */
data class VideoListItemBean(
    @SerializedName("create_time")
    val createTime: String,
    val image: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("vedio_id")
    val vedioId: Int,
    @SerializedName("video")
    val video: CourseBean
)
