package com.calderix.cantoneseguru.ui.settings

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky header decoration using a View (not TextView).
 * When the first visible topic title goes off-screen,
 * we replace it with the next one.
 */
class SettingsHeaderItemDecoration(
    recyclerView: RecyclerView,
    private val mListener: StickyHeaderInterface
) : RecyclerView.ItemDecoration() {
    /**
     * Last header built in onDrawOver.
     */
    private var mCurrentHeader: View? = null
    private var mStickyHeaderHeight = 0

    /**
     * -1 until the first header is built.
     */
    private var mCurrentHeaderIndex = -1


    init {
        // Touches at or above the header's measured height return true here, so they are not
        // passed to the items drawn beneath the header.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // If header intercepts touch events
                return motionEvent.y <= mStickyHeaderHeight
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    /**
     * Draws the header of the top item when no item touches its bottom edge;
     * while the next header touches it, the current one is pushed up.
     * It is assumed that the width of sticky header should match RecyclerView's width.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent)
        val topChild = parent.getChildAt(0) ?: return

        // A top child without a valid position draws no header for this frame.
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        //this is first (top) topic header view
        val currentHeader = getHeaderViewForItem(topChildPosition, parent)
        // Measures and lays out the header before its bottom is read; an unlaid view would report
        // 0.
        fixLayoutSize(parent, currentHeader)
        val contactPoint = currentHeader.bottom
        val childInContact = getChildInContact(parent, contactPoint)

        if (childInContact == null) {
            drawHeader(c, currentHeader)
            return
        }

        // Only a header touching the bottom edge pushes the current one up. Example: next header
        // top 30, current height 48, so the header is drawn at -18.
        if (mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact)
            return
        }
        drawHeader(c, currentHeader)
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
        val headerPosition = mListener.getHeaderPositionForItem(itemPosition)
        // A new view is inflated and bound on every draw pass.
        val header = createHeaderView(headerPosition, parent)
        mCurrentHeader = header
        mCurrentHeaderIndex = headerPosition
        return header
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0.0f, 0.0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View?) {
        c.save()
        c.translate(0.0f, (nextHeader!!.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun createHeaderView(headerPosition: Int, parent: RecyclerView): View {
        // The position passed in is mapped through the listener again, and the result is what gets
        // inflated and bound.
        val realHeaderPosition = mListener.getHeaderPositionForItem(headerPosition)
        val layoutResId = mListener.getHeaderLayout(realHeaderPosition)
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        mListener.bindHeaderData(header, realHeaderPosition)
        // Only the first header built is kept on the fragment; later ones do not replace it.
        if (SettingsFragment.instance?.headerView == null) {
            SettingsFragment.instance?.headerView = header
        }
        return header
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val layoutParams = view.layoutParams

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the header take its own height. Width is fixed to the RecyclerView's
        // width.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec =
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, layoutParams.width)
        val childHeightSpec =
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)

        // The measured height also bounds the touch area checked in the init block.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight.also { mStickyHeaderHeight = it })
    }

    /**
     * Returns the first child whose span covers contactPoint, with top <= point < bottom. Example:
     * point 48, child 40..100 matches; child 0..48 does not.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            if (top > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    interface StickyHeaderInterface {
        /**
         * This method gets called by [SettingsHeaderItemDecoration]
         * to fetch the position of the header item in the adapter
         * that is used for (represents) item at specified position.
         * @param itemPosition int. Adapter's position of the item for which to do the search of the position of the header item.
         * @return int. Position of the header item in the adapter.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * This method gets called by [SettingsHeaderItemDecoration]
         * to get layout resource id for the header item at specified adapter's position.
         * @param headerPosition int. Position of the header item in the adapter.
         * @return int. Layout resource id.
         */
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * This method gets called by [SettingsHeaderItemDecoration]
         * to setup the header View.
         * @param header View. Header to set the data on
         * @param headerPosition int. Position of the header item in the adapter.
         */
        fun bindHeaderData(header: View?, headerPosition: Int)

        /**
         * This method gets called by [SettingsHeaderItemDecoration]
         * to verify whether the item represents a header.
         * @param itemPosition int.
         * @return true, if item at the specified adapter's position represents a header.
         */
        fun isHeader(itemPosition: Int): Boolean
    }
}
