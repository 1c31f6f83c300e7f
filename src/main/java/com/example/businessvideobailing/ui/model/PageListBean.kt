package com.example.businessvideobailing.ui.model

/**
 * 分页数据
 */
data class PageListBean<T>(
    val data: List<T>,
    val total: Int
)
