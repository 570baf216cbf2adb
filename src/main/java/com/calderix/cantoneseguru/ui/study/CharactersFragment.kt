/*
 * Shows, as a tappable list, either the characters that make up a study item or the compounds
 * built on a radical. onCreateView reads the source item, the radicals flag, the back-button flag
 * and the title from the arguments, and sets up the toolbar. It then posts load, which fills the
 * characters field on a background dispatcher and posts populateAdapter back to the view.
 * populateAdapter sorts that list and binds it to CharacterItemAdapter. Tapping a cell records the
 * character in history and opens a details screen for it.
 */
package com.calderix.cantoneseguru.ui.study

import com.calderix.cantoneseguru.classes.ApplicationController
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import com.calderix.cantoneseguru.classes.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import helpers.MenuHelper
import app.database.DrawingStudy as Translation
import java.util.Collections

class CharactersFragment : CustomFragment() {

    lateinit var toolbar: Toolbar
    lateinit var activity: CustomActivity
    private var recyclerView: RecyclerView? = null
    private var adapter: CharacterItemAdapter? = null
    /**
     * The item whose parts are listed; when null, load only hides the progress bar.
     */
    private var drawingStudy: Translation? = null
    /**
     * When true, the list comes from radical compounds instead of the components table.
     */
    private var radicals = false
    /**
     * Written by the background coroutine in load and read on the main thread by populateAdapter;
     * it stays null if the first load throws.
     */
    private var characters: List<String>? = null
    /**
     * Chooses between a back arrow with a finish menu item and a close icon that puts the title on
     * the host activity.
     */
    private var backButton = false

    /**
     * Replaced by each load call after the previous scope is cancelled, so only the newest load
     * can still post its result.
     */
    private var coroutineScopeComponents: CoroutineScope? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With no arguments, every value falls back to null, false or an empty title.
        val `arguments` = arguments
        drawingStudy = `arguments`?.getSerializable("source") as? Translation
        radicals = `arguments`?.getSerializable("radicals") as? Boolean ?: false
        backButton = `arguments`?.getSerializable("backButton") as? Boolean ?: false

        val title = `arguments`?.getSerializable("title") as? String ?: ""

        val view = inflater.inflate(R.layout.activity_characters, container, false)
        currentView = view

        // The cast throws if the host activity is not a CustomActivity.
        activity = requireActivity() as CustomActivity
        val toolbar = currentView?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = title
        if (backButton) {
            toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        } else {
            toolbar?.setNavigationIcon(R.drawable.btn_close)
        }
        toolbar?.setNavigationOnClickListener { v ->
            onBackButtonClick(
                this@CharactersFragment,
                v
            )
        }
        if (backButton) {
            toolbar?.inflateMenu(R.menu.characters)
            toolbar?.menu?.findItem(R.id.action_finish)
                ?.setOnMenuItemClickListener {
                    onMenuItemFinish(
                        this@CharactersFragment,
                        it
                    )
                }
        } else {
            activity.title = toolbar?.title
        }

        currentView?.findViewById<AppBarLayout>(R.id.appbar)?.visibility = View.VISIBLE

        setHasOptionsMenu(true)
        setMenuVisibility(true)

        // Posted to the view's queue so load runs after onCreateView has returned and currentView
        // is set.
        currentView?.post { load() }

