// The start program (see README): runs StartRun under Robolectric, which hosts the app here.
package backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartRun.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
