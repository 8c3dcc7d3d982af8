// Stand-in for the payment SDK's pay job (com.zenbevio.secure.dialog.PayJob; not served by any registry): the type of a page's running payment request, a BaseTask with a pay type flag sent along.
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseTask;

public abstract class PayJob extends BaseTask {
	protected String type = "0";

	protected PayJob(Context context, PayOrder order, String path, String progressText) {
		super(context, order, path, progressText);
	}

	/** "1": the payment follows extra fields the server asked for. */
	public void setType(String type) {
		this.type = type;
	}
}
