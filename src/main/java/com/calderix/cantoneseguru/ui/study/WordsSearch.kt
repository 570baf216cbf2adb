/*
 * Returns the part of a string before the first "@"; a string without "@" comes back whole.
 */
package com.calderix.cantoneseguru.ui.study

import kotlin.jvm.internal.Lambda

object WordsSearch : Lambda<CharSequence>(1), Function1<String, CharSequence>
{
    override fun invoke(it: String): CharSequence
    {
        val words: List<String> = it.split("@")

        return words.first()
    }
}
