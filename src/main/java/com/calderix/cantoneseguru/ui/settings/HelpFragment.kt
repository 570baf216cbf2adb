/*
 * Builds a help screen with ten tabs, each of which rebuilds one scrollable container of cards
 * when chosen, and lets the user vote on whether a tab helped or open a contact request.
 * onCreateView sets up the toolbar and buttons, then setTabLayout adds the tabs in key order,
 * fills the container for the tab named by the "type" argument and hooks tab selection to
 * checkTabLayoutPosition. That method clears the container and assembles it from helpView,
 * iconView (rows from imageView split by separatorView) and a final card of linkButton entries
 * that jump to other tabs. Each first visit to a tab is appended to the navigation string, which
 * navigateBack pops to return to the tab before. sendHelpful posts a JSON vote on a background
 * thread and hands the outcome back to the main thread through showSendResult or showSendError,
 * and the companion exposes these handlers as static functions that take the fragment.
 */
package com.calderix.cantoneseguru.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import app.database.FeedbackMailer
import common.OnSwipeTouchListener
import app.FeedbackClient
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class HelpFragment : CustomFragment() {
	// Visited tab positions, separated by "|"
	private var navigation: String = ""
	/**
	 * Set in onCreateView from requireActivity(). The companion handlers and the result messages
	 * read it, so reaching them before onCreateView throws UninitializedPropertyAccessException.
	 */
	lateinit var activity: CustomActivity
	/**
	 * The same view that is installed as the support action bar; it is kept so its title can be
	 * copied to the activity and its navigation icon set.
	 */
	private var toolbar: Toolbar? = null
	/**
	 * Assigned in setTabLayout. Every tab switch, swipe and link button goes through it, and the
	 * null-safe calls turn them into no-ops if the layout has no R.id.tabs view.
	 */
	private var tabLayout: TabLayout? = null
	/**
	 * Shown while a vote is being sent and hidden again by showSendResult and showSendError; every
	 * access is null-safe.
	 */
	private var progressBar: ProgressBar? = null
	/**
	 * Tab to open first, read from the "type" argument. -1 means none was given, and setTabLayout
	 * and selectHelpTab then fall back to tab 0.
	 */
	private var helpType: Int = -1

    /**
     * Wires the whole screen: toolbar, the subscription-dependent panel, feedback buttons, tabs
     * and swipe navigation. The lint suppression is for the setOnTouchListener call on
     * help_container.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
		// getSerializable with a safe cast: a missing key, or a value that is not an Int, yields
		// -1, the same as when no tab is requested.
		helpType = arguments?.getSerializable("type") as? Int ?: -1
		// Only chooses the navigation icon below. A missing or non-Boolean value falls back to
		// false.
		val back = arguments?.getSerializable("back") as? Boolean ?: false
        currentView = inflater.inflate(R.layout.fragment_help, container, false)
		// Reset because a fragment instance can create its view more than once. History left from
		// an earlier view would send navigateBack to tabs that this view never showed.
		navigation = ""
		// Throws ClassCastException if the host activity is not a CustomActivity. Everything below
		// and the companion handlers rely on this cast.
		activity = (requireActivity() as CustomActivity)
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // read; otherwise the up arrow would be enabled on whatever bar was there before.
        activity.setSupportActionBar(currentView?.findViewById<View>(R.id.toolbar) as Toolbar?)
		toolbar = currentView?.findViewById<View>(R.id.toolbar) as Toolbar?
        val actionBar = activity.getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setTitle(requireContext().resources.getString(R.string.hlp_title))
        // The activity title is copied from the toolbar so both show the same text. An empty title
        // is used if there is no toolbar.
        activity.setTitle(toolbar?.getTitle() ?: "")
		// Uses ic_back when opened with back = true and ic_bleft otherwise. Either way a tap runs
		// onBackClicked, which clears the tab history before leaving.
		toolbar?.setNavigationIcon(if (back) R.drawable.ic_back else R.drawable.ic_bleft)
		toolbar?.setNavigationOnClickListener(View.OnClickListener { v -> onBackClicked(this, v) })
        // The premium panel is hidden for users without an active subscription and left as
        // inflated for everyone else.
        if (!ApplicationController.instance.preferences.activeSubscription) {
            currentView?.findViewById<LinearLayout>(R.id.premium)?.visibility = View.GONE
        }
        // Same request as the companion's onContactClicked, built from the application context and
        // a FeedbackMailer tied to the activity.
        currentView?.findViewById<MaterialButton>(R.id.contact_btn)?.setOnClickListener(View.OnClickListener { 
			FeedbackClient(activity.applicationContext).request(
				FeedbackMailer(activity))
		})
        // Both vote buttons go through sendHelpful, which sends the title of the currently
        // selected tab with the vote.
        currentView?.findViewById<MaterialButton>(R.id.helpful_yes)?.setOnClickListener(View.OnClickListener { 
			sendHelpful(true)
		})
        currentView?.findViewById<MaterialButton>(R.id.helpful_no)?.setOnClickListener(View.OnClickListener { 
			sendHelpful(false)
		})
		// Must run after inflation, because it looks up R.id.tabs in currentView. It also fills
		// help_container with the first tab's cards.
		setTabLayout()
		// Swipes on the card container move one tab at a time. Selecting a tab fires the listener
		// registered in setTabLayout, and that listener rebuilds the content.
		currentView?.findViewById<LinearLayout>(R.id.help_container)?.setOnTouchListener(object : OnSwipeTouchListener(activity
            ) {
            override fun onSwipeLeft() {
                // The elvis binds before the comparison, so the bound is tabCount - 1, or 0 when
                // there is no tab layout. With 10 tabs, position 9 gives 9 < 9, which is false, so
                // tab 9 is reselected rather than overrun.
                var selectedTab = tabLayout?.selectedTabPosition ?: 0
                tabLayout?.selectTab(tabLayout?.getTabAt(if (selectedTab < tabLayout?.tabCount?.minus(1) ?: 0) selectedTab + 1 else selectedTab))
            }

            override fun onSwipeRight() {
                // Clamped at the first tab: from position 0 the same tab is reselected, and the
                // listener ignores reselection.
                var selectedTab = tabLayout?.selectedTabPosition ?: 0
                tabLayout?.selectTab(tabLayout?.getTabAt(if (selectedTab > 0) selectedTab - 1 else selectedTab))
            }
        })
        // Lets the fragment take part in the host activity's options menu.
        setHasOptionsMenu(true)
        // Non-null here, since currentView was just assigned from inflate.
        return currentView!!
    }

	/**
	 * Steps back to the previously visited tab and returns true if it did. It needs at least two
	 * entries: with "0|4|5" the last entry is dropped, the history becomes "0|4" and tab 4 is
	 * selected. With a single entry such as "0" there is no "|", so it returns false and the
	 * caller can leave the screen. The selection reaches checkTabLayoutPosition through the
	 * listener, which does not append 4 again because it is already listed.
	 */
	fun navigateBack() : Boolean {
		if (navigation.contains("|")) {
			val list = navigation.split('|')
			val newList = list.dropLast(1)
			navigation = newList.joinToString("|")
			// A string that contains a separator splits into two or more parts, so at least one
			// part survives dropLast and last() cannot fail. toInt parses the stored position
			// back.
			tabLayout?.selectTab(tabLayout?.getTabAt(newList.last().toInt()))
			return true
		}
		return false
	}

	/**
	 * Posts a yes or no vote about the current tab to the feedback service and reports the outcome
	 * in a message. The request is prepared on the calling thread, the exchange runs on a new
	 * thread, and the result is posted back to currentView so the UI work happens on the main
	 * thread.
	 */
	private fun sendHelpful(helpful : Boolean) {
		val tabName = if (helpful) "utile" else "inutile"
		// A yes vote on a tab titled T becomes "Aide - T : utile". An empty title is used if no
		// tab is found.
		var hlpText = "Aide - ${tabLayout?.getTabAt(tabLayout?.selectedTabPosition ?: 0)?.text ?: ""}"
        hlpText += " : $tabName"
		progressBar?.visibility = View.VISIBLE
		// The view stays disabled until showSendResult or showSendError re-enables it.
		currentView?.isEnabled = false
        // URL parsing and openConnection run here, outside the try in the thread below, so
        // exceptions from them reach the caller. openConnection does not contact the server yet;
        // the connection is made when the body is written.
        val url = URL(ApplicationController.instance.preferences.feedbackServiceUrl)
        // Wrapped by Firebase Performance so the request is recorded, then cast to
        // HttpURLConnection so the method and headers can be set.
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
		connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "text/plain")
        connection.setRequestProperty("Accept", "application/json")
        // Must be set before getOutputStream so the POST can carry the JSON body.
        connection.doOutput = true
		val appSource = if ("google".contains("google")) "Android" else "Huawei"
		// The contact address and the vote text are trimmed and passed through Utils.encodeParam.
		// The rating is 0 for a helpful vote and 2 otherwise, and the app version comes from
		// ApplicationController.
		val message = JsonMessage(
			Utils.encodeParam("contact@feedback.example".trim()),
			Utils.encodeParam(hlpText.trim()),
			"cantonese",
			if (helpful) 0 else 2,
			ApplicationController.instance.appVersion,
			"N/A",
			appSource)
        // Gson serialises the message from its fields, and the resulting JSON is sent as UTF-8
        // bytes.
        val jsonInputString = Gson().toJson(message)
		progressBar?.visibility = View.VISIBLE
		// Inside this lambda `this` is the fragment, which is what the companion result handlers
		// receive.
		Thread {
			try {
			// Closing the output stream with use ends the body before the response is read.
			// Reading inputStream waits for the server and throws IOException on an error status,
			// which routes to the catch below.
			connection.outputStream.use { os ->
				val input = jsonInputString.toByteArray(charset("utf-8"))
				os.write(input, 0, input.size)
			}
			BufferedReader(
				InputStreamReader(connection.inputStream, "utf-8")
			).use { br ->
				var response = StringBuilder()
				var responseLine: String? = null
				// Reads line by line until readLine returns null. Each line is trimmed of leading
				// and trailing characters up to and including the space, then appended.
				while (br.readLine()?.also { responseLine = it } != null) {
					response.append(responseLine!!.trim { it <= ' ' })
				}
				// Success is reported only after the whole response has been read.
				currentView?.post { showSendResult(this) }
			}
			} catch (e: IOException) {
				// An unreachable server, or one refusing the vote, is reported instead.
				currentView?.post { showSendError(this) }
			}
		}.start()
	}

	/**
	 * Creates one button of the links card that selects the given tab when tapped. Start and end
	 * margins are always 15 dp and 12 dp. The first button gets a 12 dp top margin and the last a
	 * 12 dp bottom margin, which pads the group inside the card. A lone button is both first and
	 * last, but the first branch wins, so it gets only the top margin.
	 */
	private fun linkButton(linkText: String, image: Int, tab: Int, firstChild: Boolean, lastChild: Boolean) : MaterialButton {
		val linkBtnParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )		
		if (firstChild) {
			linkBtnParams.setMargins(Utils.dpToPx(context, 15.0f).toInt(), Utils.dpToPx(context, 12.0f).toInt(), Utils.dpToPx(context, 12.0f).toInt(), 0)
		} else if (lastChild) {
			linkBtnParams.setMargins(Utils.dpToPx(context, 15.0f).toInt(), 0, Utils.dpToPx(context, 12.0f).toInt(), Utils.dpToPx(context, 12.0f).toInt())
		} else {
			linkBtnParams.setMargins(Utils.dpToPx(context, 15.0f).toInt(), 0, Utils.dpToPx(context, 12.0f).toInt(), 0)
		}
		linkBtnParams.gravity = Gravity.START
		val linkBtn = MaterialButton(requireContext(), null)
		// Secondary-coloured text and icon on a primary background, with the corner radius taken
		// from border_radius_primary.
		linkBtn.setTextColor(Utils.getThemeColor(linkBtn.context, R.color.colorSecondary))
		linkBtn.setBackgroundColor(Utils.getThemeColor(linkBtn.context, R.color.colorPrimary))
		linkBtn.text = linkText
		linkBtn.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
		linkBtn.setIconTintResource(R.color.colorSecondary)
		linkBtn.setIcon(AppCompatResources.getDrawable(requireContext(), image))
		linkBtn.cornerRadius = linkBtn.context.resources.getDimension(R.dimen.border_radius_primary).toInt()
		linkBtn.layoutParams = linkBtnParams
		// Selects by position, so tab must be one of the keys in setTabLayout's map for the link
		// to lead anywhere; getTabAt returns null for any other position.
		linkBtn.setOnClickListener(View.OnClickListener {
			tabLayout?.selectTab(tabLayout?.getTabAt(tab))
		})	
		return linkBtn
	}

	/**
	 * Builds one row of an icon card: a tinted square icon followed by HTML text. The row fills
	 * the width, with 5 dp side margins and 10 dp top and bottom margins.
	 */
	private fun imageView(image: Int, color: Int, imageText: String) : View {
		val p1 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
		val v = (Utils.dpToPx(requireContext(), 10.0f)).toInt()
		val h = (Utils.dpToPx(requireContext(), 5.0f)).toInt()
		p1.setMargins(h, v, h, v)		
		val c = LinearLayout(requireContext())
		c.orientation = LinearLayout.HORIZONTAL
		c.layoutParams = p1
		
		var imgSize = 25.0f
		// Defaults: a 25 dp icon with 5 dp before it and 10 dp after it.
		var marginStart = (Utils.dpToPx(requireContext(), 5.0f)).toInt()
		var marginEnd = (Utils.dpToPx(requireContext(), 10.0f)).toInt()
		
		// Only heart, heart outline and download switch to a 22 dp icon with 7 dp before and 12 dp
		// after. Every other image keeps the defaults.
		when (image) {
			R.drawable.ic_heart, R.drawable.ic_heart_outline, R.drawable.ic_download -> { imgSize = 22.0f; marginStart = (Utils.dpToPx(requireContext(), 7.0f)).toInt(); marginEnd = (Utils.dpToPx(requireContext(), 12.0f)).toInt() }
		}
		val p2 = LinearLayout.LayoutParams(
			Utils.dpToPx(requireContext(), imgSize).toInt(),
			Utils.dpToPx(requireContext(), imgSize).toInt()
		)
		val m = (Utils.dpToPx(requireContext(), 5.0f)).toInt()
		// Every icon also gets 5 dp above and below, whatever its size.
		p2.setMargins(marginStart, m, marginEnd, m)
		// TOP keeps the icon level with the first line when the text wraps over several lines.
		p2.gravity = Gravity.TOP
		val p3 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
		)
		// The text is centred vertically in the row and gets 5 dp on every side.
		p3.gravity = Gravity.CENTER_VERTICAL
		p3.setMargins(m, m, m, m)
		val img = ImageView(requireContext())
		img.setImageResource(image)
		// The icon is tinted with the theme colour that Utils.getThemeColor resolves from the
		// color argument.
		img.setColorFilter(Utils.getThemeColor(img.context, color))
		img.layoutParams = p2
		c.addView(img)
		val txt = TextView(requireContext())
		// The text is wrapped in a body element that asks for justified alignment before
		// Utils.fromHtml converts it.
		txt.text = Utils.fromHtml(txt.context, " <body style='text-align:justify'>" + imageText + "</body>")		
		txt.setTextColor(Utils.getThemeColor(txt.context, R.color.colorTextPrimary))
		txt.layoutParams = p3
		c.addView(txt)
		return c
	}

	/**
	 * A 1 dp full-width line drawn with the hgradient drawable, which iconView places between
	 * rows. Its vertical margins come out as 0 px.
	 */
	private fun separatorView() : View {
		val i = (Utils.dpToPx(requireContext(), 1.0f)).toInt()
		val p = LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			i
		)
		p.gravity = Gravity.FILL_HORIZONTAL
		p.setMargins(0, (Utils.dpToPx(requireContext(), 0.0f)).toInt(), 0, (Utils.dpToPx(requireContext(), 0.0f)).toInt())
		val v = View(context)
		v.setBackgroundResource(R.drawable.hgradient)
		v.layoutParams = p		
		return v
	}

	/**
	 * Inflates a view_help card with a plain title and an HTML description, with the images strip
	 * hidden. checkTabLayoutPosition fills in extra details and the files panel on some of these
	 * cards after they are returned.
	 */
	private fun helpView(title : String, text : String) : View {
		val cardView = LayoutInflater.from(context)
                .inflate(R.layout.view_help, null, false)
        val item: CardView = cardView.findViewById<View>(R.id.team_container) as CardView
        // Elevation is 14 on tablets and 7 otherwise. iconView and the links card use the same
        // rule.
        ViewCompat.setElevation(item, if (Utils.isTablet(context)) 14.0f else 7.0f)
		val t = cardView.findViewById<View>(R.id.team_name) as TextView
        t.setText(title)
        val d = cardView.findViewById<View>(R.id.team_description) as TextView?
        d?.setText(Utils.fromHtml(context, text))
        val i = cardView.findViewById<View>(R.id.images) as LinearLayout
        // 8 is View.GONE, so a text card takes no space for the images strip.
        i.setVisibility(8)		
		return cardView
	}

	/**
	 * Inflates the same view_help card, but shows a title parsed as HTML and a strip of icon rows
	 * in place of the description. Four items give row, line, row, line, row, line, row. An empty
	 * list leaves the strip visible but empty.
	 */
	private fun iconView(title : String, images: List<ImageItem>) : View {
		val cardView = LayoutInflater.from(context)
                .inflate(R.layout.view_help, null, false)
        val item: CardView = cardView.findViewById<View>(R.id.team_container) as CardView
        ViewCompat.setElevation(item, if (Utils.isTablet(context)) 14.0f else 7.0f)
		val t = cardView.findViewById<View>(R.id.team_name) as TextView?
        t?.text = (Utils.fromHtml(context, title))
        val d = cardView.findViewById<View>(R.id.team_description) as TextView?
        d?.setVisibility(8)
        val i = cardView.findViewById<View>(R.id.images) as LinearLayout
        // 0 is View.VISIBLE.
        i.setVisibility(0)
		images.forEach {
			i.addView(imageView(it.image, it.color, it.imageText))
			// ImageItem does not override equals, so this compares instances. Only the final
			// element gets no separator after it.
			if (it != images.last()) {
				i.addView(separatorView())
			}
		}
		return cardView
	}

	/**
	 * Holds an icon drawable, a colour resource used as its tint, and the row text. The
	 * two-argument constructor sets color to 0, and the one taking type stores type as the colour.
	 * setTabLayout reads only image and imageText, for the tab icon and title.
	 */
	class ImageItem(val image: Int, val color: Int, val imageText: String) {
		constructor(image: Int, imageText: String) : this(image, 0, imageText)
		constructor(image: Int, imageText: String, type: Int) : this(image, type, imageText)
	}

	/**
	 * One entry of the links card: the button text, its icon drawable and the tab position it
	 * selects.
	 */
	class LinkItem(val text: String, val icon: Int, val position: Int) {}

	/**
	 * Creates the tabs, shows the requested tab's content and then starts listening for
	 * selections. The map is sorted, so although 4 and 3 are written last the tabs are added as 0
	 * to 9 and each tab's position equals its key. checkTabLayoutPosition, the link buttons and
	 * helpType all rely on that.
	 */
	private fun setTabLayout() {
		tabLayout = currentView?.findViewById<TabLayout>(R.id.tabs)
		val helpItems: MutableMap<Int, ImageItem> = sortedMapOf(
			0 to ImageItem(R.drawable.mqst, Utils.getString(context, (R.string.hlp_basics))),
			1 to ImageItem(R.drawable.mcam_edit, Utils.getString(context, (R.string.hlp_char_s1_subtitle))),
			2 to ImageItem(R.drawable.mcam, Utils.getString(context, (R.string.hlp_scan_validation))),
			5 to ImageItem(R.drawable.mrslv, Utils.getString(context, (R.string.menu_settings))),
			6 to ImageItem(R.drawable.mwrite, Utils.getString(context, (R.string.hlp_chars))),
			7 to ImageItem(R.drawable.mread, Utils.getString(context, ((R.string.hlp_words)))),
			8 to ImageItem(R.drawable.mlst, Utils.getString(context, (R.string.hlp_lsts))),
			9 to ImageItem(R.drawable.mtts, Utils.getString(context, (R.string.hlp_tts))),
			4 to ImageItem(R.drawable.mcam_cancel, Utils.getString(context, (R.string.hlp_edit))),
			3 to ImageItem(R.drawable.mdev, Utils.getString(context, (R.string.hlp_misc))),
		)
		helpItems.forEach {
			if (it.value != null) {				
				// TabLayout selects the first tab added to an empty layout, so tab 0 becomes
				// selected here without notifying the listener, which is only added later.
				val tab = tabLayout?.newTab()
				// The tab is added before its icon and text are set; setting them afterwards
				// updates the tab already on screen.
				tabLayout?.addTab(tab!!)
				if (context != null)
					tab?.icon = AppCompatResources.getDrawable(context!!, it.value.image)
				tab?.text = it.value.imageText
			}
		}
		// Runs after the current work on the main thread, by which time the listener below is
		// registered. For helpType 4 it selects tab 4, fires onTabSelected and rebuilds tab 4. For
		// 0 or -1 it reselects tab 0, which does nothing.
		currentView?.post { selectHelpTab(this) }
		// Fills the container immediately so content is present before the posted selection runs,
		// and records the first history entry.
		checkTabLayoutPosition(if (helpType != -1) helpType else 0)
		// Only selection rebuilds the content. Unselect and reselect are ignored, so tapping the
		// current tab keeps its scroll position.
		tabSelectedListener = (object: TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				checkTabLayoutPosition(tab.position)
			}
			override fun onTabUnselected(tab: TabLayout.Tab) {
			}
			override fun onTabReselected(tab: TabLayout.Tab) {
			}
		})
		tabLayout?.addOnTabSelectedListener(tabSelectedListener!!)
	}

	/**
	 * Shows the help for one tab: it scrolls to the top, records the visit, clears help_container
	 * and adds that tab's cards, followed by a card of links to related tabs. A position outside 0
	 * to 9 leaves the container empty. Any exception during the rebuild is caught and dropped,
	 * which leaves whatever cards were added before it.
	 */
	private fun checkTabLayoutPosition(position: Int) {
		try {
			currentView?.findViewById<ScrollView>(R.id.scroll_help)?.scrollTo(0, 0)
			// The position is appended only if its digits are not already in the string, so each
			// tab is listed once, in order of first visit. Visiting 0, 4, 0, 5 gives "0|4|5".
			if (!navigation.contains(position.toString())) navigation += (if (navigation.isNotEmpty()) "|" else "") + position
			
			val layout: ViewGroup? = currentView?.findViewById<LinearLayout>(R.id.help_container)
			// Old cards are removed first; without this, each tab switch would stack the new cards
			// under the previous ones.
			layout?.removeAllViews()
			// Each branch replaces this list with its own links. If it stays empty, no links card
			// is added.
			var btns : List<LinkItem> = listOf()
			when (position) {
				0 -> {
					// helpView fills only the title and the description. The details text and the
					// files panel are set here, and both lookups are null-safe.
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_basics), 
						Utils.getString(context, R.string.hlp_basics_details))
					v.findViewById<TextView>(R.id.team_details)?.text = (Utils.fromHtml(context, 
						Utils.getString(context, R.string.hlp_basics_details2)))
					v.findViewById<LinearLayout>(R.id.files)?.visibility = View.VISIBLE
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_char_title), 
						Utils.getString(context, R.string.hlp_char_details))	
					layout?.addView(v)	
					// Icon rows: each ImageItem names a drawable, the colour it is tinted with and
					// its text.
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons),	
						listOf(
							ImageItem(R.drawable.mcam_cancel, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_basics_more1)),
							ImageItem(R.drawable.mcam_detection, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_basics_more2)),
							ImageItem(R.drawable.mlists, R.color.colorRed, 
							Utils.getString(context, R.string.hlp_basics_more3)),
							ImageItem(R.drawable.mrslv, R.color.colorSecondaryDark, 
							Utils.getString(context, R.string.hlp_basics_more4)),
							ImageItem(R.drawable.mcam_save, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_basics_more6)),
							ImageItem(R.drawable.mcam_close, R.color.colorSecondaryVariant, 
							Utils.getString(context, R.string.hlp_basics_more7)),
							ImageItem(R.drawable.ic_download, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_basics_more5)))
					))
					layout?.addView(iconView(Utils.getString(context, (R.string.hlp_char_more_details)),									
						listOf(
							ImageItem(R.drawable.ic_heart, R.color.colorRed, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more1))),
							ImageItem(R.drawable.ic_heart_outline, R.color.colorStatusSuccessText, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more2))),
							ImageItem(R.drawable.ic_list, R.color.colorSecondaryDark, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more3))),
							ImageItem(R.drawable.ic_delete, R.color.colorStatusError, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more4)))),
					))
					// Link targets are tab positions, here 1, 4, 5, 8 and 9.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_char_s1_subtitle), R.drawable.mcam_edit, 1),
						LinkItem(Utils.getString(context, R.string.hlp_edit), R.drawable.mcam_cancel, 4),
						LinkItem(Utils.getString(context, R.string.menu_settings), R.drawable.mrslv, 5),
						LinkItem(Utils.getString(context, R.string.hlp_lists), R.drawable.mlists, 8),
						LinkItem(Utils.getString(context, (R.string.hlp_tts)), R.drawable.mtts, 9),
					)
				}
				// Same structure as tab 0: a text card with details and files, a second text card,
				// then a buttons card and a more-details card.
				1 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_char_s1_title), 
						Utils.getString(context, R.string.hlp_char_s1_details))
					v.findViewById<TextView>(R.id.team_details)?.text = (Utils.fromHtml(context, 
						Utils.getString(context, R.string.hlp_char_s2_details)))
					v.findViewById<LinearLayout>(R.id.files)?.visibility = View.VISIBLE
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_char_s3_title), 
						Utils.getString(context, R.string.hlp_char_s3_details))	
					layout?.addView(v)	
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons),
						listOf(
							ImageItem(R.drawable.mtts, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_char_s2_more1)),
							ImageItem(R.drawable.mwrite, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_char_s2_more2)),
							ImageItem(R.drawable.mwrite_paint, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_char_s2_more3)),
							ImageItem(R.drawable.mwrite_validate, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_char_s2_more4)),
							ImageItem(R.drawable.mwrite_animation, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_char_s2_more5)),
							ImageItem(R.drawable.mnext, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_char_s2_more6)))
					))
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_char_more_details),									
						listOf(
							ImageItem(R.drawable.ic_heart, R.color.colorRed, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more1))),
							ImageItem(R.drawable.ic_list, R.color.colorSecondaryDark, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more3))),
							ImageItem(R.drawable.ic_stroke_order, R.color.colorStatusWarningText, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more1))),
							ImageItem(R.drawable.ic_save, R.color.colorSecondaryDark, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more2))),
							ImageItem(R.drawable.ic_expand_less, R.color.colorStatusSuccessText, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more3))),
							ImageItem(R.drawable.ic_expand_more, R.color.colorAccent, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more4))),
							ImageItem(R.drawable.ic_list, R.color.colorRed, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more5))),
							ImageItem(R.drawable.ic_list, R.color.colorStatusError2, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more6)))
							),	
					))
					// Links to tabs 2, 5, 0, 9 and 4, in that order.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_scan_category_title), R.drawable.mcam, 2),
						LinkItem(Utils.getString(context, R.string.menu_settings), R.drawable.mrslv, 5),
						LinkItem(Utils.getString(context, R.string.hlp_basics), R.drawable.mqst, 0),
						LinkItem(Utils.getString(context, (R.string.hlp_tts)), R.drawable.mtts, 9),
						LinkItem(Utils.getString(context, (R.string.hlp_edit)), R.drawable.mcam_cancel, 4),
					)
				}
				// Five text cards, then a buttons card and a more-details card. The second text
				// card can itself be tapped.
				2 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_scan_category_title), 
						Utils.getString(context, R.string.hlp_scan_details))
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_chars_details3_category_title), 
						Utils.getString(context, R.string.hlp_chars_details3_category_details))
					// Tapping this card opens tab 5, the same action as the companion's
					// onHelpTabClicked.
					v.setOnClickListener(View.OnClickListener {
						tabLayout?.selectTab(tabLayout?.getTabAt(5))
					})
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_scan_details2_title), 
						Utils.getString(context, R.string.hlp_scan_details2_details))					
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_scan_details3_title), 
						Utils.getString(context, R.string.hlp_scan_details3_details))					
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_scan_details4_title), 
						Utils.getString(context, R.string.hlp_scan_details4_details))					
					layout?.addView(v)
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons),	
						listOf(
							ImageItem(R.drawable.mwrite, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_scan_details1)),
							ImageItem(R.drawable.ic_add, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_scan_details2)),
							ImageItem(R.drawable.mcam_select, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_scan_details3)),
							ImageItem(R.drawable.mphoto, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_scan_details4)),
							ImageItem(R.drawable.ic_warning, R.color.colorStatusWarningText, 
							Utils.getString(context, R.string.hlp_scan_details5)),
							ImageItem(R.drawable.mcam_save, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_scan_details_duplicates)),
							ImageItem(R.drawable.mlists, R.color.colorStatusWarningText, 
							Utils.getString(context, R.string.hlp_scan_details6)),
							ImageItem(R.drawable.mdev, R.color.colorRed, 
							Utils.getString(context, R.string.hlp_scan_details7)),
							ImageItem(R.drawable.mrslv, R.color.colorSecondaryDark, 
							Utils.getString(context, R.string.hlp_scan_details8)))
					))
					layout?.addView(iconView(Utils.getString(context, (R.string.hlp_char_more_details)),
						listOf(
							ImageItem(R.drawable.ic_undo, R.color.colorStatusError, 
							Utils.getString(context, (R.string.hlp_scan_more_details_undo))),
							ImageItem(R.drawable.mb_ok, R.color.colorTextLight, 
							Utils.getString(context, (R.string.hlp_scan_more_details_ok))),
							ImageItem(R.drawable.ic_save, R.color.colorSecondaryDark, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more2))),
							ImageItem(R.drawable.ic_expand_less, R.color.colorStatusSuccessText, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more3))),
							ImageItem(R.drawable.ic_expand_more, R.color.colorAccent, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more4))),
							ImageItem(R.drawable.ic_stroke_order, R.color.colorStatusWarningText, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more1))),
							ImageItem(R.drawable.ic_list, R.color.colorRed, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more5))),
							ImageItem(R.drawable.ic_list, R.color.colorStatusError2, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more6))),
							ImageItem(R.drawable.ic_delete, R.color.colorStatusError, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more4))),
						)))
					// Links to tabs 5, 8 and 3.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.menu_settings), R.drawable.mrslv, 5),
						LinkItem(Utils.getString(context, R.string.hlp_lists), R.drawable.mlists, 8),
						LinkItem(Utils.getString(context, R.string.hlp_misc), R.drawable.mdev, 3),

					)
				}
				// Two text cards, rating and app, followed by a buttons card and a more-details
				// card.
				3 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.must_rate), 
						Utils.getString(context, R.string.hlp_rate_details))
					layout?.addView(v)
					v = helpView(
						Utils.getString(context, R.string.hlp_misc_app_title), 
						Utils.getString(context, R.string.hlp_misc_details))
					layout?.addView(v)
					
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons),
						listOf(
							ImageItem(R.drawable.mrate, R.color.colorOnSecondary, 
							Utils.getString(context, (R.string.hlp_misc_more1))),
							ImageItem(R.drawable.ic_add, R.color.colorOnSecondary, 
							Utils.getString(context, (R.string.hlp_misc_more2))),
							ImageItem(R.drawable.mnext, R.color.colorOnSecondary, 
							Utils.getString(context, (R.string.hlp_misc_more3))),
						)))
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_char_more_details),
						listOf(
							ImageItem(R.drawable.ic_list, R.color.colorSecondaryDark, 
							Utils.getString(context, (R.string.hlp_misc_more_details1))),
							ImageItem(R.drawable.ic_list, R.color.colorAccent, 
							Utils.getString(context, (R.string.hlp_misc_more_details2))),
						)))
					// An empty list, so tab 3 is the only tab shown without a links card.
					btns = listOf(
					)
				}
				// A text card with details and files, two more text cards, then a single buttons
				// card and no more-details card.
				4 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_char_subtitle), 
						Utils.getString(context, R.string.hlp_edit_details))
					v.findViewById<TextView>(R.id.team_details)?.text = (Utils.fromHtml(context, 
						Utils.getString(context, R.string.hlp_edit_details2)))
					v.findViewById<LinearLayout>(R.id.files)?.visibility = View.VISIBLE
					layout?.addView(v)
					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_edit_details3_title), 
						Utils.getString(context, R.string.hlp_edit_details3_details))	
					)	
					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_edit_details4_title), 
						Utils.getString(context, R.string.hlp_edit_details4_details))	
					)
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons), 
						listOf(
							ImageItem(R.drawable.mcam, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_edit_more_details1)),
							ImageItem(R.drawable.ic_add, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_edit_more_details2)),
							ImageItem(R.drawable.mpencil, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_edit_more_details3)),
							ImageItem(R.drawable.mnext, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_edit_more_details4)),
							ImageItem(R.drawable.ic_folder, R.color.colorSecondaryDark, 
							Utils.getString(context, R.string.hlp_edit_more_details5)),
							ImageItem(R.drawable.mopen, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_edit_more_details6)),
							ImageItem(R.drawable.ic_file, R.color.colorAccent, 
							Utils.getString(context, R.string.hlp_edit_more_details7)),
					)))	
					// Links to tabs 0, 8, 2 and 5.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_basics), R.drawable.mqst, 0),
						LinkItem(Utils.getString(context, R.string.hlp_lists), R.drawable.mlists, 8),
						LinkItem(Utils.getString(context, R.string.hlp_scan_category_title), R.drawable.mcam, 2),
						LinkItem(Utils.getString(context, R.string.menu_settings), R.drawable.mrslv, 5),
					)
				}
				// Three text cards, a buttons card with one row and a more-details card with two
				// rows.
				5 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_settings_title), 
						Utils.getString(context, R.string.hlp_settings_details))
					layout?.addView(v)

					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_rslv_more_title), 
						Utils.getString(context, R.string.hlp_rslv_more_details))	
					)
					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_rslv_character_set_title), 
						Utils.getString(context, R.string.hlp_rslv_character_set_details))	
					)

					// A card holding a single row has no separator, because that row is also the
					// last one.
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons), 
						listOf(
							ImageItem(R.drawable.mchevron, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_more_details1)),
					)))

					layout?.addView(iconView(Utils.getString(context, R.string.hlp_char_more_details), 
						listOf(
							ImageItem(R.drawable.ic_cloud_download, R.color.colorSecondaryDark, 
							Utils.getString(context, R.string.hlp_rslv_character_set_more_details1)),
							ImageItem(R.drawable.ic_cloud_off, R.color.colorAccent, 
							Utils.getString(context, R.string.hlp_rslv_character_set_more_details2)),
					)))	
					// Links to tabs 0, 4 and 1.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_basics), R.drawable.mqst, 0),
						LinkItem(Utils.getString(context, R.string.hlp_edit), R.drawable.mcam_cancel, 4),
						LinkItem(Utils.getString(context, R.string.hlp_char_s1_subtitle), R.drawable.mcam_edit, 1),
					)
				}
				// Four text cards followed by a buttons card and a more-details card.
				6 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_categories_title), 
						Utils.getString(context, R.string.hlp_categories_details))
					layout?.addView(v)

					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_rslv_category_title), 
						Utils.getString(context, R.string.hlp_rslv_category_details))	
					)

					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_category_lst_title), 
						Utils.getString(context, R.string.hlp_category_lst_details))	
					)

					layout?.addView(helpView(
						Utils.getString(context, R.string.hlp_scan_category_lst_title), 
						Utils.getString(context, R.string.hlp_scan_category_lst_details))	
					)

					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons), 
						listOf(
							ImageItem(R.drawable.ic_new, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_chars_details_more1)),
							ImageItem(R.drawable.mdev, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_chars_details_more2)),
							ImageItem(R.drawable.mwrite, R.color.colorSecondary,
							Utils.getString(context, R.string.hlp_chars_details_more3)),
							ImageItem(R.drawable.mgrid, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_chars_details_more4)),
							ImageItem(R.drawable.ic_warning, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_chars_details_more5)),
							ImageItem(R.drawable.ic_download, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_basics_more5)),
					)))
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_char_more_details), 
						listOf(
							ImageItem(R.drawable.ic_stroke_order, R.color.colorStatusWarningText, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more1))),
							ImageItem(R.drawable.ic_list, R.color.colorRed, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more5))),
							ImageItem(R.drawable.ic_list, R.color.colorStatusError2, 
							Utils.getString(context, (R.string.hlp_char_s3_details_more6))),
							ImageItem(R.drawable.ic_delete, R.color.colorStatusError, 
							Utils.getString(context, (R.string.hlp_char_s1_details_more4)))
					)))
					// Links to tabs 1 and 2.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_char_s1_subtitle), R.drawable.mcam_edit, 1),
						LinkItem(Utils.getString(context, R.string.hlp_scan_category_title), R.drawable.mqst, 2),
					)
				}
				// A single text card and a buttons card.
				7 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_read_title), 
						Utils.getString(context, R.string.hlp_read_details))
					layout?.addView(v)
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons), 
						listOf(
							ImageItem(R.drawable.mspeaker, R.color.colorRed, 
							Utils.getString(context, R.string.hlp_read_details2_details1)),
							ImageItem(R.drawable.mlst, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_read_details2_details2)),
							ImageItem(R.drawable.ic_add, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_read_details2_details3)),
							ImageItem(R.drawable.ic_download, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_read_details2_details4)),
					)))	
					// Links to tabs 0, 8 and 2.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_basics), R.drawable.mqst, 0),
						LinkItem(Utils.getString(context, R.string.hlp_lists), R.drawable.mlists, 8),
						LinkItem(Utils.getString(context, R.string.hlp_scan_category_title), R.drawable.mcam, 2),
					)
				}
				// A text card with details and files, then a buttons card and a two-row
				// more-details card.
				8 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_wrd_title), 
						Utils.getString(context, R.string.hlp_wrd_details))
					v.findViewById<TextView>(R.id.team_details)?.text = (Utils.fromHtml(context, 
						Utils.getString(context, R.string.hlp_wrd_details2)))
					v.findViewById<LinearLayout>(R.id.files)?.visibility = View.VISIBLE
					layout?.addView(v)
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons), 
						listOf(
							ImageItem(R.drawable.mspeaker, R.color.colorRed, 
							Utils.getString(context, R.string.hlp_wrd_more_details1)),
							ImageItem(R.drawable.mtts, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_wrd_more_details2)),
							ImageItem(R.drawable.ic_reset, R.color.colorAccent, 
							Utils.getString(context, R.string.hlp_wrd_more_details3)),
							ImageItem(R.drawable.ic_warning, R.color.colorStatusWarningText, 
							Utils.getString(context, R.string.hlp_wrd_more_details4)),
							ImageItem(R.drawable.ic_save, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_wrd_more_details5)),
					)))
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_char_more_details),
						listOf(
							ImageItem(R.drawable.ic_heart, R.color.colorRed, 
							Utils.getString(context, R.string.hlp_wrd_more_details6)),
							ImageItem(R.drawable.ic_heart_outline, R.color.colorStatusSuccessText, 
							Utils.getString(context, R.string.hlp_wrd_more_details7)),
					)))
					// Links to tabs 9 and 5.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_tts), R.drawable.mtts, 9),
						LinkItem(Utils.getString(context, (R.string.menu_settings)), R.drawable.mrslv, 5),
					)
				}
				// Three text cards, a seven-row buttons card and a one-row more-details card.
				9 -> {
					var v: View = helpView(
						Utils.getString(context, R.string.hlp_tts_title), 
						Utils.getString(context, R.string.hlp_tts_details))
					layout?.addView(v)
					layout?.addView(helpView(Utils.getString(context, R.string.hlp_tts_details2), 
						Utils.getString(context, R.string.hlp_tts_details2_details))		
					)
					layout?.addView(helpView(Utils.getString(context, R.string.hlp_tts_details3), 
						Utils.getString(context, R.string.hlp_tts_details3_details))		
					)
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_buttons),
						listOf(
							ImageItem(R.drawable.ic_mic, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_tts_details_more1)),
							ImageItem(R.drawable.ic_play, R.color.colorAccent, 
							Utils.getString(context, R.string.hlp_tts_details_more2)),
							ImageItem(R.drawable.mvolume, R.color.colorSecondaryDark, 
							Utils.getString(context, R.string.hlp_tts_details_more3)),
							ImageItem(R.drawable.mspeaker, R.color.colorSecondary, 
							Utils.getString(context, R.string.hlp_tts_details_more7)),
							ImageItem(R.drawable.ic_edit, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_tts_details_more4)),
							ImageItem(R.drawable.mchevron, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_tts_details_more5)),
							ImageItem(R.drawable.ic_reset, R.color.colorOnSecondary, 
							Utils.getString(context, R.string.hlp_tts_details_more6)),
					)))
					layout?.addView(iconView(Utils.getString(context, R.string.hlp_char_more_details),
						listOf(
							ImageItem(R.drawable.ic_heart, R.color.colorRed, 
							Utils.getString(context, R.string.hlp_char_s1_details_more1)),
					)))					
					// Links to tabs 0 and 8.
					btns = listOf(
						LinkItem(Utils.getString(context, R.string.hlp_basics), R.drawable.mqst, 0),
        				LinkItem(Utils.getString(context, R.string.hlp_lists), R.drawable.mlists, 8),
					)
				}
			}
			// The links card reuses view_help: the title becomes hlp_links, the description is
			// hidden and the images strip holds the buttons. It is inflated on every call but
			// added to the container only when btns is not empty.
			val addView = LayoutInflater.from(context).inflate(R.layout.view_help, null, false)
			val item: CardView = addView.findViewById<View>(R.id.team_container) as CardView
			ViewCompat.setElevation(item, if (Utils.isTablet(context)) 14.0f else 7.0f)
			addView.findViewById<TextView>(R.id.team_name)?.text = 
						Utils.getString(context, R.string.hlp_links)
			addView.findViewById<TextView>(R.id.team_description)?.visibility = View.GONE
			val i = addView.findViewById<View>(R.id.images) as LinearLayout?
			if (btns.isNotEmpty()) {
				// First and last are found by comparing LinkItem instances, which have no equals
				// override. With three links, the first gets the top margin, the second none and
				// the third the bottom margin.
				btns.forEach { i?.addView(linkButton(it.text, it.icon, it.position, it == btns.first(), it == btns.last())) }
				layout?.addView(addView)
			}
			
		} catch (ex : Exception) {}
	}

	/**
	 * The fragment's click handlers and posted actions in the static form that
	 * SettingsClickListener, OptionClickListener and HelpFragmentRunnable call.
	 */
	companion object {
		/**
		 * Clears the tab history before leaving, so a later navigateBack on this instance returns
		 * false. activity.onBackPressed then hands the back step to the host.
		 */
		@JvmStatic
		fun onBackClicked(fragment: HelpFragment, view: View) {
			fragment.navigation = ""
			fragment.activity.onBackPressed()
		}

		@JvmStatic
		fun onContactClicked(fragment: HelpFragment, view: View) {
			FeedbackClient(fragment.activity.applicationContext).request(FeedbackMailer(fragment.activity))
		}

		/**
		 * Static forms of the two vote buttons; both go through sendHelpful with the matching
		 * flag.
		 */
		@JvmStatic
		fun onHelpfulYesClicked(fragment: HelpFragment, view: View) = fragment.sendHelpful(true)

		@JvmStatic
		fun onHelpfulNoClicked(fragment: HelpFragment, view: View) = fragment.sendHelpful(false)

		/** The card of tab 2 that leads to tab 5. */
		@JvmStatic
		fun onHelpTabClicked(fragment: HelpFragment, view: View) {
			fragment.tabLayout?.selectTab(fragment.tabLayout?.getTabAt(5))
		}

		/** A link button: selects the tab at index. */
		@JvmStatic
		fun onLinkButtonClicked(fragment: HelpFragment, index: Int, view: View) {
			fragment.tabLayout?.selectTab(fragment.tabLayout?.getTabAt(index))
		}

		/**
		 * Reached through currentView.post after a successful exchange, so it runs on the main
		 * thread. It hides the progress bar, re-enables the view that sendHelpful disabled, and
		 * shows mail_sent under the help title.
		 */
		@JvmStatic
		fun showSendResult(fragment: HelpFragment) {
			fragment.progressBar?.visibility = View.GONE
			fragment.currentView?.isEnabled = true
			Utils.showMessage(
				Utils.getString(fragment.context, R.string.mail_sent),
				R.drawable.ic_info, Utils.getString(fragment.context, R.string.hlp_title), fragment.activity)
		}

		/**
		 * Counterpart for an IOException during the exchange: it restores the same state as
		 * showSendResult but shows error_network with a warning icon.
		 */
		@JvmStatic
		fun showSendError(fragment: HelpFragment) {
			fragment.progressBar?.visibility = View.GONE
			fragment.currentView?.isEnabled = true
			Utils.showMessage(
				Utils.getString(fragment.context, R.string.error_network),
				R.drawable.ic_warning_24dp, Utils.getString(fragment.context, R.string.hlp_title), fragment.activity)
		}

		/**
		 * Posted from setTabLayout. -1 falls back to tab 0, and any other value is used directly
		 * as a tab position, so a helpType with no matching tab gives getTabAt null.
		 */
		@JvmStatic
		fun selectHelpTab(fragment: HelpFragment) {
			fragment.tabLayout?.selectTab(fragment.tabLayout?.getTabAt(if (fragment.helpType == -1) 0 else fragment.helpType))
		}
	}
}
