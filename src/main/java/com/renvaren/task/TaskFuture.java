/*
 * FutureTask that, once finished, reports to its AsyncTask when doInBackground never ran, and
 * turns a failure in doInBackground into an unchecked exception.
 */
package com.renvaren.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture<Result> extends FutureTask<Result> {

	final AsyncTask task;

	TaskFuture(AsyncTask task, Callable<Result> callable) {
		super(callable);
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void done() {
		try {
			// get() does not block here because done() runs only after completion.
			Result result = (Result) get();
			task.postResultIfNotInvoked(result);
		} catch (InterruptedException e) {
			Log.w("org.example.app", e);
		} catch (ExecutionException e) {
			// Thrown on the thread that completed the future, with the doInBackground failure as
			// its cause.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			task.postResultIfNotInvoked(null);
		}
	}
}
