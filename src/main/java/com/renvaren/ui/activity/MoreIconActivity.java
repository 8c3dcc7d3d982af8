/*
 * Screen listing a waiter's labels as rows of three equal-width text buttons. onCreate reads the
 * waiter id, starts the label request, then derives the pixel margins, item width and row layout
 * params that addLabelRows uses. addLabelNum sends an add request for a tapped label, and going
 * back reloads comments.
 */
package com.renvaren.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.WaiterLable;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

import java.util.List;

public class MoreIconActivity extends BaseActivity implements View.OnClickListener{
	
    public int itemWidth;
	public int itemsPerRow=3;// 一行放多少个条目

	private LinearLayout.LayoutParams rowParams;
	private LinearLayout.LayoutParams itemParams;
	LinearLayout firstRow;
	LinearLayout secondRow;
	private String waiterId;
	List<WaiterLable> labels;
	List<WaiterLable> otherLabels;
	private int screenWidth;
	/**
	 * These hold dp until onCreate converts them to pixels in place.
	 */
	int leftMargin = 10;// 第一个图标左边空多少dp
	int rightMargin = 10;// 最后一个图标右边空多少dp
	int itemSpacing = 3;// 其他间隔

	public int topMargin=15;//每行的上边距


	@Override
	public void onBackPressed() {
		super.onBackPressed();
        // After the default back handling, reloads comments through UiEstateDiscuss.
        UiEstateDiscuss.getInstance().loadComments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_icon);
		setBackVisible(true);
        setBackText("返回");
        setTitle("更多标签");

        waiterId=getIntent().getStringExtra("waiterId");
		// addLabelRows depends on itemWidth and rowParams, which are set only further down in this
		// method.
		loadLabels();

		firstRow = (LinearLayout) findViewById(R.id.ll_addview1);
		secondRow = (LinearLayout) findViewById(R.id.ll_addview2);

		leftMargin = dpToPx(this, leftMargin);
		rightMargin = dpToPx(this, rightMargin);
		itemSpacing = dpToPx(this, itemSpacing);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: 1080 px wide at density 3 gives margins 30 and spacing 9, so each item is (1080
		// - (60 + 2 * 18)) / 3 = 328 px.
		screenWidth = dm.widthPixels;
		// 每个条目的显示宽度
		itemWidth = (screenWidth - (leftMargin + rightMargin + (itemsPerRow - 1) * (itemSpacing * 2))) / itemsPerRow;

		rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		topMargin = dpToPx(this,topMargin);
		// Each row is offset from the one above by topMargin pixels.
		rowParams.setMargins(0, topMargin, 0, 0);

	}
	public void loadLabels(){
		RenvaRenApi.getWaiterLabelList(this, new MoreIconLabelCallback(this), waiterId);

	}

	public void addLabelRows(LinearLayout container,List<WaiterLable> labels,int background){
		if(labels!=null){
			// Rows run to size / 3 inclusive; 7 labels give rows 0 to 2 with 3, 3 and 1 items, the
			// last holding index 6.
			for (int i = 0; i <= labels.size()/itemsPerRow; i++) {
				LinearLayout row=(LinearLayout)View.inflate(this, R.layout.item_icon_linearlaout, null);
				row.setLayoutParams(rowParams);

				int count=itemsPerRow;
				if(i==labels.size()/itemsPerRow){
					count=labels.size()%itemsPerRow;
				}

				for (int j = 0; j < count; j++) {

					WaiterLable lable=labels.get(i*itemsPerRow+j);

					TextView icon=(TextView)View.inflate(this, R.layout.item_icon_textview, null);

					itemParams = new LinearLayout.LayoutParams(itemWidth,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The first item takes the left screen margin and the third the right one; per
					// full row the margins add up to left + right + 4 * spacing, matching the
					// width formula.
					if (j == 0) {
						itemParams.setMargins(leftMargin, 0, itemSpacing, 0);
					} else if (j == (itemsPerRow - 1)) {
						itemParams.setMargins(itemSpacing, 0, rightMargin, 0);
					} else {
						itemParams.setMargins(itemSpacing, 0, itemSpacing, 0);
					}

					icon.setLayoutParams(itemParams);
					// Screens under 500 px wide get 14 sp text.
					if (screenWidth < 500) {
						icon.setTextSize(14);
					}

					icon.setText(lable.getLableName()+"+"+lable.getCountNum());

					// The label is kept as the tag so addLabelNum can read it back.
					icon.setTag(lable);
					icon.setOnClickListener(new MoreIconClickListener(this));

					icon.setBackgroundResource(background);

					row.addView(icon);
				}
				container.addView(row);
			}
		}

	}


	public static int dpToPx(Context context, int dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

	@Override
	public void onClick(View v) {

	}

	public void addLabelNum(View v){
		TextView labelView=(TextView)v;
		// Expects a view built by addLabelRows, whose tag is the label.
		final WaiterLable lable=(WaiterLable)v.getTag();
		RenvaRenApi.addWaiterLabel(
				this,
				new MoreIconLabelCountCallback(this, labelView, lable),
				waiterId, lable.getLableId());

	}
}
