/*
 * Deletes one attached photo: removes its view from the estate photo container and its key from
 * photoPaths, keeping the shown views and stored paths in step.
 */
package com.renvaren.ui.activity;

import android.view.View;

class RemoveEstateViewClickListener implements View.OnClickListener {

    final UiMyEstate estate;
    final View view;
    final String key;

    RemoveEstateViewClickListener(final UiMyEstate estate, final View view, final String key) {
        this.estate = estate;
        this.view = view;
        this.key = key;
    }


    @Override
    public void onClick(View v) {
        estate.photoContainer.removeView(view);
        estate.photoPaths.remove(key);
    }
}
