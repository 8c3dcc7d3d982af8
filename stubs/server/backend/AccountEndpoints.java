// Part of the backend stand-in (see BackendServer): accounts (login, register, verify codes, password, nickname,
// avatar), the houses a user binds, and the advice/complaint forms.
package backend;

import static backend.Endpoints.copy;
import static backend.Endpoints.find;
import static backend.Endpoints.needLogin;
import static backend.Endpoints.nextId;
import static backend.Endpoints.text;
import static backend.Endpoints.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AccountEndpoints {

	static void register(BackendServer s) {
		s.on("appfront/user/userLogin", p -> {
			JSONObject user = find(s.table("users"), "loginName", p.get("loginName"));
			if (user == null) {
				return BackendServer.fail(500, "该用户不存在");
			}
			if (!user.getString("passWord").equals(p.get("passWord"))) {
				return BackendServer.fail(500, "密码错误");
			}
			return BackendServer.ok(Endpoints.userInfo(s, user), "登录成功");
		});
		// verify codes: the app compares what the user types with the code it gets here; registration and a password reset send it back
		s.on("appfront/user/regValidate", p -> {
			if (!isPhone(p.get("loginName"))) {
				return BackendServer.fail(500, "手机号码格式错误");
			}
			if (find(s.table("users"), "loginName", p.get("loginName")) != null) {
				return BackendServer.fail(500, "该手机号已注册");
			}
			return BackendServer.ok(sendCode(s, p.get("loginName")), "验证码已发送");
		});
		s.on("appfront/user/findPasswordValidate", p -> {
			if (find(s.table("users"), "loginName", p.get("loginName")) == null) {
				return BackendServer.fail(500, "该手机号未注册");
			}
			return BackendServer.ok(sendCode(s, p.get("loginName")), "验证码已发送");
		});
		s.on("appfront/user/userReg", p -> {
			String phone = p.get("loginName");
			if (find(s.table("users"), "loginName", phone) != null) {
				return BackendServer.fail(500, "该手机号已注册");
			}
			if (!s.db.getJSONObject("verifyCodes").containsKey(phone)) {
				return BackendServer.fail(500, "请先获取验证码");
			}
			if (!s.db.getJSONObject("verifyCodes").getString(phone).equals(p.get("code"))) {
				return BackendServer.fail(500, "手机验证码错误");
			}
			if (!goodPassword(p.get("passWord"))) {
				return BackendServer.fail(500, "密码不能少于6位");
			}
			s.db.getJSONObject("verifyCodes").remove(phone);
			JSONObject user = new JSONObject(true);
			user.put("id", nextId(s, "u"));
			user.put("loginName", phone);
			user.put("passWord", p.get("passWord"));
			user.put("nickName", "用户" + phone.substring(phone.length() - 4));
			user.put("httpImagePath", "");
			s.table("users").add(user);
			return BackendServer.ok(Endpoints.userInfo(s, user), "注册成功");
		});
		s.on("appfront/user/findPassword", p -> {
			JSONObject user = find(s.table("users"), "loginName", p.get("loginName"));
			if (user == null) {
				return BackendServer.fail(500, "该手机号未注册");
			}
			if (!s.db.getJSONObject("verifyCodes").containsKey(p.get("loginName"))) {
				return BackendServer.fail(500, "请先获取验证码");
			}
			if (!s.db.getJSONObject("verifyCodes").getString(p.get("loginName")).equals(p.get("code"))) {
				return BackendServer.fail(500, "手机验证码错误");
			}
			if (!goodPassword(p.get("passWord"))) {
				return BackendServer.fail(500, "密码不能少于6位");
			}
			s.db.getJSONObject("verifyCodes").remove(p.get("loginName"));
			user.put("passWord", p.get("passWord"));
			return BackendServer.ok(null, "密码重置成功");
		});
		s.on("app/user/updatePassword", p -> {
			JSONObject user = user(s, p.get("userId"));
			if (user == null) {
				return needLogin();
			}
			if (!user.getString("passWord").equals(p.get("passWord"))) {
				return BackendServer.fail(500, "原密码错误");
			}
			if (!goodPassword(p.get("newPassWord"))) {
				return BackendServer.fail(500, "新密码不能少于6位");
			}
			user.put("passWord", p.get("newPassWord"));
			return BackendServer.ok(null, "密码修改成功");
		});
		s.on("app/user/updateUserInfo", p -> {
			JSONObject user = user(s, p.get("userId"));
			if (user == null) {
				return needLogin();
			}
			String nickName = text(p, "nickName").trim();
			if (nickName.isEmpty()) {
				return BackendServer.fail(500, "昵称不能为空");
			}
			user.put("nickName", nickName);
			return BackendServer.ok(Endpoints.userInfo(s, user), "修改成功");
		});
		// the image arrives as its file name; the answer is the avatar's new path
		s.on("app/user/updateUserImage", p -> {
			JSONObject user = user(s, p.get("userId"));
			if (user == null) {
				return needLogin();
			}
			if (p.get("Filedata") == null || p.get("Filedata").isEmpty()) {
				return BackendServer.fail(500, "请选择头像图片");
			}
			String path = s.uploadUrl(p.get("Filedata"));
			user.put("httpImagePath", path);
			return BackendServer.ok(path, "头像修改成功");
		});

		// houses: search in a community, the owners' phones, bind by phone, list, unbind
		s.on("app/user/findHouse", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (Endpoints.community(s, p.get("communityId")) == null) {
				return BackendServer.fail(500, "小区不存在");
			}
			String key = text(p, "houseCode").trim();
			JSONArray found = new JSONArray();
			for (JSONObject house : Endpoints.rows(s.table("houses"), "communityId", p.get("communityId"))) {
				if (house.getString("houseCode").contains(key) || house.getString("houseName").contains(key)) {
					found.add(copy(house, "phones", "communityId"));
				}
			}
			return BackendServer.ok(found, found.isEmpty() ? "没有找到该房屋" : "成功");
		});
		s.on("app/user/findUserPhone", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject house = find(s.table("houses"), "houseId", p.get("houseId"));
			if (house == null || !house.getString("houseCode").equals(p.get("houseCode"))) {
				return BackendServer.fail(500, "房屋不存在");
			}
			return BackendServer.ok(house.getJSONArray("phones"));
		});
		s.on("app/user/saveUserAndHouse", p -> {
			JSONObject user = user(s, p.get("userId"));
			if (user == null) {
				return needLogin();
			}
			JSONObject house = find(s.table("houses"), "houseId", p.get("houseId"));
			if (house == null || !house.getString("communityId").equals(p.get("communityId"))) {
				return BackendServer.fail(500, "房屋不存在");
			}
			if (!house.getJSONArray("phones").contains(p.get("phone"))) {
				return BackendServer.fail(500, "手机号与房屋登记的不一致");
			}
			for (JSONObject binding : Endpoints.rows(s.table("userHouses"), "userId", user.getString("id"))) {
				if (binding.getString("houseId").equals(house.getString("houseId"))) {
					return BackendServer.fail(500, "您已绑定该房屋");
				}
			}
			JSONObject binding = new JSONObject(true);
			binding.put("id", nextId(s, "uh"));
			binding.put("userId", user.getString("id"));
			binding.put("houseId", house.getString("houseId"));
			binding.put("phone", p.get("phone"));
			s.table("userHouses").add(binding);
			return BackendServer.ok(Endpoints.houseInfo(s, binding), "绑定成功");
		});
		s.on("app/user/getUserHouseList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			return BackendServer.ok(Endpoints.userHouses(s, p.get("userId"), null));
		});
		s.on("app/user/delUserAndHouse", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject binding = find(s.table("userHouses"), "id", p.get("userHouseId"));
			if (binding == null || !binding.getString("userId").equals(p.get("userId"))
					|| !binding.getString("houseId").equals(p.get("houseId"))) {
				return BackendServer.fail(500, "没有绑定该房屋");
			}
			s.table("userHouses").remove(binding);
			return BackendServer.ok(null, "解绑成功");
		});

		// forms that anyone may send
		s.on("appfront/adviseinfo/addAdviseInfo", p -> {
			String description = text(p, "description").trim();
			if (description.isEmpty()) {
				return BackendServer.fail(500, "请填写您的建议");
			}
			return BackendServer.ok(store(s, "advises", "adv", p.get("userId"), "description", description).getString("id"), "提交成功");
		});
		s.on("appfront/complaininfo/addComplainInfo", p -> {
			String content = text(p, "content").trim();
			if (content.isEmpty()) {
				return BackendServer.fail(500, "请填写需求内容");
			}
			JSONObject row = store(s, "complains", "cp", p.get("userId"), "content", content);
			row.put("userName", text(p, "userName"));
			row.put("phone", text(p, "phone"));
			return BackendServer.ok(row.getString("id"), "提交成功");
		});
	}

	/** Stores a new code for the phone (6 digits made from the id counter) and returns it. */
	private static String sendCode(BackendServer s, String phone) {
		String code = String.format("%06d", (Integer.parseInt(nextId(s, "")) * 7919L + 271828) % 1000000);
		s.db.getJSONObject("verifyCodes").put(phone, code);
		return code;
	}

	private static JSONObject store(BackendServer s, String table, String prefix, String userId, String key, String value) {
		JSONObject row = new JSONObject(true);
		row.put("id", nextId(s, prefix));
		row.put("userId", userId);
		row.put(key, value);
		row.put("createTime", System.currentTimeMillis());
		s.table(table).add(row);
		return row;
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	private static boolean goodPassword(String password) {
		return password != null && password.length() >= 6;
	}

	private AccountEndpoints() {
	}
}
