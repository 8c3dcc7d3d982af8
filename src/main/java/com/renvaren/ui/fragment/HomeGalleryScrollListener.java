/*
 * Records the gallery's position as the home fragment's selected community when a fling ends, the
 * index the confirm listener later reads.
 */
package com.renvaren.ui.fragment;

import com.lee.wheel.widget.TosGallery;

class HomeGalleryScrollListener implements TosGallery.OnEndFlingListener {
    final HomeFragment fragment;

    @Override
    public void onEndFling(TosGallery gallery) {
        fragment.selectedCommunityIndex = gallery.getSelectedItemPosition();
    }

    HomeGalleryScrollListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
