package helpers

/**
 * Text helpers of the exercises.
 */
object TextHelpers {

    /**
     * text without the occurrences of word, so a translation shown as an answer does not give the
     * Chinese word away. Spaces left doubled by the removal are collapsed and the ends trimmed.
     */
    fun removeWord(text: String, word: String): String {
        if (word.isEmpty()) {
            return text
        }
        return text.replace(word, "").replace(Regex(" {2,}"), " ").trim()
    }
}
