/*
 * Editor for the user's custom function menu. It builds a selected list from the saved customs and
 * an unselected list from the full list, leaving out every name already selected. It inflates one
 * item_custom_edit row per entry into two SharingLayouts. Each row's button carries its CustomInfo
 * as a tag and gets the shared delete or add listener. When the user presses back, the selected
 * rows are read in on-screen order and saved through AppPreferences.saveCustoms. The lists are
 * static, so they are shared with the listener classes and outlive the instance.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.CustomInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.widget.SharingLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义我的功能
 */
public class UiCustomFunctionActivity extends BaseActivity {
	static List<CustomInfo> allFunctions;
	private static List<CustomInfo> selectedFunctions;
	private static List<CustomInfo> unselectedFunctions;
	SharingLayout unselectedLayout;
	SharingLayout selectedLayout;

	private final int selectedType = 1;
	private final int unselectedType = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_custom_function);
		setBackText(R.string.back);
		setBackVisible(true);
		setTitle(R.string.title_custom_function);
		initFunctionViews();
	}

	/**
	 * 初始化功能MENU
	 */
	private void initFunctionViews() {
		selectedLayout = (SharingLayout) findViewById(R.id.selectedLayer);
		unselectedLayout = (SharingLayout) findViewById(R.id.unselectedLayer);

		allFunctions = AppPreferences.getInstance().getAuthCustoms();
		// Copied into a new ArrayList so that this screen can clear and refill it in
		// onBackPressed.
		selectedFunctions = new ArrayList<CustomInfo>(AppPreferences.getInstance().loadCustoms());
		unselectedFunctions = new ArrayList<CustomInfo>();
		List<CustomInfo> fullCustoms = AppPreferences.getInstance().getFullCustomList();
		for (CustomInfo fullCustom : fullCustoms) {
			boolean found = false;
			for (CustomInfo selectedCustom : selectedFunctions) {
				// Matching is by name only: a full-list entry is treated as selected if any saved
				// entry has an equal name, and the nested scan costs selected × full comparisons.
				if (selectedCustom.getName().equals(fullCustom.getName())) {
					found = true;
					break;
				}
			}
			if (!found) {// 未选功能
				unselectedFunctions.add(fullCustom);
			}
		}

		for (int i = 0; i < selectedFunctions.size(); i++) {
			View customItem =LayoutInflater.from(UiCustomFunctionActivity.this).inflate(R.layout.item_custom_edit, null);
			TextView text = (TextView) customItem.findViewById(R.id.text);
			text.setText(selectedFunctions.get(i).getName());

			TextView edit = (TextView) customItem.findViewById(R.id.edit);
			edit.setText("删除");
			// The tag is the only link from a row back to its CustomInfo; onBackPressed reads it
			// to rebuild the saved list.
			edit.setTag(selectedFunctions.get(i));
			edit.setOnClickListener(deleteListener);

			ImageView imageView = (ImageView) customItem.findViewById(R.id.image);
			ImageLoader.getInstance().displayImage(selectedFunctions.get(i).getImage(), imageView);
			selectedLayout.addView(customItem);
		}

		for (int i = 0; i < unselectedFunctions.size(); i++) {
			View customItem = LayoutInflater.from(UiCustomFunctionActivity.this).inflate(R.layout.item_custom_edit, null);
			TextView text = (TextView) customItem.findViewById(R.id.text);
			text.setText(unselectedFunctions.get(i).getName());

			TextView edit = (TextView) customItem.findViewById(R.id.edit);
			edit.setText("添加");
			edit.setTag(unselectedFunctions.get(i));
			edit.setOnClickListener(addListener);

			ImageView imageView = (ImageView) customItem.findViewById(R.id.image);
			ImageLoader.getInstance().displayImage(unselectedFunctions.get(i).getImage(), imageView);
			unselectedLayout.addView(customItem);
		}

	}

	/** 按钮所在的整项, 按钮不在 layout 里时为 null */
	View itemOf(View button, SharingLayout layout) {
		// Climbs parent by parent and stops when the next parent is the layout. For example, a
		// button inside a row LinearLayout that sits in the layout returns that LinearLayout. If
		// the chain reaches a parent that is not a View before the layout, or the button has no
		// parent, the result is null.
		View item = button;
		while (item.getParent() instanceof View && item.getParent() != layout) {
			item = (View) item.getParent();
		}
		return item.getParent() == layout ? item : null;
	}

	/**
	 * Field initializers run during construction, before onCreate, so both listeners already exist
	 * when initFunctionViews attaches them.
	 */
	View.OnClickListener deleteListener = new DeleteFunctionListener(this);
	View.OnClickListener addListener = new AddFunctionListener(this);

	@Override
	public void onBackPressed() {
		selectedFunctions.clear();
		// Child order in selectedLayout defines the saved order. Every child must be an
		// item_custom_edit row with a CustomInfo tag on R.id.edit.
		for (int i = 0; i < selectedLayout.getChildCount(); i++) {
			View child = selectedLayout.getChildAt(i);
			TextView edit = (TextView) child.findViewById(R.id.edit);
			CustomInfo info = (CustomInfo) edit.getTag();
			selectedFunctions.add(info);
		}
		/* 更新缓存的用户自定义列表 */
		AppPreferences.getInstance().saveCustoms(selectedFunctions);
		// Saving happens before super, so the preferences are already updated when the screen
		// closes.
		super.onBackPressed();
	}

}
