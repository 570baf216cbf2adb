/*
 * Runs one of three deferred tasks picked by kind: saving a PDF, filling the online lists adapter,
 * or parsing an online list from a connection. It uses up to four untyped slots whose meaning
 * changes with the kind.
 */
package com.calderix.cantoneseguru.ui.study;

import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind comes last, and the four objects are stored in argument order. They are cast only
     * in run, so a mismatch shows up as ClassCastException when the task executes, not when it is
     * built.
     */
    public CallbackRunnable(Object object, Object object2, Object object3, Object object4, int kind) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StudyListExportFragment$createPdf$1$1.savePdf((StudyListExportFragment)first, (File)second, (Ref.ObjectRef)third, (PdfDocument)fourth);
                break;
            case 1:
                StudyListsOnlineLoaderKt.setOnlineAdapterWithList((StudyListsFragment)this.first, (StudyListsFragment)second, (View)third, (List)fourth);
                break;
            default:
                StudyContentsFragment.parseOnlineList((HttpURLConnection)first, (Function1)second, (StudyContentsFragment)third, (String)fourth);
        }
    }
}
