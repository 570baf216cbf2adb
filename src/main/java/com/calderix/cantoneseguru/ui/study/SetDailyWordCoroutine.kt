package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.MainActivity
import com.calderix.cantoneseguru.classes.ApplicationController
import java.util.Random

/**
 * Picks a random daily word and stores the word, the given date and its known state in settings.
 */
class SetDailyWordCoroutine(private val fragment: StudyListsFragment, private val date: String) {

    fun execute() {
        try {
            // A null listAll throws here, and the catch below then skips every settings change.
            var list = fragment.listAll!!.toMutableList()

            val translation = if (list.isNotEmpty()) {
                // Without a subscription only freeWords are candidates; if none remain, the word is
                // drawn from the database freeWords instead.
                if (!ApplicationController.instance.preferences.activeSubscription) {
                    list = list.filter {
                        ApplicationController.instance.database.freeWords.contains(it.word)
                    }.toMutableList()
                }
                if (list.isNotEmpty()) {
                    list[Random().nextInt(list.size)]
                } else {
                    val index = Random().nextInt(ApplicationController.instance.database.freeWords.size)
                    ApplicationController.instance.database.getWord(
                        ApplicationController.instance.database.freeWords[index]
                    )
                }
            } else {
                // With listAll empty, the word is drawn from the whole database pool instead.
                if (!ApplicationController.instance.preferences.activeSubscription) {
                    val index = Random().nextInt(ApplicationController.instance.database.freeWords.size)
                    ApplicationController.instance.database.getWord(
                        ApplicationController.instance.database.freeWords[index]
                    )
                } else {
                    val index = Random().nextInt(ApplicationController.instance.database.allWords.size)
                    ApplicationController.instance.database.getWord(
                        ApplicationController.instance.database.allWords[index]
                    )
                }
            }

            // An empty word stores nothing and clears dailyWordDate; sumAll > 0 marks the word as
            // known.
            if (translation.word.isNotEmpty()) {
                ApplicationController.instance.preferences.dailyWord = translation.word
                ApplicationController.instance.preferences.dailyWordDate = date
                ApplicationController.instance.preferences.dailyWordKnown = translation.sumAll > 0
            } else {
                ApplicationController.instance.preferences.dailyWordDate = ""
            }

            ApplicationController.instance.preferences.save()
            MainActivity.instance?.updateWidgets()
        } catch (e: Exception) {
            // Ignore
        }
    }
}
