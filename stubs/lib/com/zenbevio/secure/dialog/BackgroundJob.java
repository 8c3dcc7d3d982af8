// Stand-in for the payment SDK's background job (com.zenbevio.secure.dialog.BackgroundJob; not served by any registry): the type of a page's running side request (e.g. the SMS task), a BaseTask.
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseTask;

public abstract class BackgroundJob extends BaseTask {
	protected BackgroundJob(Context context, PayOrder order, String path, String progressText) {
		super(context, order, path, progressText);
	}
}
