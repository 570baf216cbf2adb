/*
 * Describes one drawing list as plain mutable fields: identity and text fields, numeric
 * timestamps, a study flag, and two maps.
 */
package com.calderix.cantoneseguru.ui.settings.classes

import java.util.LinkedHashMap

class DrawingListDocument {

    var uuid: String = ""
    var name: String = ""
    var group_name: String = ""
    var description: String = ""
    var list_id: Int = 0
    var date_creation: Long = 0
    var date_update: Long = 0
    var study: Boolean = false
    /**
     * LinkedHashMap keeps the order in which keys were inserted when the map is iterated.
     */
    var  studies: MutableMap<String, Int> = LinkedHashMap()
    var sections: MutableMap<Int, String> = LinkedHashMap()
}
