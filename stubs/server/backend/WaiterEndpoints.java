// Part of the backend stand-in (see BackendServer): the community's staff (waiters) ranked by score, their
// comments, thumbs up/down and labels.
package backend;

import static backend.Endpoints.find;
import static backend.Endpoints.needLogin;
import static backend.Endpoints.rows;
import static backend.Endpoints.text;
import static backend.Endpoints.user;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class WaiterEndpoints {

	/** How many labels the waiter's page shows in its header. */
	static final int HEADER_LABELS = 4;

	static void register(BackendServer s) {
		s.on("app/waiter/list", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject waiter : rows(s.table("waiters"), "commId", p.get("commId"))) {
				list.add(waiterVo(waiter));
			}
			list.sort((a, b) -> Double.compare(b.getDoubleValue("waiterScore"), a.getDoubleValue("waiterScore")));
			return BackendServer.ok(Endpoints.page(list, p.get("currentPage")));
		});
		// the waiter, his most given labels and a page of comments
		s.on("app/waiter/infoById", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject waiter = find(s.table("waiters"), "waiterId", p.get("waiterId"));
			if (waiter == null) {
				return BackendServer.fail(500, "服务人员不存在");
			}
			List<JSONObject> comments = new ArrayList<>();
			for (JSONObject comment : Endpoints.newestFirst(rows(s.table("waiterComments"), "waiterId", p.get("waiterId")))) {
				JSONObject author = user(s, comment.getString("userId"));
				JSONObject vo = new JSONObject(true);
				vo.put("nickName", author == null ? "" : author.getString("nickName"));
				vo.put("imagePath", author == null ? "" : author.getString("httpImagePath"));
				vo.put("content", comment.getString("content"));
				comments.add(vo);
			}
			List<JSONObject> labels = labels(s, p.get("waiterId"), null);
			labels.sort((a, b) -> Integer.compare(b.getIntValue("lableNum"), a.getIntValue("lableNum")));
			JSONObject data = new JSONObject(true);
			data.put("resultData", Endpoints.page(comments, p.get("currentPage")));
			data.put("returnLables", labels.subList(0, Math.min(HEADER_LABELS, labels.size())));
			data.put("waiterVo", waiterVo(waiter));
			return BackendServer.ok(data);
		});
		s.on("app/waiter/lableList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (find(s.table("waiters"), "waiterId", p.get("waiterId")) == null) {
				return BackendServer.fail(500, "服务人员不存在");
			}
			JSONObject data = new JSONObject(true);
			data.put("goodsLables", labels(s, p.get("waiterId"), 1));
			data.put("badLables", labels(s, p.get("waiterId"), 0));
			return BackendServer.ok(data);
		});
		// a label for the waiter, once per user; the answer carries the label's new count
		s.on("app/waiter/addLableCon", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (find(s.table("waiters"), "waiterId", p.get("waiterId")) == null
					|| find(s.table("labels"), "lableId", p.get("lableId")) == null) {
				return BackendServer.fail(500, "标签不存在");
			}
			boolean given = false;
			for (JSONObject row : rows(s.table("waiterLabels"), "waiterId", p.get("waiterId"))) {
				given |= row.getString("lableId").equals(p.get("lableId")) && row.getString("userId").equals(p.get("userId"));
			}
			if (!given) {
				JSONObject row = new JSONObject(true);
				row.put("waiterId", p.get("waiterId"));
				row.put("lableId", p.get("lableId"));
				row.put("userId", p.get("userId"));
				s.table("waiterLabels").add(row);
			}
			JSONObject data = new JSONObject(true);
			data.put("resInfo", given ? "" : "评价成功");
			data.put("resDetail", given ? "您已经评价过该标签" : "");
			data.put("lableNUm", String.valueOf(labelCount(s, p.get("waiterId"), p.get("lableId"))));
			return BackendServer.ok(data);
		});
		// type 0 is a thumb up, 1 a thumb down; once per user and waiter
		s.on("app/waiter/addScore", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject waiter = find(s.table("waiters"), "waiterId", p.get("waiterId"));
			if (waiter == null) {
				return BackendServer.fail(500, "服务人员不存在");
			}
			String resDetail;
			if (waiter.getJSONArray("voters").contains(p.get("userId"))) {
				resDetail = "您已经评价过了";
			} else if ("0".equals(p.get("type")) || "1".equals(p.get("type"))) {
				String key = "0".equals(p.get("type")) ? "supportNum" : "notSupportNum";
				waiter.put(key, waiter.getIntValue(key) + 1);
				waiter.getJSONArray("voters").add(p.get("userId"));
				resDetail = "评价成功";
			} else {
				return BackendServer.fail(500, "评价类型不正确");
			}
			JSONObject data = new JSONObject(true);
			data.put("waiterVo", waiterVo(waiter));
			data.put("resDetail", resDetail);
			return BackendServer.ok(data);
		});
		s.on("app/waiter/addComment", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (find(s.table("waiters"), "waiterId", p.get("waiterId")) == null) {
				return BackendServer.fail(500, "服务人员不存在");
			}
			String content = text(p, "content").trim();
			if (content.isEmpty()) {
				return BackendServer.fail(500, "请输入评论内容");
			}
			JSONObject comment = new JSONObject(true);
			comment.put("waiterId", p.get("waiterId"));
			comment.put("userId", p.get("userId"));
			comment.put("content", content);
			comment.put("createTime", System.currentTimeMillis());
			s.table("waiterComments").add(comment);
			return BackendServer.ok(null, "评论成功");
		});
	}

	/** Waiter: score out of 5 from the thumbs, 5.0 when none. */
	private static JSONObject waiterVo(JSONObject waiter) {
		int up = waiter.getIntValue("supportNum");
		int down = waiter.getIntValue("notSupportNum");
		JSONObject vo = Endpoints.copy(waiter, "commId", "voters");
		vo.put("waiterScore", String.format(Locale.ROOT, "%.1f", up + down == 0 ? 5.0 : 5.0 * up / (up + down)));
		return vo;
	}

	/** The labels (WaiterLable) of one type, or all when type is null, with their counts for the waiter (lableNum and countNum). */
	private static List<JSONObject> labels(BackendServer s, String waiterId, Integer type) {
		List<JSONObject> list = new ArrayList<>();
		for (Object row : s.table("labels")) {
			JSONObject label = (JSONObject) row;
			if (type == null || type == label.getIntValue("lableType")) {
				JSONObject vo = Endpoints.copy(label);
				vo.put("lableNum", labelCount(s, waiterId, label.getString("lableId")));
				// the all-labels page shows countNum and, after a tap, addLableCon's count for this waiter: the same count
				vo.put("countNum", vo.getIntValue("lableNum"));
				list.add(vo);
			}
		}
		return list;
	}

	private static int labelCount(BackendServer s, String waiterId, String lableId) {
		int count = 0;
		for (JSONObject row : rows(s.table("waiterLabels"), "waiterId", waiterId)) {
			if (row.getString("lableId").equals(lableId)) {
				count++;
			}
		}
		return count;
	}

	private WaiterEndpoints() {
	}
}