        return view
    }

    override fun onDestroy() {
        coroutineScopeComponents?.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The finish item is added only in back-button mode, matching the toolbar menu set up in
        // onCreateView.
        if (backButton) {
            inflater.inflate(R.menu.characters, menu)
        }
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_finish ->
                activity.finish()
        }
        // Every item is reported as handled, not just finish.
        return true
    }

    private fun load() {
        val progressBar = currentView?.findViewById<ProgressBar>(R.id.progressBar)

        if (drawingStudy != null) {
            Utils.log("LOADING COMPONENTS: ${drawingStudy?.keyText ?: "NULL"}")
            recyclerView = currentView?.findViewById(R.id.recycler_view)
            // Cancelling first stops an earlier load from overwriting characters after this one.
            coroutineScopeComponents?.cancel()
            coroutineScopeComponents = CoroutineScope(Dispatchers.Main)
            coroutineScopeComponents?.launch {
                withContext(Dispatchers.Default) {
                    // ensureLoaded runs before any lookup of components or radical compounds.
                    ApplicationController.instance.ado.ensureLoaded()
                    try {
                        if (!radicals) {
                            // The components string is split into one entry per character, e.g.
                            // "ab" gives ["a", "b"]; a key with no entry gives an empty list.
                            characters = (if (ApplicationController.instance.ado.components.containsKey(
                                    drawingStudy?.keyText ?: ""
                                )
                            ) {
                                ApplicationController.instance.ado.components[drawingStudy?.keyText ?: ""] as? String
                                    ?: ""
                            } else {
                                ""
                            }).let { Regex("(?s).").findAll(it) }.map { it.value }.toList()
                        } else {
                            // A key equal to either of two specific characters is swapped for
                            // another character before the lookup; any other key is passed
                            // unchanged.
                            val key = drawingStudy?.keyText ?: ""
                            // Normalize the radical before looking up its compounds
                            characters =
                                ApplicationController.instance.ado.getRadicalCompounds(if (key == "\u8a01") "\u8a00" else if (key == "\u7af9") "\u2eae" else key).toList()

                        }
                    } catch (e: Exception) {
                        // On failure, characters keeps its earlier value, so populateAdapter may
                        // find it null, log, and only hide the progress bar.
                        Utils.logError("ERROR LOADING COMPONENTS: ", e)
                    }
                }
                // The result is handed back through the view's queue because the adapter must be
                // set on the main thread.
                currentView?.post { populateAdapter(this@CharactersFragment, progressBar) }
            }
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    companion object {

        /**
         * The load posted once the view is attached.
         */
        @JvmStatic
        fun postLoadCharacters(fragment: CharactersFragment) {
            fragment.load()
        }

        @JvmStatic
        fun onBackButtonClick(
            fragment: CharactersFragment,
            @Suppress("UNUSED_PARAMETER") view: View?) {
            // Failures here, such as the fragment no longer being attached, are swallowed.
            try {
                fragment.requireActivity().onBackPressed()
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun onMenuItemFinish(
            fragment: CharactersFragment,
            @Suppress("UNUSED_PARAMETER") item: MenuItem?
        ): Boolean {
            try {
                fragment.requireActivity().finish()
            } catch (e: Exception) {
            }
            // Returning true marks the click as consumed even if finish failed.
            return true
        }

        @JvmStatic
        fun CharactersFragment.populateAdapter(fragment: CharactersFragment, progressBar: ProgressBar?) {
                if (characters != null && recyclerView != null) {
                    // Lists of zero or one entry are left as they are; longer ones are sorted in
                    // natural String order, e.g. ["b", "a"] becomes ["a", "b"].
                    if (characters?.size ?: 0 > 1) {
                        Collections.sort(characters)
                    }

                    adapter = CharacterItemAdapter(fragment, characters!!)
                    recyclerView?.adapter = adapter

                } else {
                    Utils.log("RECYCLER_VIEW IS NULL!!!!!")
                }
                // The progress bar is hidden on both branches, whether or not a list was bound.
                progressBar?.visibility = View.GONE
        }
    }

    class CharacterItemAdapter internal constructor(
        private val fragment: CharactersFragment,
        private val dataset: List<String>
    ) : RecyclerView.Adapter<CharacterItemAdapter.ItemViewHolder>() {

        /**
         * One value for the whole adapter, so the one-second guard also covers quick taps on two
         * different cells.
         */
        private var lastClickTime: Long = 0

        override fun getItemCount(): Int {
            return dataset.size
        }

        /**
         * Reports the holder's position and view type at click time, not at bind time.
         */
        fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
            itemView.setOnClickListener { event.invoke(adapterPosition, itemViewType) }
            return this
        }

        override fun getItemViewType(position: Int): Int {
            // Only one view type is used; the layout id doubles as that type, so
            // onCreateViewHolder inflates it directly.
            return R.layout.item_character
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

            val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return ItemViewHolder(v, viewType)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = dataset[position]
            val context: Context = holder.itemView.context

            holder.textView.text = item
            holder.textView.setTypeface(holder.textView.typeface, Typeface.NORMAL)

            // Characters that have an entry in listsById get the active colour; all others get the
            // inactive colour.
            if (ApplicationController.instance.ado.listsById[item] == null) {
                holder.textView.setTextColor(Utils.getColor(context, R.color.characterItemInactiveColor))
            } else {
                holder.textView.setTextColor(Utils.getColor(context, R.color.characterItemActiveColor))
            }

            // The listener is set again on each bind because a recycled holder shows a different
            // item.
            holder.textView.setOnClickListener { v -> onCharacterItemClick(this, holder, item, v) }
        }

        /**
         * Looks up a TextView that depends on the view type, so only one of the two lateinit
         * fields is ever set; reading the other one throws.
         */
        class ItemViewHolder internal constructor(view: View, viewType: Int) :
            RecyclerView.ViewHolder(view) {
            lateinit var textView: TextView
            lateinit var textViewHeader: TextView

            init {
                if (viewType == R.layout.item_character) {
                    textView = view.findViewById(R.id.filter_text)

                    // Large screens get an elevation of 14, others 7.
                    ViewCompat.setElevation(textView, if (Utils.isLargeScreen(view.context)) 14f else 7f)

                } else {
                    textViewHeader = view.findViewById(R.id.characterHeaderTextView)
                }
            }
        }

        companion object {
            /**
             * The click of a cell set up with listen: its (position, view type) handler.
             */
            @JvmStatic
            fun onListenItemClick(function: Function2<Int, Int, Unit>, holder: RecyclerView.ViewHolder, view: View?) {
                function.invoke(holder.adapterPosition, holder.itemViewType)
            }

            @JvmStatic
            fun onCharacterItemClick(
                adapter: CharacterItemAdapter,
                holder: ItemViewHolder,
                item: String,
                @Suppress("UNUSED_PARAMETER") v: View?
            ) {
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 1000) {
                    // The time is taken only when a click passes the guard, so blocked taps do not
                    // extend the wait.
                    adapter.lastClickTime = SystemClock.elapsedRealtime()
                    holder.textView.isEnabled = false
                    // A new record whose rawK and keyText both hold the character is what goes to
                    // history and to the details screen.
                    val translation = Translation()
                    translation.rawK = item
                    translation.keyText = item

                    try {
                        // A failure to record history does not stop the details screen from
                        // opening.
                        ApplicationController.instance.ado.recordHistory(translation)
                    } catch (e: Exception) {
                        //do nothing
                    }

                    adapter.fragment.activity?.let {
                        val intent =
                            if (!Utils.isTablet())
                                Intent(it, ItemDetailsActivity::class.java)
                            else Intent(it, ItemDetailsPopupActivity::class.java)

                        intent.putExtra("source", translation)
                        // The details screen is told this is not a study session.
                        intent.putExtra("session", false)

                        it.startActivity(intent)
                    }
                }

                holder.textView.isEnabled = true
            }
        }
    }
}
