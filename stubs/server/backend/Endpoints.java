// Part of the backend stand-in (see BackendServer): the endpoints that the app calls, each computing its answer
// from the request's parameters and the stored state. The start endpoints are here; the others are grouped by
// area in AccountEndpoints, ShopEndpoints, ArticleEndpoints, WaiterEndpoints and RepairEndpoints.
// Paths under "app/" need a known userId (else 401, which the app turns into the login screen); "appfront/" ones do not.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Endpoints {

	static final int PAGE_SIZE = 10;

	static void register(BackendServer s) {
		// communities by region, each with its place "lng,lat"
		s.on("appfront/user/selectCommunity", p -> BackendServer.ok(s.table("regions")));
		// picks the community; a known user keeps it and gets his houses there, a guest just gets the community
		s.on("appfront/user/saveCommunity", p -> {
			JSONObject community = community(s, p.get("communityId"));
			if (community == null) {
				return BackendServer.fail(500, "小区不存在");
			}
			JSONObject user = user(s, p.get("userId"));
			if (user == null) {
				return BackendServer.ok(copy(community));
			}
			user.put("communityId", community.getString("id"));
			return BackendServer.ok(userCommunity(s, user, community));
		});
		s.on("appfront/user/findWeatherInfo", p -> {
			JSONArray days = s.db.getJSONObject("weather").getJSONArray(p.get("quid"));
			if (days == null) {
				return BackendServer.fail(500, "暂无天气信息");
			}
			JSONObject now = new JSONObject(true);
			now.put("c3", community(s, p.get("quid")).getString("commName"));
			now.put("c5", region(s, p.get("quid")).getString("regionName"));
			JSONObject forecast = new JSONObject(true);
			forecast.put("f0", new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0800");
			forecast.put("f1", days);
			JSONObject baowen = new JSONObject(true);
			baowen.put("c", now);
			baowen.put("f", forecast);
			JSONObject data = new JSONObject();
			data.put("baowen", baowen.toJSONString());
			return BackendServer.ok(data.toJSONString());
		});
		// today's number-plate restriction by weekday: Monday 1 and 6 … Friday 5 and 0, none at the weekend
		s.on("appfront/limit/findlimit", p -> {
			int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
				return BackendServer.ok("不限行");
			}
			int first = day - Calendar.MONDAY + 1;
			return BackendServer.ok(first + "和" + (first + 5) % 10);
		});
		s.on("appfront/home/download", p -> BackendServer.ok(s.db.getJSONObject("version")));
		s.on("appfront/home/index", p -> page(s, p));
		s.on("appfront/home/serviceIndex", p -> page(s, p));
		s.on("appfront/home/productIndex", p -> page(s, p));

		AccountEndpoints.register(s);
		ShopEndpoints.register(s);
		ArticleEndpoints.register(s);
		WaiterEndpoints.register(s);
		RepairEndpoints.register(s);
	}

	private static JSONObject page(BackendServer s, Map<String, String> p) {
		JSONArray images = s.db.getJSONObject("pages").getJSONArray(p.get("siteType"));
		JSONObject data = new JSONObject();
		data.put("carouselImages", images == null ? new JSONArray() : images);
		return BackendServer.ok(data);
	}

	/** The answer for a request that needs a user the server does not know. */
	static JSONObject needLogin() {
		return BackendServer.fail(401, "请先登录");
	}

	static JSONObject user(BackendServer s, String userId) {
		return find(s.table("users"), "id", userId);
	}

	static JSONObject community(BackendServer s, String communityId) {
		JSONObject region = region(s, communityId);
		return region == null ? null : find(region.getJSONArray("communityVos"), "id", communityId);
	}

	static JSONObject region(BackendServer s, String communityId) {
		for (Object region : s.table("regions")) {
			if (find(((JSONObject) region).getJSONArray("communityVos"), "id", communityId) != null) {
				return (JSONObject) region;
			}
		}
		return null;
	}

	/** A house that the user has bound, as HouseInfo: id is the binding's id. */
	static JSONObject houseInfo(BackendServer s, JSONObject binding) {
		JSONObject house = find(s.table("houses"), "houseId", binding.getString("houseId"));
		JSONObject info = new JSONObject(true);
		info.put("id", binding.getString("id"));
		info.put("houseId", house.getString("houseId"));
		info.put("houseCode", house.getString("houseCode"));
		info.put("houseName", house.getString("houseName"));
		info.put("phone", binding.getString("phone"));
		return info;
	}

	/** The user's houses (HouseInfo), all of them or those of one community. */
	static JSONArray userHouses(BackendServer s, String userId, String communityId) {
		JSONArray houses = new JSONArray();
		for (JSONObject binding : rows(s.table("userHouses"), "userId", userId)) {
			JSONObject house = find(s.table("houses"), "houseId", binding.getString("houseId"));
			if (communityId == null || communityId.equals(house.getString("communityId"))) {
				houses.add(houseInfo(s, binding));
			}
		}
		return houses;
	}

	/** A community (CommunityVo) with the user's houses in it. */
	static JSONObject userCommunity(BackendServer s, JSONObject user, JSONObject community) {
		JSONObject vo = copy(community);
		vo.put("userHouseVos", userHouses(s, user.getString("id"), community.getString("id")));
		return vo;
	}

	/** The user as the app stores it (UserInfo): no password, with the communities where he has houses. */
	static JSONObject userInfo(BackendServer s, JSONObject user) {
		JSONObject info = copy(user, "passWord", "communityId");
		JSONArray communities = new JSONArray();
		for (Object region : s.table("regions")) {
			for (Object community : ((JSONObject) region).getJSONArray("communityVos")) {
				JSONObject vo = userCommunity(s, user, (JSONObject) community);
				if (!vo.getJSONArray("userHouseVos").isEmpty()) {
					communities.add(vo);
				}
			}
		}
		info.put("communityVos", communities);
		return info;
	}

	static JSONObject find(JSONArray table, String key, String value) {
		for (Object row : table) {
			if (value != null && value.equals(((JSONObject) row).getString(key))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	static List<JSONObject> rows(JSONArray table, String key, String value) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : table) {
			if (value != null && value.equals(((JSONObject) row).getString(key))) {
				rows.add((JSONObject) row);
			}
		}
		return rows;
	}

	/** Sorts rows by their createTime, newest first, and returns them. */
	static List<JSONObject> newestFirst(List<JSONObject> rows) {
		rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
		return rows;
	}

	/** A copy of a row without the keys that stay on the server. */
	static JSONObject copy(JSONObject row, String... drop) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(row);
		for (String key : drop) {
			copy.remove(key);
		}
		return copy;
	}

	/** Page pageNo (from 1) of a list, PAGE_SIZE rows a page. */
	static JSONArray page(List<JSONObject> list, String pageNo) {
		int from = (Math.max(number(pageNo, 1), 1) - 1) * PAGE_SIZE;
		JSONArray page = new JSONArray();
		for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
			page.add(list.get(i));
		}
		return page;
	}

	static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** A text parameter: the app URL-encodes what users type (CodecUtils.encode), so it is decoded here. */
	static String text(Map<String, String> p, String key) {
		String value = p.get(key);
		if (value == null) {
			return "";
		}
		try {
			return URLDecoder.decode(value, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return value;
		}
	}

	/** A new id, unique in the state: prefix and a counter. */
	static String nextId(BackendServer s, String prefix) {
		int next = s.db.getIntValue("nextId") + 1;
		s.db.put("nextId", next);
		return prefix + next;
	}
}
