/*
 * Runs blocking HTTP GET and POST requests with Apache HttpClient and returns the response body as
 * a UTF-8 string. get and post both go through execute, which dispatches on Method to a private
 * builder: GET appends params as a query string, POST sends params as multipart text parts and
 * postParms as file parts. Each call builds its own DefaultHttpClient with a retry handler made
 * from retryCount. Any status other than 200 yields null, while IOExceptions from the connection
 * propagate to the caller.
 */
package com.renvaren.http;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.renvaren.utils.LogUtil;

/**
 * http.
 * 
 * GET and POST.
 * 
 * 
 */
public class HttpClientUtil {

    /**
     * 执行GET请求
     * 
     * @param url
     *            请求地址
     * @return 请求返回
     * @throws IOException
     */
    public static String get(String url, LinkedHashMap<String, Object> params, int retryCount)
            throws IOException {
        return execute(Method.GET, url, params, null, retryCount);
    }

    /**
     * 执行POST请求
     * 
     * @param url
     *            请求地址
     * @param postParms
     *            POST参数
     * @return 请求返回
     * @throws IOException
     */
    public static String post(String url, LinkedHashMap<String, Object> params,
                              LinkedHashMap<String, Object> postParms, int retryCount) throws IOException {
        return execute(Method.POST, url, params, postParms, retryCount);
    }

    /**
     * Returns null for any Method value other than GET or POST, the same value callers get for a
     * non-200 response.
     */
    private static String execute(Method method, String url, LinkedHashMap<String, Object> params,
                                  LinkedHashMap<String, Object> postParms, int retryCount) throws IOException {
        String result = null;
        switch (method) {
            case GET:
                result = doGetRequest(url, params, retryCount);
                break;
            case POST:
                result = doPostRequest(url, params, postParms, retryCount);
                break;
            default:
                break;

        }

        return result;
    }

    /**
     * 执行POST请求
     */
    private static String doPostRequest(String url, LinkedHashMap<String, Object> params,
                                        LinkedHashMap<String, Object> postParms, int retryCount) throws IOException {

        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        // Each param becomes a text part; the value is concatenated to an empty string, so a null
        // value is sent as the text null.
        if (params != null) {
            for (String key : params.keySet()) {
                multipartEntityBuilder.addTextBody(key, "" + params.get(key));
                LogUtil.d("%s:%s", key, ""+params.get(key));
            }
        }
        if (postParms != null) {
            for (String key : postParms.keySet()) {
                File file = null;
                // A value may be a File or anything whose string form is a path; entries whose
                // file does not exist are skipped without error.
                if (File.class.isInstance(postParms.get(key))) {
                    file = (File) postParms.get(key);
                } else {
                    file = new File(""+postParms.get(key));
                }
                if (file.exists()) {
                    // A key such as images[0] is cut to images before the part is added, so
                    // indexed keys send several files under one field name.
                    if(key.contains("[")){
                        key = key.substring(0, key.indexOf("["));
                    }
                    multipartEntityBuilder.addBinaryBody(key, file);
                    LogUtil.d("%s:%s", key, "" + file.toString());
                }
            }
        }

        HttpPost httpPost = new HttpPost(url);
        LogUtil.d("url=%s",url);
        httpPost.setEntity(multipartEntityBuilder.build());
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // With retryCount 1, HttpClient numbers the first execution 1 and 1 < 1 is false, so a
        // failed POST is not resent.
        httpClient.setHttpRequestRetryHandler(new FixedRetryHandler(retryCount));
        HttpResponse response = httpClient.execute(httpPost);
        String result = null;
        // The entity is read only for status 200; any other status returns null without reading
        // the body.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = EntityUtils.toString(response.getEntity(), "utf-8");
        }
        return result;
    }

    /**
     * 执行GET请求
     * 
     * @throws IOException
     */
    private static String doGetRequest(String url, LinkedHashMap<String, Object> params, int retryCount) throws IOException {
        StringBuffer stringBuffer = new StringBuffer();
        // The first key is prefixed with ? and each later one with &, so params {a=1, b=x} give
        // url?a=1&b=x; values are written in their string form as is, and null params leave the
        // URL unchanged.
        if (stringBuffer != null && params != null) {
            int count = 0;
            for (String key : params.keySet()) {
                if (count == 0) {
                    stringBuffer.append("?");
                } else {
                    stringBuffer.append("&");
                }
                stringBuffer.append(key).append("=").append(params.get(key));
                count++;
            }
        }
        LogUtil.d(url+stringBuffer.toString());
        HttpGet httpGet = new HttpGet(url + stringBuffer.toString());
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // GET uses LimitedRetryHandler, whose check is the same as the one the POST handler makes.
        httpClient
                .setHttpRequestRetryHandler(new LimitedRetryHandler(retryCount));
        HttpResponse response = httpClient.execute(httpGet);
        String result = null;
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = EntityUtils.toString(response.getEntity(), "utf-8");
        }
        return result;
    }

}
