package app.database

/**
 * One of the 214 Kangxi radicals of the reference table (ClassifierData.getRadicals()).
 *
 * meanings holds the glosses joined by "|", in the order fr|en|es|id|tr|vi|th|de|hu|ru; a few
 * rows carry extra glosses after the tenth. strokes is the radical's stroke count.
 */
data class Radical(
    val id: Int,
    val character: String,
    val pinyin: String,
    val meanings: String,
    val strokes: Int
) {
    /**
     * The gloss for an interface language code, as set by MainActivity.applyLocale (1 en, 2 fr,
     * 4 es, 6 de, 7 ru, 9 th, 10 vi, 14 tr, 15 id, 16 hu). Any other code, or a missing gloss,
     * gives the English one.
     */
    fun meaning(language: Int): String {
        val parts = meanings.split("|")
        val index = when (language) {
            2 -> 0
            4 -> 2
            15 -> 3
            14 -> 4
            10 -> 5
            9 -> 6
            6 -> 7
            16 -> 8
            7 -> 9
            else -> 1
        }
        return parts.getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() } ?: parts.getOrElse(1) { meanings }
    }
}
