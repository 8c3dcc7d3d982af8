// Stand-in for the payment SDK's SMS task type of the card form (com.zenbevio.secure.dialog.SmsTask; not served by any registry): a BackgroundJob.
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;

public abstract class SmsTask extends BackgroundJob {
	protected SmsTask(Context context, PayOrder order, String path, String progressText) {
		super(context, order, path, progressText);
	}
}
