package com.calderix.cantoneseguru.ui.reference

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible item's section over the list.
 */
class ReferenceHeaderItemDecoration(recyclerView: RecyclerView,
                                    private val mListener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

	private var mStickyHeaderHeight: Int = 0
	private var mCurrentHeader: View? = null
	private var mCurrentHeaderIndex = -1

	init {
		recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
			override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}

			override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
				// Claims touches at or above the sticky header's bottom edge; before the first
				// draw that height is 0.
				return motionEvent.y <= mStickyHeaderHeight
			}

			override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

			}
		})
	}

	override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		super.onDrawOver(c, parent)

		// The first child decides which header is shown; nothing is drawn for an empty list.
		val topChild = parent.getChildAt(0) ?: return

		val topChildPosition = parent.getChildAdapterPosition(topChild)
		// No header is drawn while the top child has no adapter position.
		if (topChildPosition == RecyclerView.NO_POSITION) {
			return
		}

		// A new header view is inflated and bound on every frame.
		val currentHeader = getHeaderViewForItem(topChildPosition, parent)
		fixLayoutSize(parent, currentHeader)
		// The child straddling the header's bottom edge decides whether the header stays pinned or
		// is pushed.
		val contactPoint = currentHeader.bottom
		val childInContact = getChildInContact(parent, contactPoint)

		if (childInContact == null) {
			drawHeader(c, currentHeader)
			return
		}

		// If that child is the next header, the current one is pushed up; otherwise it is
		// drawn pinned at the top.
		if (mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
			moveHeader(c, currentHeader, childInContact)
			return
		}

		drawHeader(c, currentHeader)
	}

	/**
	 * getHeaderPositionForItem runs here and again in createHeaderView, so it must return a header
	 * position unchanged.
	 */
	private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View {
		val headerPosition = mListener.getHeaderPositionForItem(itemPosition)
		mCurrentHeader = createHeaderView(headerPosition, parent)
		mCurrentHeaderIndex = headerPosition
		return mCurrentHeader as View
	}

	private fun drawHeader(c: Canvas, header: View) {
		c.save()
		c.translate(0f, 0f)
		header.draw(c)
		c.restore()
	}

	private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
		c.save()
		// The header's bottom meets the next header's top: next top 30, height 48, so it is drawn
		// at y = -18.
		c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
		currentHeader.draw(c)
		c.restore()
	}

	private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
		var childInContact: View? = null
		val childCount = parent.childCount
		for (i in 0 until childCount) {
			val child = parent.getChildAt(i)
			// Picks the first child whose span holds contactPoint (top <= point < bottom), or
			// null.
			if (child.bottom > contactPoint) {
				if (child.top <= contactPoint) {
					childInContact = child
					break
				}
			}
		}
		return childInContact
	}

	/**
	 * Properly measures and layouts the top sticky header.
	 * @param parent ViewGroup: RecyclerView in this case.
	 */
	private fun fixLayoutSize(parent: ViewGroup, view: View) {

		// Width is forced to the parent's width; height is unbounded so the header takes its
		// natural height.
		val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
		val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

		val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
				parent.paddingLeft + parent.paddingRight,
				view.layoutParams.width)
		val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
				parent.paddingTop + parent.paddingBottom,
				view.layoutParams.height)

		view.measure(childWidthSpec, childHeightSpec)

		// This height also sets the touch interception band.
		mStickyHeaderHeight = view.measuredHeight
		view.layout(0, 0, view.measuredWidth, mStickyHeaderHeight)

	}

	private fun createHeaderView(itemPosition: Int, parent: RecyclerView): View {
		val headerPosition = mListener.getHeaderPositionForItem(itemPosition)
		val layoutResId = mListener.getHeaderLayout(headerPosition)


		val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
		mListener.bindHeaderData(header, headerPosition)

		// Only the first header created is handed to ReferenceFragment while its headerView stays
		// non-null.
		if (ReferenceFragment.instance?.headerView == null)
			ReferenceFragment.instance?.headerView = header

		return header
	}

	interface StickyHeaderInterface {

		/**
		 * This method gets called by [ReferenceHeaderItemDecoration] to fetch the position of the header item in the adapter
		 * that is used for (represents) item at specified position.
		 * @param itemPosition: int. Adapter's position of the item for which to do the search of the position of the header item.
		 * @return int. Position of the header item in the adapter.
		 */
		fun getHeaderPositionForItem(itemPosition: Int): Int

		/**
		 * This method gets called by [ReferenceHeaderItemDecoration] to get layout resource id for the header item at specified adapter's position.
		 * @param headerPosition: int. Position of the header item in the adapter.
		 * @return int. Layout resource id.
		 */
		fun getHeaderLayout(headerPosition: Int): Int

		/**
		 * This method gets called by [ReferenceHeaderItemDecoration] to setup the header View.
		 * @param header: View. Header to set the data on.
		 * @param headerPosition: int. Position of the header item in the adapter.
		 */
		fun bindHeaderData(header: View?, headerPosition: Int)

		/**
		 * This method gets called by [ReferenceHeaderItemDecoration] to verify whether the item represents a header.
		 * @param itemPosition: int.
		 * @return true, if item at the specified adapter's position represents a header.
		 */
		fun isHeader(itemPosition: Int): Boolean
	}
}
