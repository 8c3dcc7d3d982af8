// Part of the backend stand-in (see BackendServer): repair orders of the user's houses (add with images, list,
// rework list, cancel, score) and the property complaints.
package backend;

import static backend.Endpoints.copy;
import static backend.Endpoints.find;
import static backend.Endpoints.needLogin;
import static backend.Endpoints.nextId;
import static backend.Endpoints.rows;
import static backend.Endpoints.text;
import static backend.Endpoints.user;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class RepairEndpoints {

	/** The states in which an order may still be cancelled (the app offers the cancel button in these). */
	static final List<String> CANCELLABLE = Arrays.asList("未派单", "未分配", "待修中");
	static final String DONE = "已完成";

	static void register(BackendServer s) {
		// a repair order for one of the user's houses; images arrive as file names
		s.on("app/aphrepairorder/addRepairOrder", p -> {
			JSONObject user = user(s, p.get("userId"));
			if (user == null) {
				return needLogin();
			}
			boolean bound = false;
			for (JSONObject binding : rows(s.table("userHouses"), "userId", p.get("userId"))) {
				bound |= binding.getString("houseId").equals(p.get("houseId"));
			}
			if (!bound) {
				return BackendServer.fail(500, "请选择您绑定的房屋");
			}
			return addOrder(s, p);
		});
		// the older form: an address instead of a house
		s.on("app/repairorder/addRepairOrder", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (text(p, "address").trim().isEmpty()) {
				return BackendServer.fail(500, "请填写地址");
			}
			return addOrder(s, p);
		});
		// orders of the houses in hId (comma-joined): by state ("" all), or the unrated finished ones (isAppraise 0)
		s.on("app/aphrepairorder/queryRepairOrderList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject order : houseOrders(s, p.get("hId"))) {
				String state = p.get("orderState");
				String appraised = p.get("isAppraise");
				if ((state == null || state.isEmpty() || state.equals(order.getString("orderState")))
						&& (appraised == null || appraised.equals(order.getString("isAppraise")) && DONE.equals(order.getString("orderState")))) {
					list.add(orderVo(order));
				}
			}
			return BackendServer.ok(Endpoints.page(list, p.get("pageNo")));
		});
		// finished orders, which may be sent back for rework
		s.on("app/aphrepairorder/queryRepeatList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject order : houseOrders(s, p.get("hId"))) {
				if (DONE.equals(order.getString("orderState"))) {
					list.add(orderVo(order));
				}
			}
			return BackendServer.ok(Endpoints.page(list, p.get("pageNo")));
		});
		s.on("app/aphrepairorder/updateOrderState", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject order = find(s.table("repairOrders"), "orderCode", p.get("orderCode"));
			if (order == null || !order.getString("houseId").equals(p.get("houseId"))) {
				return BackendServer.fail(500, "工单不存在");
			}
			if (!"CANCEL".equals(p.get("orderState"))) {
				return BackendServer.fail(500, "不支持的工单状态");
			}
			if (!CANCELLABLE.contains(order.getString("orderState"))) {
				return BackendServer.fail(500, "该工单当前状态不能取消");
			}
			if (text(p, "cancelReason").trim().isEmpty()) {
				return BackendServer.fail(500, "请勾选取消原因");
			}
			order.put("orderState", "已退单");
			order.put("cancelReason", text(p, "cancelReason"));
			return BackendServer.ok(null, "工单已取消");
		});
		// three ratings (speed, skill, manner); the order's total score is their sum
		s.on("app/repairscore/addRepairScore", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject order = find(s.table("repairOrders"), "orderCode", p.get("orderCode"));
			if (order == null) {
				return BackendServer.fail(500, "工单不存在");
			}
			if (!DONE.equals(order.getString("orderState")) || "1".equals(order.getString("isAppraise"))) {
				return BackendServer.fail(500, "该工单不能评价");
			}
			BigDecimal total = BigDecimal.ZERO;
			for (String key : new String[] {"sudu", "jineng", "taidu"}) {
				BigDecimal rating;
				try {
					rating = new BigDecimal(p.get(key).trim());
				} catch (RuntimeException e) {
					return BackendServer.fail(500, "请为每一项打分");
				}
				if (rating.signum() <= 0 || rating.compareTo(new BigDecimal(5)) > 0) {
					return BackendServer.fail(500, "请为每一项打分");
				}
				total = total.add(rating);
			}
			JSONObject score = new JSONObject(true);
			score.put("orderCode", order.getString("orderCode"));
			score.put("userId", p.get("userId"));
			score.put("sudu", p.get("sudu"));
			score.put("jineng", p.get("jineng"));
			score.put("taidu", p.get("taidu"));
			score.put("description", text(p, "description"));
			s.table("repairScores").add(score);
			order.put("isAppraise", "1");
			order.put("allScore", total.stripTrailingZeros().toPlainString());
			return BackendServer.ok(null, "评价成功");
		});
		// the user's own orders (one when repairId is given)
		s.on("app/repairorder/getRepairOrderList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject order : Endpoints.newestFirst(rows(s.table("repairOrders"), "userId", p.get("userId")))) {
				if (p.get("repairId") == null || p.get("repairId").equals(order.getString("repairId"))) {
					list.add(orderVo(order));
				}
			}
			return BackendServer.ok(list);
		});
		s.on("app/user/addBadInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			String description = text(p, "description").trim();
			if (description.isEmpty()) {
				return BackendServer.fail(500, "请填写投诉内容");
			}
			JSONObject info = new JSONObject(true);
			info.put("id", nextId(s, "bi"));
			info.put("userId", p.get("userId"));
			info.put("houseId", p.get("houseId"));
			info.put("description", description);
			info.put("adressPath", text(p, "adressPath"));
			info.put("username", text(p, "username"));
			info.put("phone", text(p, "phone"));
			info.put("isOpen", p.get("isOpen"));
			info.put("images", images(s, p.get("Filedata")));
			info.put("createTime", System.currentTimeMillis());
			s.table("badInfos").add(info);
			return BackendServer.ok(info.getString("id"), "投诉成功");
		});
	}

	private static JSONObject addOrder(BackendServer s, Map<String, String> p) {
		String description = text(p, "description").trim();
		if (description.isEmpty()) {
			return BackendServer.fail(500, "请填写问题描述");
		}
		if (text(p, "contact").trim().isEmpty() || text(p, "phone").trim().isEmpty()) {
			return BackendServer.fail(500, "请填写联系人和电话");
		}
		String id = nextId(s, "ro");
		List<String> images = images(s, p.get("Filedatas"));
		JSONObject order = new JSONObject(true);
		order.put("repairId", id);
		order.put("orderCode", "BX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id.substring(2))));
		order.put("orderState", "未派单");
		order.put("houseId", p.containsKey("houseId") ? p.get("houseId") : "");
		order.put("address", text(p, "address"));
		order.put("userId", p.get("userId"));
		order.put("contact", text(p, "contact"));
		order.put("phone", text(p, "phone"));
		order.put("description", description);
		order.put("reservationTime", text(p, "reservationTime"));
		order.put("price", text(p, "price"));
		order.put("repairType", p.containsKey("repairType") ? p.get("repairType") : "0");
		order.put("imageOne", images.size() > 0 ? images.get(0) : "");
		order.put("imageTwo", images.size() > 1 ? images.get(1) : "");
		order.put("imageThree", images.size() > 2 ? images.get(2) : "");
		order.put("isAppraise", "0");
		order.put("allScore", "");
		order.put("createTime", System.currentTimeMillis());
		s.table("repairOrders").add(order);
		return BackendServer.ok(orderVo(order), "报修成功，请等待工作人员上门");
	}

	/** The served addresses of the uploaded images, from the comma-joined file names. */
	private static List<String> images(BackendServer s, String fileNames) {
		List<String> paths = new ArrayList<>();
		if (fileNames != null && !fileNames.isEmpty()) {
			for (String name : fileNames.split(",")) {
				paths.add(s.uploadUrl(name));
			}
		}
		return paths;
	}

	/** The orders of the houses in a comma-joined list of house ids, newest first. */
	private static List<JSONObject> houseOrders(BackendServer s, String houseIds) {
		List<String> ids = Arrays.asList(String.valueOf(houseIds).split(","));
		List<JSONObject> list = new ArrayList<>();
		for (Object row : s.table("repairOrders")) {
			if (ids.contains(((JSONObject) row).getString("houseId"))) {
				list.add((JSONObject) row);
			}
		}
		return Endpoints.newestFirst(list);
	}

	private static JSONObject orderVo(JSONObject order) {
		return copy(order, "userId", "createTime", "cancelReason", "address");
	}

	private RepairEndpoints() {
	}
}
