/*
 * On click, dismisses the popup menu held by the new find fragment; it keeps no other state.
 */
package com.renvaren.ui.fragment;

import android.view.View;

class FindFragmentNewDismissListener implements android.view.View.OnClickListener {
    final FindFragmentNew fragment;

    public void onClick(View view) {
        fragment.popupMenu.dismiss();
    }

    FindFragmentNewDismissListener(FindFragmentNew fragment) {
        super();
        this.fragment = fragment;
    }
}
