// Stand-in for the payment SDK's pay data store (com.zenbevio.secure.util.PayDataLoader; not served by any registry): keeps the orders handed to the SDK by key; the host pages read the current one.
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.PayOrder;

import java.util.HashMap;

public final class PayDataLoader {
	private static final HashMap<String, PayOrder> ORDERS = new HashMap<String, PayOrder>();
	private static int counter;
	private static String currentKey;

	private PayDataLoader() {
	}

	/** Stores the order, makes it the current one and returns its key. */
	public static synchronized String put(PayOrder order) {
		counter++;
		currentKey = "pay_order_" + counter;
		ORDERS.put(currentKey, order);
		return currentKey;
	}

	/** Key of the order handed over last, or null when none was. */
	public static synchronized String currentKey() {
		return currentKey;
	}

	public static synchronized PayOrder load(String key) {
		return key == null ? null : ORDERS.get(key);
	}

	public static PayOrder getPayOrder(String key) {
		return load(key);
	}

	public static PayOrder getOrder(String key) {
		return load(key);
	}
}
