/*
 * Delayed task from MainHandler that starts the next intercom attempt by calling initIntercom on
 * the handler's activity.
 */
package com.renvaren.ui.activity;

class ScanRetryRunnable implements Runnable {

    final MainHandler handler;

    ScanRetryRunnable(final MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.initIntercom();
    }
}
