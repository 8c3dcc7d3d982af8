/*
 * Robolectric tests of the cart, product pages, order confirmation, addresses and card payment,
 * run against a backend server whose tables the tests read and edit directly through rows. setUp
 * also stores user u1 as logged in, so the screens act for a signed-in user with the seeded cart
 * and addresses. The static helpers drive the UI: click presses the touchable whose whole text is
 * a label, popup opens the quantity popup, row and addressRow find list rows by text, and
 * openForResult and result carry a screen started for a result and its answer back. Each test
 * checks both the screens and the server's rows afterwards.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.utils.ActivityUtil;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.util.PayDataLoader;

import backend.BackendServer;
import backend.Driver;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Kept so tests can seed and inspect the server's tables, such as carts, orders, addresses and
	 * products, without going through screens.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		AppPreferences.getInstance().setGuided(true);
		AppPreferences.getInstance().setOldVersionCode(ActivityUtil.getVersionCode(RuntimeEnvironment.getApplication()));
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
		// u1 logged in, as LoginCallback stores him
		AppPreferences.getInstance().saveUserInfo(JSON.parseObject(server.user("u1").toJSONString(), UserInfo.class));
		AppPreferences.getInstance().setLoggedIn(true);
	}



	/** Clicks the shown view whose text is the given one. */
	static void click(View root, String text) {
		// Only a touchable whose text list is exactly the one label matches, so a row that also
		// shows a name or price is skipped; the first match is clicked and pending work settled,
		// and a missing label fails with every text under root.
		for (View view : root.getTouchables()) {
			if (Driver.texts(view).equals(List.of(text))) {
				view.performClick();
				Driver.settle();
				return;
			}
		}
		throw new AssertionError("no " + text + " in " + Driver.texts(root));
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Linear scan of the server's cart rows; returns the first row for the product or null, which
	 * tests use to prove a row was removed.
	 */
	private JSONObject cartItem(String productId) {
		for (Object row : server.rows("carts")) {
			if (productId.equals(((JSONObject) row).getString("productId"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/** Opens the product's quantity popup from one of its buttons. */
	static View popup(Activity detail, int button) {
		detail.findViewById(button).performClick();
		// The popup is read as the latest one the application shows, so each call picks up the
		// popup this click just opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void productPageAddsToTheCartTwiceAndCollects() throws Exception {
		UiProductDetail detail = Driver.open(intent(UiProductDetail.class).putExtra("productid", "p4"));
		List<String> shown = Driver.texts(detail);
		assertTrue(shown.toString(), shown.contains("老年人体检卡"));
		assertTrue(shown.contains("￥399.0"));
		assertTrue(shown.contains("8.0折"));
		// The seeded cart holds two items before anything is added.
		assertEquals("2", detail.totalNumText.getText().toString());

		View popup = popup(detail, R.id.tv_add_cart);
		// The plus button raises the popup's quantity from 1 to 2, so adding makes the total 2 + 2
		// = 4.
		popup.findViewById(R.id.tv_add_pro).performClick();
		click(popup, "加入购物车");
		assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
		assertEquals("4", detail.totalNumText.getText().toString());
		popup = popup(detail, R.id.tv_add_cart);
		// In the new popup the quantity is back at 1, so minus is refused with a toast and adding
		// puts one more in: total 5 and p4's server amount 2 + 1 = 3.
		popup.findViewById(R.id.tv_sub_pro).performClick();
		assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
		click(popup, "加入购物车");
		assertEquals("5", detail.totalNumText.getText().toString());
		assertEquals(3, cartItem("p4").getIntValue("amount"));

		detail.findViewById(R.id.tv_collection).performClick();
		Driver.settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		Activity collections = Driver.open(intent(UiMyColectionActivity.class));
		assertTrue(Driver.texts(collections).contains("老年人体检卡"));

		detail.findViewById(R.id.car).performClick();
		Activity cart = Driver.follow(detail);
		// The cart shows the seeded apples with amount 2 and the card with 3.
		assertTrue(Driver.texts(cart).containsAll(List.of("新鲜苹果 5斤装", "2", "老年人体检卡", "3")));

		Activity main = Driver.open(intent(UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("FindFragment");
		Driver.settle();
		assertEquals("5", ((TextView) main.findViewById(R.id.totalNum)).getText().toString());
	}

	/** Opens the product page with the served image and one that cannot be fetched in its notes, once both downloads ended. */
	private TextView notesWithImages(Class<?> screen, String served) throws Exception {
		// Binding port 0 takes a free port, and closing the socket leaves it unbound, so the
		// second image points at a port where the fetch fails.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		((JSONObject) server.rows("products").get(3)).put("buyexplain",
				"<p>体检须知</p><img src=\"" + served + "\"/><img src=\"http://127.0.0.1:" + closedPort + "/a.png\"/>");
		Activity detail = Driver.open(intent(screen).putExtra("productid", "p4"));
		// The test waits on the AsyncTask pool, polling every 20 ms until no task is active or
		// queued, then settles so results posted to the main looper run.
		ThreadPoolExecutor downloads = (ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
		while (downloads.getActiveCount() > 0 || !downloads.getQueue().isEmpty()) {
			Thread.sleep(20);
		}
		Driver.settle();
		return (TextView) detail.findViewById(R.id.tv_my_web);
	}

	@Test
	public void productPagesShowTheirNotesImagesAndKeepThePlaceholderOfOneThatCannotBeFetched() throws Exception {
		TextView[] pages = {notesWithImages(UiProductDetail.class, "upload/apple.png"), notesWithImages(UiProductDetails2.class, "upload/cleaning.png")};
		// The placeholder's intrinsic width is the yardstick: a loaded image must be more than
		// twice as wide, a failed one exactly as wide.
		int placeholder = pages[0].getResources().getDrawable(R.drawable.image_default).getIntrinsicWidth();
		for (TextView notes : pages) {
			assertTrue(notes.getText().toString().contains("体检须知"));
			ImageSpan[] images = ((Spanned) notes.getText()).getSpans(0, notes.length(), ImageSpan.class);
			// the served image is scaled to the page's width, the other keeps the placeholder
			assertTrue(images[0].getDrawable().getBounds().width() > 2 * placeholder);
			assertEquals(placeholder, images[1].getDrawable().getBounds().width());
			// Drawing into a 100 by 100 bitmap renders the text and its image spans once, so a
			// drawing error fails the test.
			notes.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		}
	}

	/** Puts a product in u1's cart on the server. */
	private void inCart(String productId, int amount) {
		// The buy item id is "b" plus the product id; the row is appended to the server's carts
		// before any screen loads them.
		JSONObject item = new JSONObject();
		item.put("buyItemId", "b" + productId);
		item.put("userId", "u1");
		item.put("productId", productId);
		item.put("amount", amount);
		server.rows("carts").add(item);
	}

	/** The cart's row that shows the product. */
	static View row(UiEstateProductCart cart, String name) {
		// Only rows that are laid out are searched, so a product scrolled out of view is reported
		// as missing.
		ListView list = cart.listView.getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_product_desc);
			if (text != null && name.equals(text.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name);
	}

	static String summary(UiEstateProductCart cart) {
		// The summary bar is the parent of the select-all check box; its count and price texts are
		// joined with a space, as in "共有2件 ￥79.8".
		View bar = (View) cart.findViewById(R.id.check_box).getParent();
		return ((TextView) bar.findViewById(R.id.tv_product_num)).getText() + " "
				+ ((TextView) bar.findViewById(R.id.product_pay)).getText();
	}

	@Test
	public void cartQuantitiesChecksAndDeleteFollowTheTotal() throws Exception {
		// With p2 added the cart holds the seeded p1 apples with amount 2 and one p2 item, and
		// nothing starts checked.
		inCart("p2", 1);
		UiEstateProductCart cart = Driver.open(intent(UiEstateProductCart.class));
		assertEquals("共有0件 ￥0", summary(cart));

		row(cart, "新鲜苹果 5斤装").findViewById(R.id.mycheck_box).performClick();
		// Checking the apples counts 2 × 39.9 = 79.8; plus gives 3 × 39.9 = 119.7 and the server
		// amount follows.
		assertEquals("共有2件 ￥79.8", summary(cart));
		click(row(cart, "新鲜苹果 5斤装"), "+");
		assertEquals("共有3件 ￥119.7", summary(cart));
		assertEquals(3, cartItem("p1").getIntValue("amount"));
		click(row(cart, "新鲜苹果 5斤装"), "-");
		click(row(cart, "新鲜苹果 5斤装"), "-");
		assertEquals("共有1件 ￥39.9", summary(cart));
		// At amount 1, minus is refused with a toast and the server still holds 1.
		click(row(cart, "新鲜苹果 5斤装"), "-");
		assertEquals("购物数不能小于0", ShadowToast.getTextOfLatestToast());
		assertEquals(1, cartItem("p1").getIntValue("amount"));

		row(cart, "家庭保洁 2小时").findViewById(R.id.mycheck_box).performClick();
		// Checking the other product adds one item: 39.9 + 80.0 = 119.9, and with every row
		// checked the select-all box turns on; unchecking the apples leaves 1 item at 80.0.
		assertEquals("共有2件 ￥119.9", summary(cart));
		assertTrue(((CheckBox) cart.findViewById(R.id.check_box)).isChecked());
		row(cart, "新鲜苹果 5斤装").findViewById(R.id.mycheck_box).performClick();
		assertEquals("共有1件 ￥80.0", summary(cart));

		// Confirming the delete dialog removes the checked p2 from the server and the list,
		// leaving one unchecked row and an empty summary.
		click(cart.getWindow().getDecorView(), "删除");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除选定的商品？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
		confirm.findViewById(R.id.confirm).performClick();
		Driver.settle();
		assertEquals(null, cartItem("p2"));
		assertEquals(1, cart.buyItems.size());
		assertEquals("共有0件 ￥0", summary(cart));

		ListView rows = cart.listView.getRefreshableView();
		rows.performItemClick(row(cart, "新鲜苹果 5斤装"), 1, 1);
		Activity product = Driver.follow(cart);
		assertEquals(UiProductDetails2.class, product.getClass());
		assertTrue(Driver.texts(product).containsAll(List.of("新鲜苹果 5斤装", "￥39.9")));
	}

	@Test
	public void aClosedCartIsNotReloadedWhenTheOrdersGoBack() throws Exception {
		// The cart is built through a controller so its back press and teardown can be driven by
		// hand before p2 is added on the server.
		ActivityController<UiEstateProductCart> opened = Robolectric.buildActivity(UiEstateProductCart.class, intent(UiEstateProductCart.class)).setup();
		Driver.settle();
		UiEstateProductCart cart = opened.get();
		cart.onBackPressed();
		opened.pause().stop().destroy();
		inCart("p2", 1);

		// the orders as a cart's order opens them: their back leaves the cart that was left alone
		Activity orders = Driver.open(intent(UiOrderProductActivity.class).putExtra("sign", "car"));
		orders.onBackPressed();
		Driver.settle();
		assertTrue(orders.isFinishing());
		// The left cart still has its single row, so opening and leaving the orders with sign
		// "car" does not reload it with p2.
		assertEquals(1, cart.buyItems.size());
	}

	/** The order that the server made last. */
	private JSONObject lastOrder() {
		// With no orders the index is -1 and get throws.
		return (JSONObject) server.rows("orders").get(server.rows("orders").size() - 1);
	}

	/** Picks a pay way in the confirmation's payment dialog. */
	static void payWay(UiOrderConfirm confirm, int radio) {
		// The pay-way row opens a dialog; the given radio button is chosen and the dialog
		// confirmed.
		confirm.findViewById(R.id.ll_pay_way).performClick();
		Dialog payment = ShadowDialog.getLatestDialog();
		payment.findViewById(radio).performClick();
		payment.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void cartOrderCashOnDeliveryTakesTheCheckedItemsAndBackReloadsTheCart() throws Exception {
		inCart("p2", 1);
		UiEstateProductCart cart = Driver.open(intent(UiEstateProductCart.class));
		row(cart, "新鲜苹果 5斤装").findViewById(R.id.mycheck_box).performClick();
		click(cart.getWindow().getDecorView(), "去结算");
		UiOrderConfirm confirm = (UiOrderConfirm) Driver.follow(cart);
		// The confirmation shows the seeded address and the checked apples: X2 and 2 × 39.9 =
		// 79.8.
		assertTrue(Driver.texts(confirm).containsAll(List.of("张三", "南京市鼓楼区阳光花园1栋1单元101室", "新鲜苹果 5斤装", "X2", "￥79.8")));

		// radio1 is cash on delivery; submitting goes straight to the order list with the order
		// awaiting shipment.
		payWay(confirm, R.id.radio1);
		assertEquals("货到付款", ((TextView) confirm.findViewById(R.id.tv_pay_way)).getText().toString());
		click(confirm.getWindow().getDecorView(), "提交订单");
		Activity orders = Driver.follow(confirm);
		assertEquals(UiOrderProductActivity.class, orders.getClass());
		assertEquals("待发货", lastOrder().getString("orderStateName"));
		// The order carries only the checked apples with amount 2, and their cart row is gone.
		assertEquals(1, lastOrder().getJSONArray("items").size());
		assertEquals("p1", lastOrder().getJSONArray("items").getJSONObject(0).getString("productId"));
		assertEquals(2, lastOrder().getJSONArray("items").getJSONObject(0).getIntValue("amount"));
		assertEquals(null, cartItem("p1"));
		assertTrue(Driver.texts(orders).containsAll(List.of("待发货", "￥79.8", "新鲜苹果 5斤装")));

		// Back from the orders reloads the cart, which now holds only the other product.
		orders.onBackPressed();
		Driver.settle();
		assertTrue(orders.isFinishing());
		assertEquals(1, cart.buyItems.size());
		assertEquals("家庭保洁 2小时", cart.buyItems.getItem(0).getBuyCartProductVo().getName());
	}

	@Test
	public void buyNowOrdersTheProductAloneAndNoAddressIsRefused() throws Exception {
		// Buy now takes the popup's quantity, raised to 2 here: 2 × 399.0 = 798.0, ordered alone
		// while the apples stay in the cart with amount 2.
		UiProductDetail detail = Driver.open(intent(UiProductDetail.class).putExtra("productid", "p4"));
		View popup = popup(detail, R.id.tv_pay_now);
		popup.findViewById(R.id.tv_add_pro).performClick();
		click(popup, "立即购买");
		UiOrderConfirm confirm = (UiOrderConfirm) Driver.follow(detail);
		assertTrue(Driver.texts(confirm).containsAll(List.of("老年人体检卡", "X2", "￥798.0")));
		click(confirm.getWindow().getDecorView(), "提交订单");
		assertEquals(UiOrderProductActivity.class, Driver.follow(confirm).getClass());
		assertEquals(798.0, lastOrder().getDoubleValue("totalPrice"), 0.001);
		assertEquals("老年人体检卡", lastOrder().getJSONArray("items").getJSONObject(0).getString("productName"));
		assertEquals(2, cartItem("p1").getIntValue("amount"));

		// With every address removed on the server, the same confirmation intent is opened again,
		// and submitting is refused with a toast and no new order.
		server.rows("addresses").clear();
		int orders = server.rows("orders").size();
		confirm = Driver.open(detail.cartIntent);
		click(confirm.getWindow().getDecorView(), "提交订单");
		assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, server.rows("orders").size());
	}

	/** A confirmation of the cart's seeded apples, reached as a user does. */
	private UiOrderConfirm confirmCart() throws Exception {
		UiEstateProductCart cart = Driver.open(intent(UiEstateProductCart.class));
		row(cart, "新鲜苹果 5斤装").findViewById(R.id.mycheck_box).performClick();
		click(cart.getWindow().getDecorView(), "去结算");
		// The cart started the confirmation for a result; that entry is taken off the cart's queue
		// before the screen itself is reached.
		shadowOf(cart).getNextStartedActivityForResult();
		return (UiOrderConfirm) Driver.follow(cart);
	}

	/** Opens the screen that was started for a result last. */
	private static <T extends Activity> T openForResult(Activity from) throws Exception {
		// Takes the latest start-for-result off the queue, so each call reaches the next screen
		// started that way.
		return Driver.open(shadowOf(from).getNextStartedActivityForResult().intent);
	}

	/** Hands the finished screen's result back to the one that started it. */
	private static void result(Activity from, Activity done) {
		assertTrue(done.isFinishing());
		// The finished screen's result code and data are delivered to the caller under the done
		// screen's intent, then pending work is settled.
		shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		Driver.settle();
	}

	/**
	 * First address row with that buyer name, or null once it is deleted.
	 */
	private JSONObject address(String buyerName) {
		for (Object row : server.rows("addresses")) {
			if (buyerName.equals(((JSONObject) row).getString("buyerName"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/** The list's row that shows the text (a name or an address). */
	private static View addressRow(UiReceiveAddress list, String text) {
		// Matches any laid-out row whose texts include the text, unlike click, which needs an
		// exact single text.
		ListView rows = (ListView) list.findViewById(R.id.pl_listview);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (Driver.texts(rows.getChildAt(i)).contains(text)) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError("no address " + text);
	}

	@Test
	public void addEditMakeDefaultAndDeleteAnAddress() throws Exception {
		UiOrderConfirm confirm = confirmCart();
		confirm.findViewById(R.id.ll_go_address).performClick();
		Driver.settle();
		UiReceiveAddress list = openForResult(confirm);
		click(list.getWindow().getDecorView(), "新建收货地址");
		UiReceiveWriteAddress write = openForResult(list);
		EditText name = write.findViewById(R.id.tv_recepop_name);
		EditText phone = write.findViewById(R.id.tv_connect_phone);
		EditText place = write.findViewById(R.id.tv_detail_adress);
		click(write.getWindow().getDecorView(), "保存");
		// Saving checks the name first, then the phone, then the detail address: a seven-digit
		// phone is refused and an eleven-digit one passes.
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		name.setText("李四");
		phone.setText("1390000");
		click(write.getWindow().getDecorView(), "保存");
		assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000002");
		click(write.getWindow().getDecorView(), "保存");
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
		place.setText("南京市玄武区翠竹苑2栋");
		click(write.getWindow().getDecorView(), "保存");
		assertEquals("南京市玄武区翠竹苑2栋", address("李四").getString("address"));
		// The new address is on the server before the list gets the form's result.
		result(list, write);

		click(addressRow(list, "李四"), "编辑");
		UiEditAddress edit = openForResult(list);
		assertEquals("13900000002", ((EditText) edit.findViewById(R.id.tv_connect_phone)).getText().toString());
		((EditText) edit.findViewById(R.id.tv_detail_adress)).setText("南京市玄武区翠竹苑3栋");
		click(edit.getWindow().getDecorView(), "保存");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("南京市玄武区翠竹苑3栋", address("李四").getString("address"));
		result(list, edit);
		assertTrue(Driver.texts(list).contains("南京市玄武区翠竹苑3栋"));

		// Ticking the row's check box makes it the default on the server, and a new confirmation
		// from the same intent shows it.
		addressRow(list, "李四").findViewById(R.id.check_address).performClick();
		Driver.settle();
		assertTrue(address("李四").getBooleanValue("defaultAddress"));
		assertTrue(Driver.texts(Driver.open(confirm.getIntent())).contains("南京市玄武区翠竹苑3栋"));

		click(addressRow(list, "李四"), "编辑");
		edit = openForResult(list);
		click(edit.getWindow().getDecorView(), "删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, address("李四"));
		result(list, edit);
		// After deletion only the two seeded addresses remain.
		assertEquals(2, list.addressList.size());

		ListView rows = (ListView) list.findViewById(R.id.pl_listview);
		View other = addressRow(list, "南京市鼓楼区中山路1号");
		// Picking a row finishes the list with that address, which the confirmation then shows.
		rows.performItemClick(other, rows.indexOfChild(other), 0);
		result(confirm, list);
		assertTrue(Driver.texts(confirm).contains("南京市鼓楼区中山路1号"));
	}

	@Test
	public void anAddressListAnsweredWithNullDataShowsNoAddressAndKeepsTheChosenOne() throws Exception {
		// A success response with errorCode 200 and null data, handed straight to both address
		// callbacks.
		org.json.JSONObject none = new org.json.JSONObject("{\"errorCode\":200,\"data\":null,\"moreInfo\":\"\"}");
		UiOrderConfirm confirm = confirmCart();
		new AddressListLoadCallback(confirm).onSuccess(none);
		assertEquals(0, confirm.addressList.size());
		// The confirmation keeps the address it already showed.
		assertTrue(Driver.texts(confirm).contains("南京市鼓楼区阳光花园1栋1单元101室"));

		confirm.findViewById(R.id.ll_go_address).performClick();
		Driver.settle();
		UiReceiveAddress list = openForResult(confirm);
		new AddressListCallback(list).onSuccess(none);
		assertEquals(0, list.addressList.size());
		assertEquals(0, ((ListView) list.findViewById(R.id.pl_listview)).getAdapter().getCount());
	}

	@Test
	public void bankCardPayWayStartsTheCardFlowWithTheServersOrderWhichStaysUnpaid() throws Exception {
		UiOrderConfirm confirm = confirmCart();
		// radio0 is the bank-card way; submitting creates the order on the server and opens the
		// card flow's main page.
		payWay(confirm, R.id.radio0);
		assertEquals("连连支付", ((TextView) confirm.findViewById(R.id.tv_pay_way)).getText().toString());
		click(confirm.getWindow().getDecorView(), "提交订单");
		Activity form = Driver.follow(confirm);
		assertEquals("PayMain", form.getIntent().getStringExtra(com.zenbevio.secure.activity.BaseActivity.EXTRA_PAGE));
		// The pay order stored under the current key carries the server's order id, the amount
		// with two decimals (79.80 for 2 × 39.9), the goods name and the partner id.
		PayOrder paying = PayDataLoader.load(PayDataLoader.currentKey());
		assertEquals(lastOrder().getString("orderId"), paying.orderNo);
		assertEquals("79.80", paying.amount);
		assertEquals("新鲜苹果 5斤装", paying.goodsName);
		assertEquals("201500000001", paying.getUserInfo().oidPartner);

		// Backing out of the card form reports an unfinished payment, and the order stays awaiting
		// payment.
		form.onBackPressed();
		Driver.settle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
		assertEquals("待付款", lastOrder().getString("orderStateName"));
	}

	@Test
	public void payEntryShowsTheCommunitysPayPhoneAndDialsIt() throws Exception {
		// The stored login flag is cleared and a login is done through Driver with a phone and
		// password.
		AppPreferences.getInstance().setLoggedIn(false);
		Driver.logIn("13800000001", "123456");
		Activity main = Driver.open(intent(UiMainActivity.class));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("ServiceFragment");
		Driver.settle();
		main.findViewById(R.id.estate_pay).performClick();
		UiPayMoney pay = (UiPayMoney) Driver.follow(main);
		// The pay screen shows the community's pay phone from the server data.
		assertTrue(Driver.texts(pay).contains("02583000004"));

		click(pay.getWindow().getDecorView(), "拨打电话");
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("拨打物业电话？", ((TextView) call.findViewById(R.id.content)).getText().toString());
		// Confirming the dialog starts an ACTION_CALL intent whose tel: URI carries that number.
		call.findViewById(R.id.confirm).performClick();
		Intent dial = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:02583000004", dial.getDataString());
	}
}
