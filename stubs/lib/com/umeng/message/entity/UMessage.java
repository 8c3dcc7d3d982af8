// Stand-in for Umeng push's UMessage (not served by any registry): one push message as the SDK hands it to the click handler, read from its JSON ("body" holds title and text).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
	public String title;
	public String text;

	public UMessage(JSONObject json) {
		JSONObject body = json.optJSONObject("body");
		if (body != null) {
			title = body.optString("title");
			text = body.optString("text");
		}
	}
}
