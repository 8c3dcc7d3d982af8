// Stand-in for the payment SDK's request task type of the card form (com.zenbevio.secure.dialog.RequestTask; not served by any registry): a PayJob.
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;

public abstract class RequestTask extends PayJob {
	protected RequestTask(Context context, PayOrder order, String path, String progressText) {
		super(context, order, path, progressText);
	}
}
