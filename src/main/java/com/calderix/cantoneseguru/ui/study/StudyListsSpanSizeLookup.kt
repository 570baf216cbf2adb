/*
 * Makes hidden items and items in category 2, 10 or 13 of the fragment's main adapter take two
 * spans. Every other item takes one, and so does a position looked up while there is no adapter.
 */
package com.calderix.cantoneseguru.ui.study

import androidx.recyclerview.widget.GridLayoutManager

class StudyListsSpanSizeLookup(private val fragment: StudyListsFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter?.getItem(position)
        val isCategory =
            ((item?.isHidden == true)
                    || ((item?.category == 2)
                    || (item?.category == 10)
                    || (item?.category == 13)))
        return if (isCategory) 2 else 1
    }
}
