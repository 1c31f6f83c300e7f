package com.example.businessvideobailing.ui.model

/**
 * 消息列表的单个item
 */
data class MessageItemBean(
    @r2.c_2("adv")
    val adv: Adv,
    @r2.c_2("createtime")
    val createtime: String,
    @r2.c_2("id")
    val id: Int,
    @r2.c_2("message_content")
    val messageContent: String,
    @r2.c_2("video")
    val video: Video
)
