package com.renvaren.ui.activity;

/**
 * Runs once the loading screen has shown for a moment: reads the communities from the server.
 */
class LoadingRunnable implements Runnable {

    /**
     * Holds the loading screen so the delayed task can call back into it.
     */
    final UiLoadingActivity activity;

    LoadingRunnable(final UiLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCommunities();
    }
}
