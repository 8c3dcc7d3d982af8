/*
 * Shows a waiter's details and a paged comment list, and lets the user rate, tag and comment on
 * that waiter, each action being a RenvaRenApi call carrying the waiterId from the launching
 * intent. onCreate inflates a header with the good and bad buttons and the label row, and adds it
 * to a pull-to-refresh list backed by commentList. It then sizes the labels and loads the first
 * page. Request results go to callback objects built with this activity, and a static instance
 * lets other code reach the most recently created one.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.WaiterCommentAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.WaiterComment;
import com.renvaren.bean.WaiterLable;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

import java.util.List;

public class UiEstateDiscuss extends BaseActivity implements View.OnClickListener{
	ImageView headImage;
	private ImageView sendButton;

	private String waiterId;
	TextView nameText,workText,scoreText,goodNumText,badNumText;
	private LinearLayout goodLayout,badLayout;
	EditText commentEdit;
	LinearLayout labelsLayout;

	
	List<WaiterLable> labels;
	PullToRefreshListView listView;
	BeanList<WaiterComment> commentList;
	WaiterCommentAdapter commentAdapter;
	/**
	 * Page number passed with each getWaiterInfoById request, starting at 1.
	 */
	int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_estate_discuss);
		// Stored statically so getInstance can return this activity, and the field keeps the
		// latest created instance until another replaces it.
		instance = this ;
		waiterId = getIntent().getStringExtra("waiterId");
		setBackVisible(true);
		setBackText("返回");
		setTitle("物业详情");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		listView = (PullToRefreshListView)findViewById(R.id.pull_to_listview);
		// BOTH enables refresh from the top and from the bottom of the list, and both go to the
		// DiscussRefreshListener set in setupRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		//获取屏幕宽度
		readScreenWidth();
		
		View headerView = View.inflate(this, R.layout.estate_head_view, null);
		headImage = (ImageView)headerView.findViewById(R.id.head_view);
		nameText = (TextView)headerView.findViewById(R.id.estate_name);
		workText = (TextView)headerView.findViewById(R.id.estate_work);
		scoreText = (TextView)headerView.findViewById(R.id.estate_score);
		
		goodLayout = (LinearLayout)headerView.findViewById(R.id.ll_good);
		badLayout = (LinearLayout)headerView.findViewById(R.id.ll_bad);
		goodLayout.setOnClickListener(this);
		badLayout.setOnClickListener(this);
		
		goodNumText = (TextView)headerView.findViewById(R.id.tv_number_good);
		badNumText = (TextView)headerView.findViewById(R.id.tv_bad_number);
		labelsLayout = (LinearLayout)headerView.findViewById(R.id.ll_goods_bads);
		//加载服务人员信息更多按钮嵌入事件
		headerView.findViewById(R.id.rl_more_icon).setOnClickListener(this);
		//评论框
		commentEdit = (EditText)findViewById(R.id.et_text);
		sendButton = (ImageView)findViewById(R.id.bt_ducess);
		sendButton.setOnClickListener(this);
		listView.getRefreshableView().addHeaderView(headerView);
		commentList = new BeanList<WaiterComment>();
		commentAdapter = new WaiterCommentAdapter(this, commentList);
		listView.setAdapter(commentAdapter);
		// Runs after readScreenWidth, since the widths are computed from screenWidth, which is 0
		// until then.
		adjustLabelWidths();
		loadComments();
		setupRefresh();
	}
	public void adjustLabelWidths(){
		((LinearLayout.LayoutParams) goodLayout.getLayoutParams()).width = screenWidth/2;
		((LinearLayout.LayoutParams) badLayout.getLayoutParams()).width = screenWidth/2;
		// Splits the width left after n+1 gaps of 20 pixels among the n labels, each of which
		// takes a 20-pixel left margin. For a 1080-pixel screen and 4 labels this gives (1080 -
		// 100) / 4 = 245, leaving a 20-pixel gap at the right. The row needs at least one child,
		// since the child count is the divisor.
		int width = (screenWidth-(labelsLayout.getChildCount()+1)*20)/labelsLayout.getChildCount();
		for(int i=0;i<labelsLayout.getChildCount();i++){
			TextView labelView = (TextView)labelsLayout.getChildAt(i);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(20, 0, 0, 0);
			labelView.setLayoutParams(lp);
		}
	}
	private static UiEstateDiscuss instance;
	public static UiEstateDiscuss getInstance(){
		return instance;
	}
	private void setupRefresh() {
		listView.setOnRefreshListener(new DiscussRefreshListener(this));
	}
	private int screenWidth;
	public void readScreenWidth(){
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}
	public void loadComments(){
		RenvaRenApi.getWaiterInfoById(this,new DiscussDataCallback(this),waiterId,page);
	}
	public void addLabelNum(View view){
		TextView labelView = (TextView)view;
		// The tag is the label's Integer index into labels, which must already hold an entry
		// there, and the view and index go to LabelCountCallback with the request.
		int tag = (Integer)labelView.getTag();
		RenvaRenApi.addWaiterLabel(this,new LabelCountCallback(this,labelView,tag), waiterId, labels.get(tag).getLableId());
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_good:
			// Good sends kind 0 and bad sends kind 1 to addWaiterScore through addLabel.
			addLabel(0);
			break;
		case R.id.ll_bad:
			addLabel(1);
			break;
		case R.id.bt_ducess:
			String content = commentEdit.getText().toString();
			if(StringUtils.isBlank(content)){
				CustomToast.showText("请输入评论内容");
				return;
			}
			// The blank check uses the raw text, and only the encoded text is sent.
			submitComment(CodecUtils.encode(content, "utf-8"));
			break;
		case R.id.rl_more_icon:
			Intent intent = new Intent(this,MoreIconActivity.class);
			// SINGLE_TOP reuses MoreIconActivity if it is already on top of the stack instead of
			// starting a second copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("waiterId", waiterId);
			startActivity(intent);
			break;
		}
	}
	public void submitComment(String content){
		RenvaRenApi.addWaiterComment(this,new CommentSubmitCallback(this),waiterId,content);
	}
	
	public void addLabel(int peopleKind){
		RenvaRenApi.addWaiterScore(this, new WaiterInfoCallback(this),waiterId,peopleKind);
	}	
	
}
