/*
 * Converts a single character into its one-character string as a function value.
 */
package com.calderix.cantoneseguru.ui.study

internal object CharToStringMapper : (Char) -> CharSequence {
    override fun invoke(it: Char): CharSequence {
        return it.toString()
    }
}
