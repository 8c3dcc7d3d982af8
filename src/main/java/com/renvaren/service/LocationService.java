/*
 * Background service that gets a device location through the Baidu location client, stores it in
 * app preferences, and stops the client after the first fix. The client and listener live in
 * static fields shared by the static initializer, onStartCommand, onDestroy and the listener.
 * onStartCommand rebuilds the client once an earlier fix or onDestroy has cleared it.
 */
package com.renvaren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseApplication;
import com.renvaren.utils.LogUtil;

public class LocationService extends Service {
	
	static LocationClient locationClient;
	static LocationReceiver receiver;
	boolean destroyed;

	/**
	 * Interval between scans in milliseconds: 1000 * 60 = 60000, one minute.
	 */
	public static final int SCAN_SPAN = 1000 * 60;

	static{
		// Runs once when the class loads, so locating starts before the first onStartCommand.
		startLocating();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.requestLocation();
			} else {
				locationClient.start();
				locationClient.requestLocation();
			}
		} else
			startLocating();

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	private static void startLocating() {
		locationClient = new LocationClient(BaseApplication.getInstance());
		receiver = new LocationReceiver();
		locationClient.registerLocationListener(receiver);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setScanSpan(SCAN_SPAN);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(receiver);
			locationClient = null;
		}
		super.onDestroy();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				// A null fix is ignored and the client keeps running.
				return;

			}
			String province = location.getProvince();
			String city = location.getCity();
			String district = location.getDistrict();
			LogUtil.info("mLatitude = %s,mLongitude=%s,address=%s", location.getLatitude() + "",
					location.getLongitude() + "", location.getAddrStr() + "");
			
			AppPreferences.getInstance().saveLocation(location);
			// Stopping here ends locating after one fix; the next onStartCommand finds the client
			// null and builds a new one.
			if (locationClient != null) {
				locationClient.stop();
				locationClient.unRegisterLocationListener(receiver);
				locationClient = null;
			}
		}

	}
}
