/*
 * Function object whose invoke simply runs the wrapped action lambda.
 */
package com.calderix.cantoneseguru.ui.study

class ActionSaveFavoritesCallback(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
