// Stand-in for the payment SDK's dimensions (com.zenbevio.secure.res.Dimens; not served by any registry), in dp.
package com.zenbevio.secure.res;

public final class Dimens {
	private Dimens() {
	}

	public static final int limitLabelWidth = 90;
}
