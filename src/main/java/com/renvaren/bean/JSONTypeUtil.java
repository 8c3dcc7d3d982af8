/*
 * Sorts a string into JSON object, array or error by its first character only, without parsing it.
 */
package com.renvaren.bean;

import com.renvaren.utils.StringUtils;

/**Json类型判断工具类
 */
public class JSONTypeUtil {

	public static enum JSON_TYPE {
		JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR
	}

	public static JSON_TYPE parseJsonType(String json) {
		// A non-blank input such as "{x" counts as OBJECT, while leading whitespace, as in " {}",
		// gives ERROR.
		return StringUtils.isBlank(json) ? JSONTypeUtil.JSON_TYPE.JSON_TYPE_ERROR
				: json.startsWith("{") ? JSONTypeUtil.JSON_TYPE.JSON_TYPE_OBJECT : json
						.startsWith("[") ? JSONTypeUtil.JSON_TYPE.JSON_TYPE_ARRAY
						: JSONTypeUtil.JSON_TYPE.JSON_TYPE_ERROR;
	}
}
