/*
 * Runs one HTTP GET or POST through HttpClientUtil as a task and hands the raw response string to
 * an HttpCallback without parsing it. Its flow matches JsonArrayRequestTask: a progress dialog
 * opens in onPreExecute, fetchResponse runs in doInBackground, and deliverResult runs from
 * onPostExecute. Exceptions become error codes posted to ResultHandler. A null result the handler
 * has not reported becomes a network-unavailable error. Any non-null body, even an empty one,
 * counts as success.
 */
package com.renvaren.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renvaren.common.BaseActivity;
import com.renvaren.task.AsyncTask;
import com.renvaren.utils.LogUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;

import org.apache.http.conn.ConnectTimeoutException;

public class StringRequestTask extends AsyncTask {
    private static final int defaultRetryCount = 1;
    private int retryCount;
    private Context context;
    private String url;
    private HttpCallback<String> callback;
    private LinkedHashMap<String, Object> params;
    private LinkedHashMap<String, Object> postParams;

    /**
     * Only GET and POST reach HttpClientUtil. Any other verb skips the switch, leaves the result
     * null and produces ERROR_CODE_NETWORK_UNAVAILABLE; a null method throws NullPointerException.
     */
    private Method method = Method.GET;

    private boolean showProgress;
    private Dialog progressDialog;
    private boolean fromBaseActivity;
    /**
     * Written only by ResultHandler. deliverResult reads it to avoid reporting an error twice.
     */
    private boolean errorReported;

    /**
     * Binds to the Looper of the constructing thread, because the no-argument Handler constructor
     * takes the current thread's Looper. Error callbacks run on that thread.
     */
    private ResultHandler handler=new ResultHandler();


    /**
     * The full constructor. Four shorter overloads fill in a retry count of 1, progress shown and
     * a null postParams as needed.
     */
    public StringRequestTask(Context context, String url, Method method, HttpCallback<String> callback, LinkedHashMap<String, Object> params, LinkedHashMap<String, Object> postParams, int retryCount, boolean showProgress) {
        setContext(context);
        setUrl(url);
        setMethod(method);
        setCallback(callback);
        setRetryCount(retryCount);
        setShowProgress(showProgress);
        setParams(params);
        setPostParams(postParams);
    }

    public StringRequestTask(Context context, String url, Method method, HttpCallback<String> callback, LinkedHashMap<String, Object> params, LinkedHashMap<String, Object> postParams, boolean showProgress) {
        this(context, url, method, callback, params, postParams, defaultRetryCount, showProgress);
    }

    public StringRequestTask(Context context, String url, Method method, HttpCallback<String> callback, LinkedHashMap<String, Object> params, LinkedHashMap<String, Object> postParams) {
        this(context, url, method, callback, params, postParams, true);
    }

    public StringRequestTask(Context context, String url, Method method, HttpCallback<String> callback, LinkedHashMap<String, Object> params) {
        this(context, url, method, callback, params, null, true);
    }

    public StringRequestTask(Context context, String url, Method method, HttpCallback<String> callback, LinkedHashMap<String, Object> params, boolean showProgress) {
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
     * A BaseActivity context uses the activity's dialog id 0. Any other non-null context gets its
     * own ProgressDialog when showProgress is true.
     */
    public void setContext(Context context) {
        this.context = context;
        if (BaseActivity.class.isInstance(context))
            fromBaseActivity = true;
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
        // The else binds to the nearest if, so the ProgressDialog branch runs only for a non-null,
        // non-BaseActivity context with showProgress set.
        if (context != null & showProgress)
            if (fromBaseActivity)
                ((BaseActivity) context).showDialog(0);
            else {
                progressDialog = new ProgressDialog(context);
                progressDialog.show();
            }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchResponse(params);
    }

    /**
     * Reads the params field, not the ignored varargs argument of the same name.
     */
    protected String fetchResponse(Object... params) {
        String result = null;
        // The catch order matters: SocketTimeoutException, ConnectTimeoutException and
        // MalformedURLException all extend IOException and must precede it. The first three post
        // ERROR_CODE_TIMEOUT; the last posts ERROR_CODE_NETWORK_UNAVAILABLE.
        try {
            switch (method) {
                case GET:
                    result = HttpClientUtil.get(url, this.params, retryCount);
                    break;
                case POST:
                    result = HttpClientUtil.post(url, this.params, postParams, retryCount);
                    break;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(HttpCallback.ERROR_CODE_TIMEOUT);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(HttpCallback.ERROR_CODE_TIMEOUT);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(HttpCallback.ERROR_CODE_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE);

        }
        LogUtil.log("result=%s", "" + result);
        Log.i("result", String.format("result=%s", "" + result));

        return result;
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        // Throws ClassCastException unless the progress array was created as an Integer[].
        reportProgress((Integer[]) progress);
    }

    protected void reportProgress(Integer... progress) {
        if (progress != null) {
            // At least two values are required; for example, progress {30, 100} calls
            // onProgress(30, 100).
            if (callback != null & progress.length >= 2) {
                callback.onProgress(progress[0], progress[1]);
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    protected void deliverResult(String result) {
        if (context != null & showProgress)
            if (fromBaseActivity)
                ((BaseActivity) context).dismissDialog(0);
            else if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


        // The body is passed on unchecked, so its format is left to the callback.
        if (result != null) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else if (callback != null && !errorReported) {
            // a status other than 200, which the handler has not reported
            callback.onError(HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE, HttpCallback.ERROR_MESSAGE_NETWORK_UNAVAILABLE);
        }
    }

    @Override
    public boolean cancel() {
        // Closes the dialog the same way deliverResult does, then returns the superclass's cancel
        // result.
        if (context != null & showProgress)
            if (fromBaseActivity)
                ((BaseActivity) context).dismissDialog(0);
            else if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        return super.cancel();
    }



    /**
     * Clears the static tasks collection inherited from AsyncTask, which
     * JsonArrayRequestTask.clearAll shares.
     */
    public static void clearAll() {
        tasks.clear();
    }
    /**
     * Marks errorReported, closes the dialog, then calls onError with the message text that
     * matches msg.what. Codes outside the five cases produce no callback.
     */
    private class ResultHandler extends Handler{
        // 处理消息的回调函数
        public void handleMessage(Message msg) {
            errorReported = true;
            if (context != null & showProgress)
                if (fromBaseActivity)
                    ((BaseActivity) context).dismissDialog(0);
                else if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            switch (msg.what) {
                case HttpCallback.ERROR_CODE_NETWORK_UNAVAILABLE:
                    if (callback != null) {
                        callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_NETWORK_UNAVAILABLE);
                    }
                    break;

                case HttpCallback.ERROR_CODE_TIMEOUT:
                    if (callback != null) {
                        callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_TIMEOUT);
                    }
                    break;

                case HttpCallback.ERROR_CODE_NO_NETWORK:
                    if (callback != null) {
                        callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_NO_NETWORK);
                    }
                    break;
                case HttpCallback.ERROR_CODE_NOT_JSON:
                    if (callback != null) {
                        callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_NOT_JSON);
                    }
                    break;
                case HttpCallback.ERROR_CODE_OTHER:
                    if (callback != null) {
                        callback.onError(msg.what,HttpCallback.ERROR_MESSAGE_OTHER);
                    }
                    break;

            }
        }
    }
}
