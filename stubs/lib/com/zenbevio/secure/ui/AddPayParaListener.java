// Stand-in for the payment SDK's extra-field dialog listener (com.zenbevio.secure.ui.AddPayParaListener; not served by any registry).
package com.zenbevio.secure.ui;

public interface AddPayParaListener {
	void onConfirm();

	void onCancel();
}
