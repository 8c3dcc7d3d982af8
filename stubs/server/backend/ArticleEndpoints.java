// Part of the backend stand-in (see BackendServer): the community's articles by type, their comments and likes.
package backend;

import static backend.Endpoints.copy;
import static backend.Endpoints.find;
import static backend.Endpoints.needLogin;
import static backend.Endpoints.nextId;
import static backend.Endpoints.rows;
import static backend.Endpoints.text;
import static backend.Endpoints.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ArticleEndpoints {

	static void register(BackendServer s) {
		// the articles of one type in the community, newest first
		s.on("app/article/findArticleByType", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONArray list = new JSONArray();
			for (JSONObject article : Endpoints.newestFirst(rows(s.table("articles"), "articleTypeId", p.get("articleTypeId")))) {
				if (article.getString("commId").equals(p.get("commId"))) {
					list.add(copy(article, "content", "commId", "articleTypeId"));
				}
			}
			return BackendServer.ok(list);
		});
		// one article with its content, a page of its comments and their number
		s.on("app/article/infoById", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject article = find(s.table("articles"), "id", p.get("articleId"));
			if (article == null) {
				return BackendServer.fail(500, "文章不存在");
			}
			List<JSONObject> comments = comments(s, article.getString("id"), p.get("userId"));
			JSONObject data = new JSONObject(true);
			data.put("articleVo", copy(article, "commId", "articleTypeId"));
			data.put("articleCommentVos", Endpoints.page(comments, p.get("currentPage")));
			data.put("commentNum", String.valueOf(comments.size()));
			return BackendServer.ok(data);
		});
		s.on("app/articleComment/findCommentsByArticleId", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (find(s.table("articles"), "id", p.get("articleId")) == null) {
				return BackendServer.fail(500, "文章不存在");
			}
			return BackendServer.ok(Endpoints.page(comments(s, p.get("articleId"), p.get("userId")), p.get("currentPage")));
		});
		s.on("app/articleComment/addArticleComment", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (find(s.table("articles"), "id", p.get("articleId")) == null) {
				return BackendServer.fail(500, "文章不存在");
			}
			String content = text(p, "content").trim();
			if (content.isEmpty()) {
				return BackendServer.fail(500, "请填写评论内容");
			}
			JSONObject comment = new JSONObject(true);
			comment.put("articleCommentId", nextId(s, "ac"));
			comment.put("articleId", p.get("articleId"));
			comment.put("userId", p.get("userId"));
			comment.put("content", content);
			comment.put("createTime", System.currentTimeMillis());
			comment.put("supporters", new JSONArray());
			s.table("articleComments").add(comment);
			return BackendServer.ok(commentVo(s, comment, p.get("userId")), "评论成功");
		});
		// a like: once per user and comment; the answer is the new number of likes
		s.on("app/articleComment/addSupportNum", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject comment = find(s.table("articleComments"), "articleCommentId", p.get("articleCommentId"));
			if (comment == null) {
				return BackendServer.fail(500, "评论不存在");
			}
			JSONArray supporters = comment.getJSONArray("supporters");
			if (supporters.contains(p.get("userId"))) {
				return BackendServer.fail(500, "此评论已经点过赞");
			}
			supporters.add(p.get("userId"));
			JSONObject data = new JSONObject();
			data.put("SupportSum", supporters.size());
			return BackendServer.ok(data, "点赞成功");
		});
	}

	/** The article's comments as ArticleCommentVo for the asking user, newest first. */
	private static List<JSONObject> comments(BackendServer s, String articleId, String userId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject comment : Endpoints.newestFirst(rows(s.table("articleComments"), "articleId", articleId))) {
			list.add(commentVo(s, comment, userId));
		}
		return list;
	}

	private static JSONObject commentVo(BackendServer s, JSONObject comment, String userId) {
		JSONObject author = user(s, comment.getString("userId"));
		JSONArray supporters = comment.getJSONArray("supporters");
		JSONObject vo = new JSONObject(true);
		vo.put("articleCommentId", comment.getString("articleCommentId"));
		vo.put("content", comment.getString("content"));
		vo.put("nickName", author == null ? "" : author.getString("nickName"));
		vo.put("imagePath", author == null ? "" : author.getString("httpImagePath"));
		vo.put("createTime", comment.getLongValue("createTime"));
		vo.put("supportNum", supporters.size());
		vo.put("nowUserIsSupport", supporters.contains(userId) ? "1" : "0");
		return vo;
	}

	private ArticleEndpoints() {
	}
}
