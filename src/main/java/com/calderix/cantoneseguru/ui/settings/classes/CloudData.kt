/*
 * Holds one snapshot of user data as public mutable properties with defaults: device and date
 * strings, drawing lists and studies, day, month and year history, and many study, association and
 * session flags. A no-argument construction gives a full default snapshot, and nothing here checks
 * that fields agree with each other. Times are kept in two forms: some as Long counters or
 * timestamps starting at 0, others as strings starting empty.
 */
package com.calderix.cantoneseguru.ui.settings.classes

import java.util.ArrayList

class CloudData {
    var xamarin = true
    var device: String = ""
    var date: String = ""
    var charactersInActiveList = false
    var freeListEnabled = true
    /**
     * Each new instance gets its own empty mutable ArrayList, so callers can add items directly
     * instead of reassigning the property.
     */
    var lists: MutableList<DrawingListDocument> = ArrayList()
    var studies: MutableList<DrawingStudyDocument> = ArrayList()
    var dictionaryForm = 0
    /**
     * The three history lists are separate, and nothing here keeps them in step when one changes.
     */
    var historyDays: MutableList<HistoryDocument> = ArrayList()
    var historyMonths: MutableList<HistoryDocument> = ArrayList()
    var historyYears: MutableList<HistoryDocument> = ArrayList()
    /**
     * Both elapsed counters start at 0 as Long, and no relation between them is enforced.
     */
    var elapsedTime: Long = 0
    var elapsedTimeTotal: Long = 0
    var addedDate: String = ""
    var addedWords: String = ""
    var elapsedTimeDate: String = ""
    var lastCharacters: String = ""
    /**
     * Defaults to 0 as a Long, while related dates such as addedDate and sessionCompletedDate are
     * strings; this class does no conversion between the two forms.
     */
    var lastStudyDate: Long = 0
    var learnPronunciation = true
    var learnTone = true
    var learnTranslation = true
    var learnWriting = true
    var associationAddedOnly = false
    var associationAudioChinese = false
    var associationChineseTranscription = false
    var associationExcludeMastered = false
    var associationHearAudio = false
    var associationShowTranscription = false
    var associationTranscriptionChinese = false
    var associationTranscriptionTranslation = false
    var dictionaryDrawingHistory: String = ""
    var intensiveWritingTones = false
    var messageEmail: String = ""
    var selectedSearch = 0
    var studyFavoriteList = true
    var decompositionExpanded = false
    var sessionNoScore = false

    var sessionEndedDate: Long = 0
    var sessionStartedDate: Long = 0
    /**
     * Starts empty, like the other lists, and holds SessionFile entries with no limit on their
     * number.
     */
    var sessionFiles: MutableList<SessionFile> = ArrayList()
    var sessionProceed = 0
    var sessionCompletedDate: String = ""
    var sessionExcludeMastered = false
    var sessionExcludeMasteredForced = false
    var sessionFlashcards = false
    var sessionForceScore = false
    var sessionForceScoreWriting = false
    var sessionListOrder = false
    var sessionTranslationThemes: String = ""

    var readingText: String = ""
    var sessionCustom = true
    var sessionCustomType = false
    var sessionSections = true
    var sessionCurrentSection: String = ""
    var sessionListsOrder: String = ""
    var sessionSectionsSelection: String = ""
    var sessionSectionsSelectionSession: String = ""

    var sessionByItems = true
    var sessionCardColored = true
    var sessionCustomFlashcardsPronunciation = false
    var sessionCustomFlashcardsTones = false
    var sessionCustomFlashcardsTranslation = false
    var sessionCustomFlashcardsWriting = false
    var intensiveWritingWriting = true
    var intensiveWritingAddeOnly = true
    var intensiveWritingGroup = true
    /**
     * Progress flags 1 to 5 default to true, while flag 6 further down defaults to false.
     */
    var sessionProgressEnabled1 = true
    var sessionProgressEnabled2 = true
    var sessionProgressEnabled3 = true
    var sessionProgressEnabled4 = true
    var sessionProgressEnabled5 = true
    /**
     * Defaults to 6, and this class does no range check on it.
     */
    var associationGroupCount = 6
    var associationListOrder = true
    var associationValidate = true

    var associationSelection = true
    var associationChineseTranslation = true
    var associationAudioTranslation = true

    /**
     * Defaults to 20, and this class sets no lower or upper bound.
     */
    var sessionDailyGoal = 20
    var sessionCancelScore = true
    var sessionProgressEnabled6 = false
    var sessionSettingsExpanded = false
}
