package com.renvaren.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketLinkClickListener implements View.OnClickListener {

    final UiAboutUsActivity activity;

    MarketLinkClickListener(final UiAboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK launches the store in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
