/*
 * Implements Runnable, not a comparator. Run picks one of five deferred tasks by kind and casts
 * three untyped slots to the types that task needs.
 */
package com.calderix.cantoneseguru.ui.study;

import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.ProgressBar;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class ComparatorWrapper implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Slot order is not uniform: kind 2 expects a View first and the ProgressFragment third, while
     * kinds 1 and 4 expect the ItemDetailsFragment first.
     */
    public final Object third;

    public ComparatorWrapper(Object object, Object object2, Object object3, int kind) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Both of the first two slots must hold a CharactersFragment here; the ProgressBar
                // goes third.
                CharactersFragment.populateAdapter((CharactersFragment)first, (CharactersFragment)second, (ProgressBar)third);
                break;
            case 1:
                ItemDetailsFragment.refreshActiveLists((ItemDetailsFragment)first, (View)second, (Ref.ObjectRef)third);
                break;
            case 2:
                ProgressFragment$loadCalendar$1.updateCalendar((View)first, (Ref.ObjectRef)second, (ProgressFragment)third);
                break;
            case 3:
                StudyListExportFragment$createPdf$1$1.onPdfWritten((StudyListExportFragment)this.first, (PdfDocument)this.second, (Ref.ObjectRef)third);
                break;
            // Kind 4 and any unlisted value land here, expecting a List in the second slot.
            default:
                ItemDetailsFragment.handleRetryTitle((ItemDetailsFragment)first, (List)second, (View)third);
        }
    }
}
