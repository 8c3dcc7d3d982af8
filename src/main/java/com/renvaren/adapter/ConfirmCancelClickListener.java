/*
 * Confirm button of the cancel-reason popup. It finds the ticked reason and passes its name, run
 * through CodecUtils.encode, with the order position to OrderAdapter.cancelOrder, then closes the
 * popup. With nothing ticked it only shows a toast asking for a reason and leaves the popup open.
 */
package com.renvaren.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.NamedFlagBean;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CustomToast;

class ConfirmCancelClickListener implements View.OnClickListener {
    final OrderAdapter owner;
    final BeanList reasons;
    final int orderPosition;
    final PopupWindow window;

    ConfirmCancelClickListener(OrderAdapter owner, BeanList reasons, int orderPosition, PopupWindow window) {
        this.owner = owner;
        this.reasons = reasons;
        this.orderPosition = orderPosition;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        int count = 0;
        // CancelReasonAdapter keeps at most one reason enabled, so the first enabled entry is the
        // choice; break stops the scan there.
        for (int i = 0; i < reasons.size(); i++) {
            if (((NamedFlagBean) reasons.getItem(i)).isEnabled() == true) {
                count = 1;
                owner.cancelOrder(CodecUtils.encode(((NamedFlagBean) reasons.getItem(i))
                        .getName()), orderPosition);
                window.dismiss();
                break;
            }
        }
        if (count == 0) {
            CustomToast.showText("请勾选取消原因");
        }
    }
}
