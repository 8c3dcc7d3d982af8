/*
 * Retry policy for HttpClientUtil's GET requests: logs each failed execution's count and permits
 * another attempt only while that count stays below retryCount.
 */
package com.renvaren.http;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import com.renvaren.utils.LogUtil;

final class LimitedRetryHandler implements HttpRequestRetryHandler {

	final int retryCount;
	
	LimitedRetryHandler(int retryCount){
		this.retryCount = retryCount;
	}
	
	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		LogUtil.e("retry=%d", executionCount);
		return executionCount < retryCount ? true : false;
	}

}
