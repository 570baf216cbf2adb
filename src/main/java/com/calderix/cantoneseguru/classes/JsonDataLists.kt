package com.calderix.cantoneseguru.classes

import r5.b_2

/**
 * Both keys are read by name; textUuid may be absent and then stays empty.
 */
data class JsonDataLists(
    @b_2("uuid")
    val uuid: String,
    @b_2("text_uuid")
    val textUuid: String = ""
)
