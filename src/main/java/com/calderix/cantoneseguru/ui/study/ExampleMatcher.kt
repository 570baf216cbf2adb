/*
 * A one-argument predicate that is true for any example whose sentence equals the stored example's
 * sentence.
 */
package com.calderix.cantoneseguru.ui.study

import app.database.ExampleSentence

import kotlin.jvm.internal.Lambda

class ExampleMatcher(val example: ExampleSentence) : Lambda<Boolean>(1), Function1<ExampleSentence, Boolean>
{
    override fun invoke(it: ExampleSentence): Boolean
    {
        return it.sentence == example.sentence
    }
}
