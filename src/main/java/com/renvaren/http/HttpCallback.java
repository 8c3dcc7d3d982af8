package com.renvaren.http;

/**
 * Http请求回调接口
 *
 */
public interface HttpCallback<T> {

	/**
	 * Takes max first and current progress second, matching the order in HttpTask.notifyProgress.
	 */
	public void onProgress(int max, int process);	//异步任务执行进度

	public void onError(int errorCode, String errorMessage);//出错回调

	public void onSuccess(T data);		//请求成功回调
	
	/**
	 * Values are used as Message.what by HttpTask's handler, so they must stay distinct. Codes 0
	 * and 3 are never posted by the code shown.
	 */
	public static final int ERROR_CODE_0 = 0;	//其他错误
	public static final int ERROR_CODE_1 = 1;	//当前网络不可用
	public static final int ERROR_CODE_2 = 2;	//连接超时
	public static final int ERROR_CODE_3 = 3;	//无网络
	public static final int ERROR_CODE_4 = 4;	//返回错误（不是json）
	
	public static final String ERROR_MESSAGE_0 = "其他错误";
	public static final String ERROR_MESSAGE_1 = "当前网络不可用，请检查网络";
	public static final String ERROR_MESSAGE_2 = "连接超时";
	public static final String ERROR_MESSAGE_3 = "无网络";
	public static final String ERROR_MESSAGE_4 = "返回错误（不是json）";
	
}
