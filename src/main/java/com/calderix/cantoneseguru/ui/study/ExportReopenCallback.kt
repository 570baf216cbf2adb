/*
 * Invoking it reruns the fragment's export, passing true.
 */
package com.calderix.cantoneseguru.ui.study

class ExportReopenCallback(private val fragment: StudyContentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.export(true)
    }
}
