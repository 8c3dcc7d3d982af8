// Stand-in for the payment SDK's list pick callback (com.zenbevio.secure.ui.ListResultCallback; not served by any registry): gets the picked row, code first and text second.
package com.zenbevio.secure.ui;

public interface ListResultCallback {
	void onResult(String[] row);
}
