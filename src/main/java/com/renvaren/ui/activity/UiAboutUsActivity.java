/*
 * About screen that shows the app version, registers a rating action on the right button but hides
 * it, and makes the phone entry open a two-button dialog asking whether to dial its number.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.utils.ActivityUtil;

public class UiAboutUsActivity extends BaseActivity implements View.OnClickListener {

  private TextView versionText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ui_about_us);
    setTitle(R.string.title_aboutus);
    setBackText(R.string.title_setting);
    setBackVisible(true);
    setRightText("评分");
    setRightClickListener(new MarketLinkClickListener(
        this));
    // Hidden right after its listener is set, so the rating action is not reachable while hidden.
    setRightVisible(false);
    initViews();
  }

  private void initViews() {
    versionText = (TextView) findViewById(R.id.versionName);
    // Prefixes V to the version name, so 1.2 shows as V1.2.
    versionText.setText("V" + ActivityUtil.getVersionName(
        UiAboutUsActivity.this));


    findViewById(R.id.phone).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The cast holds because only the phone view registers this listener; another view type would
    // throw ClassCastException.
    final TextView phoneView = (TextView) v;
    final Dialog dialog = new Dialog(UiAboutUsActivity.this, R.style.dialog);
    dialog.setContentView(R.layout.item_dialog);
    ((TextView) dialog.findViewById(R.id.title)).setText(R.string.hint);
    ((TextView) dialog.findViewById(R.id.content)).setText("拨打" + phoneView.getText().toString() + "?");
    ((TextView)dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);

    // The order_detail button is relabelled as cancel and given a listener that holds the dialog.
    dialog.findViewById(R.id.order_detail).setOnClickListener(new AboutUsDialogDismissListener(UiAboutUsActivity.this, dialog));
    // The confirm listener receives the dialog and the tapped phone view.
    dialog.findViewById(R.id.confirm).setOnClickListener(
        new AboutUsCallListener(
            UiAboutUsActivity.this, dialog,phoneView));
    dialog.show();
  }
}
