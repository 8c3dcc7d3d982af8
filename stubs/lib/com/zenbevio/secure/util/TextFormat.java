// Stand-in for the payment SDK's TextFormat (not served by any registry): the same text-and-cursor state as InputState, under the name the sign form's watchers use.
package com.zenbevio.secure.util;

public class TextFormat extends InputState {
	public TextFormat(String text, int selection) {
		super(text, selection);
	}
}
