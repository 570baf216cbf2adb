package com.calderix.cantoneseguru.ui.settings.classes

/**
 * One saved session file of filesDir (names starting "list", "writing" or "association") in a
 * cloud backup (CloudData.sessionFiles). Backups of an earlier version name the two fields a and b;
 * loading takes those when file_name or file_content is blank.
 */
class SessionFile {

    var file_name: String = ""
    var file_content: String = ""
    var a: String = ""
    var b: String = ""
}
