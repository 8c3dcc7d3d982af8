/*
 * Runs one HTTP request through the AsyncTask base class and delivers the response to an
 * HttpCallback as a JSONObject. onPreExecute shows a progress dialog, doInBackground calls
 * sendRequest, which goes through HttpClientUtil, and onPostExecute passes the body string to
 * handleResult. Connection failures become error codes posted to ResultHandler, which sets
 * errorReported, dismisses the dialog and calls onError. handleResult parses the body, routes
 * errorCode 401 to the login screen and passes other objects to onSuccess. The dialog is either
 * the BaseActivity's managed dialog 0 or a ProgressDialog built here, chosen by isBaseActivity.
 */
package com.renvaren.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renvaren.bean.JSONTypeUtil;
import com.renvaren.common.BaseActivity;
import com.renvaren.task.AsyncTask;
import com.renvaren.ui.activity.UiLoginActivity;
import com.renvaren.utils.LogUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步网络请求
 * 
 */
public class HttpTask extends AsyncTask {

	/**
	 * The count of the constructors that pass none; a task's own count is kept in retryCount.
	 */
	private static final int defaultRetryCount = 1;	//重试次数，默认为1
	/**
	 * Passed to both retry handlers; the default of 1 allows no resend.
	 */
	private int retryCount;
	private Context context;
	private HttpCallback<JSONObject> callback;

	/**
	 * Created along with the task, so this Handler is bound to the Looper of the constructing
	 * thread, and error callbacks run there; a thread without a Looper cannot construct the task.
	 */
	private ResultHandler resultHandler = new ResultHandler();

	private String url;
	private Method method = Method.GET;
	private LinkedHashMap<String, Object> params;
	private LinkedHashMap<String, Object> postParams;
	private boolean showProgress;
	/**
	 * Only created, and only dismissed, when context is non-null, showProgress is true and the
	 * context is not a BaseActivity.
	 */
	private Dialog progressDialog;
	private boolean isBaseActivity;
	/**
	 * Set when resultHandler has reported a failed request, so handleResult reports no second error.
	 */
	private boolean errorReported;

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onProgressUpdate(Object[] progress) {
		notifyProgress((Integer[]) progress);
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return sendRequest(args);
	}

	/**
	 * Every other constructor delegates here, supplying retryCount 1, showProgress true where it
	 * is not passed, and null postParams where only params is given.
	 */
	public HttpTask(Context context, String url, Method method,
			HttpCallback<JSONObject> callback,
			LinkedHashMap<String, Object> params,
			LinkedHashMap<String, Object> postParams, int retryCount,
			boolean showProgress) {
		setContext(context);
		setUrl(url);
		setMethod(method);
		setCallback(callback);
		setRetryCount(retryCount);
		setShowProgress(showProgress);
		setParams(params);
		setPostParams(postParams);
	}
	
	public HttpTask(Context context, String url, Method method,
			HttpCallback<JSONObject> callback,
			LinkedHashMap<String, Object> params,
			LinkedHashMap<String, Object> postParams, boolean showProgress) {
		this(context, url, method, callback, params, postParams, defaultRetryCount, showProgress);
	}

	public HttpTask(Context context, String url, Method method,
			HttpCallback<JSONObject> callback,
			LinkedHashMap<String, Object> params,
			LinkedHashMap<String, Object> postParams) {
		this(context, url, method, callback, params, postParams, true);
	
	}
	public HttpTask(Context context, String url, Method method,
			HttpCallback<JSONObject> callback,
			LinkedHashMap<String, Object> params) {
		this(context, url, method, callback, params, null, true);
	}

