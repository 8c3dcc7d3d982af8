/*
 * Wraps a runnable so that, when it ends, even by throwing, its SerialExecutor starts the next
 * queued runnable.
 */
package com.renvaren.task;

class SerialRunnable implements Runnable {

	final AsyncTask.SerialExecutor owner;

	final Runnable runnable;

	SerialRunnable(AsyncTask.SerialExecutor owner, Runnable runnable) {
		this.owner = owner;
		this.runnable = runnable;
	}

	public void run() {
		try {
			runnable.run();
		} finally {
			owner.scheduleNext();
		}
	}
}
