/*
 * Supplies TLS sockets to the Apache HTTP client for the https scheme. One SSLContext is created
 * lazily on first use and then reused by both socket-creation paths. When no socket is given,
 * connectSocket takes one from createSocket. It then optionally binds the socket locally and
 * connects with the timeouts read from the HTTP params.
 */
package com.android.audiotransceive.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Socket Factory
 *
 */
public class HttpsSocketFactory implements LayeredSocketFactory {

	/**
	 * Stays null until the first getSslContext call. Every socket from this factory comes from
	 * this one context.
	 */
	private SSLContext sslContext = null;

	private static SSLContext createSslContext() throws IOException {
		SSLContext context = null;
		try {
			context = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			context.init(null, null, null);
		} catch (Exception e) {
			// Setup failures are wrapped as IOException, the type the socket-factory methods
			// declare, keeping only the message.
			throw new IOException(e.getMessage());
		}
		return context;
	}

	private SSLContext getSslContext() throws IOException {
		// The context is built once and kept. If creation throws, the field stays null and the
		// next call tries again.
		if (sslContext == null)
			sslContext = createSslContext();
		return sslContext;
	}

	@Override
	public Socket connectSocket(Socket socket, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException, UnknownHostException, ConnectTimeoutException {
		final int connectionTimeout = HttpConnectionParams.getConnectionTimeout(params);
		final int soTimeout = HttpConnectionParams.getSoTimeout(params);
		final InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A caller-supplied socket is cast to SSLSocket. Otherwise a fresh, unconnected one comes
		// from createSocket.
		SSLSocket sslsock = (SSLSocket) ((socket != null) ? socket : createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0)
				localPort = 0; // indicates "any"

			// A null localAddress with a positive port binds that port on the wildcard address.
			// For example, (null, 5000) binds port 5000 on any interface.
			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslsock.bind(isa);
		}

		// A connection timeout of 0 means wait indefinitely. The read timeout is applied only
		// after the connect succeeds.
		sslsock.connect(remoteAddress, connectionTimeout);
		sslsock.setSoTimeout(soTimeout);
		return sslsock;
	}

	@Override
	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	@Override
	public boolean isSecure(Socket socket) throws IllegalArgumentException {
		// Every socket is reported as secure, whatever is passed in.
		return true;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
			UnknownHostException {
		// Layers TLS over an already-connected socket. autoClose decides whether closing the TLS
		// socket also closes the underlying one.
		final SSLSocketFactory sf = getSslContext().getSocketFactory();
		return sf.createSocket(socket, host, port, autoClose);
	}

	@Override
	public boolean equals(Object obj) {
		// Every instance equals every other and all share one hash code, so instances are
		// interchangeable wherever factories are compared.
		return ((obj != null) && obj.getClass().equals(HttpsSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return HttpsSocketFactory.class.hashCode();
	}
}
