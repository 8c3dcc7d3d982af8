package com.renvaren.task;

class TaskWorker<Params, Result> extends AsyncTask.WorkerCallable<Params, Result> {

	final AsyncTask task;

	TaskWorker(AsyncTask task) {
		this.task = task;
	}

	public Result call() throws Exception {
		// Set first so that done() does not post a second result.
		task.taskInvoked.set(true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// Posts from the pool thread. The handler moves it to its own thread. A worker replaced on
		// resume posts nothing.
		Result result = (Result)task.doInBackground(params);
		return task.worker == this ? (Result)task.postResult(result) : result;
	}
}
