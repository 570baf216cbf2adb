/*
 * Gson model holding two ids, uuid and text_uuid, each defaulting to an empty string.
 */
package com.calderix.cantoneseguru.classes

import com.google.gson.annotations.SerializedName

data class JsonDataLists(
    @field:SerializedName("uuid")
    val uuid: String = "",
    @field:SerializedName("text_uuid")
    val textUuid: String = ""
)
