// Stand-in for the payment SDK's gesture listener (com.zenbevio.secure.widget.OnPatternListener; not served by any registry): the lists hold LockPatternView.Cell items in drawing order.
package com.zenbevio.secure.widget;

import java.util.List;

public interface OnPatternListener {
	void onPatternStart();

	void onPatternCleared();

	void onPatternCellAdded(List list);

	void onPatternDetected(List list);
}
