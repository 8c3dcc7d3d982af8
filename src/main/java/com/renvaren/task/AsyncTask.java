/*
 * Runs doInBackground on a thread pool and delivers progress and the result through a handler,
 * with pause and resume built on cancel. execute hands a FutureTask wrapping a worker to an
 * executor; the worker runs doInBackground and posts the result, and the future's done() posts
 * only when the worker never ran. The handler then calls finish, which picks onCancelled or
 * onPostExecute and sets the status. Status moves from PENDING to RUNNING to FINISHED, or to
 * PAUSE, from which executeOnExecutor starts again on a new worker and future.
 */
package com.renvaren.task;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> implements TaskControl {

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 CPUs the pool keeps 5 core threads and grows to at most 9.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory();
	public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);

	/**
	 * Threads beyond the core count start only once the 128-slot queue is full and end after 1
	 * second idle; when both are full, execute rejects the runnable.
	 */
	public static final Executor THREAD_POOL_EXECUTOR =
			new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

	/**
	 * Used by every task by default, so tasks run one at a time in submit order.
	 */
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;

	/**
	 * The no-argument Handler binds to the looper of the thread that loads this class, so that
	 * thread must have a looper; callbacks then run there.
	 */
	private static final InternalHandler handler = new InternalHandler();

	private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;

	private volatile Status status = Status.PENDING;

	/**
	 * Set before the future is cancelled so finish chooses onCancelled.
	 */
	private final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * Set by the worker as doInBackground begins; TaskFuture reads it to avoid posting twice.
	 */
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	/**
	 * Replaced, with the future, when a paused task is executed again; a worker that is no longer
	 * this one posts nothing.
	 */
	volatile WorkerCallable<Params, Result> worker =
			new TaskWorker<Params, Result>(this);

	private volatile FutureTask<Result> future =
			new TaskFuture<Result>(this, worker);

	/**
	 * Only posts when doInBackground never started, e.g. cancelled while queued. finish still runs
	 * then, unless the task was paused.
	 */
	void postResultIfNotInvoked(Result result) {
		final boolean wasTaskInvoked = taskInvoked.get();
		if (!wasTaskInvoked && !isPaused()) {
			postResult(result);
		}
	}

	Result postResult(Result result) {
		@SuppressWarnings("unchecked")
		Message message = handler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<Result>(this, result));
		message.sendToTarget();
		// Returned so the worker can hand the same value back as the future's result.
		return result;
	}

	public final Status getStatus() {
		return status;
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {}

	protected void onPostExecute(Result result) {}

	protected void onProgressUpdate(Progress... values) {}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {}

	@Override
	public final boolean isCancelled() {
		return cancelled.get();
	}

	public final boolean cancelTask(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		// Returns false when the future has already completed or been cancelled.
		return future.cancel(mayInterruptIfRunning);
	}

	@Override
	public boolean isPausable() {
		return true;
	}

	@Override
	public boolean isResumable() {
		return true;
	}

	@Override
	public boolean isCancellable() {
		return true;
	}

	/**
	 * Sets PAUSE before cancelling, so executeOnExecutor accepts the task again and starts it on a
	 * fresh worker and future.
	 */
	@Override
	public void pause() {
		status = Status.PAUSE;
		this.cancel();
	}

	@Override
	public void resume() {
		switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot resume task: the task is already running.");
			default:
				// Every status except RUNNING reaches execute, which still throws for FINISHED;
				// params are those of the last run.
				this.execute(worker.params);
				break;
		}
	}

	@Override
	public boolean cancel() {
		return cancelTask(true);
	}

	@Override
	public boolean isPaused() {
		return status == Status.PAUSE;
	}

	@Override
	public boolean isFinished() {
		return status == Status.FINISHED;
	}

	public final Result get() throws InterruptedException, ExecutionException {
		return future.get();
	}

	public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
			ExecutionException, TimeoutException {
		return future.get(timeout, unit);
	}

	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(defaultExecutor, params);
	}

	public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		switch (status) {
		case RUNNING:
			throw new IllegalStateException("Cannot execute task: the task is already running.");
		case FINISHED:
			throw new IllegalStateException("Cannot execute task: the task has already been executed " + "(a task can be executed only once)");
		case PAUSE:
			// The cancelled future never runs again.
			cancelled.set(false);
			// Cleared so the new future's done() can post if it is cancelled before its worker
			// starts.
			taskInvoked.set(false);
			worker = new TaskWorker<Params, Result>(this);
			future = new TaskFuture<Result>(this, worker);
			break;
		default:
			break;
		}
		// Set before onPreExecute, so a second execute called from inside it throws.
		status = Status.RUNNING;

		onPreExecute();

		// Stored on the worker before submitting, since the pool thread reads them in call().
		worker.params = params;
		exec.execute(future);

		return this;
	}

	public static void execute(Runnable runnable) {
		// A plain runnable has no status or callbacks; with the default executor it waits in the
		// serial queue.
		defaultExecutor.execute(runnable);
	}

	protected final void publishProgress(Progress... values) {
		// Progress published after cancel is dropped; updates already posted still reach
		// onProgressUpdate.
		if (!isCancelled()) {
			handler.obtainMessage(MESSAGE_POST_PROGRESS,
					new AsyncTaskResult<Progress>(this, values)).sendToTarget();
		}
	}

	private void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		// FINISHED is set only after the callback returns, so a task can never be executed again;
		// a paused task stays PAUSE, so it can be resumed.
		if (status != Status.PAUSE) {
			status = Status.FINISHED;
		}
	}

	private static class InternalHandler extends Handler {
		@SuppressWarnings({ "unchecked", "RawUseOfParameterizedType" })
		@Override
		public void handleMessage(Message msg) {
			AsyncTaskResult<?> result = (AsyncTaskResult<?>) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					// A result message carries one element, the result; a progress message passes
					// its whole array.
					result.task.finish(result.data[0]);
					break;
				case MESSAGE_POST_PROGRESS:
					result.task.onProgressUpdate(result.data);
					break;
			}
		}
	}

	public enum Status {

		PENDING,

		RUNNING,
		PAUSE,
		FINISHED,
	}

	static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
		Params[] params;
	}

	private static class AsyncTaskResult<Data> {

		final AsyncTask task;

		final Data[] data;

		AsyncTaskResult(AsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	static class SerialExecutor implements Executor {
		/**
		 * Unbounded, so offer never drops a runnable.
		 */
		final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
		Runnable active;

		public synchronized void execute(final Runnable runnable) {
			// The wrapper calls scheduleNext when the runnable ends, chaining the queue.
			tasks.offer(new SerialRunnable(this, runnable));
			// Only an idle executor starts work here; otherwise the running item's wrapper picks
			// up the next.
			if (active == null) {
				scheduleNext();
			}
		}

		protected synchronized void scheduleNext() {
			// active becomes null when the queue is empty, marking the executor idle for the next
			// execute.
			if ((active = tasks.poll()) != null) {
				THREAD_POOL_EXECUTOR.execute(active);
			}
		}
	}
}
