// Stand-in for the payment SDK's KeyboardListener (com.zenbevio.secure.widget.KeyboardListener; not served by any registry): the card form's name for the SMS countdown listener.
package com.zenbevio.secure.widget;

public interface KeyboardListener extends SmsTimerListener {
}
