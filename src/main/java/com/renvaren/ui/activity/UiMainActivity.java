/*
 * Runs the app's main tabbed screen and a door-opening intercom that works over sound. onCreate
 * builds a FragmentTabHost with home, service, find and my tabs. When the selected community has a
 * door lock, it also adds an open tab, shows an open button and starts device verification. The
 * open button toggles between startTalking, which starts a RecordTask and posts MSG_START_TALK,
 * and sendStopTalkMessage, which posts MSG_STOP_TALK, and both messages go to a MainHandler
 * holding this activity. onResume saves the music volume and raises it to maximum, and onPause
 * puts it back and stops any RecordTask, so the two must stay paired.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.firstcare.ihome.R;

import com.android.audiotransceive.audio.AudioTrackManager;
import com.android.audiotransceive.audio.RecordTask;
import com.android.audiotransceive.verify.Verifier;
import com.renvaren.bean.CommunityVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.fragment.FindFragment;
import com.renvaren.ui.fragment.HomeFragment;
import com.renvaren.ui.fragment.MyFragment;
import com.renvaren.ui.fragment.OpenFragment;
import com.renvaren.ui.fragment.ServiceFragment;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;
import com.renvaren.utils.StringUtils;

import java.io.IOException;

public class UiMainActivity extends BaseActivity implements OnClickListener {
	private final int RETRY_LIMIT =10;
	/**
	 * Codes for messages posted to handler; this class itself sends only MSG_START_TALK and
	 * MSG_STOP_TALK.
	 */
	private final int MSG_START_TALK = 1;
	
	private final int MSG_READER_UNSUPPORTED = 4;
	private final int MSG_SOUND_DEVICE_FAILED = 5;
	
	private final int MSG_ILLEGAL_DATA = 10;
	private final int MSG_SWIPE_SUCCESS = 100;
	private final int MSG_STOP_TALK = 103;
	
	private final int HOLD_DELAY = 500;
	
	
	/**
	 * Passed as the first argument to intercom.start in initIntercom.
	 */
	public static final String SESSION_ID = "88";
	private Toast toast;
	
	
	/**
	 * Set to true by startTalking once the audio session has started; no code in this class clears
	 * it.
	 */
	boolean connected;
	
	/**
	 * Tells the two stop paths apart: true when the user taps the open button to hang up, false
	 * when onPause sends the stop.
	 */
	boolean pendingHangup = false;
	/**
	 * Holds 0 when startTalking begins and 10 whenever a stop message is posted.
	 */
	int callMode;
	
	AudioTrackManager intercom;
	String communityKey;
	RecordTask voiceChannel;
	MediaPlayer beepPlayer;
	
	

	private AudioManager audioManager;
	
	/**
	 * Music stream level captured in onResume before it is forced to maximum, and written back in
	 * onPause.
	 */
	private int savedVolume;
	
	/**
	 * Toggle state of the open button: a tap while false starts talking, a tap while true sends a
	 * stop.
	 */
	boolean talking;
	
	/**
	 * MainHandler receives this activity and handles the MSG_START_TALK and MSG_STOP_TALK messages
	 * posted here.
	 */
	Handler handler = new MainHandler(this);
	FragmentTabHost tabHost;
	CommunityVo community;

	// entry point for listeners outside this class
	static void promptUpgrade(UiMainActivity activity, String httpPath, String newVersion) {
		// showUpgradeDialog is private, so code outside the class reaches it through this static
		// method.
		activity.showUpgradeDialog(httpPath, newVersion);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "tag" extra must match a tab spec tag such as "HomeFragment"; a blank or missing
		// extra leaves the current tab unchanged.
		String tag = intent.getStringExtra("tag");
		if(!StringUtils.isBlank(tag)){
			tabHost.setCurrentTabByTag(tag);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(false);
		this.setContentView(R.layout.ui_main);
		this.checkAppVersion();
		
		// The host must be set up with the fragment manager and the tabcontent container before
		// any addTab call.
		tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		

		View tabView = createTabView(R.drawable.tab_home_bg,getString(R.string.tab_home));
		tabHost.addTab(tabHost.newTabSpec("HomeFragment").setIndicator(tabView),HomeFragment.class,null);

		tabView = createTabView(R.drawable.tab_service_bg,getString(R.string.tab_service));
		tabHost.addTab(tabHost.newTabSpec("ServiceFragment").setIndicator(tabView),ServiceFragment.class,null);
		
		// The beep sound is prepared once from the bundled asset. On IOException only the stack
		// trace is printed and the player stays unprepared, and onDestroy releases it.
		beepPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = getAssets().openFd("beep.mp3");
			beepPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
			beepPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// getSelectedCommunity must return a community here, because isDoorLock is called on it
		// directly. Tab order depends on the result: with a door lock the open tab comes third,
		// between service and find.
		community = AppPreferences.getInstance().getSelectedCommunity();
		if(community.isDoorLock()){
			
			// The open tab gets no icon and no text; the separate R.id.open view is the control
			// the user taps.
			View openTabView = createTabView(0,"");
			tabHost.addTab(tabHost.newTabSpec("OpenFragment").setIndicator(openTabView),OpenFragment.class,null);
			findViewById(R.id.open).setVisibility(View.VISIBLE);
			findViewById(R.id.open).setOnClickListener(this);
			
			// Verification starts only for door-lock communities, and startTalking later reads its
			// outcome through Verifier.isVerified.
			Verifier.verify(this, new MainInitCallback(this));
		}else{
			findViewById(R.id.open).setVisibility(View.GONE);
		}
		
		
		tabView = createTabView(R.drawable.tab_find_bg,getString(R.string.tab_find));
		tabHost.addTab(tabHost.newTabSpec("FindFragment").setIndicator(tabView),FindFragment.class,null);
		

		tabView = createTabView(R.drawable.tab_my_bg,getString(R.string.tab_my));
		tabHost.addTab(tabHost.newTabSpec("MyFragment").setIndicator(tabView),MyFragment.class,null);
		
	}
	
	private void checkAppVersion() {
		RenvaRenApi.downloadHome(this, new VersionCheckCallback(this), false);
		
	}
	
	private void loadDoorStatus() {
		// Runs on every onResume, so door status is requested each time the screen returns, but
		// only for a logged-in user.
		if(AppPreferences.getInstance().isLoggedIn()){
			RenvaRenApi.saveCommunity(this, new CommunityLoadCallback(this),AppPreferences.getInstance().getSelectedCommunity().getId(), false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.e("onstop------");
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Flags 0 sets the volume without showing the system volume UI.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//set max voice
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
                maxVolume, 0);
		
		loadDoorStatus();
	}

	
	final void sendStopTalkMessage() {
		// callMode is set before posting, so it already reads 10 when the handler processes the
		// stop message.
		callMode = 10;
		handler.sendEmptyMessage(MSG_STOP_TALK);
	}

	private void startTalking() {
		callMode = 0;
		// If the device is not verified, only a toast is shown and no RecordTask is created.
		boolean verified = Verifier.isVerified(this);
		LogUtil.e("","="+verified);
		if(verified){
			// The audio session starts before the start message is queued, so voiceChannel already
			// exists when MSG_START_TALK is handled.
			this.startAudioSession();	
			connected = true;
			
			handler.sendEmptyMessage(MSG_START_TALK);
		}else{
			Toast.makeText(this,  "", Toast.LENGTH_SHORT).show();
		}
	}
	
	final  void initIntercom() {
		// Package-private and not called within this class. It starts playback keyed by SESSION_ID
		// and the house phone, with results going to PlaybackResultListener, then runs
		// PlaybackStartRunnable on a new thread.
		intercom = new AudioTrackManager(this);
		// A null community falls back to an empty id for the house phone lookup.
		communityKey = AppPreferences.getInstance().getHousePhone(community==null?"":community.getId());
		intercom.start(SESSION_ID, communityKey, new PlaybackResultListener(this));
		new Thread(new PlaybackStartRunnable(this)).start();
	}
	private void startAudioSession() {
		communityKey = AppPreferences.getInstance().getHousePhone(community==null?"":community.getId());
		// Capture results go to CardReadListener; fast mode is switched on after the task has
		// started.
		voiceChannel = new RecordTask(new CardReadListener(this),this);
		if (voiceChannel != null) {
			voiceChannel.start();
		}
		voiceChannel.setFastMode(true);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped and released here, once the activity is finishing.
		if(beepPlayer!=null){
			beepPlayer.stop();
			beepPlayer.release();
		}
	}
	private void showUpgradeDialog(final String httpPath,String newVersion){
		String localVersion = ActivityUtil.getVersionName(this);
		// The versions are compared by exact string equality, so "1.2" against "1.2.0" counts as
		// different and the dialog appears.
		if(!newVersion.equals(localVersion)){
			Dialog dialog = new Dialog(this, R.style.dialog);  
			dialog.setContentView(R.layout.item_dialog);
			((TextView)dialog.findViewById(R.id.title)).setText(R.string.hint);
			((TextView)dialog.findViewById(R.id.content)).setText("\u68c0\u6d4b\u5230\u65b0\u7248\u672c\uff0c\u662f\u5426\u5347\u7ea7\uff1f");
			((TextView)dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);
			// The order_detail view is relabelled as cancel and closes the dialog.
			dialog.findViewById(R.id.order_detail).setOnClickListener(new CloseDialogListener(this,dialog));
			dialog.findViewById(R.id.confirm).setOnClickListener(new UpgradeConfirmListener(this,dialog,httpPath,newVersion));
			dialog.show();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();

		// Stopping and clearing the RecordTask ends capture on pause; the next startTalking builds
		// a new one.
		if(voiceChannel!=null){
			voiceChannel.stop();
			voiceChannel = null;
		}
		// audioManager is normally set by onResume and is fetched here only if it is still null.
		if(audioManager==null){
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
                savedVolume, 0);
		
		// pendingHangup is cleared first so this stop is recorded as caused by pausing, not by the
		// user.
		pendingHangup = false;
		sendStopTalkMessage();
	}
	
	private View createTabView(final int iconId, final String text) {  
	    // Inflated with no parent so the tab host can attach it. An iconId of 0, as the open tab
	    // uses, leaves the image empty.
	    View view = getLayoutInflater().inflate(R.layout.tab, null);  
	    TextView textView = (TextView) view.findViewById(R.id.text);
	    textView.setText(text);
	    ImageView iconView = (ImageView) view.findViewById(R.id.image);
	    iconView.setImageResource(iconId);  
	    return view;  
	}  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.open:
			// Checks run in order: login first, then a bound house phone for the community, then
			// the talk toggle.
			if(!AppPreferences.getInstance().isLoggedIn()){
				startLogin();
			}else{
				if(StringUtils.isBlank(AppPreferences.getInstance().getHousePhone(community==null?"":community.getId()))){
					showBindHouseDialog();
				}else{
					if(!talking){
						this.startTalking();
						LogUtil.print("","");
						talking = true;
					}else{
						pendingHangup = true;
						sendStopTalkMessage();
						LogUtil.print("","");
						talking = false;
					}
				}
			}
			break;
		}
	}
	private void showBindHouseDialog() {
		Dialog dialog = new Dialog(this, R.style.dialog);  
		dialog.setContentView(R.layout.item_dialog);
		((TextView)dialog.findViewById(R.id.title)).setText(R.string.hint);
		((TextView)dialog.findViewById(R.id.content)).setText("\u60a8\u8fd8\u672a\u7ed1\u5b9a\u623f\u5c4b\uff0c\u7ed1\u5b9a\u4e4b\u540e\u53ef\u7528");
		((TextView)dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);
		((TextView)dialog.findViewById(R.id.confirm)).setText("");
		dialog.findViewById(R.id.order_detail).setOnClickListener(new MainDialogDismissListener(this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new DismissAndOpenCommunityListener(this,dialog));
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, whatever the request code, restarts this activity in a cleared new task,
		// so the tabs and community-dependent setup are rebuilt.
		if(resultCode==RESULT_OK){
			startActivity(new Intent(this, UiMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
			finish();
		}
	}
	/**
	 * Starts at 0, so the first back press always just shows the toast.
	 */
	private long lastBackPressTime;
	private final int BACK_EXIT_INTERVAL = 3000;
	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		// Example: a press at t arms the timer; a second press at t+2000 exits (2000 ≤ 3000),
		// while one at t+3500 only re-arms it.
		if(now-lastBackPressTime>BACK_EXIT_INTERVAL){
			lastBackPressTime = now;
			CustomToast.showText(this, "", Toast.LENGTH_LONG);
		}else{
			super.onBackPressed();
		}
	}

	
	
}
