/*
 * Fills three answer slots for a pronunciation quiz round and writes each slot's text into a
 * Ref.ObjectRef, so the caller reads the results after the call. A pool of candidate Chinese
 * strings comes from the fragment's available words, the controller's word map or a random
 * database query. A separate list of loaded entries can take over one slot chosen at random. Each
 * slot then draws a string from the pool, removes it, and renders it according to the listen and
 * translation flags.
 */
package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.classes.ApplicationController
import android.content.Context
import android.database.Cursor
import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.Utils
import helpers.TextHelpers
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Slots 2 and 3 fall back to "-" when the pool runs out, but slot 1 needs a non-empty pool because
 * Random.nextInt(0) throws IllegalArgumentException.
 */
private fun PronunciationFragment.loadChoices(random: Random, transcription1: Ref.ObjectRef<String>, transcription2: Ref.ObjectRef<String>, transcription3: Ref.ObjectRef<String>, context: Context) {

    // Holds the index, 0 to 2, of the slot whose text comes from correctSound2 instead of the
    // pool; -1 leaves all three slots to the pool.
    var correctSound = -1
    var choicesAllpron = mutableListOf<String>()
    // Only listen mode fills the pool here; otherwise it stays empty, so the size check below
    // always runs the database query.
    if (listen) {
        // Six or more available words means the pool is built from them; candidates must have the
        // current entry's character count and must differ from pron1 and pron2.
        if (availableWords != null && (availableWords?.size ?: 0) > 5) {
            val list = availableWords?.map { it.chinese }?.distinct()
            choicesAllpron = list?.filter { it != currentDrawingStudy.pron1 && it != currentDrawingStudy.pron2 && (it.length == currentDrawingStudy.chinese.length) }!!.toMutableList()
        } else {
            choicesAllpron = ApplicationController.instance.ado.words.map { (k, _) -> k }.filter { it != currentDrawingStudy.pron1 && it != currentDrawingStudy.pron2 && (it.length == currentDrawingStudy.chinese.length) } as MutableList<String>

        }
    }

    // Entries from the exclusion-based loaders; when the list is non-empty, its last element
    // supplies the text for the slot named by correctSound.
    var correctSound2 = mutableListOf<Translation>()

    // With fewer than four candidates, up to four random entries from the database replace the
    // pool rather than adding to it.
    if (choicesAllpron.size < 4) {

        var cursor: Cursor? = null
        val tempList2 = mutableListOf<Translation>()
        // Each language column not chosen by viewMode becomes an empty-string literal, so every
        // column keeps a fixed index in any mode; for example, viewMode 2 puts TD.FRENCH at index
        // 23 and blanks at 24 to 31. The study id is bound as a parameter, while its length is
        // written into the SQL text.
        try {

            // Up to four random study entries of the same length as the current one
            cursor = ApplicationController.instance.ado.readableDatabase.rawQuery(" SELECT " +
                    ApplicationController.instance.ado.channel + ", " +
                    " D.SIMPLIFIED, " +
                    " D.TRADITIONAL, " +
                    " D.JYUTPING1, " +
                    " D.JYUTPING2, " +
                    " D.YALE1, " +
                    " D.YALE2 " +
                    " , TD.ENGLISH " +
                    (if (ApplicationController.instance.viewMode == 2) " , TD.FRENCH " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 4) " , TD.SPANISH " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 14) " , TD.TURKISH " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 15) " , TD.INDONESIAN " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 10) " , TD.VIETNAMESE " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 9) " , TD.THAI " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 6) " , TD.GERMAN " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 16) " , TD.HUNGARIAN " else " ,''") +
                    (if (ApplicationController.instance.viewMode == 7) " , TD.RUSSIAN " else " ,''") +
                    " FROM " +
                    " DRAWING_STUDY DS " +
                    (if (!currentDrawingStudy.isTraditional) {
                        " JOIN DICTIONARY D ON (D.SIMPLIFIED = DS.STUDY_ID) "
                    } else {
                        " JOIN DICTIONARY D ON (D.TRADITIONAL = DS.STUDY_ID) "
                    }) +
                    " JOIN TRANSLATIONS.DICTIONARY TD ON (TD.DICTIONARY_ID = D.DICTIONARY_ID) " +
                    " WHERE DS.STUDY_ID != ? AND" +
                    " LENGTH(STUDY_ID) = ${currentDrawingStudy.chinese.length}" +
                    "  ORDER BY RANDOM() LIMIT 4 ",
                    arrayOf(currentDrawingStudy.chinese))


            // The sixteen columns listed after channel are read at indexes 16 to 31, so these
            // reads line up only while channel expands to exactly sixteen columns.
            while (cursor != null && cursor.moveToNext()) {
                val t = Utils.fromCursor(cursor)
                t.pron1 = cursor.getString(16)
                t.pron2 = cursor.getString(17)
                // A non-zero transcription preference takes romanization from YALE1 (20) and
                // romanizationPlain from YALE2 (21); zero takes JYUTPING1 (18) and JYUTPING2 (19).
                // jyutping reads index 18 either way.
                t.romanization = if (ApplicationController.instance.preferences.transcription != 0) {
                    cursor.getString(20) ?: ""
                } else cursor.getString(18) ?: ""
                t.jyutping = if (ApplicationController.instance.preferences.transcription != 0) {
                    cursor.getString(18) ?: ""
                } else cursor.getString(18) ?: ""
                t.romanizationPlain = if (ApplicationController.instance.preferences.transcription != 0) {
                    cursor.getString(21) ?: ""
                } else cursor.getString(19) ?: ""
                t.english = cursor.getString(22)
                t.french = cursor.getString(23)
                t.spanish = cursor.getString(24)
                t.turkish = cursor.getString(25)
                t.indonesian = cursor.getString(26)
                t.vietnamese = cursor.getString(27)
                t.thai = cursor.getString(28)
                t.german = cursor.getString(29)
                t.hungarian = cursor.getString(30)
                t.russian = cursor.getString(31)

                tempList2.add(t)
            }
        } catch (e: Exception) {
        }
        // Runs after success or after a swallowed exception, so rows read before a failure are
        // kept and the cursor is closed in both cases.
        cursor?.close()
        // The pool becomes only the queried entries' chinese text, which drops any listen-mode
        // candidates gathered above.
        choicesAllpron = tempList2.map { it.chinese }.toMutableList()

        // When a comma is present, the string splits on both '|' and ','; "a|b,c" gives [a, b, c],
        // while "a|b" has no comma and stays the single element "a|b".
        val oppositeSound: List<String> = if (currentDrawingStudy.oppositeSounds.contains(","))
            currentDrawingStudy.oppositeSounds.split("|", ",").toList()
        else mutableListOf(currentDrawingStudy.oppositeSounds).toList()

        val similarSound: List<String> = if (currentDrawingStudy.similarSounds.contains(","))
            currentDrawingStudy.similarSounds.split("|", ",").toList()
        else mutableListOf(currentDrawingStudy.similarSounds).toList()

        // Outside listen mode one slot may be overridden; the first loader gets both the similar
        // and opposite lists, and the fallback for multi-character words gets only the opposite
        // list.
        if (!listen) {
            try {
                correctSound2.clear()
                correctSound2.addAll(ApplicationController.instance.ado.loadRandomStudiesExcluding(currentDrawingStudy.chinese, ArrayList(similarSound), ArrayList(oppositeSound), currentDrawingStudy.isTraditional))
            } catch (e: Exception) {
            }
            if (correctSound2.isNotEmpty()) {
                correctSound2.shuffle()
                // Shuffling makes last() a random entry, and nextInt(3) yields 0, 1 or 2 to pick
                // which slot shows it.
                correctSound = random.nextInt(3)
            } else {
                if (currentDrawingStudy.chinese.length > 1) {
                    try {
                        correctSound2.clear()
                        correctSound2.addAll(ApplicationController.instance.ado.loadRandomStudies(currentDrawingStudy.chinese, ArrayList(oppositeSound), currentDrawingStudy.isTraditional))
                    } catch (e: Exception) {
                    }

                    if (correctSound2.isNotEmpty()) {
                        correctSound2.shuffle()
                        correctSound = random.nextInt(3)
                    } else {
                        // Both loaders returned nothing or failed, so no slot is overridden.
                        correctSound = -1
                    }
                } else {
                    correctSound = -1
                }
            }
        }

    }

    // If the pool is still short, for example because the query found fewer than four rows, the
    // whole word map minus pron1 and pron2 is used, this time with no length filter.
    if (choicesAllpron.size < 4) {

        choicesAllpron = ApplicationController.instance.ado.words.map { (k, _) -> k }.filter { it != currentDrawingStudy.pron1 && it != currentDrawingStudy.pron2 } as MutableList<String>

    }
    // The pool pick is drawn and removed even when correctSound overrides this slot, so later
    // slots never reuse it.
    val choiceIndex1 = choicesAllpron[random.nextInt(choicesAllpron.size)]
    choicesAllpron.remove(choiceIndex1)


    val getItem = getItem(if (correctSound == 0) correctSound2.last().chinese else choiceIndex1)


    // Each slot renders the jyutping outside listen mode, the chinese text in listen mode, or,
    // with translation on, the page text with the word itself removed.
    if (!listen) {
        transcription1.element = getItem.jyutping
    } else {
        if (!translation) {
            transcription1.element = getItem.chinese
        } else {
            val txt = (getItem.buildPageText(context))
            transcription1.element = TextHelpers.removeWord(txt, getItem.chinese)
            val cc = transcription1.element.count { it == '•' }
            // A single remaining '•' is deleted; two or more are kept as they are.
            if (cc == 1) transcription1.element = transcription1.element.replace("•", "")
        }
    }

    // If earlier picks emptied the pool, the slot shows "-" and correctSound2 is not used even
    // when correctSound is 1.
    if (choicesAllpron.isNotEmpty()) {
        val choiceIndex2 = choicesAllpron[random.nextInt(choicesAllpron.size)]
        choicesAllpron.remove(choiceIndex2)
        val getItem2 = getItem(if (correctSound == 1) correctSound2.last().chinese else choiceIndex2)

        if (!listen) {
            transcription2.element = getItem2.jyutping
        } else {
            if (!translation) {
                transcription2.element = getItem2.chinese
            } else {
                val txt = (getItem2.buildPageText(context))
                transcription2.element = TextHelpers.removeWord(txt, getItem2.chinese)

                val cc = transcription2.element.count { it == '•' }
                if (cc == 1) transcription2.element = transcription2.element.replace("•", "")
            }
        }
    } else {
        transcription2.element = "-"
    }

    // Works like slot 2; with a pool of two strings, slots 1 and 2 take both and slot 3 shows "-".
    if (choicesAllpron.isNotEmpty()) {
        val choiceIndex3 = choicesAllpron[random.nextInt(choicesAllpron.size)]
        choicesAllpron.remove(choiceIndex3)
        val getItem3 = getItem(if (correctSound == 2) correctSound2.last().chinese else choiceIndex3)

        if (!listen) {
            transcription3.element = getItem3.jyutping
        } else {
            if (!translation) {
                transcription3.element = getItem3.chinese
            } else {
                val txt = (getItem3.buildPageText(context))
                transcription3.element = TextHelpers.removeWord(txt, getItem3.chinese)

                val cc = transcription3.element.count { it == '•' }
                if (cc == 1) transcription3.element = transcription3.element.replace("•", "")
            }
        }
    } else {
        transcription3.element = "-"
    }
}
