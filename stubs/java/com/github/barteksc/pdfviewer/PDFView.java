/*
 * Stand-in for the PDF viewer of com.github.barteksc:android-pdf-viewer (not served here), with
 * only the members the app calls: fromFile(file).load() and setNightMode. It shows the pages of a
 * PDF file one under the other, each drawn to the view's width with Android's own PdfRenderer.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";
    /** The width pages are drawn at while the view has not been measured yet. */
    private static final int DEFAULT_WIDTH = 1080;

    private final LinearLayout pages;
    private boolean nightMode;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Starts the loading of a PDF file; load() on the result shows it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Night mode shows the pages with their colours inverted (white lines on black). */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        for (int i = 0; i < pages.getChildCount(); i++) {
            applyNightMode((ImageView) pages.getChildAt(i));
        }
    }

    private void applyNightMode(ImageView page) {
        if (nightMode) {
            ColorMatrix inverted = new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0});
            page.setColorFilter(new ColorMatrixColorFilter(inverted));
        } else {
            page.clearColorFilter();
        }
    }

    /**
     * Replaces the pages shown by those of file. A file that cannot be read or drawn leaves the
     * view empty; the error is logged, as the library reports it to its error listener.
     */
    private void show(File file) {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(getContext());
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    applyNightMode(view);
                    pages.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (Exception | LinkageError e) {
            Log.e(TAG, "Cannot show " + file, e);
        }
        scrollTo(0, 0);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            show(file);
        }
    }
}
