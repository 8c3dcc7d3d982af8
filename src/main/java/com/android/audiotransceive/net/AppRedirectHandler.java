/*
 * Keeps the Apache HTTP client from following redirects, so a 3xx status reaches the caller as the
 * final response. The target address is parsed only when getLocationURI is called directly.
 */
package com.android.audiotransceive.net;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * 重定向处理: 不跟随重定向. SDK 的服务器直接应答, 3xx 应答原样交给调用者,
 * 不会被带到别的页面 (例如公共网络的登录页) 上去读一个不相干的应答体
 */
class AppRedirectHandler implements RedirectHandler {

	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		// Returning false for every response means the client does not go on to a second request,
		// whatever the status code.
		return false;
	}

	/**
	 * 应答中 Location 头所指的地址
	 */
	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		// Only the first Location header is read. A response without one is rejected, and the
		// exception message carries its status line.
		Header location = response.getFirstHeader("Location");
		if (location == null) {
			throw new ProtocolException("Redirect without Location header: " + response.getStatusLine());
		}
		try {
			// A relative value such as "/login" still parses, so the URI returned is not always
			// absolute. Bad syntax is rethrown as ProtocolException with the original exception
			// kept as its cause.
			return new URI(location.getValue());
		} catch (URISyntaxException e) {
			throw new ProtocolException("Invalid redirect URI: " + location.getValue(), e);
		}
	}
}
