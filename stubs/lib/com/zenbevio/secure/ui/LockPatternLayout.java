// Stand-in for the payment SDK's gesture page layout (com.zenbevio.secure.ui.LockPatternLayout; not served by any registry): title text, indicator, 3x3 gesture view and the "forgot" link, with the ids of ui.Ids.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;

public class LockPatternLayout extends LinearLayout {
	public LockPatternLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);

		LockIndicator indicator = new LockIndicator(context);
		indicator.setId(Ids.LOCK_INDICATOR);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView title = new TextView(context);
		title.setId(Ids.LOCK_TITLE);
		title.setTextSize(16);
		title.setTextColor(Color.DKGRAY);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, pad, 0, pad);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LockPatternView pattern = new LockPatternView(context);
		pattern.setId(Ids.LOCK_PATTERN_VIEW);
		addView(pattern, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView forgot = new TextView(context);
		forgot.setId(Ids.LOCK_FORGOT);
		forgot.setText(Strings.LOCK_FORGOT_TEXT);
		forgot.setTextSize(14);
		forgot.setTextColor(Color.rgb(0x1e, 0x7c, 0xe6));
		forgot.setPadding(0, pad, 0, 0);
		addView(forgot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
