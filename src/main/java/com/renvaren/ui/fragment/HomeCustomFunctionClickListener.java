/*
 * Starts the custom function activity from the home fragment when its view is clicked.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.renvaren.ui.activity.UiCustomFunctionActivity;

/**
 * Opens the custom function screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
class HomeCustomFunctionClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), UiCustomFunctionActivity.class);
        // CLEAR_TOP brings an existing instance forward by finishing the activities stacked above
        // it, rather than adding another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }

    HomeCustomFunctionClickListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
