package com.calderix.cantoneseguru.ui.reading

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.Utils
import com.calderix.cantoneseguru.ui.reading.ReadingFragment.FlexboxAdapter
import com.calderix.cantoneseguru.ui.reading.ReadingFragment.ReadingItem
import java.util.Locale
import kotlin.jvm.internal.Ref

// Blank text of the padding items at the end of the list
private const val footerPadding = "                                                                       "

internal fun parseChineseText(
    readingFragment: ReadingFragment,
    parsedText: Ref.ObjectRef<List<String>>,
    isTitle: Ref.BooleanRef,
    lineBreak: Ref.BooleanRef,
    currentText: String,
    itemCount: Ref.IntRef,
    characterCount: Ref.IntRef,
    title: Ref.ObjectRef<String>,
    fragment: ReadingFragment
) {
    var prev = ""
    if (readingFragment.readingItems.isEmpty()) {
        for (line in parsedText.element) {
            val newItem = ReadingItem()
            newItem.isTitle = isTitle.element
            if (lineBreak.element) {
                newItem.wrapBefore = true
            }
            // Each entry is "word@pinyin$zhuyin"
            val parts = line.split("@")
            var word = parts[0].replace("\n\n", "\n")
            if (!word.contains("\n")) {
                if (word.trim().length == 0) continue
            }
            if (word.trim() == "\$\$" || word.trim() == "§§") {
                newItem.wrapBefore = true
                lineBreak.element = true
                val newItemSeparator = ReadingItem()
                newItemSeparator.chinese = "\n"
                newItemSeparator.wrapBefore = true
                readingFragment.readingItems.add(newItemSeparator)
                word = "\n"
            } else if ((word.contains("\n") || word.contains("§")) && !lineBreak.element) {
                if (isTitle.element && currentText.isNotEmpty()) {
                    if (ReadingFragment.selectedReadingList?.key == "6527ed60-4105-44da-9e69-6d63b774f4aa") {
                        newItem.wrapBefore = false
                        word = "\n"
                    }
                } else {
                    newItem.wrapBefore = false
                    word = "\n"
                }
                lineBreak.element = true
                newItem.isFooter = true
            } else {
                word = word.trim()
                lineBreak.element = false
            }
            if (word.contains("§")) {
                lineBreak.element = false
                newItem.wrapBefore = false
                word = ""
            }
            var pinyin = ""
            var zhuyin = ""
            if (parts.size > 1) {
                val CantonesePhonetics = if (parts[1].contains("\$")) parts[1].split("\$")
                else listOf("", "")
                pinyin = CantonesePhonetics[0].replace("|", ",").replace(",", ", ")
                if (pinyin.contains(",")) try {
                    pinyin = pinyin.split(",")[0]
                } catch (e: Exception) {
                }
                zhuyin = CantonesePhonetics[1].replace("|", ",").replace(",", ", ")
                if (zhuyin.contains(",")) try {
                    zhuyin = zhuyin.split(",")[0]
                } catch (e: Exception) {
                }
            }
            newItem.chinese = word
            newItem.chineseDisplay = word
            newItem.pinyin = pinyin
            newItem.zhuyin = zhuyin
            newItem.isFooter = lineBreak.element
            if (word.trim().length == 1) {
                if ((if (ApplicationController.instance.preferences.hsk == 0) ApplicationController.instance.database.hskCharacters
                    else ApplicationController.instance.database.altHskCharacters).containsKey(word.trim())
                ) newItem.hsk = true
            } else {
                if ((if (ApplicationController.instance.preferences.hsk == 0) ApplicationController.instance.database.hskWords
                    else ApplicationController.instance.database.altHskWords).containsKey(word.trim())
                ) newItem.hsk = true
            }
            if (!"·，？！。.,:;?!%-_+*／/《》…（）()、“‘’”\"'；：「『』」【】［］〈〉〔〕﹁﹂…—～\r\n".contains(word)
                && !"0123456789".contains(word)
                && !"abcdefghijklmnopqrstuvwxyz".contains(word.lowercase(Locale.ROOT))) {
                if (pinyin.trim().length > 0) {
                    val listWord = Utils.normalizeWord(word)
                    if (listWord.trim().length > 0) {
                        ReadingFragment.words.add(listWord.trim())
                    }
                }
            } else {
                newItem.isPunctuation = true
                if (readingFragment.readingItems.isNotEmpty()) {
                    if ((readingFragment.readingItems.last().isFooter
                                || readingFragment.readingItems.last().chinese == footerPadding)
                        && newItem.chinese.contains(":")) {
                        newItem.chinese = " " + newItem.chinese
                        newItem.chineseDisplay = newItem.chinese
                    }
                    // Punctuation is attached to the previous item instead of getting its own
                    if (!newItem.wrapBefore &&
                        "·，？！。.,:;?!%-_+*／/《》…（）()、“‘’”\"'；：「『』」【】［］〈〉〔〕﹁﹂…—～\r\n".contains(word)
                        && word != "（" && word != "）") {
                        val prevItem = readingFragment.readingItems.last()
                        prevItem.chineseDisplay = prevItem.chineseDisplay + newItem.chinese
                        prev += newItem.chineseDisplay.trim()
                        continue
                    }
                }
            }
            if (!lineBreak.element && !newItem.isPunctuation) {
                itemCount.element++
                characterCount.element += word.length
            }
            readingFragment.readingItems.add(newItem)
            if (isTitle.element) {
                prev += newItem.chinese.trim()
                Utils.log("$prev / ${title.element.replace(" ", "").replace("\n", "")}")
                if (prev == title.element.replace(" ", "").replace("\n", "")) {
                    val separatorItem = ReadingItem()
                    separatorItem.wrapBefore = true
                    separatorItem.isTitle = true
                    separatorItem.chinese = "\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af\u23af"
                    separatorItem.chineseDisplay = separatorItem.chinese
                    separatorItem.isFooter = true
                    readingFragment.readingItems.add(separatorItem)
                    isTitle.element = false
                }
            }
        }
    }

    val context = readingFragment.context ?: return
    readingFragment.currentView?.post {
        try {
            readingFragment.recyclerView = readingFragment.currentView!!.findViewById<RecyclerView>(R.id.rv)
            val footer = ReadingItem()
            footer.chinese = footerPadding
            footer.isFooter = true
            readingFragment.readingItems.add(footer)
            readingFragment.readingItems.add(footer)
            readingFragment.layoutManager = FlexboxLayoutManager(context)
            readingFragment.layoutManager?.flexDirection = 0
            if (ApplicationController.instance.preferences.readingJustified)
                readingFragment.layoutManager?.justifyContent = JustifyContent.SPACE_BETWEEN
            else readingFragment.layoutManager?.justifyContent = JustifyContent.FLEX_START
            readingFragment.layoutManager?.alignItems = 0
            readingFragment.recyclerView?.layoutManager = readingFragment.layoutManager
            readingFragment.adapter = FlexboxAdapter(context, readingFragment.readingItems, fragment)
            readingFragment.recyclerView?.adapter = readingFragment.adapter
            readingFragment.textViewCount?.text = Utils.fromHtml("字: <b>${characterCount.element}</b>, ${if (!ApplicationController.instance.preferences.readingTraditional) "词" else "詞"}: <b>${itemCount.element}</b>")
            readingFragment.progressBar?.visibility = View.GONE
            readingFragment.floatingActionButtonCreateList?.isEnabled = true
            val view = readingFragment.currentView!!
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            readingFragment.editText?.clearFocus()
            if (currentText.isNotEmpty())
                if (ReadingFragment.selectedReadingList?.key != "6527ed60-4105-44da-9e69-6d63b774f4aa") {
                    if (!ApplicationController.instance.preferences.readingDone.contains(
                            ReadingFragment.selectedReadingList?.key ?: ""
                        )
                    ) {
                        val preferences = ApplicationController.instance.preferences
                        preferences.readingDone =
                            preferences.readingDone + " " + (ReadingFragment.selectedReadingList?.key
                                ?: "") + " "
                        ApplicationController.instance.preferences.save()
                        readingFragment.adapterLists?.notifyDataSetChanged()
                    }
                }
            if (Utils.isDebug() && readingFragment.readingItems.isNotEmpty()) {
                val existingWords = mutableMapOf<String, Boolean>()
                var current = readingFragment.readingItems.first().chinese
            }
        } catch (e: Exception) {
            Utils.log(e)
        }
    }
}
