package com.calderix.cantoneseguru.ui.study

import androidx.recyclerview.widget.GridLayoutManager
import com.calderix.cantoneseguru.R

internal class SetSpansLookup(
    private val adapter: DrawingStudyItemAdapter?,
    private val fragment: StudyContentsFragment
) :
    GridLayoutManager.SpanSizeLookup() {
    // Header rows take a single span, all other rows use the fragment's list span count
    override fun getSpanSize(position: Int): Int {
        // Layout ids serve as view types. A null adapter gives a null type, which matches neither
        // header, so it takes listSpanCount; only a thrown exception leaves the span at 1.
        var spanSize = 1
        try {
            val viewType: Int? = adapter?.getItemViewType(position)
            if (viewType != R.layout.study_items_text_header_view && viewType != R.layout.study_items_text_header_view_notification) spanSize = fragment.listSpanCount
        } catch (ignored: Exception) {
        }
        return spanSize
    }
}
