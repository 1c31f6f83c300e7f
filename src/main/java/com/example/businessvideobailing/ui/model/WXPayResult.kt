/*
 * Holds one payment response that Gson parses by the SerializedName key on each field.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

/**
 * packageX reads the JSON key package, which is a Kotlin keyword; subAppid and subMchId are typed
 * Any, so Gson fills them with whatever JSON value arrives.
 */
data class WXPayResult(
    @SerializedName("appid")
    val appid: String,
    @SerializedName("noncestr")
    val noncestr: String,
    @SerializedName("package")
    val packageX: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("sub_appid")
    val subAppid: Any,
    @SerializedName("sub_mch_id")
    val subMchId: Any,
    @SerializedName("timestamp")
    val timestamp: Int
)
