package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * packageX maps to "package", which Kotlin reserves as a keyword; subAppid and subMchId are typed
 * Any.
 */
data class WXPayResult(
    @c_2("appid")
    val appid: String,
    @c_2("noncestr")
    val noncestr: String,
    @c_2("package")
    val packageX: String,
    @c_2("partnerid")
    val partnerid: String,
    @c_2("prepayid")
    val prepayid: String,
    @c_2("sign")
    val sign: String,
    @c_2("sub_appid")
    val subAppid: Any,
    @c_2("sub_mch_id")
    val subMchId: Any,
    @c_2("timestamp")
    val timestamp: Int
)
