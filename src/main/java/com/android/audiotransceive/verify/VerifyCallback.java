/*
 * Handles the VerifySDK reply. A response containing "State":1 stores the current time as the
 * verification time, "State":3 removes it, and anything else leaves it unchanged. When notify is
 * set and a listener exists, it then reports Verifier.isVerified, while a cancelled request
 * reports false.
 */
package com.android.audiotransceive.verify;

import android.content.Context;
import android.text.TextUtils;

import com.android.audiotransceive.net.TaskCallback;
import com.android.audiotransceive.storage.PrefsStore;

class VerifyCallback implements TaskCallback {

    private final Context context;
    private final ResultListener listener;
    private final boolean notify;

    VerifyCallback(Context context, ResultListener listener, boolean notify) {
        this.context = context;
        this.listener = listener;
        this.notify = notify;
    }

    @Override
    public void onTaskStart() {
    }

    @Override
    public void onTaskFinished(String response, String error) {
        // These are plain substring checks, not JSON parsing. An empty or null response skips both
        // updates but still notifies.
        if (!TextUtils.isEmpty(response)) {
            if (response.contains("\"State\":1")) {
                PrefsStore store = new PrefsStore(context);
                // Uses the key that Verifier.isVerified reads, so the app counts as verified for
                // seven days from now.
                store.putLong("CARDUO_AUDIO_SHARED_KEY", System.currentTimeMillis());
            } else if (response.contains("\"State\":3")) {
                PrefsStore store = new PrefsStore(context);
                store.remove("CARDUO_AUDIO_SHARED_KEY");
            }
        }
        if (listener != null && notify) {
            // The result is read back from storage, not from the response, so an unrecognized
            // State still reports an earlier verification that is still valid.
            boolean verified = Verifier.isVerified(context);
            listener.onResult(Boolean.valueOf(verified));
        }
    }

    @Override
    public void onTaskCancelled() {
        if (listener != null && notify) {
            listener.onResult(Boolean.valueOf(false));
        }
    }
}
