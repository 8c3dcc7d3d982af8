// Stand-in for the payment SDK's alert dialog (com.zenbevio.secure.dialog.AlertHelper; not served by any registry): a message with an optional picture and title, a confirm and a cancel button when both listeners are given, else one button with the listener given. A button closes the dialog, then calls its listener.
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertHelper extends Dialog {
	private final TextView titleView;

	public AlertHelper(Context context, String message, final View.OnClickListener confirm,
			final View.OnClickListener cancel, Drawable picture) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		root.setBackgroundColor(Color.WHITE);

		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setVisibility(View.GONE);
		root.addView(titleView);

		if (picture != null) {
			ImageView image = new ImageView(context);
			image.setImageDrawable(picture);
			root.addView(image);
		}

		TextView messageView = new TextView(context);
		messageView.setTextSize(16);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(0, pad / 2, 0, pad);
		messageView.setText(message);
		root.addView(messageView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		if (confirm != null && cancel != null) {
			buttons.addView(button(context, "取消", cancel), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			buttons.addView(button(context, "确定", confirm), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} else {
			buttons.addView(button(context, "确定", confirm != null ? confirm : cancel),
					new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(buttons);
		setContentView(root);
	}

	private Button button(Context context, String text, final View.OnClickListener listener) {
		Button b = new Button(context);
		b.setText(text);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		return b;
	}

	public void setTitleText(String title) {
		titleView.setText(title);
		titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
