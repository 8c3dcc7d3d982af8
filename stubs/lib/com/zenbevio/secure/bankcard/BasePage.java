// Stand-in for the payment SDK's page base (com.zenbevio.secure.bankcard.BasePage; not served by any registry): a page shown by the host activity (com.zenbevio.secure.activity.BaseActivity), which hands on its lifecycle; the page works through its host.
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

public abstract class BasePage {
	/** The host activity; set before onCreate. */
	public BaseActivity activity;

	public void onCreate(Bundle savedInstanceState) {
	}

	/** After onCreate; by default the page restores its state (fills in what it already knows). */
	public void onPostCreate(Bundle savedInstanceState) {
		onRestoreInstanceState(savedInstanceState);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** True when the page used the key. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public View findView(int id) {
		return activity.findViewById(id);
	}

	public View findViewById(int id) {
		return findView(id);
	}

	/** Shows the view under the host's title bar. */
	public void setContentView(View view) {
		activity.setPageContent(view);
	}

	public void setContentLayout(View view) {
		setContentView(view);
	}

	public void setHeaderStyle(int style) {
		activity.setHeaderStyle(style);
	}

	public void setTitle(String title) {
		activity.setPageTitle(title);
	}

	public void setTitleLogo(Drawable logo) {
		activity.setTitleLogo(logo);
	}

	public void setBackButtonVisibility(int visibility) {
		activity.setBackButtonVisibility(visibility);
	}

	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	/** Opens another page of the SDK (an intent for the host). */
	public void startPage(Intent intent) {
		activity.startActivity(intent);
	}

	public void finish() {
		activity.finish();
	}
}
