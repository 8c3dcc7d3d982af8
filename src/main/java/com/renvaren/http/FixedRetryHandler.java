/*
 * Retry policy for HttpClientUtil's POST requests: after an IOException it logs the execution
 * count and allows a resend only while that count is below retryCount.
 */
package com.renvaren.http;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import com.renvaren.utils.LogUtil;

final class FixedRetryHandler implements HttpRequestRetryHandler {

	final int retryCount;
	
	FixedRetryHandler(int retryCount) {
		this.retryCount = retryCount;
	}
	
	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		LogUtil.e("retry=%d",executionCount);
		return executionCount < retryCount ? true : false;
	}

}
