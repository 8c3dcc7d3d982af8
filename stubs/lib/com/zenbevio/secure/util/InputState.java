// Stand-in for the payment SDK's InputState (not served by any registry): a field's text and cursor position while it is being formatted.
package com.zenbevio.secure.util;

public class InputState {
	public String text;
	public int selection;

	public InputState(String text, int selection) {
		this.text = text == null ? "" : text;
		this.selection = Math.max(0, Math.min(selection, this.text.length()));
	}
}
