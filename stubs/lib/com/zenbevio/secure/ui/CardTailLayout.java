// Stand-in for the payment SDK's card-tail page layout (com.zenbevio.secure.ui.CardTailLayout; not served by any registry): hint text, input of the card's last four characters and the confirm button (off until four are typed), with the ids of ui.Ids.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CardTailLayout extends LinearLayout {
	public CardTailLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);

		TextView hint = new TextView(context);
		hint.setId(Ids.CARD_TAIL_HINT);
		hint.setTextSize(15);
		hint.setTextColor(Color.DKGRAY);
		addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		EditText input = new EditText(context);
		input.setId(Ids.CARD_TAIL_INPUT);
		input.setHint(Strings.CARD_TAIL_INPUT_HINT);
		input.setSingleLine(true);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Button confirm = new Button(context);
		confirm.setId(Ids.CONFIRM_BUTTON);
		confirm.setText(Strings.CONFIRM);
		confirm.setEnabled(false);
		addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
