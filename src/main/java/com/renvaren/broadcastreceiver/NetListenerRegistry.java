/*
 * Keeps one process-wide list of network event listeners, created lazily by whichever method runs
 * first.
 */
package com.renvaren.broadcastreceiver;

import java.util.ArrayList;

public class NetListenerRegistry {
    private static ArrayList<NetBroadcastReceiver.NetEventListener> listeners;

    public static void addListener(NetBroadcastReceiver.NetEventListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<NetBroadcastReceiver.NetEventListener>();
        }
        listeners.add(listener);
    }

    public static ArrayList<NetBroadcastReceiver.NetEventListener> getListeners() {
        if (listeners == null) {
            listeners = new ArrayList<NetBroadcastReceiver.NetEventListener>();
        }
        // Returns the live list, so callers' changes affect the registry; a listener added twice
        // is held twice.
        return listeners;
    }
}
