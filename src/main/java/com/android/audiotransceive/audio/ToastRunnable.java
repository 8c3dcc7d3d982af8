/*
 * Shows a short toast on AudioTransceiveActivity.instance when AudioTrackManager posts it to the
 * UI thread.
 */
package com.android.audiotransceive.audio;

import android.widget.Toast;

import com.android.audiotransceive.AudioTransceiveActivity;

class ToastRunnable
  implements Runnable
{
    final AudioTrackManager owner;

    ToastRunnable(AudioTrackManager manager)
    {
        this.owner = manager;
    }

    public void run()
    {
        Toast.makeText(AudioTransceiveActivity.instance, "", Toast.LENGTH_SHORT).show();
    }
}
