package core

import com.calderix.cantoneseguru.classes.ApplicationController

/**
 * The study texts in the interface language, cached by MainActivity.applyLocale (it reaches them
 * as StudyMessages and as ApplicationController.studyManager), and whether the bundled databases
 * still have to be installed or updated before the lists can load.
 */
object StudyMessages {
    var itemString = ""
    var studyErrorMessage = ""
    var studyConnectionMessage = ""
    var sameQuestion = ""
    var programUpdateMessage = ""
    var noWordsStudyString = ""
    var reviewStringsTitle = ""
    var progressStringStart = ""
    var progressStringSuccess = ""
    var progressStringError = ""
    var nextString = ""
    var translateString = ""
    var thatString = ""
    var thisString = ""
    var whatString = ""
    var confirmNameString = ""
    var confirmNoString = ""
    var confirmYesString = ""
    var confirmNoListString = ""
    var confirmYesListString = ""
    var confirmImageString = ""
    var confirmFilterString = ""
    var confirmClearString = ""
    var confirmRemoveString = ""

    /** True until the database versions recorded on the device match the bundled ones. */
    val databaseUpdateRequired: Boolean
        get() {
            val versions = ApplicationController.instance.ado.preferences
            return versions.getInt("cantoneseguru.sl3", 0) != 15 || versions.getInt("languages.sl3", 0) != 5
        }
}
