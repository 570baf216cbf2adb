/*
 * Tests making, saving and printing the writing sheet for a study list under Robolectric. Two
 * shadows replace the platform parts that do not work there. CountingPdfDocument draws pages on
 * bitmaps and writes a minimal PDF with one page object per finished page, so the test can count
 * pages. RecordingPrintManager keeps each print adapter so the test can drive onWrite itself.
 * openExport goes from the Study tab's first list through its export menu to
 * StudyListExportActivity. The tests compare the saved and printed bytes with the sheet stored in
 * filesDir, and check that both actions are refused without a subscription.
 */
package com.calderix.cantoneseguru.ui.study

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.calderix.cantoneseguru.AppTestSupport
import com.calderix.cantoneseguru.R
import com.calderix.cantoneseguru.classes.ApplicationController
import com.calderix.cantoneseguru.ui.study.ListsTesting.inDialog
import com.calderix.cantoneseguru.ui.study.ListsTesting.laidOut
import com.calderix.cantoneseguru.ui.study.ListsTesting.open
import com.calderix.cantoneseguru.ui.study.ListsTesting.settle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.OutputStream

/**
 * PdfDocument has no native side under Robolectric (its document is born closed): here each page
 * is drawn on a bitmap's canvas, and writeTo writes a PDF skeleton with one page object per
 * finished page.
 */
@Implements(PdfDocument::class)
class CountingPdfDocument {
    /**
     * Each finished page adds one, and writeTo writes that many page objects.
     */
    private var pages = 0
    @Implementation protected fun nativeCreateDocument(): Long = 1L
    @Implementation protected fun nativeFinishPage(document: Long) { pages++ }
    @Implementation protected fun nativeClose(document: Long) {}
    @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // Each finished page becomes a "/Type /Page" object between the header and %%EOF;
        // pageCount counts these.
        out.write(("%PDF-1.4\n" + (1..pages).joinToString("") { "$it 0 obj << /Type /Page >> endobj\n" } + "%%EOF\n").toByteArray())
    }
    companion object {
        /**
         * The canvases are held here so that each page's Canvas stays referenced while PdfDocument
         * draws through its native handle.
         */
        private val canvases = ArrayList<Canvas>()
        @JvmStatic @Implementation protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
            canvases.add(canvas)
            // PdfDocument draws a page through a native canvas handle, so the bitmap canvas's own
            // handle is returned through reflection.
            return ReflectionHelpers.callInstanceMethod<Long>(canvas, "getNativeCanvasWrapper")
        }
    }
}

/** Robolectric's PrintManager has no print service ("android.software.print not available"): this one keeps the documents it is given. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * No PrintJob is made; the adapter is recorded so the test can call onWrite, and null is
     * returned.
     */
    @Implementation fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs.add(adapter)
        return null
    }
    /**
     * The jobs list is shared and static, so clearJobs empties it before each test.
     */
    companion object { val jobs = ArrayList<PrintDocumentAdapter>() }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CountingPdfDocument::class, RecordingPrintManager::class])
class WritingSheetTest {
    @Before
    fun clearJobs() = RecordingPrintManager.jobs.clear()

    /** From the Study tab: the first list, its export menu, "Export writing sheet"; the sheet is made. */
    private fun openExport(): Activity {
        val main = AppTestSupport.startMain().get()
        settle()
        laidOut(StudyListsFragment.instance!!.recyclerView!!).getChildAt(0).performClick()
        val contents = open(StudyContentsActivity::class.java, main)
        contents.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_export, 0)
        inDialog(contents.getString(R.string.exportWritingSheet)).first().performClick()
        // Start-for-result intents queued while the export screen opens are drained, so the later
        // nextStartedActivityForResult reads only the save request.
        return open(StudyListExportActivity::class.java, contents).also { while (shadowOf(it).nextStartedActivityForResult != null) continue }
    }

    /**
     * The \b stops "/Type /Pages" from counting. Only page objects match.
     */
    private fun pageCount(bytes: ByteArray) = Regex("/Type /Page\\b").findAll(String(bytes)).count()

    @Test
    fun makesTheSheetSavesItWhereTheUserPicksAndPrintsIt() {
        val export = openExport()
        // One row per character of the list, nine rows to a page.
        val characters = StudyContentsFragment.instance!!.characters.count { it.text.isNotEmpty() }
        assertTrue(characters > 9)
        val pdf = File(export.filesDir, "pdf").readBytes()
        // The division rounds up to whole pages of nine rows. For example, 10 characters give (10
        // + 8) / 9 = 2 pages and 18 give 26 / 9 = 2.
        assertEquals((characters + 8) / 9, pageCount(pdf))

        ApplicationController.instance.preferences.activeSubscription = true
        export.findViewById<View>(R.id.button_save).performClick()
        val request = shadowOf(export).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        // The suggested file name is the list's name lowercased with spaces turned to underscores.
        // For example, "At School" becomes "at_school.pdf".
        assertEquals(StudyContentsFragment.drawingList!!.chinese.lowercase().replace(" ", "_") + ".pdf",
            request.intent.getStringExtra(Intent.EXTRA_TITLE))
        val picked = File(export.cacheDir, "sheet.pdf")
        // The document picker's reply is faked with a file Uri, and the sheet's bytes must then
        // appear in that file unchanged.
        shadowOf(export).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertArrayEquals(pdf, picked.readBytes())

        export.findViewById<View>(R.id.button_print).performClick()
        val printed = File(export.cacheDir, "printed.pdf")
        var finished = false
        // The adapter closes the descriptor's stream itself.
        val descriptor = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        // The recorded adapter's onWrite is called the way a print service would call it. The
        // callback sets finished, so the test proves the write completed.
        RecordingPrintManager.jobs.single().onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>) { finished = true }
        })
        assertTrue(finished)
        assertArrayEquals(pdf, printed.readBytes())
    }

    @Test
    fun savingAndPrintingNeedASubscription() {
        val export = openExport()
        // Without a subscription, save starts no picker and shows the subscription dialog, and
        // print records no job.
        ApplicationController.instance.preferences.activeSubscription = false
        export.findViewById<View>(R.id.button_save).performClick()
        assertNull(shadowOf(export).nextStartedActivityForResult)
        assertEquals(1, inDialog(export.getString(R.string.subscription_only_feature)).size)
        export.findViewById<View>(R.id.button_print).performClick()
        assertTrue(RecordingPrintManager.jobs.isEmpty())
    }
}
