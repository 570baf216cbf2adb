package loader

import app.database.DrawingStudyDatabase

/**
 * Line handler for the free basic words (basic_cantonese.txt, "word<TAB>jyutping"). Kind 2 is the
 * only kind: each word joins the database's cachedItems once, and rows maps it to its Jyutping.
 */
class MapLineLoader(
    private val kind: Int,
    private val database: DrawingStudyDatabase,
    private val rows: MutableMap<String, String>
) : (String) -> Unit {
    override fun invoke(line: String) {
        if (kind == 2 && line.trim().isNotEmpty()) {
            val columns = line.split("\t")
            val word = columns[0].trim()
            if (!database.cachedItems.contains(word)) {
                database.cachedItems.add(word)
            }
            rows[word] = if (columns.size > 1) columns[1].trim() else ""
        }
    }
}
