/*
 * Shows a message screen with a ListView bound to pushList through PushInfoAdapter.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.PushInfoAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.PushInfo;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.BaseListAdapter;

public class UiPushActivity extends BaseActivity {
    private ListView listView;
    private BeanList<PushInfo> pushList;
    private BaseListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_push);
        setTitle("消息");
        setBackText(R.string.back);
        setBackVisible(true);
        setupListView();
    }

    private void setupListView() {
        listView = (ListView) findViewById(R.id.listView);
        // The list starts empty and nothing in this class adds to it, so the screen opens with no
        // rows.
        pushList = new BeanList<PushInfo>();
        adapter = new PushInfoAdapter(this, pushList);
        listView.setAdapter(adapter);
    }
}
