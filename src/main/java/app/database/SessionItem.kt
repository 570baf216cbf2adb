package app.database

import java.io.Serializable

/**
 * One exercise of a study session: the study item and the kind of exercise done with it. It is
 * passed to the exercise fragments as a Serializable argument and saved with an unfinished
 * session. type and exerciseType are other names for kind; translation, word, study and target
 * other names for item.
 */
class SessionItem(var kind: ExerciseType = ExerciseType.None, var item: DrawingStudy = DrawingStudy()) : Serializable {
    /** A placeholder of the given kind, used while the session order is built and then removed. */
    constructor(kind: ExerciseType, placeholder: Int) : this(kind)

    /** Set once the answer has counted; cleared when the item is queued again. */
    var scored = false

    /** The item is shown the other way round (answer side first) when learned as a flashcard. */
    var isReversed = false

    /** The names the session's progress filters give isReversed for a Learning item. */
    val completed: Boolean
        get() = isReversed
    val skipped: Boolean
        get() = isReversed
    val reverse: Boolean
        get() = isReversed
    val isDone: Boolean
        get() = isReversed

    /** The section (of the list's sections) the item was put in when the session was built. */
    var sectionKey = ""

    /** The item can still be studied; when it cannot, its details are not offered. */
    val active: Boolean
        get() = item.active

    // For a Learning item: the exercises whose learning it covers.
    var writingEnabled = false
    var translationEnabled = false
    var tonesEnabled = false
    var pronunciationEnabled = false
    var learningEnabled = false

    fun enableWriting() {
        writingEnabled = true
    }

    fun enableTranslation() {
        translationEnabled = true
    }

    fun enableTones() {
        tonesEnabled = true
    }

    fun enablePronunciation() {
        pronunciationEnabled = true
    }

    fun enableLearning() {
        learningEnabled = true
    }

    var type: ExerciseType
        get() = kind
        set(value) {
            kind = value
        }

    var exerciseType: ExerciseType
        get() = kind
        set(value) {
            kind = value
        }

    var translation: DrawingStudy
        get() = item
        set(value) {
            item = value
        }

    val word: DrawingStudy
        get() = item

    val study: DrawingStudy
        get() = item

    val target: DrawingStudy
        get() = item
}
