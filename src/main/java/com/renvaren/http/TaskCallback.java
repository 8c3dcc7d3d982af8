/*
 * Base callback with no-op hooks for start, progress, result and finish; shouldCancel returns
 * false.
 */
package com.renvaren.http;

public abstract class TaskCallback{
	
	protected void onStart() {
	}
	
	protected void onProgress(Integer... progress) {
	}

	protected void onResult(String result) {
	}

	public boolean shouldCancel() {
		return false;
	}

	public void onFinish() {
	}
	
}
