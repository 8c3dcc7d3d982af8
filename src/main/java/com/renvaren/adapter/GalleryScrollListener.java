/*
 * Keeps EvaluateAdapter.selectedScore in step with the score wheel: when a fling ends, the wheel's
 * selected index picks the matching entry from scores.
 */
package com.renvaren.adapter;

import com.lee.wheel.widget.TosGallery;

class GalleryScrollListener implements TosGallery.OnEndFlingListener {
    final EvaluateAdapter owner;

    GalleryScrollListener(EvaluateAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onEndFling(TosGallery gallery) {
        int position = gallery.getSelectedItemPosition();
        owner.selectedScore = owner.scores.get(position);
    }
}
