/*
 * Receives start, finish (body and error message) and cancel notifications from
 * ServiceRequestTask.
 */
package com.android.audiotransceive.net;

/**
 * response回调
 */
public interface TaskCallback {
	void onTaskStart();
	void onTaskFinished(String result, String error);
	void onTaskCancelled();
}
