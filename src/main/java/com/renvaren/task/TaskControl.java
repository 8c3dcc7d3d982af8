/*
 * Interface for async tasks that can be paused, resumed, cancelled and queried for their state.
 * Its constant exposes the pending queue of AsyncTask's serial executor.
 */
package com.renvaren.task;

import java.util.concurrent.BlockingQueue;

/**
 * 可控制的异步任务: 暂停、继续、取消及状态查询
 */
public interface TaskControl {

	/**
	 * 串行执行器中等待执行的任务; 清空后尚未开始的任务不再执行
	 */
	BlockingQueue<Runnable> tasks = ((AsyncTask.SerialExecutor) AsyncTask.SERIAL_EXECUTOR).tasks;

	boolean isPausable();

	boolean isResumable();

	boolean isCancellable();

	void pause();

	void resume();

	boolean cancel();

	boolean isPaused();

	boolean isCancelled();

	boolean isFinished();
}