	public HttpTask(Context context, String url, Method method,
			HttpCallback<JSONObject> callback,
			LinkedHashMap<String, Object> params,
			boolean showProgress) {
		this(context, url, method, callback, params, null, showProgress);

	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	/**
	 * isBaseActivity is only ever set to true here, and it decides which of the two dialog kinds
	 * each show and dismiss step uses.
	 */
	public void setContext(Context context) {
		this.context = context;
		if(BaseActivity.class.isInstance(context)){
			isBaseActivity = true;
		}
	}

	public void setCallback(HttpCallback callback) {
		this.callback = callback;
	}

	public void setParams(LinkedHashMap<String, Object> params) {
		this.params = params;
	}

	public void setPostParams(LinkedHashMap<String, Object> postParams) {
		this.postParams = postParams;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Both operands of & are evaluated; a null context or showProgress false shows nothing,
		// and the matching dismiss steps are skipped by the same test.
		if (context != null & showProgress) {
			if(isBaseActivity){
				((BaseActivity)context).showDialog(0);
			}else{
				progressDialog = new ProgressDialog(context);
				progressDialog.show();
			}
		}
	}

	/**
	 * On any IOException the error is posted through resultHandler and null is still returned, so
	 * handleResult also runs with null but reports nothing more.
	 */
	protected String sendRequest(Object... args) {
		String result=null;
		// SocketTimeoutException and MalformedURLException are IOException subclasses and must be
		// caught before the final IOException; the three specific cases post ERROR_CODE_TIMEOUT,
		// and any other IOException posts ERROR_CODE_NETWORK_UNAVAILABLE.
		try {
			switch (method) {
			case GET:
				result = HttpClientUtil.get(url, params, retryCount);
				break;
			case POST:
				result = HttpClientUtil.post(url, params, postParams, retryCount);
				break;
			default:
				break;
			}
		} catch (SocketTimeoutException e) {// 服务器连接不上超时
			e.printStackTrace();
			resultHandler.sendEmptyMessage(HttpCallback.ERROR_CODE_TIMEOUT);
		} catch (ConnectTimeoutException e) {// 得到connection超时
			e.printStackTrace();
			resultHandler.sendEmptyMessage(HttpCallback.ERROR_CODE_TIMEOUT);
		} catch (MalformedURLException e) {// URL错误
			e.printStackTrace();
			resultHandler.sendEmptyMessage(HttpCallback.ERROR_CODE_TIMEOUT);
		} catch (IOException e) {
			e.printStackTrace();
			resultHandler.sendEmptyMessage(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE);
		}
		LogUtil.d("result=%s", ""+result);
		Log.i("result", String.format("result=%s", ""+result));
		return result;
	}

	protected void notifyProgress(Integer... progress) {
		// Progress must hold at least two values, read as max and then current progress; fewer
		// values, or no callback, are ignored.
		if (progress == null || callback == null | progress.length < 2) {
			return;
		}
		callback.onProgress(progress[0], progress[1]);
	}

	protected void handleResult(String result) {
		// The dialog is dismissed before any callback runs, whether the result is a body or null.
		if (context != null & showProgress) {
			if(isBaseActivity){
				((BaseActivity)context).removeDialog(0);
			}else{
				if(progressDialog!=null&&progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		}
		// A failed request reaches here as null after the handler has already reported its error;
		// only a null result without such an error (a status other than 200) is reported here.
		if (result == null) {
			if (callback != null && !errorReported) {
				callback.onError(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE,HttpCallback.ERROR_MESSAGE_NETWORK_UNAVAILABLE);
			}
		}else if (callback != null) {
			// Responses that are not a JSON object (such as arrays), and objects that do not parse,
			// are posted as not json.
			if(JSONTypeUtil.parseJsonType(result)==JSONTypeUtil.JSON_TYPE.JSON_TYPE_OBJECT){
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A missing errorCode reads as 0, so an object without that field goes to
					// onSuccess.
					int errorCode = jsonObject.optInt("errorCode",0);
					// errorCode 401 opens UiLoginActivity with FLAG_ACTIVITY_CLEAR_TOP and calls
					// neither onSuccess nor onError.
					if(errorCode==401){
						//401时直接跳转到登录界面
						Intent intent = new Intent(context, UiLoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//回到最顶层
						context.startActivity(intent);
					}else{
						callback.onSuccess(jsonObject);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The not-json error is posted to resultHandler instead of being reported
					// directly, so onError runs in a later message on the handler's Looper, and
					// errorReported is set then.
					resultHandler.sendEmptyMessage(HttpCallback.ERROR_CODE_NOT_JSON);
				}
				
			}else{
				resultHandler.sendEmptyMessage(HttpCallback.ERROR_CODE_NOT_JSON);
			}
			
		}
	}

	/**
	 * 手动取消
	 */
	@Override
	public boolean cancel() {
		// Dismisses the dialog the same way handleResult does, then returns the base class's
		// cancel result.
		if (context != null & showProgress) {
			if(isBaseActivity){
				((BaseActivity)context).removeDialog(0);
			}else{
				if(progressDialog!=null&&progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		}
		return super.cancel();
	}
	
	/**
	 * Empties the static tasks collection declared in the AsyncTask base class.
	 */
	public static void cancelAll() {
		tasks.clear();
	}

	/**
	 * Turns a posted error code into onError with the matching message; codes without a case are
	 * dropped, though errorReported is still set and the dialog dismissed.
	 */
	private class ResultHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			errorReported = true;
			if (context != null & showProgress) {
				if(isBaseActivity){
					((BaseActivity)context).removeDialog(0);
				}else{
					if(progressDialog!=null&&progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}
			}
			switch (msg.what) {
			case HttpCallback.ERROR_CODE_OTHER:
				if(callback!=null){
					callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_OTHER);
				}
				break;
			case HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE:
				if(callback!=null){
					callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_NETWORK_UNAVAILABLE);
				}
				break;
			case HttpCallback.ERROR_CODE_TIMEOUT:
				if(callback!=null){
					callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_TIMEOUT);
				}
				break;
			case HttpCallback.ERROR_CODE_NO_NETWORK:
				if(callback!=null){
					callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_NO_NETWORK);
				}
				break;
			case HttpCallback.ERROR_CODE_NOT_JSON:
				if(callback!=null){
					callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_NOT_JSON);
				}
				break;

			default:
				break;
			}
			
		}

	}

}
