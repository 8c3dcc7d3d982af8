// Stand-in for appcompat-v7's ActionBar (not served by any registry): hands on to the platform action bar of the activity, if its theme has one.
package android.support.v7.app;

public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	/** Hides the bar; a theme without an action bar has nothing to hide. */
	public void hide() {
		if (bar != null) {
			bar.hide();
		}
	}
}
