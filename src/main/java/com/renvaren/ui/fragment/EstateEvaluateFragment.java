/*
 * Shows a paged list of evaluation items for the houses chosen in AppPreferences, with each reply
 * handed to EstateEvaluateLoadCallback. onCreateView builds the view once and reuses it
 * afterwards. Loading starts from reload() or from the refresh listener made with this fragment,
 * and both reach loadEvaluateList(), which sends the current page together with the house ids. The
 * fragment and the adapter share dataList, so any change to it must be followed by
 * adapter.notifyDataSetChanged(). onActivityResult removes one row when a child screen reports
 * RESULT_OK.
 */
package com.renvaren.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.EvaluateAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class EstateEvaluateFragment extends Fragment {
    PullToRefreshListView listView;
    EvaluateAdapter adapter;
    private View rootView;
    BeanList dataList;
    /**
     * Page sent with each request as text (page 1 goes out as "1"); reload() sets it back to 1.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a later onCreateView the cached root is detached from its old parent, because a view
        // can have only one parent; the setup below runs only once.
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
            // The adapter gets the same dataList the fragment edits, plus the fragment itself.
            this.adapter = new EvaluateAdapter(getActivity(), this.dataList, this);
            this.listView.setAdapter(this.adapter);
            // BOTH allows pulling from the top and from the bottom of the list.
            this.listView.setMode(PullToRefreshBase.Mode.BOTH);
            // No request is sent here: the list stays empty until reload() runs or the refresh
            // listener acts.
            bindRefreshListener();
        }
        return this.rootView;
    }

    public void reload() {
        // Acts only while the list is empty, so calling it when rows exist does nothing; otherwise
        // it restarts at page 1 and redraws the empty list before requesting.
        if (this.dataList != null && this.dataList.size() == 0) {
            this.page = 1;
            this.dataList.clear();
            this.adapter.notifyDataSetChanged();
            loadEvaluateList();
        }
    }

    private void bindRefreshListener() {
        this.listView.setOnRefreshListener(new EstateEvaluateRefreshListener(this));
    }

    /**
     * Sends the selected house ids as one comma-joined string, e.g. houses 3 and 7 give "3,7".
     * With no selected house no request is sent, the list stays as it is and a pull's refresh
     * ends.
     */
    final void loadEvaluateList() {
        // Before onCreateView has created dataList, this does nothing.
        if (this.dataList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            List selectedHouses = AppPreferences.getInstance().getSelectedHouses();
            if (!CollectionUtils.isEmpty(selectedHouses)) {
                Iterator it = selectedHouses.iterator();
                while (it.hasNext()) {
                    stringBuffer.append(((HouseInfo) it.next()).getHouseId()).append(",");
                }
                // Removes the trailing comma the loop leaves after the last id.
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                RenvaRenApi.queryHouseRepairOrderList(getActivity(), new EstateEvaluateLoadCallback(this),
                        stringBuffer.toString(), this.page + "");
            } else {
                this.listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result of OK must carry "position" as a decimal string; a missing or non-numeric
        // value throws.
        if (resultCode == Activity.RESULT_OK) {
            String positionText = intent.getStringExtra("position");
            // Positions at or past the list size are ignored: with 5 rows, position 4 removes the
            // last row and position 5 removes nothing.
            if (this.dataList != null && this.dataList.size() > Integer.valueOf(positionText).intValue()) {
                this.dataList.discardItem(this.dataList.getItem(Integer.valueOf(positionText).intValue()));
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
