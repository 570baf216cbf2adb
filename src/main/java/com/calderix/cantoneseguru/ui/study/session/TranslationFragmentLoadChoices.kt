/*
 * Picks three different distractor words for a translation exercise and returns them, with their
 * looked-up items, through the Ref holders. Candidates come from the fragment's available words or
 * from the whole word table. The two words being studied are always excluded. A level-character
 * list is used when too few candidates remain.
 */
package com.calderix.cantoneseguru.ui.study.session

import com.calderix.cantoneseguru.classes.ApplicationController
import kotlin.jvm.internal.Ref
import kotlin.random.Random

internal fun TranslationFragment.loadChoices(
  random: Random,
  word1: Ref.ObjectRef<String>,
  item1: Ref.ObjectRef<Any?>,
  word2: Ref.ObjectRef<String>,
  item2: Ref.ObjectRef<Any?>,
  word3: Ref.ObjectRef<String>,
  item3: Ref.ObjectRef<Any?>,
) {
  var choices = ArrayList<String>()
          // The available words are used only when there are more than five; for example, six
          // words minus the two studied leaves four candidates.
          if (availableWords != null && availableWords!!.size > 5) {
        for (w in availableWords!!.map { it.text }.shuffled().filter {
          it != currentDrawingStudy.firstWord && it != currentDrawingStudy.secondWord
        }) {
          choices.add(w)
        }
      } else {
        for (word in ApplicationController.instance.database
      .words.keys.filter {
        it != currentDrawingStudy.firstWord && it != currentDrawingStudy.secondWord
      }) {
          choices.add(word)
        }
      }
      // Too few candidates: fall back to the level-two words
      if (choices.size < 3) {
        choices = ArrayList()
        for (word in ApplicationController.instance.database
      .levelCharacters.keys.filter {
        it != currentDrawingStudy.firstWord && it != currentDrawingStudy.secondWord
      }) {
          choices.add(word)
        }
      }

      // Each pick removes the chosen word, so later picks differ. The list needs at least three
      // entries, otherwise nextInt is given zero and throws.
      val choice1 = random.nextInt(choices.size)
      word1.element = choices[choice1]
      choices.remove(word1.element)
      item1.element = getItem(word1.element!!)
      val choice2 = random.nextInt(choices.size)
      word2.element = choices[choice2]
      choices.remove(word2.element)
      item2.element = getItem(word2.element!!)
      val choice3 = random.nextInt(choices.size)
      word3.element = choices[choice3]
      choices.remove(word3.element)
      item3.element = getItem(word3.element!!)
}
