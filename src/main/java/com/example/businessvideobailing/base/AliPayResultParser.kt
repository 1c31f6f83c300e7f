/*
 * Walks the result map once at construction and keeps the value stored under resultStatus; every
 * other key is ignored.
 */
package com.example.businessvideobailing.base

/**
 * 解析支付宝 payV2 返回的结果。resultStatus "9000" means paid; it stays null when the map lacks
 * the key.
 */
class AliPayResultParser(rawResult: Map<out String?, String?>) {
    var resultStatus: String? = null

    init {
        for ((key, value) in rawResult) {
            if (key == "resultStatus") {
                resultStatus = value
            }
        }
    }
}
