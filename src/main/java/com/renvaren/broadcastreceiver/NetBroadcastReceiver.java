/*
 * Handles connectivity broadcasts by storing the current network state in AppPreferences. It then
 * calls onNetChange on every listener from NetListenerRegistry, so the listeners read the updated
 * values.
 */
package com.renvaren.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvaren.common.AppPreferences;

/**
 * 网络状态变化的广播接收者: 记下是否有网络及网络类型 ("WIFI"、"MOBILE", 无网络为 ""),
 * 然后通知 NetListenerRegistry 中登记的监听者
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 网络状态变化的监听
     */
    public interface NetEventListener {
        void onNetChange();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, and that counts as no
        // network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean hasNet = info != null && info.isConnected();
        AppPreferences.getInstance().setHasNet(hasNet);
        // When hasNet is true, info is non-null. The type name is upper-cased, so a reported
        // "wifi" is stored as "WIFI".
        AppPreferences.getInstance().setNetworkType(hasNet ? info.getTypeName().toUpperCase() : "");
        for (NetEventListener listener : NetListenerRegistry.getListeners()) {
            listener.onNetChange();
        }
    }
}
