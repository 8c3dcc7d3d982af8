/*
 * Lists rework entries for the houses selected in AppPreferences, a page at a time, with replies
 * handed to RepairOrderListCallback. The view is inflated once and reused on later onCreateView
 * calls. Nothing is loaded when the view is built: requests begin with reload() or through the
 * refresh listener created with this fragment. The fragment and the adapter share dataList, so
 * edits to it need adapter.notifyDataSetChanged().
 */
package com.renvaren.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.EstateReworkAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class EstateReworkFragment extends Fragment {
    PullToRefreshListView listView;
    private View rootView;
    BeanList dataList;
    EstateReworkAdapter adapter;
    /**
     * Current page, starting at 1 and reset to 1 by reload().
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A cached root is removed from its old parent before being returned again.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        } else {
            this.rootView = inflater.inflate(R.layout.fragment_estate_order, null);
            this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.pl_listview);
            this.listView.getRefreshableView().setDividerHeight(0);
            this.dataList = new BeanList();
            this.adapter = new EstateReworkAdapter(getActivity(), this.dataList);
            this.listView.setAdapter(this.adapter);
            // BOTH lets the user pull down at the top and up at the bottom.
            this.listView.setMode(PullToRefreshBase.Mode.BOTH);
            bindRefreshListener();
        }
        return this.rootView;
    }

    public void reload() {
        // Does nothing once rows exist; on an empty list it restarts at page 1 and then requests.
        if (this.dataList != null && this.dataList.size() == 0) {
            this.page = 1;
            this.dataList.clear();
            this.adapter.notifyDataSetChanged();
            loadReworkList();
        }
    }

    private void bindRefreshListener() {
        this.listView.setOnRefreshListener(new EstateReworkRefreshListener(this));
    }

    /**
     * House ids go out comma-joined, e.g. "3,7"; with no selected house no request is made and a
     * pull's refresh ends.
     */
    final void loadReworkList() {
        // dataList is null until onCreateView runs, so earlier calls are ignored.
        if (this.dataList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List selectedHouses = AppPreferences.getInstance().getSelectedHouses();
            if (!CollectionUtils.isEmpty(selectedHouses)) {
                Iterator it = selectedHouses.iterator();
                while (it.hasNext()) {
                    stringBuffer.append(((HouseInfo) it.next()).getHouseId()).append(",");
                }
                // Strips the comma left after the last house id.
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                // The page goes as text, so page 2 is sent as "2".
                RenvaRenApi.queryRepeatList(getActivity(), new RepairOrderListCallback(this),
                        stringBuffer.toString(), this.page + "");
            } else {
                this.listView.onRefreshComplete();
            }
        }
    }
}
