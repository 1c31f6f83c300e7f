package com.example.businessvideobailing.ui.model

import r2.c_2

/**
 * Element type of LuoDiBean.ageRangeList; each range is one unparsed String.
 */
data class AgeRange(
    @c_2("age_range")
    val ageRange: String
)
