package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * 上传图片的结果：url is the server address of the uploaded image.
 */
data class ImageBean(
    @SerializedName("url")
    val url: String
)
