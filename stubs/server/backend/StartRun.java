// The start program's run under Robolectric (not a test; AppStart runs it): starts the backend stand-in, launches
// the manifest's launcher activity, follows the screens it opens until they settle, prints the texts shown and
// writes a screenshot to target/start.png.
package backend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstcare.ihome.R;

import com.renvaren.ui.activity.UiGuideActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

	@Test
	public void start() throws Exception {
		Driver.startServer();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = Driver.follow(Driver.open(launch));
		// a first run shows the guide: tap through its pages as a new user would
		while (screen instanceof UiGuideActivity) {
			ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
			((ViewGroup) pager.getChildAt(pager.getCurrentItem())).getChildAt(0).performClick();
			screen = Driver.follow(screen);
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		for (String text : Driver.texts(root)) {
			System.out.println("  " + text);
		}
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
		Driver.server.stop();
	}
}
