/*
 * Runs a deferred load step on one of three fragments. It holds the fragment as a plain Fragment
 * and casts it to the class the kind expects.
 */
package com.calderix.cantoneseguru.ui.study;

import androidx.fragment.app.Fragment;

public final class UpdateHintVisibility implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public UpdateHintVisibility(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A fragment of the wrong class for its kind throws ClassCastException when run; kind 2
        // and any other value expect a StudyListManagementFragment.
        switch (kind) {
            case 0:
                CharactersFilterFragment.postLoadFilters((CharactersFilterFragment) fragment);
                break;
            case 1:
                CharactersFragment.postLoadCharacters((CharactersFragment) fragment);
                break;
            default:
                StudyListManagementFragment.loadDeferred((StudyListManagementFragment) fragment);
        }
    }
}
