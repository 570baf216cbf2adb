/*
 * Body of a feedback message, turned into JSON by Gson under the snake_case keys given in the
 * annotations. smiley carries the selected tab position, 0 to 2.
 */
package com.calderix.cantoneseguru.ui.settings

import com.google.gson.annotations.SerializedName

data class JsonMessage(
    @SerializedName("user_mail")
    val userMail: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("program")
    val program: String,
    @SerializedName("smiley")
    val smiley: Int,
    @SerializedName("version")
    val version: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("platform")
    val platform: String
)
