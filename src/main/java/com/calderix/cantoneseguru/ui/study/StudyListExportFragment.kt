/*
 * Renders the current study list as an A4 PDF writing-practice sheet, shows it in a PDF viewer,
 * and lets subscribed users save or print it. onCreateView wires up the toolbar and buttons, then
 * posts createPdf. createPdf draws the pages off the main thread, writes the document to a file
 * named "pdf" in the app's files directory and loads that file into the viewer. Saving and
 * printing both read the same stored file: printing streams it through the nested print adapter,
 * openDirectory launches the system picker for a destination, and saveFileToExternalStorage copies
 * the file to a given URI. The settings menu toggles export preferences and regenerates the PDF
 * after any change.
 */
package com.calderix.cantoneseguru.ui.study

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.classes.CustomActivity
import com.calderix.cantoneseguru.classes.CustomFragment
import app.database.ExportType
import app.database.Lesson
import app.database.DrawingStudy as Translation
import com.calderix.cantoneseguru.classes.Utils
import app.callbacks.MessageDialog
import helpers.MenuHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyListExportFragment : CustomFragment() {

    /**
     * Visible while a PDF is being generated; the toolbar navigation listener checks for its GONE
     * state before allowing the user to leave.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Read from the "type" argument in onCreateView. It chooses between words and characters as
     * the source, and decides whether the grid and the settings menu appear.
     */
    private var exportType: ExportType? = null

    /**
     * Taken from StudyContentsFragment in onCreateView. Only its chinese text is used here, for
     * the suggested file name and for crash log keys.
     */
    var drawingList: Lesson? = null
    /**
     * Holds the scope of the running generation. createPdf, onCreateView and onDestroy cancel it,
     * so a new run replaces the previous one.
     */
    private var coroutinScope : CoroutineScope? = null

    lateinit var activity: CustomActivity
    lateinit var toolbar: Toolbar
    lateinit var mainLayout: FrameLayout

    /**
     * Set only for writing sheets. It stays disabled while a PDF is being generated and is
     * re-enabled when generation finishes.
     */
    private var menuItemSettings : MenuItem? = null

    private var pdfViewer: PDFView? = null

    /**
     * The save and print buttons are hidden during generation and shown again by showButtons when
     * it ends.
     */
    private var floatingActionButtonSave: FloatingActionButton? = null
    private var floatingActionButtonPrint: FloatingActionButton? = null

    /**
     * Regenerates the export PDF. First the UI is locked: back navigation is off, progress is
     * shown, the buttons are hidden and settings are disabled. Drawing then runs on the IO
     * dispatcher, and a separate thread writes the file before the view's thread loads it into the
     * viewer and unlocks the UI. It must run after onCreateView has assigned the lateinit views,
     * which is why onCreateView posts it.
     */
    fun createPdf() {
        toolbar.navigationIcon = null
        activity.setBackEnabled(false)
        progressBar.visibility = View.VISIBLE
        floatingActionButtonSave?.visibility = View.GONE
        floatingActionButtonPrint?.visibility = View.GONE
        menuItemSettings?.isEnabled = false

        // Cancels any previous generation scope before a new one is created below.
        coroutinScope?.cancel()

        // Returns without drawing when the fragment is no longer attached to a context.
        val context = context ?: return
        val scope = CoroutineScope(Dispatchers.Main)
        coroutinScope = scope
        // Kept so the thread lambda below can reach the fragment's members.
        val fragment = this
        scope.launch {
            withContext(Dispatchers.IO) {
                val document = PdfDocument()

                // The page size of 595 by 842 points is A4 in the PostScript points that
                // PdfDocument uses.
                val pageHeight = 842
                val pageWidth = 595
                // The 12-point padding also drives other sizes: the note text size, both stroke
                // widths and the dash lengths are derived from it.
                val padding = 12f
                val unitHeight = 64f
                val unitHeightF = 64f
                val unitWidth = 64f
                val unitSpace = 12f
                // The first column of each row is 64 + 12 = 76 points wide. The same value is the
                // row step added to ypos after each item and the wrap width of the translation
                // text.
                val cellSize = unitWidth + unitSpace
                val rowDistance = 12f

                // Every page, including those started at a page break, is built with the same size
                // and the same page number.
                var pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
                var page = document.startPage(pageInfo)
                var canvas = page.canvas

                val paint = Paint()
                // The bundled Noto font is used for the characters, both the large model glyph and
                // the smaller practice copies.
                val typeFace = ResourcesCompat.getFont(context, R.font.noto_sc)
                paint.typeface = typeFace
                // The model glyph size is 64 points; this textSize also sets the initial ypos and
                // many line offsets below.
                paint.textSize = unitHeight

                val paintPinyin = Paint()
                paintPinyin.typeface = typeFace
                // A 32-point light-gray paint, used only to draw the faded copies of item.text in
                // the practice cells.
                paintPinyin.textSize = unitHeight / 2f
                paintPinyin.color = Color.LTGRAY

                // Small 12-point dark-gray text for the optional translation under the model
                // character.
                val paintNotes = TextPaint()
                paintNotes.textSize = padding
                paintNotes.color = Color.DKGRAY

                // A solid gray 1-point stroke for the border, the row separators and the cell
                // dividers.
                val paint1 = Paint()
                paint1.strokeWidth = padding / 12f
                paint1.color = Color.GRAY
                paint1.style = Paint.Style.STROKE

                // A thin 0.5-point dashed light-gray stroke for the guide lines inside the cells;
                // dashes are 2.5 points on and 5 points off.
                val paint2 = Paint()
                paint2.strokeWidth = padding / 24f
                paint2.color = Color.LTGRAY
                paint2.style = Paint.Style.STROKE
                val interval = floatArrayOf(padding / 4.8f, padding / 2.4f)
                paint2.pathEffect = DashPathEffect(interval, 0f)

                // Items exports take the word list and every other type takes the character list.
                // A missing StudyContentsFragment instance yields an empty list.
                val list: List<Translation> = if (exportType == ExportType.Items) {
                    StudyContentsFragment.instance?.words ?: emptyList()
                } else {
                    StudyContentsFragment.instance?.characters ?: emptyList()
                }
                // The order follows the sortWordsByPinyin preference: by sortKey when it is set,
                // otherwise by text.
                val settings = ApplicationController.instance.preferences
                val wordList =
                    if (settings.sortWordsByPinyin)
                        list.sortedBy { it.sortKey }
                    else
                        list.sortedBy { it.text }

                try {
                    // ypos tracks the current row's reference y. Starting at the text size of 64,
                    // the first row draws at 76 once rowDistance is added. first marks the top row
                    // of a page, whose vertical lines start at the border.
                    var ypos = paint.textSize
                    var first = true
                    // Only writing sheets get a grid; other export types produce an empty page
                    if (exportType == ExportType.WritingSheet) {
                        // The outer border runs from (12, 18) to (583, 812), leaving 30 points
                        // below it.
                        canvas.drawRect(
                            padding,
                            padding * 1.5f,
                            pageWidth - padding,
                            pageHeight - padding * 2.5f,
                            paint1
                        )
                        for (item in wordList) {
                            // Items with empty text produce no row and do not advance ypos.
                            if (item.text.isEmpty()) {
                                continue
                            }

                            @Suppress("ReplaceRangeToWithRangeUntil")
                            if (!first) {
                                // A separator sits above every row except a page's first, at ypos
                                // − 44. For the second row (ypos 152) it lies at y = 108.
                                canvas.drawLine(
                                    padding,
                                    ypos - paint.textSize / 2f - rowDistance,
                                    pageWidth - padding,
                                    ypos - paint.textSize / 2f - rowDistance,
                                    paint1
                                )
                            }

                            @Suppress("KotlinConstantConditions")
                            if (ypos != 0f) {
                                ypos += rowDistance
                            }

                            // The model glyph sits 4 points above ypos when a translation is drawn
                            // below it and 4 points below otherwise. For the first row the
                            // baseline is 72 or 80.
                            if (ApplicationController.instance.preferences.exportTranslation) {
                                canvas.drawText(
                                    item.text,
                                    padding * 2,
                                    ypos - rowDistance / 3f,
                                    paint
                                )
                            } else {
                                canvas.drawText(
                                    item.text,
                                    padding * 2,
                                    ypos + rowDistance / 3f,
                                    paint
                                )
                            }


                            if (ApplicationController.instance.preferences.exportTranslation) {
                                // The translation wraps, centered, within the 76-point first
                                // column. It is translated to x = 18 and y = ypos + 6 (82 for the
                                // first row).
                                val staticLayout = StaticLayout(
                                    item.translation,
                                    paintNotes,
                                    cellSize.toInt(),
                                    Layout.Alignment.ALIGN_CENTER,
                                    1.0F,
                                    0.0F,
                                    false
                                )

                                // Save and restore stop the translation offset from shifting the
                                // drawing of later rows.
                                canvas.save()
                                canvas.translate(
                                    padding * 2 - padding / 2f,
                                    ypos + paintNotes.textSize - padding / 2f
                                )
                                staticLayout.draw(canvas)
                                canvas.restore()
                            }

                            // Vertical line closing the first column at x = 100. On a page's first
                            // row it runs from the border at y = 18 to ypos + 40; on later rows it
                            // runs from ypos − 56 to ypos + 34. Once ypos reaches 761 it is 2.5
                            // points shorter.
                            if (first) {
                                canvas.drawLine(
                                    padding * 2 + cellSize,
                                    padding * 1.5f,
                                    padding * 2 + cellSize,
                                    ypos + paint.textSize - padding * 2,
                                    paint1
                                )
                            } else if (ypos + paint.textSize + padding + 5 < pageHeight) {
                                canvas.drawLine(
                                    padding * 2 + cellSize, ypos - paint.textSize / 2f - padding * 2,
                                    padding * 2 + cellSize, ypos + paint.textSize - padding * 2.5f,
                                    paint1
                                )
                            } else {
                                canvas.drawLine(
                                    padding * 2 + cellSize, ypos - paint.textSize / 2f - padding * 2,
                                    padding * 2 + cellSize, ypos + paint.textSize - padding * 2.5f - 2.5f,
                                    paint1
                                )
                            }
                            // A solid top line of the practice area at ypos − 12, then dashed
                            // guide lines at ypos − 34.5 and ypos + 9.5. For the first row (ypos
                            // 76) these fall at 64, 41.5 and 85.5.
                            canvas.drawLine(
                                padding * 2 + cellSize,
                                ypos - rowDistance,
                                pageWidth - padding,
                                ypos - rowDistance,
                                paint1
                            )
                            canvas.drawLine(
                                padding * 2 + cellSize,
                                ypos - paint.textSize / 2f - 2.5f,
                                pageWidth - padding,
                                ypos - paint.textSize / 2f - 2.5f,
                                paint2
                            )
                            canvas.drawLine(
                                padding * 2 + cellSize,
                                ypos + rowDistance - 2.5f,
                                pageWidth - padding,
                                ypos + rowDistance - 2.5f,
                                paint2
                            )

                            // xxx starts at 24 + 64 + 18 = 106 and steps by 32 + 12 = 44, so the
                            // eleven copies land at 106, 150, …, 546, each on the baseline ypos −
                            // 24. xxx2 runs 16 points ahead of xxx and marks each cell's dashed
                            // center line.
                            var xxx = padding * 2 + unitWidth + padding * 1.5f
                            val write = ypos - padding * 2
                            var xxx2 = xxx + paintPinyin.textSize / 2f
                            var idx = 0
                            while (idx < 11) {
                                // Faded model copies are drawn only when exportModel is on; the
                                // grid is drawn either way.
                                if (ApplicationController.instance.preferences.exportModel) {
                                    canvas.drawText(
                                        item.text,
                                        xxx,
                                        write,
                                        paintPinyin
                                    )
                                }
                                xxx += paintPinyin.textSize + padding
                                // Dividers are drawn only after the first ten cells, at x = 144
                                // through 540; the border at 583 closes the eleventh cell.
                                if (idx < 10) {
                                    if (first) {
                                        canvas.drawLine(
                                            xxx - padding / 2f,
                                            padding * 1.5f,
                                            xxx - padding / 2f,
                                            ypos + paint.textSize - padding * 2,
                                            paint1
                                        )
                                        canvas.drawLine(
                                            xxx2,
                                            padding * 1.5f,
                                            xxx2,
                                            ypos + paint.textSize - padding * 2,
                                            paint2
                                        )
                                    } else {
                                        // Same span as the first-column line, shortened by 2.5
                                        // points once ypos reaches 761.
                                        if (ypos + paint.textSize + padding + 5 < pageHeight) {
                                            canvas.drawLine(
                                                xxx - padding / 2f, ypos - paint.textSize / 2f - padding * 2,
                                                xxx - padding / 2f, ypos + paint.textSize - padding * 2.5f,
                                                paint1
                                            )
                                            canvas.drawLine(
                                                xxx2, ypos - paint.textSize / 2f - padding * 2,
                                                xxx2, ypos + paint.textSize - padding * 2.5f,
                                                paint2
                                            )
                                        } else {
                                            canvas.drawLine(
                                                xxx - padding / 2f, ypos - paint.textSize / 2f - padding * 2,
                                                xxx - padding / 2f, ypos + paint.textSize - padding * 2.5f - 2.5f,
                                                paint1
                                            )
                                            canvas.drawLine(
                                                xxx2, ypos - paint.textSize / 2f - padding * 2,
                                                xxx2, ypos + paint.textSize - padding * 2.5f - 2.5f,
                                                paint2
                                            )
                                        }
                                    }
                                }

                                xxx2 += paintPinyin.textSize + padding
                                idx++
                            }

                            // Advances by the 76-point cell height. Together with the 12 points
                            // added at the start of the next row, rows end up 88 points apart.
                            ypos += cellSize

                            // A page break happens once ypos + 5 reaches 842. Rows end at 152,
                            // 240, … and the ninth ends at 856, so each page holds nine rows. The
                            // new page gets its border and restarts at ypos 64 as a first row.
                            if (ypos + 5 >= pageHeight) {
                                document.finishPage(page)
                                pageInfo =
                                    PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
                                page = document.startPage(pageInfo)
                                canvas = page.canvas
                                canvas.drawRect(
                                    padding,
                                    padding * 1.5f,
                                    pageWidth - padding,
                                    pageHeight - padding * 2.5f,
                                    paint1
                                )
                                ypos = unitHeightF
                                first = true
                            } else {
                                first = false
                            }
                        }

                        // Closing line under the last row of the final page, at ypos − 41.5.
                        if (!first) {
                            canvas.drawLine(
                                padding,
                                ypos - paint.textSize / 2f - rowDistance + 2.5f,
                                pageWidth - padding,
                                ypos - paint.textSize / 2f - rowDistance + 2.5f,
                                paint1
                            )
                        }
                    }

                    // Finishes the last page; for types other than writing sheets, this is the
                    // single empty page.
                    document.finishPage(page)

                    @Suppress("NAME_SHADOWING")
                    val thread = Thread {
                        val file = File(fragment.requireContext().filesDir, "pdf")
                        try {
                            FileOutputStream(file).use { document.writeTo(it) }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().log(
                                "Error writing PDF\r\n$e"
                            )
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "list",
                                drawingList?.chinese ?: "N/A"
                            )
                            FirebaseCrashlytics.getInstance().setCustomKey("count", wordList.size.toString())

                            fragment.currentView?.post {
                                fragment.toolbar.setNavigationIcon(R.drawable.arrow_back_white)
                                fragment.progressBar.visibility = View.GONE
                                fragment.currentView?.let { fragment.showButtons(it) }
                            }
                        }

                        // Back on the view's thread, this loads the file into the viewer, then
                        // restores the back arrow, hides progress, shows the buttons and
                        // re-enables the settings item and back navigation.
                        fragment.currentView?.post {
                            try {
                                pdfViewer?.let { pdfView ->
                                    pdfView.fromFile(file).load()
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().log(
                                    "Error showing PDF\r\n$e"
                                )
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "list",
                                    drawingList?.chinese ?: "N/A"
                                )
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "count",
                                    wordList.size.toString()
                                )
                            }
                            // The document is closed only here, after writeTo has run on the
                            // worker thread.
                            document.close()

                            fragment.toolbar.setNavigationIcon(R.drawable.arrow_back_white)
                            fragment.progressBar.visibility = View.GONE
                            fragment.currentView?.let {
                                fragment.showButtons(it)
                                fragment.menuItemSettings?.isEnabled = true
                            }

                            fragment.activity.setBackEnabled(true)
                        }
                    }

                    thread.start()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log("Error creating PDF\r\n$e")
                    FirebaseCrashlytics.getInstance().setCustomKey("list", drawingList?.chinese ?: "N/A")
                    FirebaseCrashlytics.getInstance().setCustomKey("count", wordList.size.toString())

                    currentView?.post {
                        toolbar.setNavigationIcon(R.drawable.arrow_back_white)
                        progressBar.visibility = View.GONE
                        currentView?.let {
                            showButtons(it)
                            menuItemSettings?.isEnabled = true
                        }

                        activity.setBackEnabled(true)
                    }
                }
            }
        }
    }

    /**
     * Opens the system create-document picker for a PDF with a suggested name. The list's chinese
     * title, or the writing-sheet string when there is no list, is normalized with
     * Utils.normalizeText, lowercased in the root locale, and has its spaces replaced by
     * underscores. A normalized "my list" thus becomes "my_list.pdf". The result returns to the
     * activity with request code 1.
     */
    private fun openDirectory() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            val title = drawingList?.chinese ?: activity.getString(R.string.exportWritingSheet)
            val name = Utils.normalizeText(title).lowercase(Locale.ROOT)
            putExtra(Intent.EXTRA_TITLE, name.replace(" ", "_") + ".pdf")
        }

        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, 1)
    }

    /**
     * Hands printing to the system print framework with PdfDocumentAdapter, which reads the stored
     * file. A failure to start the job is only logged.
     */
    private fun printPdf() {
        val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        try {
            printManager.print(
                "Document",
                PdfDocumentAdapter(activity),
                PrintAttributes.Builder().build()
            )
        } catch (e: Exception) {
            Utils.logException(e)
        }
    }

    /**
     * Saving starts by choosing a destination through the document picker.
     */
    private fun savePdf() {
        openDirectory()
    }

    fun showButtons(view: View) {
        floatingActionButtonSave?.visibility = View.VISIBLE
        floatingActionButtonPrint?.visibility = View.VISIBLE
    }

    /**
     * The settings menu is inflated only for writing sheets and starts disabled; createPdf enables
     * it when generation ends.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (exportType == ExportType.WritingSheet) {
            inflater.inflate(R.menu.study_list_exportmenu, menu)
            menuItemSettings = menu.findItem(R.id.menu_study_list_exportmenu_settings)
            menuItemSettings?.isEnabled = false
        }
        MenuHelper.styleMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cancels any scope left from an earlier view of this fragment before the new view starts
        // a fresh generation.
        try {
            coroutinScope?.cancel()
        } catch (_: Exception) {
        }

        drawingList = StudyContentsFragment.drawingList
        // The "type" argument is cast to ExportType; the grid and the menu depend on it.
        exportType = arguments?.getSerializable("type") as ExportType

        val view = inflater.inflate(R.layout.study_list_export_fragment, container, false)
        currentView = view
        activity = requireActivity() as CustomActivity
        activity.setSupportActionBar(view.findViewById(R.id.toolbar))
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = requireContext().resources.getString(R.string.export_title)
        // Leaving is allowed only while the progress bar is hidden, that is, when no PDF is being
        // generated.
        toolbar.setNavigationOnClickListener {
            if (progressBar.visibility == View.GONE)
                activity.finish()
        }
        val ab = activity.supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        activity.title = toolbar.title

        mainLayout = currentView!!.findViewById(R.id.main_layout)
        progressBar = currentView!!.findViewById(R.id.progress_bar)

        floatingActionButtonSave = currentView?.findViewById(R.id.button_save)
        // Save and print need an active subscription; without one, a message is shown and no event
        // is logged.
        floatingActionButtonSave?.setOnClickListener {
            if (ApplicationController.instance.preferences.activeSubscription) {
                Utils.logEvent("export", "type", "save")
                savePdf()
            } else {
                val text = Utils.getString(context, R.string.subscription_only_feature)
                Utils.showMessage(activity, text)
            }
        }

        floatingActionButtonPrint = currentView?.findViewById(R.id.button_print)
        floatingActionButtonPrint?.setOnClickListener {
            if (ApplicationController.instance.preferences.activeSubscription) {
                Utils.logEvent("export", "type", "print")
                printPdf()
            } else {
                val text = Utils.getString(context, R.string.subscription_only_feature)
                Utils.showMessage(activity, text)
            }
        }

        pdfViewer = currentView!!.findViewById(R.id.pdfViewer)
        // The viewer follows the app's night mode.
        pdfViewer?.setNightMode(Utils.isNightMode(context))

        // Posted so that createPdf runs after this method returns and all lateinit fields are
        // assigned.
        currentView?.post {
            createPdf()
        }

        setHasOptionsMenu(true)
        return view
    }

    /**
     * A print adapter that streams the PDF already stored in filesDir/pdf rather than rendering
     * pages itself.
     */
    class PdfDocumentAdapter(ctxt: Context) : PrintDocumentAdapter() {
        var context: Context? = ctxt
        override fun onLayout(
            printAttributes: PrintAttributes,
            printAttributes1: PrintAttributes,
            cancellationSignal: CancellationSignal,
            layoutResultCallback: LayoutResultCallback,
            bundle: Bundle?
        ) {
            // A canceled layout is reported as such. Otherwise the adapter reports a document with
            // an unknown page count, marked as changed only when the new attributes differ from
            // the old ones.
            if (cancellationSignal.isCanceled) {
                layoutResultCallback.onLayoutCancelled()
            } else {
                val pdi = PrintDocumentInfo.Builder(" file name")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build()
                layoutResultCallback.onLayoutFinished(pdi, printAttributes1 != printAttributes)
            }
        }

        /**
         * Copies the stored file to the printer's descriptor in 16 KB chunks. pageRanges is not
         * consulted, and ALL_PAGES is reported on success.
         */
        override fun onWrite(
            pageRanges: Array<PageRange>,
            parcelFileDescriptor: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal,
            writeResultCallback: WriteResultCallback
        ) {
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                val file = File(context!!.filesDir, "pdf")
                input = FileInputStream(file)
                output = FileOutputStream(parcelFileDescriptor.fileDescriptor)
                val buf = ByteArray(16384)
                var offset: Int
                // The loop stops at end of file, when read returns −1, or on cancellation, which
                // is then reported instead of success.
                while ((input.read(buf).also { offset = it }) >= 0 && !cancellationSignal.isCanceled) {
                    output.write(buf, 0, offset)
                }
                if (cancellationSignal.isCanceled) {
                    writeResultCallback.onWriteCancelled()
                } else {
                    writeResultCallback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                }
            } catch (e: Exception) {
                // A missing file or a write error fails the print job with the exception message.
                writeResultCallback.onWriteFailed(e.message)
                Utils.logException(e)
            } finally {
                // Both streams are closed here; an IOException while closing is only logged.
                try {
                    input?.close()
                    output?.close()
                } catch (e: IOException) {
                    Utils.logException(e)
                }
            }
        }
    }

    /**
     * The settings item opens a checkbox dialog seeded from the export preferences. Each toggle
     * writes the matching preference and calls refreshEasyFont. When the dialog closes after at
     * least one toggle, the PDF is regenerated.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var updated = false
        // Flips the checked state of whichever item was selected, before dispatching on its id.
        item.isChecked = !item.isChecked
        when (item.itemId) {
            R.id.menu_study_list_exportmenu_settings -> {
                val items = arrayOf<String>(
                    Utils.getString(context, R.string.notes),
                    Utils.getString(context, R.string.pinyin)
                )
                val settings = ApplicationController.instance.preferences
                val checked = booleanArrayOf(
                    settings.exportTranslation,
                    settings.exportModel,
                    settings.listContentShowFavorite,
                    settings.listContentShowState,
                    settings.listContentShowLevel
                )

                val messageDialog = MessageDialog()
                // In the toggle callback, index 0 maps to exportTranslation, index 1 to
                // exportModel, and indexes 2 to 4 to the list-content favorite, state and level
                // preferences.
                messageDialog.showChecks(
                    activity,
                    R.drawable.settings,
                    Utils.getString(context, R.string.show),
                    items.toList(),
                    1,
                    checked.toList(),
                    { index: Int, isChecked: Boolean ->
                            if (index == 0) {
                                ApplicationController.instance.preferences.exportTranslation = isChecked
                            }
                            if (index == 1) {
                                ApplicationController.instance.preferences.exportModel = isChecked
                            }
                            if (index == 2) {
                                ApplicationController.instance.preferences.listContentShowFavorite = isChecked
                            }
                            if (index == 3) {
                                ApplicationController.instance.preferences.listContentShowState = isChecked
                            }
                            if (index == 4) {
                                ApplicationController.instance.preferences.listContentShowLevel = isChecked
                            }

                            ApplicationController.refreshEasyFont()
                            updated = true
                        },
                    {
                        if (updated) {
                            createPdf()
                        }
                    }
                )
            }
        }
        // Returning false lets other handlers still process the selection.
        return false
    }

    /**
     * Cancels the generation scope when the fragment is destroyed; cancellation errors are
     * ignored.
     */
    override fun onDestroy() {
        try {
            coroutinScope?.cancel()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Copies the stored export PDF from filesDir/pdf to a document URI, such as one chosen through
     * the picker.
     */
    fun saveFileToExternalStorage(uri: Uri) {
        val appContainer = ApplicationController.instance
        val contentResolver = appContainer.contentResolver

        try {
            // The target URI is opened for writing, and the whole stored PDF is read into memory
            // and written in one call. A failure is logged and shown.
            val pfd: ParcelFileDescriptor? = contentResolver.openFileDescriptor(uri, "w")
            // When the resolver returns no descriptor, nothing is written and no message is shown.
            pfd?.use { parcelFileDescriptor ->
                FileOutputStream(parcelFileDescriptor.fileDescriptor).use { fileOutputStream ->
                    val file = File(requireContext().filesDir, "pdf")
                    FileInputStream(file).use { inputStream -> fileOutputStream.write(inputStream.readBytes()) }
                }
            }
        } catch (e: Exception) {
            Utils.logException(e)
            Utils.showMessage(activity, e.localizedMessage ?: e.toString())
        }
    }
}
