// Stand-in for Baidu location's LocationClientOption (not served by any registry): the options that LocationClient hands on to Android's LocationManager (GPS or not, interval, whether to look up the address).
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		/**
		 * Baidu's enum also has Battery_Saving and Device_Sensors; only this mode exists here.
		 */
		Hight_Accuracy
	}

	boolean openGps;
	int scanSpan;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Milliseconds between fixes; below 1000, one fix per requestLocation(). */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** Android chooses among the enabled providers itself; the mode changes nothing here. */
	public void setLocationMode(LocationMode mode) {
	}

	/** Android gives WGS-84 coordinates; they are passed on as they are, whatever type is asked for. */
	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}
}
