package com.renvaren.http;

/**
 * Http请求回调接口
 *
 */
public interface HttpCallback<T> {

	/**
	 * Takes max first and current progress second, matching the order in HttpTask.notifyProgress.
	 */
	public void onProgress(int max, int progress);	//异步任务执行进度

	public void onError(int errorCode, String errorMessage);//出错回调

	public void onSuccess(T data);		//请求成功回调
	
	/**
	 * Values are used as Message.what by the handlers of HttpTask, JsonArrayRequestTask and
	 * StringRequestTask, so they must stay distinct. Codes 0 and 3 are never posted.
	 */
	public static final int ERROR_CODE_OTHER = 0;	//其他错误
	public static final int ERROR_CODE_NETWORK_UNAVAILABLE = 1;	//当前网络不可用
	public static final int ERROR_CODE_TIMEOUT = 2;	//连接超时
	public static final int ERROR_CODE_NO_NETWORK = 3;	//无网络
	public static final int ERROR_CODE_NOT_JSON = 4;	//返回错误（不是json）
	
	public static final String ERROR_MESSAGE_OTHER = "其他错误";
	public static final String ERROR_MESSAGE_NETWORK_UNAVAILABLE = "当前网络不可用，请检查网络";
	public static final String ERROR_MESSAGE_TIMEOUT = "连接超时";
	public static final String ERROR_MESSAGE_NO_NETWORK = "无网络";
	public static final String ERROR_MESSAGE_NOT_JSON = "返回错误（不是json）";
	
}
