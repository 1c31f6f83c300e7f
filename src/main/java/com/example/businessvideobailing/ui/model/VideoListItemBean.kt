package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * One recommended entry; image has no c_2 key, and video nests a CourseBean.
 */
data class VideoListItemBean(
    @c_2("create_time")
    val createTime: String,
    val image: String,
    @c_2("id")
    val id: Int,
    @c_2("uid")
    val uid: Int,
    @c_2("vedio_id")
    val vedioId: Int,
    @c_2("video")
    val video: CourseBean
)
