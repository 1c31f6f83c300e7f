/*
 * Wraps one age_range string; Gson fills it via SerializedName.
 */
package com.example.businessvideobailing.ui.model

import com.google.gson.annotations.SerializedName

data class AgeRange(
    @SerializedName("age_range")
    val ageRange: String
)
