/*
 * Shows a splash layout and, one second later, runs a LoadingRunnable given this activity.
 * onCreate first clears the guided flag when the installed version code is above the stored one.
 * loadCommunities requests regions with a RegionLoadCallback. chooseNearestCommunity saves a
 * community to AppPreferences, keeping push tags in step. It then calls enterNextScreen, which
 * opens UiGuideActivity once after each reset of the flag and UiMainActivity otherwise.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.LocationInfo;
import com.renvaren.bean.RegionVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseApplication;
import com.renvaren.common.PushDisableCallback;
import com.renvaren.common.PushEnableCallback;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;
import com.umeng.message.PushAgent;

import java.util.List;

public class UiLoadingActivity extends ActionBarActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.ui_loading);
	
		int oldVersionCode=AppPreferences.getInstance().getOldVersionCode();
   	 	int currentVersionCode = ActivityUtil.getVersionCode(this);
   	 	
   	 	// show the guide again after an update
   	 	if(currentVersionCode>oldVersionCode){
   	 		// Stored at once, so the guide resets only on the first launch after an upgrade; later
   	 		// launches see equal codes.
   	 		AppPreferences.getInstance().setOldVersionCode(currentVersionCode);
   	 		AppPreferences.getInstance().setGuided(false);
   	 	}
		
		// The Handler is created on the main thread in onCreate, so the runnable runs there about
		// 1000 ms later.
		new Handler().postDelayed(new LoadingRunnable(this),1000);
	}
	
	private void initPush(){
		PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(true);
        if(AppPreferences.getInstance().isPushEnabled()){
        	pushAgent.enable(new PushEnableCallback());
        }else{
        	pushAgent.disable(new PushDisableCallback());
        }
		
	}
	
	final void loadCommunities(){
    	RenvaRenApi.selectCommunity(this, new RegionLoadCallback(this));
	}
	
 	/**
 	 * Tries tiers in order: a logged-in user's saved selection, the nearest community bound to
 	 * that user, the nearest in regions named in the located city, then the nearest anywhere.
 	 * Every path ends in enterNextScreen.
 	 */
 	final void chooseNearestCommunity(){
		List<RegionVo> regions =AppPreferences.getInstance().getCommunitys();
		
		boolean centerSelected = false;
		//1.already selected
		if(AppPreferences.getInstance().isLoggedIn()){
			// A non-blank saved id for a logged-in user ends the search with no location lookup.
			if(!StringUtils.isBlank(AppPreferences.getInstance().getSelectedCommunity().getId())){
				enterNextScreen();
				return;
			}
				
			// 1.1 try user bind center
			List<CommunityVo> centers = AppPreferences.getInstance().getUserInfo().getCommunityVos();
			if(centers!=null){
				LocationInfo locationInfo = AppPreferences.getInstance().getLocationInfo();
				float minDistance = Float.MAX_VALUE;
				for (int i = 0; i < centers.size(); i++) {
					CommunityVo item = centers.get(i);
					float[] distance = new float[1];
					// Place holds longitude then latitude, so "116.40,39.90" yields latitude 39.90
					// from split[1] and longitude 116.40 from split[0].
					String[] split =item.getPlace().split(",");
					
					Location.distanceBetween(locationInfo.getLatitude(), locationInfo.getLongitude(),
								Double.parseDouble(split[1]), Double.parseDouble(split[0]), distance);
					// Each new minimum is saved immediately; distances 500, 300, 800 save the
					// first, replace it with the second, then keep it.
					if(distance[0]<minDistance){
						minDistance=distance[0];
						// The old id's tag is removed before saving and the new id's tag added
						// after, so the tag follows the selection in this tier.
						if(PushAgent.getInstance(BaseApplication.getInstance()).isEnabled()){
							CommonUtils.removePushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
						}
						AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(item));
						if(PushAgent.getInstance(BaseApplication.getInstance()).isEnabled()){
							CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
						}
						
						centerSelected=true;
					}
				}
			}
			
		}
		
		//2.try locate
		
		if(!centerSelected){
			LocationInfo locationInfo = AppPreferences.getInstance().getLocationInfo();
			//2.1. try the regions matching the located city
			if(!StringUtils.isBlank(locationInfo.getCity())){
				for(RegionVo province:regions){
					// A match is by substring, and minDistance restarts for each matching region,
					// so the last matching region's nearest community wins.
					if(locationInfo.getCity().contains(province.getRegionName())){
						float minDistance = Float.MAX_VALUE;
						for (int i = 0; i < province.getCommunityVos().size(); i++) {
							CommunityVo item = province.getCommunityVos().get(i);
							float[] distance = new float[1];
							String[] split =item.getPlace().split(",");
							
							Location.distanceBetween(locationInfo.getLatitude(), locationInfo.getLongitude(),
										Double.parseDouble(split[1]), Double.parseDouble(split[0]), distance);
							if(distance[0]<minDistance){
								minDistance=distance[0];
								AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(item));
								if(PushAgent.getInstance(BaseApplication.getInstance()).isEnabled()){
									CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
								}
								centerSelected=true;
							}
						}
					}
				}
			}
			
			if(!centerSelected){
				//2.2. try locate global, select nearest community
				float minDistance = Float.MAX_VALUE;
				for(RegionVo province:regions){
					for (int i = 0; i < province.getCommunityVos().size(); i++) {
						CommunityVo item = province.getCommunityVos().get(i);
						float[] distance = new float[1];
						String[] split =item.getPlace().split(",");
						
						Location.distanceBetween(locationInfo.getLatitude(), locationInfo.getLongitude(),
									Double.parseDouble(split[1]), Double.parseDouble(split[0]), distance);
						if(distance[0]<minDistance){
							minDistance=distance[0];
							AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(item));
							if(PushAgent.getInstance(BaseApplication.getInstance()).isEnabled()){
								CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
							}
						}
					}
					
				}
			}
		}
		enterNextScreen();
	}

 	private void enterNextScreen() {
        if(!AppPreferences.getInstance().isGuided()){
     		// Set before leaving, so the guide appears only once after onCreate clears the flag.
     		AppPreferences.getInstance().setGuided(true);
     		startActivity(new Intent(this,UiGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
     		finish();
        }else{
    		startActivity(new Intent(this,UiMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    		finish();
        }

	}
}
