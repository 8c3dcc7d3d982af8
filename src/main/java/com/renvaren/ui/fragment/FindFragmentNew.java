/*
 * Shows a fixed layout and, when the top-right view is clicked, builds a popup menu from
 * popup_menu_life, gives each of its three entries its own listener object, and shows the popup
 * anchored to titleView. A new popup is created on every such click and kept in popupMenu, which
 * dimBackground() and restoreBackground() also use, so a click must come before either runs.
 * onCreateView keeps one inflated root across calls and detaches it from any old parent before
 * returning it.
 */
package com.renvaren.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.ShopListAdapter;
import com.renvaren.adapter.ShopTypeAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.ShopInfo;
import com.renvaren.bean.ShopTypeInfo;
import com.renvaren.utils.PopupMenuHelper;

public class FindFragmentNew extends Fragment implements View.OnClickListener{

	ViewGroup rootView;
	TextView titleView;
	private WebView webView;
	private View popupView;
	private ShopTypeAdapter shopTypeAdapter;
	private BeanList<ShopTypeInfo> shopTypeList;
	private ListView shopListView;
	private BeanList<ShopInfo> shopList;
	private ShopListAdapter shopAdapter;
	private PullToRefreshListView listView;
	PopupMenuHelper popupMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused root is removed from its previous parent, since a view can have only one
        // parent.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        } else {
            this.rootView = (ViewGroup) inflater.inflate(R.layout.fragment_find_new, container, false);
        }
        return this.rootView;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_top_right:
			// A fresh helper is made on each click and replaces the one stored before.
			popupMenu = new PopupMenuHelper(getActivity(), R.layout.popup_menu_life);
			popupView = popupMenu.inflate();
			// Entries are looked up in popupView, so this must follow inflate().
			bindPopupItems();
			popupMenu.show(titleView);
		break;

		default:
			break;
		}
	}

	private void bindPopupItems() {
		View electric_life = popupView.findViewById(R.id.pop_menu_order_receive01);
		View water_life = popupView.findViewById(R.id.pop_menu_order_receive02);
		View coal_life = popupView.findViewById(R.id.pop_menu_order_receive03);

		// Each entry gets a separate listener object that holds this fragment.
		electric_life.setOnClickListener(new FindFragmentNewCloseListener(this));
		water_life.setOnClickListener(new FindFragmentNewCancelListener(this));
		coal_life.setOnClickListener(new FindFragmentNewDismissListener(this));
	}
	
	private void dimBackground() {
		// 背景颜色的透明度
	    ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT); 
	    popupMenu.setBackgroundDrawable(cd);
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		// Window alpha 0.4 dims the whole activity window while the popup is open.
		params.alpha=0.4f;
		getActivity().getWindow().setAttributes(params);
	}
	
	private void restoreBackground(){
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		// Restores full opacity before closing; popupMenu must already exist.
		params.alpha=1f;
		getActivity().getWindow().setAttributes(params);
		popupMenu.dismiss();
	}
}
