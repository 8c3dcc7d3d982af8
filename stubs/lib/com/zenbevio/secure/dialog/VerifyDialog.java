// Stand-in for the payment SDK's verify dialog base (com.zenbevio.secure.dialog.VerifyDialog; not served by any registry): a dialog started by a pay callback that answers a listener with confirm or cancel.
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.AddPayParaListener;

public abstract class VerifyDialog {
	protected AddPayParaListener listener;
	protected boolean autoClose;

	public abstract void start();

	/** true: the dialog closes when a button is pressed. */
	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	public void setListener(AddPayParaListener listener) {
		this.listener = listener;
	}
}
