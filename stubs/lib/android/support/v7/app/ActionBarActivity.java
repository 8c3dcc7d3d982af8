// Stand-in for appcompat-v7's ActionBarActivity (not served by any registry): a FragmentActivity whose support action bar is the platform's own action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	public ActionBar getSupportActionBar() {
		// Never null here, unlike appcompat's, which gives null when the theme has no action bar.
		return new ActionBar(getActionBar());
	}
}
