package com.android.audiotransceive;

import android.app.Activity;
import android.os.Bundle;

/**
 * 声波收发 SDK 的宿主界面: 记下当前实例, SDK 借它在界面线程上提示 (见 AudioTrackManager)
 */
public class AudioTransceiveActivity extends Activity {
	/**
	 * 当前显示的实例, 界面销毁后为 null
	 */
	public static AudioTransceiveActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clear the field only if it still points at this instance, because a newer instance may
		// already have replaced it.
		if (instance == this) {
			instance = null;
		}
	}
}
