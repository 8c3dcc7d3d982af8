/*
 * Covers articles and public contacts with u1 logged in and community c1 selected, seeded in
 * setUp. A Service-tab banner opens a per-type article list, and a row in it opens the article.
 * The comment list pages, refreshes and accepts new comments. Supporting a comment must show the
 * server's total and count only once. Public contacts filter by kind and dial only after a dialog.
 * openArticle starts UiArticleContent the way the app does, rowShowing finds a visible list row by
 * text, and count reads the number beside the comment entry.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.bean.ArticleCommentVo;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;

import backend.BackendServer;
import backend.Driver;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		// u1 is copied from the server row through a JSON round trip into UserInfo, as a real
		// login would store it.
		AppPreferences.getInstance().saveUserInfo(JSON.parseObject(JSON.toJSONString(server.user("u1")), UserInfo.class));
		AppPreferences.getInstance().setLoggedIn(true);
	}


	/** The article as ArticleClickListener opens it. */
	private Activity openArticle(String articleId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UiArticleContent.class);
		// Single-top plus the articleId extra mirrors how ArticleClickListener launches the page.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("articleId", articleId);
		return Driver.open(intent);
	}

	private static View rowShowing(ListView list, String text) {
		// Only attached children are searched, so a row scrolled out of view is not found, and an
		// AssertionError names the missing text.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Driver.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static String count(Activity article) {
		// Reads tv_zan_num, which the tests compare with the article's comment totals.
		return ((TextView) article.findViewById(R.id.tv_zan_num)).getText().toString();
	}

	private static void comment(Activity publish, String text) {
		((EditText) publish.findViewById(R.id.et_descric)).setText(text);
		publish.findViewById(R.id.confirm).performClick();
		// Settles so the post request and the screen's reaction complete; the caller checks
		// whether the screen finished.
		Driver.settle();
	}

	@Test
	public void articleListBannerOpensTheTypesArticlesAndARowOpensTheArticle() throws Exception {
		FragmentActivity main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("ServiceFragment");
		Driver.settle();
		View service = main.getSupportFragmentManager().findFragmentByTag("ServiceFragment").getView();
		((ViewPager) service.findViewById(R.id.viewPager)).getChildAt(0).performClick();

		// The first banner page opens UiEstatePresence for 物业通知, listing only that type's articles
		// and excluding articles of other types.
		Activity list = Driver.follow(main);
		assertEquals(UiEstatePresence.class, list.getClass());
		List<String> shown = Driver.texts(list);
		assertTrue(shown.contains("物业通知"));
		assertTrue(shown.containsAll(List.of("消防演练通知", "停水通知", "社区运动会圆满结束")));
		assertFalse(shown.contains("水管漏水怎么办"));
		assertFalse(shown.contains("翠竹苑绿化改造"));

		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_torefresh_listview)).getRefreshableView();
		rowShowing(rows, "社区运动会圆满结束").findViewById(R.id.ll_item_estate).performClick();
		Activity article = Driver.follow(list);
		assertEquals(UiArticleContent.class, article.getClass());
		TextView content = (TextView) article.findViewById(R.id.tv_article_news);
		assertTrue(content.getText().toString().contains("上周日的社区运动会圆满结束"));
		// The article HTML yields exactly one ImageSpan, and its count reads 1.
		assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
		assertEquals("1", count(article));

		// an image that cannot be fetched keeps its placeholder and the page still draws
		int closedPort;
		// Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
		// so the image fetch below must fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		((JSONObject) server.rows("articles").get(1)).put("content", "<p>停水</p><img src=\"http://127.0.0.1:" + closedPort + "/a.png\"/>");
		TextView unreachable = (TextView) openArticle("ar2").findViewById(R.id.tv_article_news);
		// Drawing must not throw while the image is still a placeholder.
		unreachable.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void commentListPagesRefreshesAndACommentPostedFromItShowsWithTheCountFollowing() throws Exception {
		for (int i = 1; i <= 11; i++) {
			// Eleven comments x1..x11 on ar2 with increasing createTime, so x11 is newest, and the
			// count after opening is 11.
			server.rows("articleComments").add(JSON.parseObject("{\"articleCommentId\":\"x" + i + "\",\"articleId\":\"ar2\",\"userId\":\"u2\",\"content\":\"第" + i
					+ "条\",\"createTime\":" + (1794400000000L + i) + ",\"supporters\":[]}"));
		}
		Activity article = openArticle("ar2");
		assertEquals("11", count(article));
		article.findViewById(R.id.rl_descNum).performClick();
		UiDescrible_List list = (UiDescrible_List) Driver.follow(article);
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pull_listview);
		// The first page holds ten comments, newest first, so 第11条 is shown and 第1条 is not yet
		// loaded.
		assertEquals(10, list.adapter.getCount());
		assertTrue(Driver.texts(list).contains("第11条"));

		// Pulling from the end loads the next page, 10 + 1 = 11, ending with the oldest; pulling
		// from the top reloads only the first page, back to 10.
		pull.setRefreshingFromEnd();
		Driver.settle();
		assertEquals(11, list.adapter.getCount());
		assertEquals("第1条", ((ArticleCommentVo) list.adapter.getItem(10)).getContent());
		pull.setRefreshing();
		Driver.settle();
		assertEquals(10, list.adapter.getCount());

		list.findViewById(R.id.ll_desc_click).performClick();
		// A comment posted from the list screen appears at the top with the poster's name 张三.
		comment(Driver.follow(list), "已经储好水了");
		assertEquals("已经储好水了", ((ArticleCommentVo) list.adapter.getItem(0)).getContent());
		assertTrue(Driver.texts(list).containsAll(List.of("已经储好水了", "张三")));
		// Going back to the article makes it refresh the count from 11 plus the new comment to 12.
		list.onBackPressed();
		Driver.settle();
		assertEquals("12", count(article));
	}

	@Test
	public void aCommentPostedFromTheArticleIsCountedAndAnEmptyOneIsRefused() throws Exception {
		Activity article = openArticle("ar1");
		article.findViewById(R.id.ll_desc_click).performClick();
		Activity publish = Driver.follow(article);
		// An empty comment is refused client-side: the toast appears, the screen stays open, and
		// the server keeps its 3 seeded rows.
		comment(publish, "");
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());
		assertEquals(3, server.rows("articleComments").size());

		comment(publish, "我也参加");
		assertTrue(publish.isFinishing());
		// After a successful post the publish screen finishes and the article's count reads 3.
		assertEquals("3", count(article));
		article.findViewById(R.id.rl_descNum).performClick();
		assertTrue(Driver.texts(Driver.follow(article)).contains("我也参加"));
	}

	@Test
	public void supportingACommentShowsTheServersSumAndOnlyOnce() throws Exception {
		Activity article = openArticle("ar1");
		article.findViewById(R.id.rl_descNum).performClick();
		UiDescrible_List list = (UiDescrible_List) Driver.follow(article);
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_listview)).getRefreshableView();
		JSONArray supporters = ((JSONObject) server.rows("articleComments").get(1)).getJSONArray("supporters");
		// u2 is added on the server behind the screen's back, so the expected 2 proves the row
		// shows the server's sum rather than adding one locally.
		supporters.add("u2");

		View row = rowShowing(rows, "希望多组织这样的活动");
		row.findViewById(R.id.iv_zan_icon).performClick();
		Driver.settle();
		assertEquals("2", ((TextView) row.findViewById(R.id.good_num)).getText().toString());
		// The server appends u1 after the existing u2.
		assertEquals(List.of("u2", "u1"), supporters);
		// Rebinding the rows must keep showing 2, so the count survives a view refresh.
		list.adapter.notifyDataSetChanged();
		Driver.settle();
		assertEquals("2", ((TextView) rowShowing(rows, "希望多组织这样的活动").findViewById(R.id.good_num)).getText().toString());

		// A repeat support on the same comment, and a support on a comment u1 already backs, both
		// leave the supporters unchanged; the latest toast reports the refusal.
		row.findViewById(R.id.iv_zan_icon).performClick();
		rowShowing(rows, "收到，会准时参加").findViewById(R.id.iv_zan_icon).performClick();
		Driver.settle();
		assertEquals("此评论已经点过赞", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("u2", "u1"), supporters);
		assertEquals(List.of("u1"), ((JSONObject) server.rows("articleComments").get(0)).getJSONArray("supporters"));
	}

	@Test
	public void publicContactsShowEachKindAndANumberIsDialedAfterTheDialog() throws Exception {
		Activity main = Driver.open(new Intent(RuntimeEnvironment.getApplication(), UiMainActivity.class));
		// Clicks every touchable whose R.id.text child reads 公共, which opens the public contacts.
		for (View view : main.getWindow().getDecorView().getTouchables()) {
			if (view.findViewById(R.id.text) instanceof TextView
					&& "公共".equals(((TextView) view.findViewById(R.id.text)).getText().toString())) {
				view.performClick();
			}
		}
		UiPublicActivity contacts = (UiPublicActivity) Driver.follow(main);
		assertEquals(20, contacts.publicList.size());
		TextView filter = null;
		for (View view : contacts.getWindow().getDecorView().getTouchables()) {
			if (view instanceof TextView && "全部".equals(((TextView) view).getText().toString())) {
				filter = (TextView) view;
			}
		}
		// Parallel arrays, one column per filter: type id, its label, first name on screen, name
		// of the last item, and list size. The 8 + 2 + 10 kinds add up to the 20 that 全部 restores.
		int[] types = { R.id.type2, R.id.type3, R.id.type4, R.id.type1 };
		String[] kinds = { "公安", "社区", "医院学校", "全部" };
		String[] first = { "北京市公安局朝阳分局香河园派出所", "朝阳区香河园街道办", "煤炭总医院", "北京市公安局朝阳分局香河园派出所" };
		// The trailing space in the first entry is part of the stored name and must match exactly.
		String[] last = { "北京市公安局朝阳分局三里屯派出所治安警务区 ", "朝阳区香河园街道办事处(计生服务与药具发放点", "北京商业管理干部学院", "北京商业管理干部学院" };
		int[] sizes = { 8, 2, 10, 20 };
		for (int i = 0; i < types.length; i++) {
			filter.performClick();
			contacts.popupWindow.getContentView().findViewById(types[i]).performClick();
			Driver.settle();
			assertEquals(kinds[i], filter.getText().toString());
			assertEquals(sizes[i], contacts.publicList.size());
			assertTrue(Driver.texts(contacts).contains(first[i]));
			assertEquals(last[i], contacts.publicList.getItem(sizes[i] - 1).getName());
		}

		ListView list = (ListView) contacts.findViewById(R.id.listView);
		// Tapping a row only opens a confirm dialog; no call intent is sent until confirm is
		// clicked, after which the dialog is gone.
		list.performItemClick(list.getChildAt(3), 3, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("拨打 010-64610654?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		assertEquals(null, shadowOf(contacts).getNextStartedActivity());
		dialog.findViewById(R.id.confirm).performClick();
		Intent dial = shadowOf(contacts).getNextStartedActivity();
		assertEquals("tel:010-64610654", dial.getDataString());
		assertFalse(dialog.isShowing());
	}
}
