/*
 * Lists public-service contacts (police, community offices and a third group) and lets the user
 * call one. The contacts sit in static lists built once when the class loads. onCreate shows a
 * per-activity copy of all entries in a ListView behind a spacer header, and builds a popup with
 * four filter labels whose listeners receive this activity and the popup view. Because of the
 * header, list positions run one ahead of indices in publicList, and onItemClick corrects for this
 * before reading the number. A tap opens a confirm dialog whose confirm button hands that number
 * to CallPhoneListener.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.PublicListAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.PublicInfo;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.BaseListAdapter;

public class UiPublicActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 全部数据
     */
    static BeanList<PublicInfo> allPublicInfo = new BeanList<PublicInfo>();

    /**
     * 各部门数据
     */
    static BeanList<PublicInfo> policeInfos = new BeanList<PublicInfo>();
    /**
     * Filled only in the static block below; every entry here is also added to allPublicInfo.
     */
    static BeanList<PublicInfo> communityInfos = new BeanList<PublicInfo>();
    /**
     * Third group; the static block adds 10 entries here, after the community ones.
     */
    static BeanList<PublicInfo> hospitalInfos = new BeanList<PublicInfo>();
    static {
        // Runs once per class load, so these lists are shared by every instance of this activity.
        // The variable p is reused, but each entry is a new object. Entries added: 8 police, 2
        // community, 10 in hospitalInfos.
        PublicInfo p = new PublicInfo();
        p.setName("北京市公安局朝阳分局香河园派出所");
        p.setAddress("东城区北京市朝阳区西坝河南里26号楼");
        p.setMobile("010-64660050");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市公安局出入境管理总队");
        p.setAddress("东城区安定门东大街2号");
        p.setMobile("010-84015300");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("柳芳南里社区警务工作室");
        p.setAddress("北京市朝阳区柳芳南里17号附近");
        p.setMobile("010-64610654");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市公安局东城分局东直门派出所");
        p.setAddress("北京市东城区新中街９号");
        p.setMobile("010-64169817");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("东直门街道社会管理综合执法组");
        p.setAddress("东城区东直门外大街东湖别墅对面");
        p.setMobile("010-65135255");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市公安局朝阳分局新源里派出所");
        p.setAddress("新源里17号");
        p.setMobile("010-64674086");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("柳芳北里社区警务工作室");
        p.setAddress("北京市朝阳区柳芳北里12号楼旁临甲11号");
        p.setMobile("010-64613701");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市公安局朝阳分局三里屯派出所治安警务区 ");
        p.setAddress("东直门外大街14号");
        p.setMobile("010-64169817");
        policeInfos.addItem(p);

        p = new PublicInfo();
        p.setName("朝阳区香河园街道办");
        p.setAddress("西坝河南里25");
        p.setMobile("010-64677044");
        communityInfos.addItem(p);

        p = new PublicInfo();
        p.setName("朝阳区香河园街道办事处(计生服务与药具发放点");
        p.setAddress("朝阳区西坝河南里26号楼西门办事处楼内一层");
        p.setMobile("010-64688350");
        communityInfos.addItem(p);

        p = new PublicInfo();
        p.setName("煤炭总医院");
        p.setAddress("北京市朝阳区西坝河南里29号");
        p.setMobile("010-64462661");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("东城社区卫生服务站");
        p.setAddress("东直门北大街甲4号");
        p.setMobile("010-64611494");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("香河园社区卫生服务中心");
        p.setAddress("朝阳区香河园街道柳芳南里15号楼");
        p.setMobile("010-64617215");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京万国中医医院");
        p.setAddress("北京市东直门香河园路甲3号");
        p.setMobile("010-84388868");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京中医药大学东直门医院");
        p.setAddress("东城区海运仓胡同5号");
        p.setMobile("010-84013276");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("太阳宫医院");
        p.setAddress("朝阳区北三环七圣路西坝河北里");
        p.setMobile("010-64212478");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市和平里医院");
        p.setAddress("北京市东城区和平里北街18号");
        p.setMobile("010-64215431");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市翔宇中学");
        p.setAddress("东直门北大街甲2号");
        p.setMobile("010-84481148");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京市东直门中学");
        p.setAddress("北京市东城区北顺城街2号");
        p.setMobile("010-64045131");
        hospitalInfos.addItem(p);

        p = new PublicInfo();
        p.setName("北京商业管理干部学院");
        p.setAddress("左家庄15号");
        p.setMobile("010-64617321");
        hospitalInfos.addItem(p);

        // This order fixes the unfiltered display order: police entries take indices 0-7,
        // community entries 8-9 and the rest 10-19.
        allPublicInfo.addAll(policeInfos);
        allPublicInfo.addAll(communityInfos);
        allPublicInfo.addAll(hospitalInfos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_public);
        setTitle(R.string.title_public);
        setBackText(R.string.back);
        setBackVisible(true);

        // Starts at the label for all entries, which matches the default contents of publicList;
        // filterByType later replaces it.
        setRightText("全部");
        setRightClickListener(new ShowDropDownListener(this));
        setRightVisible(true);

        setupListView();
        setupPopupWindow();
    }

    /**
     * 设置列表
     */
    private void setupListView() {
        listView = (ListView) findViewById(R.id.listView);
        // Transparent spacer of height dimen20 added as a header, so it takes adapter position 0
        // and shifts every data row down by one.
        View topView = new View(this);
        topView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources()
            .getDimensionPixelOffset(R.dimen.dimen20)));
        topView.setBackgroundColor(Color.TRANSPARENT);
        listView.addHeaderView(topView);
        // A list separate from the static ones, so changing its contents does not alter
        // allPublicInfo; it starts with all 20 entries.
        publicList = new BeanList<PublicInfo>();
        // 默认设置成全部
        publicList.addAll(allPublicInfo);
        adapter = new PublicListAdapter(this, publicList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 设置筛选悬浮框
     */
    private void setupPopupWindow() {
        // Inflated with a null parent, so the root is attached nowhere until the PopupWindow wraps
        // it.
        View menuView = LayoutInflater.from(this).inflate(R.layout.popup_public, null);
        // 设置popupwindow
        popupWindow = new PopupWindow(menuView, getResources().getDimensionPixelOffset(R.dimen.dimen130),
                AbsListView.LayoutParams.WRAP_CONTENT);
        // Focusable and given a non-null background, so the popup receives key events and can be
        // dismissed by back or by a touch outside it.
        popupWindow.setFocusable(true);
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        // Each of the four labels gets its own listener built with this activity and the popup
        // view; selectType recolors labels through that same view.
        menuView.findViewById(R.id.type1).setOnClickListener(new FilterItemFirstListener(this, menuView));
        menuView.findViewById(R.id.type2).setOnClickListener(new FilterItemSecondListener(this, menuView));
        menuView.findViewById(R.id.type3).setOnClickListener(new FilterItemThirdListener(this, menuView));
        menuView.findViewById(R.id.type4).setOnClickListener(new FilterItemFourthListener(this, menuView));
    }

    /**
     * Package-private, so the listener classes in this package that are handed this activity can
     * reach the popup, list and adapter.
     */
    PopupWindow popupWindow;
    private ListView listView;
    BeanList<PublicInfo> publicList;
    BaseListAdapter adapter;

    /**
     * Resets all four filter labels to black before coloring the chosen one, so exactly one label
     * is highlighted after each call. selected is expected to be one of the four inside
     * containerView.
     */
    void selectType(TextView selected, View containerView) {
        ((TextView) containerView.findViewById(R.id.type1)).setTextColor(Color.BLACK);
        ((TextView) containerView.findViewById(R.id.type2)).setTextColor(Color.BLACK);
        ((TextView) containerView.findViewById(R.id.type3)).setTextColor(Color.BLACK);
        ((TextView) containerView.findViewById(R.id.type4)).setTextColor(Color.BLACK);
        selected.setTextColor(Color.parseColor("#fe8e03"));
    }

    /**
     * 标题栏右侧显示当前筛选的类型
     */
    void filterByType(String type) {
        // Only changes the title-bar text; publicList and the adapter are left as they are.
        setRightText(type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the spacer header from setupListView, which has no PublicInfo behind it.
        if (position == 0) {
            // 是头视图
            return;
        }
        // Subtract one to undo the header offset: tapping the first data row gives position 1,
        // which reads publicList index 0.
        String mobile = publicList.getItem(position - 1).getMobile();
        // A new dialog is built on each tap; both listeners receive it so they can close that same
        // dialog.
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.item_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.hint);
        ((TextView) dialog.findViewById(R.id.content)).setText("拨打 " + mobile + "?");
        ((TextView) dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);
        // order_detail serves as the cancel button here, after its text is set to the cancel
        // string.
        dialog.findViewById(R.id.order_detail).setOnClickListener(new DismissDialogListener(this, dialog));
        // Only the confirm button receives the number, captured when the row was tapped.
        dialog.findViewById(R.id.confirm).setOnClickListener(new CallPhoneListener(this, dialog, mobile));
        dialog.show();
    }

}
