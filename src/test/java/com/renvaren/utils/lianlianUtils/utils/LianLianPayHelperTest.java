/*
 * Drives one payment from order to unpaid end. The helper's pay starts an entry page, and the
 * entry starts the PayMain card form. The form's checks, SMS step and refusal dialog then run in
 * that order. idle runs what is queued on the main looper, and buttons gathers every Button under
 * a view depth-first, so the dialog's last button can be clicked.
 */
package com.renvaren.utils.lianlianUtils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.renvaren.bean.ReceivePayOrder;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.res.Ids;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianLianPayHelperTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void buttons(View view, List<Button> out) {
		if (view instanceof Button) {
			out.add((Button) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				buttons(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void anOrderOpensTheCardFormWhoseChecksRefuseBadValuesAndThePaymentEndsUnpaid() {
		// A plain activity acts as the paying screen; the intent it starts is the entry of the pay
		// flow.
		Activity confirm = Robolectric.buildActivity(Activity.class).setup().get();
		ReceivePayOrder order = new ReceivePayOrder();
		order.setPartnerId("201500000001");
		order.setUserId("u1");
		order.setOrderNo("NO123");
		order.setAmount("39.90");
		order.setGoodsName("新鲜苹果 5斤装");
		new LianLianPayHelper(confirm).pay(order);

		BaseActivity flow = Robolectric.buildActivity(BaseActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
		// Idling lets the entry page start its next page.
		idle();
		Intent next = shadowOf(flow).getNextStartedActivity();
		assertEquals("PayMain", next.getStringExtra(BaseActivity.EXTRA_PAGE));
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, next).setup().get();

		((EditText) form.findViewById(Ids.cardNoInput)).setText("6222021234567890128");
		idle();
		EditText idNo = form.findViewById(Ids.idNoInput);
		// A pasted trailing xx is dropped, leaving the first 14 digits.
		idNo.setText("11010119900307xx");
		assertEquals("11010119900307", idNo.getText().toString());
		((EditText) form.findViewById(Ids.nameInput)).setText("张三");
		// This 18-digit number is refused at submit with the ID toast; the one ending in 1233 is
		// set before the SMS step.
		idNo.setText("110101199003071234");
		((EditText) form.findViewById(Ids.phoneInput)).setText("13800138000");
		idle();
		form.findViewById(Ids.submitButton).performClick();
		idle();
		assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(Ids.idNoInput)).setText("110101199003071233");
		((EditText) form.findViewById(Ids.smsInput)).setText("123456");
		idle();
		Button pay = form.findViewById(Ids.smsButton);
		// With every field filled, the SMS button is enabled.
		assertTrue(pay.isEnabled());
		pay.performClick();
		idle();
		Dialog refused = ShadowDialog.getLatestDialog();
		List<Button> dialogButtons = new ArrayList<>();
		buttons(refused.getWindow().getDecorView(), dialogButtons);
		// Clicks the last button found depth-first in the refusal dialog; the payment then ends
		// with the unpaid toast.
		dialogButtons.get(dialogButtons.size() - 1).performClick();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
	}
}
