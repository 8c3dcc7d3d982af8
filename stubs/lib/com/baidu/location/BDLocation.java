// Stand-in for Baidu location's BDLocation (not served by any registry): a fix from Android's location service, with the address parts that Android's Geocoder found for it (null when it found none).
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final Address address;

	BDLocation(Location location, Address address) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return address == null ? null : address.getAdminArea();
	}

	public String getCity() {
		return address == null ? null : address.getLocality();
	}

	public String getDistrict() {
		return address == null ? null : address.getSubLocality();
	}

	public String getAddrStr() {
		return address == null ? null : address.getAddressLine(0);
	}
}
