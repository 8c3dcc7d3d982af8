/*
 * Checks that a RecordTask ends when the microphone will not start. A Robolectric shadow replaces
 * AudioRecord's native calls, and the test then waits for the task to reach FINISHED.
 */
package com.android.audiotransceive.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class RecordTaskTest {

	/** A microphone that another program holds: the recorder does not initialise. */
	@Implements(AudioRecord.class)
	public static class BusyMicrophone {
		/**
		 * A positive minimum buffer size keeps the recorder's setup going until native_setup.
		 */
		@Implementation
		protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
			return 3584;
		}

		/**
		 * The signature must match the platform's native_setup, or Robolectric does not apply this
		 * shadow.
		 */
		@Implementation
		protected int native_setup(Object recorder, Object attributes, int[] sampleRate, int channelMask,
				int channelIndexMask, int audioFormat, int bufferSize, int[] session, Parcel source,
				long nativeRecord, int maxSharedHistoryMs, int halInputFlags) {
			// A non-zero result leaves the AudioRecord uninitialised, as happens when the
			// microphone is in use.
			return -1;
		}
	}

	@Test
	@Config(shadows = BusyMicrophone.class)
	public void aBusyMicrophoneEndsTheRecording() throws Exception {
		// as UiMainActivity starts it when the door is opened
		RecordTask task = new RecordTask(code -> { }, RuntimeEnvironment.getApplication());
		task.start();
		task.setFastMode(true);
		// Polls for at most 60 × 50 ms = 3 s. Each pass idles the main looper so the task's
		// main-thread completion can run and set FINISHED.
		for (int i = 0; i < 60 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
	}
}
