/*
 * Draws the header of the section that holds the topmost visible row over the list. The header is
 * inflated and bound again on each draw pass. onDrawOver asks the listener for the header
 * position, measures the header against the list's width, and finds the child crossing the
 * header's bottom edge. When that child is itself a header, the drawn header is shifted up by the
 * overlap. The touch listener uses the height measured on the last pass to take touches inside
 * that band.
 */
package com.calderix.cantoneseguru.ui.study

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the section header of the topmost row of a list's contents drawn at the top, pushed up by
 * the next header when it arrives. Taps on the drawn header do not reach the rows beneath it.
 */
class DrawingStudyHeaderItemDecoration(
    recyclerView: RecyclerView,
    private val mListener: StickyHeaderInterface,
    private val adapter: RecyclerView.Adapter<*>
) : RecyclerView.ItemDecoration() {

    /**
     * Height in pixels of the header drawn on the last pass, or 0 when none was drawn. The touch
     * listener reads it.
     */
    private var mStickyHeaderHeight = 0

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // Takes the gesture when a header was drawn and the touch lies within its height
                // from the list's top. With a 48 px header, a tap at y 30 is taken and one at y 60
                // goes to the rows.
                return mStickyHeaderHeight > 0 && motionEvent.y <= mStickyHeaderHeight
            }

            // Taken gestures reach this empty handler, so they are consumed with no action.
            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Reset first, so every early return below leaves no band for touches to be taken in.
        mStickyHeaderHeight = 0
        if (adapter.itemCount == 0) return
        // The first child is the topmost laid-out row. An empty layout returns here.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child without an adapter position (for example during removal) gives nothing to look
        // up.
        if (topChildPosition == RecyclerView.NO_POSITION) return
        // Rows above the first header (the list's card) have no header to keep.
        val headerPosition = mListener.getHeaderPositionForItem(topChildPosition)
        if (!mListener.isHeader(headerPosition)) return

        // Inflated and bound anew on each draw pass, so the header always reflects current data.
        val currentHeader = createHeaderView(headerPosition, parent)
        fixLayoutSize(parent, currentHeader)
        // The header is laid out at the origin, so its bottom equals its measured height.
        val contactPoint = currentHeader.bottom
        val childInContact = getChildInContact(parent, contactPoint)
        // Only a header reaching the drawn header's bottom pushes it. An ordinary row there leaves
        // it at the top.
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            c.save()
            // Shifts the header up by how far the next header has entered it. A 48 px header with
            // the next header's top at 30 is drawn at -18, so its bottom meets that header's top.
            c.translate(0f, (childInContact.top - currentHeader.height).toFloat())
            currentHeader.draw(c)
            c.restore()
        } else {
            c.save()
            currentHeader.draw(c)
            c.restore()
        }
    }

    private fun createHeaderView(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId = mListener.getHeaderLayout(headerPosition)
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        mListener.bindHeaderData(header, headerPosition)
        return header
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // The header gets the list's exact width but an unspecified height, so it takes the height
        // its own layout asks for.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // The list's padding is subtracted, and the header's layout params decide the size within
        // what remains.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        // Stored here, so each pass that reaches the measure sets the touch band's height.
        mStickyHeaderHeight = view.measuredHeight
        // Laid out at (0, 0). onDrawOver then places it by translating the canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Picks the child whose span covers the line. top <= point and bottom > point, so a
            // child ending exactly on the line is not chosen.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    interface StickyHeaderInterface {
        /**
         * The position of the header of the item at itemPosition.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * Layout resource to inflate for the header at headerPosition.
         */
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * Fills the inflated header view with the data of the header at headerPosition.
         */
        fun bindHeaderData(header: View?, headerPosition: Int)

        /**
         * Also used on the value returned by getHeaderPositionForItem, so it must answer false for
         * positions that have no header.
         */
        fun isHeader(itemPosition: Int): Boolean
    }
}
