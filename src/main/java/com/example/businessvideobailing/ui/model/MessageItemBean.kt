package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * 消息列表的单个item
 */
data class MessageItemBean(
    @SerializedName("adv")
    val adv: Adv,
    @SerializedName("createtime")
    val createtime: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("message_content")
    val messageContent: String,
    @SerializedName("video")
    val video: Video
)
