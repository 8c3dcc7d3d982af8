/*
 * Robolectric tests of the pay library's pages, each hosted by BaseActivity and chosen by its
 * EXTRA_PAGE extra: agreement, bank list, lock pattern, card tail and card signing form. Before
 * each test an order goes to the pay helper, so confirm has an entry intent waiting. Tests either
 * follow that intent page by page with open, or host one page directly with host. They read the
 * outcome from loaded URLs, titles, toasts and whether a page is finishing.
 */
package com.zenbevio.secure.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvaren.bean.ReceivePayOrder;
import com.renvaren.utils.lianlianUtils.utils.LianLianPayHelper;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.res.ViewIds;
import com.zenbevio.secure.util.PayDataLoader;
import com.zenbevio.secure.ui.Ids;
import com.zenbevio.secure.widget.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardPagesTest {

	/**
	 * The screen the order is paid from; host builds its intents on it.
	 */
	private Activity confirm;

	@Before
	public void handOverAnOrder() {
		confirm = Robolectric.buildActivity(Activity.class).setup().get();
		ReceivePayOrder order = new ReceivePayOrder();
		order.setPartnerId("201500000001");
		order.setUserId("u1");
		order.setOrderNo("NO123");
		order.setAmount("39.90");
		order.setGoodsName("新鲜苹果 5斤装");
		new LianLianPayHelper(confirm).pay(order);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static BaseActivity open(Intent intent) {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// Idling after setup lets the page run what it posted while starting.
		idle();
		return page;
	}

	private BaseActivity host(String page, String action) {
		Intent intent = new Intent(confirm, BaseActivity.class).putExtra(BaseActivity.EXTRA_PAGE, page);
		// The action extra is added only when one is given; the SignCode tests pass SET or VERIFY.
		return open(action == null ? intent : intent.putExtra("SIGNCODE_EXTRA_ACTION", action));
	}

	private static String loaded(BaseActivity page, int webViewId) {
		// The last URL the page's WebView was asked to load.
		return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
	}

	/** Draws a pattern through the cells (0..8, row by row) of a 300 x 300 pattern view. */
	private static void draw(LockPatternView view, int... cells) {
		// Lays the view out at 300 x 300 first, so each cell is a 100-pixel square that touches
		// can hit.
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		// Sends one event more than there are cells: DOWN on the first cell, MOVE over each
		// following one, and a closing UP on the last cell again. Cell c sits at x = 50 + 100 * (c
		// % 3), y = 50 + 100 * (c / 3); for example, cell 5 is at (250, 150).
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, 50 + 100 * (cell % 3), 50 + 100 * (cell / 3), 0));
		}
		idle();
	}

	@Test
	public void agreementOpensFromTheCardFormAndBankListByItsNameAndLeavingEndsUnpaid() {
		// Opens the entry page first, then the card form it starts.
		BaseActivity form = open(shadowOf(open(shadowOf(confirm).getNextStartedActivity())).getNextStartedActivity());
		form.findViewById(com.zenbevio.secure.res.Ids.agreementLink).performClick();
		BaseActivity agreement = open(shadowOf(form).getNextStartedActivity());
		assertEquals("http://m.agreements.example/agreement.html", loaded(agreement, com.zenbevio.secure.res.Ids.agreementWebView));
		agreement.onBackPressed();
		assertTrue(agreement.isFinishing());

		BaseActivity banks = host("BankSupport", null);
		// The bank list URL carries the order's partner id, 201500000001.
		assertEquals("https://pay.example/h5/bank_list.html?pro_id=10&oid_partener=201500000001&flag_pay_product=0",
				loaded(banks, Ids.BANK_LIST_WEBVIEW));
		banks.onBackPressed();

		// Leaving the form finishes it and ends the payment as cancelled and unpaid.
		form.onBackPressed();
		idle();
		assertTrue(form.isFinishing());
		assertEquals("支付未完成：用户取消支付，订单未支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockPatternPageChecksTheDrawingsAndThePayServerRefusesToSetOrVerify() {
		BaseActivity set = host("SignCode", "SET");
		LockPatternView view = set.findViewById(Ids.LOCK_PATTERN_VIEW);
		TextView title = set.findViewById(Ids.LOCK_TITLE);
		assertEquals("请绘制手势密码", title.getText().toString());
		// Three cells are refused as too few; four cells lead to the second drawing.
		draw(view, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
		draw(view, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", title.getText().toString());
		// A differing second drawing is refused; the pattern is then drawn twice alike, and the
		// pay server's refusal keeps the page open.
		draw(view, 0, 1, 2, 4);
		assertEquals("两次绘制的手势不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
		draw(view, 0, 1, 2, 5);
		draw(view, 0, 1, 2, 5);
		assertEquals("手势密码设置失败：支付服务未开通", ShadowToast.getTextOfLatestToast());
		assertFalse(set.isFinishing());

		BaseActivity verify = host("SignCode", "VERIFY");
		assertEquals("请绘制手势密码完成验证", ((TextView) verify.findViewById(Ids.LOCK_TITLE)).getText().toString());
		// In VERIFY mode the drawing is refused by the pay server and the page stays open.
		draw((LockPatternView) verify.findViewById(Ids.LOCK_PATTERN_VIEW), 0, 4, 8, 7);
		assertEquals("手势密码校验未通过", ShadowToast.getTextOfLatestToast());
		assertFalse(verify.isFinishing());
	}

	@Test
	public void cardTailPageTakesFourCharactersAndThePayServerRefusesThem() {
		BaseActivity tail = host("PayAuthCard", null);
		EditText input = tail.findViewById(Ids.CARD_TAIL_INPUT);
		View confirmButton = tail.findViewById(Ids.CONFIRM_BUTTON);
		// An X after two digits is dropped, while an X as the fourth character stays, lowered to
		// x; four characters enable confirm.
		input.setText("12X");
		assertEquals("12", input.getText().toString());
		assertFalse(confirmButton.isEnabled());
		input.setText("123X");
		assertEquals("123x", input.getText().toString());
		assertTrue(confirmButton.isEnabled());
		confirmButton.performClick();
		idle();
		assertEquals("银行卡尾号验证未通过", ShadowToast.getTextOfLatestToast());
		assertFalse(tail.isFinishing());
	}

	@Test
	public void gesturePageWithACardOverRulesWithoutCardsAndBankListOfAnOrderWithoutUserInfoOpen() {
		open(shadowOf(confirm).getNextStartedActivity()); // the entry loads rules that carry no card list
		// An empty BankCard is passed as the selected card; with rules that list no cards, the
		// page must still stay open.
		BaseActivity gesture = open(new Intent(confirm, BaseActivity.class).putExtra(BaseActivity.EXTRA_PAGE, "SignCode")
				.putExtra("SIGNCODE_EXTRA_ACTION", "VERIFY").putExtra("SIGNCODE_SELECT_CARD", new BankCard()));
		assertFalse(gesture.isFinishing());

		// An order with no user info leaves the partner id in the bank list URL empty.
		PayDataLoader.put(new PayOrder("NO124", "39.90", "新鲜苹果 5斤装", null));
		assertEquals("http://test.pay.example/h5/bank_list.html?pro_id=10&oid_partener=&flag_pay_product=0",
				loaded(host("BankSupport", null), Ids.BANK_LIST_WEBVIEW));
	}

	@Test
	public void signFormDropsPastedLowercaseXAndAsksForABankBeforeSendingTheCode() {
		BaseActivity form = host("SignCard", null);
		EditText id = form.findViewById(ViewIds.idNumberInput);
		// A pasted trailing xx is dropped, as on the pay form.
		id.setText("11010119900307xx");
		assertEquals("11010119900307", id.getText().toString());

		((EditText) form.findViewById(ViewIds.cardNumberInput)).setText("6230001234567890123");
		idle();
		((EditText) form.findViewById(ViewIds.nameInput)).setText("张三");
		((EditText) form.findViewById(ViewIds.phoneInput)).setText("13800138000");
		idle();
		View next = form.findViewById(ViewIds.nextButton);
		// With card, name and phone filled, next is enabled; with no bank chosen, the click only
		// toasts and next stays enabled.
		assertTrue(next.isEnabled());
		next.performClick();
		idle();
		assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
		assertTrue(next.isEnabled());
	}
}
