// Stand-in for Baidu location's LocationClient (not served by any registry): hands on to Android's LocationManager (the last known fix of the enabled providers, then their updates) and gives each fix, as a BDLocation, to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Starts the updates of the enabled providers when the option asks for a fix every so often. */
	public void start() {
		started = true;
		if (option.scanSpan < 1000) {
			return;
		}
		for (String provider : providers()) {
			try {
				locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
			} catch (SecurityException | IllegalArgumentException e) {
				// No permission or no such provider: that provider gives no fixes.
			}
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
		locationManager.removeUpdates(updates);
	}

	public boolean isStarted() {
		return started;
	}

	/** Gives the newest last known fix of the enabled providers, if there is one. */
	public void requestLocation() {
		if (!started) {
			return;
		}
		Location newest = null;
		for (String provider : providers()) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// No permission or no such provider: nothing to give.
			}
		}
		if (newest != null) {
			final Location location = newest;
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(location);
				}
			});
		}
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		for (String provider : locationManager.getProviders(true)) {
			// The passive provider only repeats the others' fixes.
			if (!LocationManager.PASSIVE_PROVIDER.equals(provider)
					&& (option.openGps || !LocationManager.GPS_PROVIDER.equals(provider))) {
				providers.add(provider);
			}
		}
		return providers;
	}

	private void deliver(Location location) {
		if (!started) {
			return;
		}
		BDLocation bdLocation = new BDLocation(location, option.needAddress ? address(location) : null);
		// A copy, since a listener may unregister itself while it is called.
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}

	private Address address(Location location) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
		} catch (Exception e) {
			// The geocoder could not be reached: the fix goes on without an address.
			return null;
		}
	}
}
