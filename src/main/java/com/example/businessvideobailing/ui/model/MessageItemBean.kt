package com.example.businessvideobailing.ui.model

/**
 * 消息列表的单个item
 */
data class MessageItemBean(
    @com.google.gson.annotations.SerializedName("adv")
    val adv: Adv,
    @com.google.gson.annotations.SerializedName("createtime")
    val createtime: String,
    @com.google.gson.annotations.SerializedName("id")
    val id: Int,
    @com.google.gson.annotations.SerializedName("message_content")
    val messageContent: String,
    @com.google.gson.annotations.SerializedName("video")
    val video: Video
)
