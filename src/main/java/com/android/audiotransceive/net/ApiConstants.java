/*
 * Shared constants: the service base URL, an app name, and the connection and socket timeouts in
 * milliseconds.
 */
package com.android.audiotransceive.net;

public class ApiConstants {
	/**
	 * APP服务器
	 */
	public static final String BASE_URL = "http://service.example/AppService/";
	public static final String APP_NAME = "VerifySDK";

	public final static Integer CONNECT_TIMEOUT = 18000;// 连接超时
	public final static Integer SO_TIMEOUT = 30000;// 套接字超时

}
