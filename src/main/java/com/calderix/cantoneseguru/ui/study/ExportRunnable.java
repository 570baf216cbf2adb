/*
 * Reports the outcome of PDF creation or starts an export later: kind 0 signals success, 1 signals
 * an error, and any other kind calls startExport on the stored fragment.
 */
package com.calderix.cantoneseguru.ui.study;

public final class ExportRunnable implements Runnable {
    public final int kind;
    public final StudyListExportFragment fragment;

    /**
     * The fragment is the only argument every branch receives.
     */
    public ExportRunnable(StudyListExportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StudyListExportFragment$createPdf$1$1.onPdfSuccess(fragment);
                break;
            case 1:
                StudyListExportFragment$createPdf$1$1.onPdfError(fragment);
                break;
            default:
                StudyListExportFragment.startExport(fragment);
        }
    }
}
