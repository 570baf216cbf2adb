package com.calderix.cantoneseguru.classes

import com.google.gson.annotations.SerializedName

/**
 * Both values are non-null Strings, annotated with SerializedName "uuid" and "list_uuid".
 */
data class JsonDataList(
    @field:SerializedName("uuid")
    val uuid: String,
    @field:SerializedName("list_uuid")
    val listUuid: String
)
