// Stand-in for the payment SDK's SMS code input (com.zenbevio.secure.widget.InputSmsEditText; not served by any registry): a numeric EditText that remembers which card and account its code was asked for.
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputSmsEditText extends EditText {
	private String cardKey = "";
	private String account = "";

	public InputSmsEditText(Context context) {
		this(context, null);
	}

	public InputSmsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	public void setVerifyInfo(String cardKey, String account) {
		this.cardKey = cardKey;
		this.account = account;
	}
}
