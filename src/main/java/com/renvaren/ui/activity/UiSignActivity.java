package com.renvaren.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import cn.com.firstcare.ihome.R;

public class UiSignActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_sign);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ui_sign, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The id is looked up in the com.lee.wheel resource class, not this app's R, so it matches
        // only if both resolve to the same value. A match consumes the click and does nothing
        // else.
        if (id == com.lee.wheel.R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
