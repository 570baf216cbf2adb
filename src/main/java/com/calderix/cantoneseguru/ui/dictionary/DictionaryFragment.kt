package com.calderix.cantoneseguru.ui.dictionary

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.database.PracticeState
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.dictionary.classes.SearchDrawingView
import com.calderix.cantoneseguru.ui.study.classes.WriterMatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DictionaryFragment
{


    var progressBarDrawing: View? = null
    var progressBarRadicals: View? = null

    private var matcher: WriterMatcher? = null
    private var searchDrawingView: SearchDrawingView? = null
    private var recyclerViewRadicals: RecyclerView? = null
    private var adapterRadicals: RadicalItemAdapter? = null
    var headerItemDecorationRadicals: RadicalHeaderItemDecoration? = null
    private var recyclerViewCharacters: RecyclerView? = null
    private var searchView: SearchView? = null
    private var adapterCharacters: RadicalItemAdapter? = null
    private var headerItemDecorationCharacters: RadicalHeaderItemDecoration? = null


    fun drawingLoaded() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                try {
                    // Medians load only once. If loading throws, the exception is passed to
                    // Utils.handleException and the view below still gets the current matcher,
                    // which may be null.
                    if(matcher == null || WriterMatcher.medians.isEmpty()) {
                        val settings = ApplicationController.instance
                        val database = ApplicationController.instance.ado
                        database.loadMedians()
                        matcher = WriterMatcher()
                    }
                } catch (e: java.lang.Exception) {
                    Utils.handleException(e)
                }
            }

            // Nothing is posted when getCurrentView() returns null, so the progress bar then stays
            // visible.
            currentView?.post {
                searchDrawingView?.setMatcher(matcher)

                progressBarDrawing?.visibility = View.GONE
            }
        }
    }

    fun loadCharactersFromRadical(item: PracticeState) {
        val dictionaryFragment = this
        var characters: List<PracticeState> = ArrayList()

        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                val settings = ApplicationController.instance
                val database = ApplicationController.instance.ado
                database.loadComponents()
                database.loadCharacterTables()
                val intInput = item.answer

                val list = ArrayList<PracticeState>()
                val listComponents = ArrayList<PracticeState>()


                // Single quotes in the code are doubled so that the value stays inside the SQL
                // string literal.
                val cursor = database.getReadableDatabase().rawQuery(
                        " SELECT "
                        + " C.CHARACTER AS RADICAL, "
                        + " C.CODE, "
                        + " C.STROKE, "
                        + " IN_DATABASE, "
                        + " IS_RADICAL, "
                        + " COALESCE(DS.IS_TRADITIONAL, 0) AS IS_TRADITIONAL "
                        + " FROM "
                        + " UNIHAN_CHARACTER C "
                        + " JOIN DRAWING_STUDY DS ON (DS.STUDY_ID = C.CHARACTER) "
                        + " WHERE C.CODE = '"+ intInput.replace("'", "''") +"' ORDER BY STROKE "
                    ,null)

                val listChinese = ArrayList<String>()
                while (cursor.moveToNext()) {
                    val studyState = PracticeState()
                    studyState.question = cursor.getString(0)
                    studyState.answer = cursor.getString(1)
                    // A null stroke count becomes 0. That puts the row in the "0" group, which is
                    // expanded into components below.
                    studyState.count = if(cursor.isNull(2)) 0 else cursor.getInt(2)
                    val inDatabase = cursor.getString(3) == "1"
                    val isRadical = cursor.getString(4) == "1"
                    val isTraditional = cursor.getString(5) == "1"

                    studyState.correct = isTraditional
                    // note holds the count as text, and the grouping and the "0" filter compare
                    // against it. The two must stay in step.
                    studyState.note = "" + studyState.count
                    studyState.skipped = true

                    listChinese.add(studyState.question)
                    listComponents.add(studyState)
                }

                cursor.close()

                val characterLessonIndex = database.lessonIndex
                // lessonIndex is filled once and reused on later calls. A null NB_STROKE is stored
                // as 0.
                if (characterLessonIndex.isEmpty()) {
                    val cursorInfo = database.getReadableDatabase()
                            .rawQuery(
                                    " SELECT "
                                            + " C.CHARACTER, "
                                            + " C.NB_STROKE "
                                            + " FROM "
                                            + " CHARACTERS C ",
                                    null
                            )
                    while (cursorInfo.moveToNext()) {
                        characterLessonIndex[cursorInfo.getString(0)] = if(cursorInfo.isNull(1)) 0 else cursorInfo.getInt(1)
                    }
                    cursorInfo.close()
                }

                // Components of the radical, keyed by the stroke count of the component itself
                val strokeListByRadical = LinkedHashMap<Int, String>()
                // Only entries whose count is 0 are expanded through database.components.
                for (character in listComponents.filter { it.note == "0" }) {
                    if (database.components.containsKey(character.question) &&
                            characterLessonIndex.containsKey(character.question)) {
                        // Entries are keyed by stroke count, so components with the same count
                        // overwrite each other. Only the last one's characters are kept.
                        strokeListByRadical[characterLessonIndex[character.question]!!] = database.components[character.question]!!
                    }
                }

                for ((strokes, value) in strokeListByRadical) {
                    for (chineseCharacter in value) {
                        // Characters already returned by the query are not added again.
                        if (!listChinese.contains(chineseCharacter.toString())) {
                            val studyState = PracticeState()
                            studyState.question = chineseCharacter.toString()
                            // The count is the strokes beyond the component. For example, a
                            // 9-stroke character with a 4-stroke component gets 5, shown under "5
                            // 画". A character missing from the index gets a negative count.
                            studyState.count = (characterLessonIndex[chineseCharacter.toString()] ?: 0) - strokes

                            val isSaved = database.listsById.containsKey(chineseCharacter.toString())

                            studyState.correct = isSaved
                            studyState.note = "" + studyState.count
                            studyState.skipped = true
                            studyState.done = true

                            listComponents.add(studyState)
                        }
                    }
                }


                // sortedBy is stable, so rows with the same count keep the query's STROKE order,
                // with added characters after them.
                var sortedList = listComponents.sortedBy { it.count }

                // A header row is inserted before each new stroke count
                var nbLesson = "-1"
                for (character in sortedList) {
                    if (nbLesson != character.note) {
                        val chineseGroup = PracticeState()
                        chineseGroup.flagged = true
                        // The count-0 group is headed by the column values instead of a stroke
                        // label.
                        chineseGroup.note = if(character.note == "0") "${database.currentColumns}/${database.customTextColumns}" else "${character.note} 画"
                        list.add(chineseGroup)
                    }

                    list.add(character)
                    nbLesson = character.note
                }


                // The result is written on the Default dispatcher. It is read on the main thread
                // only after withContext returns.
                characters = list
            }

            currentView?.post {
                // A new adapter replaces the old one on every call.
                adapterCharacters = RadicalItemAdapter(dictionaryFragment, characters)

                if(recyclerViewCharacters == null)
                {
                    setRadicalsRecycleView()
                }


                // The previous decoration is removed first, so headers are not drawn twice after
                // repeated calls.
                if(headerItemDecorationCharacters != null)
                {
                    recyclerViewCharacters?.removeItemDecoration(headerItemDecorationCharacters!!)
                }

                // If the RecyclerView is still null after setup, the adapter is never attached and
                // the progress bar stays visible.
                if(recyclerViewCharacters != null)
                {
                    // The decoration is built from the new adapter, so it has to be recreated
                    // whenever the adapter changes.
                    headerItemDecorationCharacters = RadicalHeaderItemDecoration(recyclerViewCharacters!!, adapterCharacters!!)

                    recyclerViewCharacters?.addItemDecoration(headerItemDecorationCharacters!!)

                    recyclerViewCharacters?.adapter = adapterCharacters

                    progressBarRadicals?.visibility = View.GONE

                    searchView?.clearFocus()
                }

                setRadicalsButtonVisibility()
            }
        }
    }

    fun loadRadicals() {
        val dictionaryFragment = this
        var radicals: List<PracticeState> = ArrayList()

        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                val settings = ApplicationController.instance
                val database = ApplicationController.instance.ado
                val list = database.drawingLists
                // drawingLists is filled in place only when empty, so later calls reuse the cached
                // rows without querying again.
                if (list.size == 0) {
                    val cursor = database.getReadableDatabase().rawQuery(
                            " SELECT DISTINCT "
                            + " R.CHARACTER, "
                            + " R.CODE, "
                            + " R.STROKE "
                            + " FROM "
                            + " UNIHAN_RADICAL R "
                            + " ORDER BY R.STROKE "
                            , null);

                    // A header row is inserted whenever the stroke value changes. Because of ORDER
                    // BY STROKE, each stroke count gets exactly one header. Starting from "0"
                    // gives the first group a header unless its stroke is "0".
                    var count0 = "0";
                    while (cursor.moveToNext()) {
                        val studyState0 = PracticeState()
                        studyState0.question = cursor.getString(0)
                        studyState0.answer = cursor.getString(1)
                        studyState0.note = cursor.getString(2)
                        if (count0 != studyState0.note) {
                            val studyState = PracticeState()
                            studyState.flagged = true
                            studyState.note = studyState0.note+" 画"
                            list.add(studyState)
                        }
                        list.add(studyState0)
                        count0 = studyState0.note
                    }
                    cursor.close()
                }


                radicals = list
            }

            currentView?.post {
                adapterRadicals = RadicalItemAdapter(dictionaryFragment, radicals)

                if(recyclerViewRadicals == null)
                {
                    setRadicalsRecycleView()
                }

                if(headerItemDecorationRadicals != null)
                {
                    recyclerViewRadicals?.removeItemDecoration(headerItemDecorationRadicals!!)
                }

                if(recyclerViewRadicals != null)
                {
                    headerItemDecorationRadicals = RadicalHeaderItemDecoration(recyclerViewRadicals!!, adapterRadicals!!)

                    recyclerViewRadicals?.addItemDecoration(headerItemDecorationRadicals!!)

                    recyclerViewRadicals?.adapter = adapterRadicals

                    progressBarRadicals?.visibility = View.GONE

                    searchView?.clearFocus()
                }
            }
        }
    }

}
