/*
 * Connects the export screen's buttons to their StudyListExportFragment handlers, one handler per
 * kind, each given the fragment and the clicked view.
 */
package com.calderix.cantoneseguru.ui.study;

import android.view.View;

public final class ExportClickListener implements View.OnClickListener {
    public final int kind;
    public final StudyListExportFragment fragment;

    public ExportClickListener(StudyListExportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StudyListExportFragment.onExportPdfClick(fragment, view);
                break;
            case 1:
                StudyListExportFragment.onShareExportClick(fragment, view);
                break;
            // Kind 0 exports a PDF and 1 shares; 2 and every other value export CSV.
            default:
                StudyListExportFragment.onExportCsvClick(fragment, view);
        }
    }
}
