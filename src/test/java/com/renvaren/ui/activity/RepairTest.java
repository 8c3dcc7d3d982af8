/*
 * Robolectric tests of the repair form, photo picking from the album, reworking a finished order,
 * complaints and other requests. Each test checks the toasts and the row the BackendServer stored
 * last. setUp writes three temporary images and registers Media under the media store authority,
 * so the album screens list them. It then logs in and selects community c1. pickFromAlbum runs the
 * photo menu, the album and one folder, then hands each screen's result back by hand, innermost
 * first. fill enters a description, a time slot and a name.
 */
package com.renvaren.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lee.wheel.widget.WheelView;
import com.renvaren.common.AppPreferences;
import com.renvaren.widget.takephoto.PhotoAibum;

import backend.BackendServer;
import backend.Driver;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {

	/** The device's media store: three images, two in "Camera" and one in "Screenshots". */
	public static class Media extends ContentProvider {
		/**
		 * Set by setUp before the provider is queried. query reads the first three entries.
		 */
		static File[] files;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns come from the caller's projection, and each row has six values.
			// addRow rejects a row of another length, so the caller must ask for exactly six
			// columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Selection, arguments and order are ignored, so every query returns the same three
			// rows.
			String[][] rows = {{"1", "b1", "Camera"}, {"2", "b1", "Camera"}, {"3", "b2", "Screenshots"}};
			for (int i = 0; i < rows.length; i++) {
				cursor.addRow(new Object[] {files[i].getName(), files[i].getPath(), 0, rows[i][0], rows[i][1], rows[i][2]});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Driver.startServer();
		Media.files = new File[3];
		for (int i = 0; i < 3; i++) {
			// Each file holds a few bytes, so the path exists and ends in .jpg for the form's
			// stored image names.
			Media.files[i] = folder.newFile("IMG_" + i + ".jpg");
			Files.write(Media.files[i].toPath(), new byte[] {1, 2, 3});
		}
		// Queries to the media store authority now reach Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Driver.logIn("13800000001", "123456");
		AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(server.community("c1")));
	}

	private static <T extends Activity> T open(Class<T> screen) throws Exception {
		return Driver.open(new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the album from the form's photo menu, opens one folder, ticks photos and confirms; returns the album list. */
	private static Activity pickFromAlbum(Activity form, String name, int... photos) throws Exception {
		form.findViewById(R.id.add_photo).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.tv_pick_photo).performClick();
		Intent toAlbum = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity album = Driver.open(toAlbum);
		GridView folders = (GridView) album.findViewById(R.id.gv_photos);
		int folder = 0;
		// Walks the folder list until the name matches. An unknown name runs past the end and
		// fails.
		while (!((PhotoAibum) folders.getAdapter().getItem(folder)).getName().equals(name)) {
			folder++;
		}
		folders.performItemClick(folders.getChildAt(folder), folder, folder);
		Intent toFolder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity one = Driver.open(toFolder);
		GridView grid = (GridView) one.findViewById(R.id.gv_photos);
		for (int photo : photos) {
			((CheckBox) grid.getChildAt(photo).findViewById(R.id.photo_check_box)).setChecked(true);
		}
		// Confirms the ticked photos in the folder screen.
		one.findViewById(R.id.top_id_right).performClick();
		// Robolectric does not deliver results. The folder's result goes to the album first, and
		// then the album's result goes to the form.
		shadowOf(album).receiveResult(toFolder, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
		shadowOf(form).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		return album;
	}

	/** Taps the row after the selected one, as a user moves the wheel by one. */
	private static void next(PopupWindow popup, int wheel) {
		((WheelView) popup.getContentView().findViewById(wheel)).getChildAt(3).performClick();
	}

	private JSONObject last(String table) {
		// The row added most recently is the last one in the table.
		return server.rows(table).getJSONObject(server.rows(table).size() - 1);
	}

	/** Fills the repair form with a description, tomorrow's second slot and a name. */
	private static void fill(Activity form, String description) {
		type(form, R.id.et_descr, description);
		form.findViewById(R.id.tv_select_time).performClick();
		PopupWindow time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Moving each wheel by one picks tomorrow and its second slot, which ends 10:00-12:00.
		next(time, R.id.wv_old_state);
		next(time, R.id.wv_old_state2);
		time.getContentView().findViewById(R.id.bt_confirm_time).performClick();
		type(form, R.id.et_user_name, "王五");
	}

	@Test
	public void repairWithTwoAlbumPhotosIsStoredAndThePropertyOrdersOpen() throws Exception {
		UiMyEstate form = open(UiMyEstate.class);
		assertEquals("1栋1单元101室", ((TextView) form.findViewById(R.id.tv_user_address)).getText().toString());
		fill(form, "厨房水管漏水");
		// This price option is stored as price 5.
		form.findViewById(R.id.money_3).performClick();
		pickFromAlbum(form, "Camera", 0, 1);
		assertEquals(2, form.getPhotoCount());

		form.findViewById(R.id.tv_next_step).performClick();
		// Next step asks for confirmation. After confirming, the form opens the property orders
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Activity orders = Driver.follow(form);

		assertEquals(UiEstateOrder.class, orders.getClass());
		JSONObject order = last("repairOrders");
		assertEquals("厨房水管漏水", order.getString("description"));
		assertEquals("王五", order.getString("contact"));
		// The phone is taken from the logged-in user.
		assertEquals("13800000001", order.getString("phone"));
		assertEquals("5", order.getString("price"));
		assertEquals("h1", order.getString("houseId"));
		assertTrue(order.getString("reservationTime").endsWith("10:00-12:00"));
		assertTrue(order.getString("imageTwo").endsWith(".jpg"));
		List<String> texts = Driver.texts(orders);
		assertTrue(texts.toString(), texts.contains("厨房水管漏水"));
	}

	@Test
	public void repairFormRefusesMissingFieldsAndAWrongPhone() throws Exception {
		UiMyEstate form = open(UiMyEstate.class);
		form.findViewById(R.id.tv_next_step).performClick();
		// Checks run in order: description, time, name, empty phone, then the phone's format. Each
		// check shows its own toast.
		assertEquals("请添加问题描述", toast());
		type(form, R.id.et_descr, "厨房水管漏水");
		form.findViewById(R.id.tv_next_step).performClick();
		assertEquals("请选择具体维修服务时间", toast());
		fill(form, "厨房水管漏水");
		type(form, R.id.et_user_name, "");
		form.findViewById(R.id.tv_next_step).performClick();
		assertEquals("请填写报修人姓名", toast());
		type(form, R.id.et_user_name, "王五");
		type(form, R.id.et_user_phone, "");
		form.findViewById(R.id.tv_next_step).performClick();
		assertEquals("请填写电话号码", toast());
		// Ten digits fail the phone format check.
		type(form, R.id.et_user_phone, "1380000000");
		form.findViewById(R.id.tv_next_step).performClick();
		assertEquals("请填写正确的电话号码", toast());
		// Still only the 3 orders the server started with, so no refused form was stored.
		assertEquals(3, server.rows("repairOrders").size());
	}

	@Test
	public void albumListsTheImagesByFolderAndTakesNoFourthPhoto() throws Exception {
		UiMyEstate form = open(UiMyEstate.class);
		pickFromAlbum(form, "Camera", 0, 1);
		// A second pick of two would make four photos. The album shows a toast and the form keeps
		// three.
		Activity album = pickFromAlbum(form, "Camera", 0, 1);
		assertEquals("不能超过三张照片", toast());
		List<String> texts = Driver.texts(album);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Camera ( 2 )", "Screenshots ( 1 )")));
		assertEquals(3, form.getPhotoCount());
		// With three photos, the photo menu is not opened and a toast is shown instead.
		form.findViewById(R.id.add_photo).performClick();
		assertEquals("最多只能添加三张照片", toast());
	}

	@Test
	public void reworkOfAFinishedOrderFromItsRowIsSentAsARework() throws Exception {
		UiEstateOrder orders = open(UiEstateOrder.class);
		orders.findViewById(R.id.home_rank).performClick();
		Driver.settle();
		ListView rows = ((PullToRefreshListView) orders.reworkFragment.getView().findViewById(R.id.pl_listview)).getRefreshableView();
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView problem = (TextView) rows.getChildAt(i).findViewById(R.id.tv_problem_describe);
			// Header rows lack the description view, so the null check skips them. Only the row
			// with this description has its rework button tapped.
			if (problem != null && "客厅灯不亮".equals(problem.getText().toString())) {
				rows.getChildAt(i).findViewById(R.id.tv_rework).performClick();
			}
		}
		Activity form = Driver.follow(orders);
		assertEquals(UiEstateRework.class, form.getClass());
		fill(form, "客厅灯又不亮了");
		form.findViewById(R.id.tv_next_step).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		assertEquals(UiEstateOrder.class, Driver.follow(form).getClass());
		assertEquals("客厅灯又不亮了", last("repairOrders").getString("description"));
		// A form sent as a rework is stored with repairType 1.
		assertEquals("1", last("repairOrders").getString("repairType"));
	}

	@Test
	public void publicComplaintWithAPhotoIsStored() throws Exception {
		UiEstateComplaints form = open(UiEstateComplaints.class);
		type(form, R.id.tv_user_describe, "楼道灯坏了一周没人修");
		type(form, R.id.et_user_name, "王五");
		pickFromAlbum(form, "Screenshots", 0);
		form.findViewById(R.id.submit).performClick();
		Driver.settle();

		assertEquals("投诉成功", toast());
		assertTrue(form.isFinishing());
		JSONObject complaint = last("badInfos");
		assertEquals("楼道灯坏了一周没人修", complaint.getString("description"));
		assertEquals("王五", complaint.getString("username"));
		assertEquals("13800000001", complaint.getString("phone"));
		assertEquals("1栋1单元101室", complaint.getString("adressPath"));
		// The complaint is public unless not_open is chosen, which is stored as 1.
		assertEquals("1", complaint.getString("isOpen"));
		// The one picked screenshot is sent as one image.
		assertEquals(1, complaint.getJSONArray("images").size());
	}

	@Test
	public void complaintTextMustBeGivenAndShortAndANotPublicOneNeedsNoName() throws Exception {
		UiEstateComplaints form = open(UiEstateComplaints.class);
		form.findViewById(R.id.submit).performClick();
		assertEquals("描述问题不能为空", toast());
		// Builds 201 identical characters, one more than the 200 allowed.
		type(form, R.id.tv_user_describe, new String(new char[201]).replace('\0', '吵'));
		form.findViewById(R.id.submit).performClick();
		assertEquals("输入字数不能超过200个字", toast());
		type(form, R.id.tv_user_describe, "楼下装修太吵");
		form.findViewById(R.id.submit).performClick();
		assertEquals("报修人不能为空", toast());

		((RadioButton) form.findViewById(R.id.not_open)).setChecked(true);
		form.findViewById(R.id.submit).performClick();
		Driver.settle();
		assertEquals("投诉成功", toast());
		JSONObject complaint = last("badInfos");
		assertEquals("楼下装修太吵", complaint.getString("description"));
		assertEquals("0", complaint.getString("isOpen"));
	}

	@Test
	public void otherNeedsRequestIsStored() throws Exception {
		UiOtherNeeds form = open(UiOtherNeeds.class);
		type(form, R.id.estate_other_needs, "想预约清洗空调");
		type(form, R.id.et_user_name, "王五");
		form.findViewById(R.id.submit).performClick();
		// The request is sent only after the confirm dialog, and it is stored in the complains
		// table.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Driver.settle();

		assertEquals("提交成功", toast());
		JSONObject need = last("complains");
		assertEquals("想预约清洗空调", need.getString("content"));
		assertEquals("王五", need.getString("userName"));
		assertEquals("13800000001", need.getString("phone"));
	}

	@Test
	public void otherNeedsRefusesEmptyFieldsAndAWrongPhone() throws Exception {
		UiOtherNeeds form = open(UiOtherNeeds.class);
		form.findViewById(R.id.submit).performClick();
		assertEquals("输入数据不能为空", toast());
		type(form, R.id.estate_other_needs, "想预约清洗空调");
		form.findViewById(R.id.submit).performClick();
		assertEquals("用户名不能为空", toast());
		type(form, R.id.et_user_name, "王五");
		type(form, R.id.et_user_phone, "");
		form.findViewById(R.id.submit).performClick();
		assertEquals("手机号码不能为空", toast());
		// A value that is not all digits fails the phone format check.
		type(form, R.id.et_user_phone, "2380000000x");
		form.findViewById(R.id.submit).performClick();
		assertEquals("手机号格式不正确", toast());
		// None of the refused forms reached the server.
		assertTrue(server.rows("complains").isEmpty());
	}
}
