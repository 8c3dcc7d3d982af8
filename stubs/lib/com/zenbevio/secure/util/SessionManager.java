// Stand-in for the payment SDK's session store (com.zenbevio.secure.util.SessionManager; not served by any registry): one pay session per stored order, with the pay config the stand-in pay server gives it.
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.request.PayServer;

import java.util.HashMap;

public final class SessionManager {
	private static final HashMap<String, PaySession> SESSIONS = new HashMap<String, PaySession>();

	private SessionManager() {
	}

	/** The session of the order stored under this key, or null when there is no such order. */
	public static synchronized PaySession get(String key) {
		PaySession session = SESSIONS.get(key);
		if (session == null) {
			PayOrder order = PayDataLoader.load(key);
			if (order == null) {
				return null;
			}
			session = new PaySession(order, PayServer.payConfigFor(order));
			SESSIONS.put(key, session);
		}
		return session;
	}
}
