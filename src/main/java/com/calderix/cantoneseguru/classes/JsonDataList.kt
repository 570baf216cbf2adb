package com.calderix.cantoneseguru.classes

import r5.b_2

/**
 * Both values are non-null Strings, annotated with b_2 "uuid" and "list_uuid".
 */
data class JsonDataList(
    @field:b_2("uuid")
    val uuid: String,
    @field:b_2("list_uuid")
    val listUuid: String
)
