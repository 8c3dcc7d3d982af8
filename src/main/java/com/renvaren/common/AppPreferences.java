/*
 * Keeps the app's persisted state in SharedPreferences behind one lazily built singleton: the
 * logged-in user's profile as JSON, the login and guide flags, the last location, the weather, the
 * community lists and the home-screen function list. Getters fall back to fixed defaults when
 * nothing is stored. The house helpers read the stored UserInfo, search or edit its community and
 * house lists, and write the whole object back through saveUserInfo. Home-screen entries come from
 * three static lists built once at class load, and the constructor trims the stored list so that
 * it fits MAX_CUSTOMS together with the visitor-authorization entry. Every write calls commit, so
 * it completes before the call returns.
 */
package com.renvaren.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.CustomInfo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.bean.LocationInfo;
import com.renvaren.bean.RegionVo;
import com.renvaren.bean.UserInfo;
import com.renvaren.ui.activity.UiEstateComplaints;
import com.renvaren.ui.activity.UiLocalActivity;
import com.renvaren.ui.activity.UiMedicalActivity;
import com.renvaren.ui.activity.UiMyColectionActivity;
import com.renvaren.ui.activity.UiMyEstate;
import com.renvaren.ui.activity.UiPayMoney;
import com.renvaren.ui.activity.UiPublicActivity;
import com.renvaren.ui.activity.UiVisitorAuthorizationActivity;
import com.renvaren.utils.CollectionUtils;
import com.renvaren.utils.StringCipher;
import com.renvaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference store split across two files: "renvaren" holds session data and is wiped by
 * clearSession, while "net" keeps device-level settings across logout. Most keys and many values
 * pass through the cipher, so a key written plain cannot be read back through an encrypted lookup.
 */
public class AppPreferences {
	private final String TAG = AppPreferences.class.getSimpleName();
	private final String prefsName = "renvaren";
	private final String netPrefsName = "net";

	private final String keyUserInfo = "userinfo";
	private final String keyIsLogin = "islogin";
	private final String keyIsGuide = "isguide";
	private final String keyHasNet = "hasNet";
	private final String keyNetworkType = "networktype";

	private final String keyLatitude = "LocationLatitude";
	private final String keyLongitude = "LocationLongitude";
	private final String keyProvince = "LocationProvince";
	private final String keyCity = "LocationCity";
	private final String keyDistrict = "LocationDistrict";
	private final String keyAddress = "LocationAddress";
	private final String keyTrafficMode = "isTrafficMode";
	private final String keyPush = "isPush";

	private final String keyUsername = "username";
	private final String keyOldVersionCode = "oldversioncode";
	private final String keyWeather = "weather";
	private final String keyCommunitys = "communitys";
	private final String keyCommunitySelected = "community_selected";
	private final String keyCustomVariable = "custom_variable";

	/**
	 * Built from the session file name. Encrypted keys are recomputed on every access, so a stored
	 * entry is found only if encrypt returns the same output for the same input on each call.
	 */
	private StringCipher cipher = new StringCipher(prefsName);
	private SharedPreferences prefs;
	private SharedPreferences netPrefs;
	private static AppPreferences instance;

	/** 访客授权 */
	private static List<CustomInfo> authCustoms = new ArrayList<CustomInfo>();

	static {
		// The single visitor-authorization entry. It is kept apart from the user-editable list,
		// and trimCustoms counts it against MAX_CUSTOMS.
		CustomInfo visitorAuth = new CustomInfo();
		visitorAuth.setImage("assets://custom_icons/" + "custom1.png");
		visitorAuth.setName("访客授权");
		visitorAuth.setType(1);
		visitorAuth.setAction(UiVisitorAuthorizationActivity.class.getName());
		visitorAuth.setNeedBindHome(true);
		visitorAuth.setNeedLogin(true);
		authCustoms.add(visitorAuth);
	}

	/**
	 * fullCustomList holds every function the user may place on the home screen (seven entries).
	 * fallbackCustomList is the default set of six: the same entries without the complaint one.
	 * loadCustoms returns the fallback when nothing is stored.
	 */
	private static List<CustomInfo> fullCustomList = new ArrayList<CustomInfo>();
	private static List<CustomInfo> fallbackCustomList = new ArrayList<CustomInfo>();

	static {
		fullCustomList = new ArrayList<CustomInfo>();
		CustomInfo localEntry = new CustomInfo();
		localEntry.setImage("assets://custom_icons/" + "custom13.png");
		localEntry.setName("本地");
		localEntry.setType(1);
		localEntry.setAction(UiLocalActivity.class.getName());
		localEntry.setNeedBindHome(false);
		localEntry.setNeedLogin(false);
		fullCustomList.add(localEntry);

		CustomInfo medicalEntry = new CustomInfo();
		medicalEntry.setImage("assets://custom_icons/" + "custom14.png");
		medicalEntry.setName("医疗");
		medicalEntry.setType(1);
		medicalEntry.setAction(UiMedicalActivity.class.getName());
		medicalEntry.setNeedBindHome(false);
		medicalEntry.setNeedLogin(false);
		fullCustomList.add(medicalEntry);

		CustomInfo publicEntry = new CustomInfo();
		publicEntry.setImage("assets://custom_icons/" + "custom8.png");
		publicEntry.setName("公共");
		publicEntry.setType(1);
		publicEntry.setAction(UiPublicActivity.class.getName());
		publicEntry.setNeedBindHome(false);
		publicEntry.setNeedLogin(false);
		fullCustomList.add(publicEntry);

		CustomInfo collectionEntry = new CustomInfo();
		collectionEntry.setImage("assets://custom_icons/" + "custom9.png");
		collectionEntry.setName("收藏");
		collectionEntry.setType(1);
		collectionEntry.setNeedBindHome(false);
		// Collection needs login but not a bound home, unlike repair, payment and complaint, which
		// need both.
		collectionEntry.setNeedLogin(true);
		collectionEntry.setAction(UiMyColectionActivity.class.getName());
		fullCustomList.add(collectionEntry);

		CustomInfo repairEntry = new CustomInfo();
		repairEntry.setImage("assets://custom_icons/" + "custom10.png");
		repairEntry.setName("报修");
		repairEntry.setNeedBindHome(true);
		repairEntry.setNeedLogin(true);
		repairEntry.setType(1);
		repairEntry.setAction(UiMyEstate.class.getName());
		fullCustomList.add(repairEntry);

		CustomInfo paymentEntry = new CustomInfo();
		paymentEntry.setImage("assets://custom_icons/" + "custom11.png");
		paymentEntry.setName("缴费");
		paymentEntry.setType(1);
		paymentEntry.setNeedBindHome(true);
		paymentEntry.setNeedLogin(true);
		paymentEntry.setAction(UiPayMoney.class.getName());
		fullCustomList.add(paymentEntry);

		CustomInfo complaintEntry = new CustomInfo();
		complaintEntry.setImage("assets://custom_icons/" + "custom12.png");
		complaintEntry.setName("投诉");
		complaintEntry.setType(1);
		complaintEntry.setNeedBindHome(true);
		complaintEntry.setNeedLogin(true);
		complaintEntry.setAction(UiEstateComplaints.class.getName());
		fullCustomList.add(complaintEntry);

		// 默认
		fallbackCustomList = new ArrayList<CustomInfo>();

		CustomInfo localFallback = new CustomInfo();
		localFallback.setImage("assets://custom_icons/" + "custom13.png");
		localFallback.setName("本地");
		localFallback.setType(1);
		localFallback.setAction(UiLocalActivity.class.getName());
		localFallback.setNeedBindHome(false);
		localFallback.setNeedLogin(false);
		fallbackCustomList.add(localFallback);

		CustomInfo medicalFallback = new CustomInfo();
		medicalFallback.setImage("assets://custom_icons/" + "custom14.png");
		medicalFallback.setName("医疗");
		medicalFallback.setType(1);
		medicalFallback.setAction(UiMedicalActivity.class.getName());
		medicalFallback.setNeedBindHome(false);
		medicalFallback.setNeedLogin(false);
		fallbackCustomList.add(medicalFallback);

		CustomInfo publicFallback = new CustomInfo();
		publicFallback.setImage("assets://custom_icons/" + "custom8.png");
		publicFallback.setName("公共");
		publicFallback.setType(1);
		publicFallback.setAction(UiPublicActivity.class.getName());
		publicFallback.setNeedBindHome(false);
		publicFallback.setNeedLogin(false);
		fallbackCustomList.add(publicFallback);

		CustomInfo collectionFallback = new CustomInfo();
		collectionFallback.setImage("assets://custom_icons/" + "custom9.png");
		collectionFallback.setName("收藏");
		collectionFallback.setType(1);
		collectionFallback.setNeedBindHome(false);
		collectionFallback.setNeedLogin(true);
		collectionFallback.setAction(UiMyColectionActivity.class.getName());
		fallbackCustomList.add(collectionFallback);

		CustomInfo repairFallback = new CustomInfo();
		repairFallback.setImage("assets://custom_icons/" + "custom10.png");
		repairFallback.setName("报修");
		repairFallback.setType(1);
		repairFallback.setNeedBindHome(true);
		repairFallback.setNeedLogin(true);
		repairFallback.setAction(UiMyEstate.class.getName());
		fallbackCustomList.add(repairFallback);

		CustomInfo paymentFallback = new CustomInfo();
		paymentFallback.setImage("assets://custom_icons/" + "custom11.png");
		paymentFallback.setName("缴费");
		paymentFallback.setType(1);
		paymentFallback.setNeedBindHome(true);
		paymentFallback.setNeedLogin(true);
		paymentFallback.setAction(UiPayMoney.class.getName());
		fallbackCustomList.add(paymentFallback);
	}

	/**
	 * Runs once per process through getInstance. Trimming here means every caller after
	 * construction sees a stored list that fits MAX_CUSTOMS.
	 */
	private AppPreferences(Context context) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		netPrefs = context.getSharedPreferences(netPrefsName,
				Context.MODE_PRIVATE);
		trimCustoms();
	}

	/** 首页功能的上限, 含授权功能 */
	public static final int MAX_CUSTOMS = 7;

	/**
	 * 删除超出上限的功能
	 */
	private void trimCustoms() {
		List<CustomInfo> customs = loadCustoms();
		// Example: 9 stored entries plus 1 auth entry gives 10, which is more than 7, so the loop
		// removes indices 8, 7 and 6. That leaves 6 entries, and 6 + 1 = 7.
		if ((customs.size() + authCustoms.size()) > MAX_CUSTOMS) {
			// Removes from the end so that the indices still to be visited stay valid. Indices
			// below MAX_CUSTOMS minus the auth count are kept.
			for (int i = customs.size() - 1; i >= (MAX_CUSTOMS - authCustoms.size()); i--) {
				customs.remove(i);
			}
			// The stored list is rewritten only when something was removed. When nothing is
			// stored, loadCustoms returns the six-entry fallback, which makes exactly seven with
			// the one auth entry, so this branch is not taken.
			saveCustoms(customs);
		}
	}

	// 单例模式
	public static AppPreferences getInstance() {
		// Built from the application context, so the instance holds no Activity.
		if (instance == null) {
			instance = new AppPreferences(BaseApplication.getInstance());
		}
		return instance;
	}

	/**
	 * 存放用户基本信息
	 */
	public void saveUserInfo(UserInfo userInfo) {
		// Both the key and the JSON value are encrypted. The login name is also copied into the
		// net file, where it survives clearSession.
		prefs.edit()
				.putString(cipher.encrypt(keyUserInfo),
						cipher.encrypt(JSON.toJSONString(userInfo))).commit();
		setUsername(userInfo.getLoginName());
	}

	public UserInfo getUserInfo() {
		// The default is the encrypted empty object, so decrypt yields "{}" and parsing gives a
		// UserInfo with unset fields rather than null. This is what callers get after
		// clearSession.
		String userinfo = cipher.encrypt("{}");
		userinfo = prefs.getString(cipher.encrypt(keyUserInfo), userinfo);
		return JSON.parseObject(cipher.decrypt(userinfo), UserInfo.class);
	}

	/**
	 * 设置保持登录
	 */
	public void setLoggedIn(boolean isLoggedIn) {
		// Stored in the session file, so clearSession resets it to the false default.
		prefs.edit().putBoolean(cipher.encrypt(keyIsLogin), isLoggedIn).commit();
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean(cipher.encrypt(keyIsLogin), false);
	}

	/**
	 * 是否已经完成引导页
	 */
	public void setGuided(boolean isGuided) {
		// Kept in the net file, so the guide flag stays set after logout.
		netPrefs.edit().putBoolean(cipher.encrypt(keyIsGuide), isGuided).commit();
	}

	public boolean isGuided() {
		return netPrefs.getBoolean(cipher.encrypt(keyIsGuide), false);
	}

	/**
	 * 清除会话
	 */
	public void clearSession() {
		// Clears only "renvaren" (user info and login flag); guide, location, communities and
		// custom list in "net" are kept.
		prefs.edit().clear().commit();
	}

	/**
	 * 网络类型
	 */
	public void setNetworkType(String type) {
		// The key is written in plain text, unlike the location keys. getNetworkType reads with
		// the same plain key, so the two must stay matched.
		netPrefs.edit().putString(keyNetworkType, type).commit();
	}

	public String getNetworkType() {
		return netPrefs.getString(keyNetworkType, "");
	}

	/**
	 * 纬度
	 */
	public void setLatitude(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyLatitude), value).commit();
	}

	public String getLatitude() {
		// Coordinates are stored as unencrypted values under encrypted keys. This fixed default is
		// returned until setLatitude or saveLocation writes a value, and it must stay a parseable
		// number for getLocationInfo.
		return netPrefs.getString(cipher.encrypt(keyLatitude), "39.915112");
	}

	/**
	 * 经度
	 */
	public void setLongitude(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyLongitude), value).commit();
	}

	public String getLongitude() {
		return netPrefs.getString(cipher.encrypt(keyLongitude), "116.403963");
	}

	/**
	 * 省份
	 */
	public void setProvince(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyProvince), value).commit();
	}

	public String getProvince() {
		return netPrefs.getString(cipher.encrypt(keyProvince), "");
	}

	/**
	 * 城市
	 */
	public void setCity(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyCity), value).commit();
	}

	public String getCity() {
		return netPrefs.getString(cipher.encrypt(keyCity), "");
	}

	/**
	 * 行政区
	 */
	public void setDistrict(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyDistrict), value).commit();
	}

	public String getDistrict() {
		return netPrefs.getString(cipher.encrypt(keyDistrict), "");
	}

	/**
	 * 详细地址
	 */
	public void setAddress(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyAddress), value).commit();
	}

	public String getAddress() {
		return netPrefs.getString(cipher.encrypt(keyAddress), "");
	}

	/**
	 * 用户名
	 */
	public void setUsername(String value) {
		// Both key and value are encrypted, so a name written here can be read back only through
		// getUsername, which decrypts it.
		netPrefs.edit()
				.putString(cipher.encrypt(keyUsername), cipher.encrypt(value)).commit();
	}

	public String getUsername() {
		// The default is the encrypted empty string, so the decrypt step yields "" when no name is
		// stored.
		String username = cipher.encrypt("");
		username = netPrefs.getString(cipher.encrypt(keyUsername), username);
		return cipher.decrypt(username);
	}

	/**
	 * 当前天气
	 */
	public void setWeather(String value) {
		netPrefs.edit().putString(cipher.encrypt(keyWeather), cipher.encrypt(value))
				.commit();
	}

	public String getWeather() {
		String weather = cipher.encrypt("");
		weather = netPrefs.getString(cipher.encrypt(keyWeather), weather);
		return cipher.decrypt(weather);
	}
	
	/**
	 * 旧版本号
	 */
	public void setOldVersionCode(int value) {
		// getOldVersionCode returns 0 when nothing has been saved under this encrypted key.
		netPrefs.edit().putInt(cipher.encrypt(keyOldVersionCode), value).commit();
	}

	public int getOldVersionCode() {
		return netPrefs.getInt(cipher.encrypt(keyOldVersionCode), 0);
	}

	public void saveLocation(BDLocation location) {
		// Coordinates are always written, turned into text with + "", so getLocationInfo can parse
		// them back; for example 31.2 becomes "31.2".
		setLatitude(location.getLatitude() + "");
		setLongitude(location.getLongitude() + "");
		// Blank names are skipped, so the last non-blank city, province, district and address stay
		// stored when a fix lacks them.
		if (!StringUtils.isBlank(location.getCity())) setCity(location.getCity());
		if (!StringUtils.isBlank(location.getProvince())) setProvince(location.getProvince());
		if (!StringUtils.isBlank(location.getDistrict())) setDistrict(location.getDistrict());
		if (!StringUtils.isBlank(location.getAddrStr())) setAddress(location.getAddrStr());
	}

	public LocationInfo getLocationInfo() {
		LocationInfo locationInfo = new LocationInfo();
		// Double.parseDouble throws NumberFormatException if the stored text is not a number.
		// Values written by saveLocation and the defaults both parse.
		locationInfo.setLatitude(Double.parseDouble(getLatitude()));
		locationInfo.setLongitude(Double.parseDouble(getLongitude()));
		locationInfo.setAddress(getAddress());
		locationInfo.setCity(getCity());
		locationInfo.setProvince(getProvince());
		locationInfo.setDistrict(getDistrict());
		return locationInfo;
	}

	/**
	 * 存放小区列表
	 */
	public void setCommunitys(String value) {
		// Expects the JSON text of a RegionVo array, which getCommunitys parses. The value is
		// encrypted before storing.
		netPrefs.edit()
				.putString(cipher.encrypt(keyCommunitys), cipher.encrypt(value)).commit();
	}

	public List<RegionVo> getCommunitys() {
		// The encrypted "[]" default gives an empty list, not null, when nothing is stored.
		String communitys = cipher.encrypt("[]");
		communitys = netPrefs.getString(cipher.encrypt(keyCommunitys), communitys);
		return JSON.parseArray(cipher.decrypt(communitys), RegionVo.class);
	}

	/**
	 * 当前选择的小区
	 */
	public void setSelectedCommunity(String value) {
		// Expects the JSON of one CommunityVo. Because of the encrypted "{}" default in the
		// getter, an unset selection gives a CommunityVo with a null id.
		netPrefs.edit()
				.putString(cipher.encrypt(keyCommunitySelected), cipher.encrypt(value))
				.commit();
	}

	public CommunityVo getSelectedCommunity() {
		String communityInfo = cipher.encrypt("{}");
		communityInfo = netPrefs.getString(cipher.encrypt(keyCommunitySelected),
				communityInfo);
		return JSON.parseObject(cipher.decrypt(communityInfo), CommunityVo.class);
	}

	/**
	 * 根据所选小区获取房屋名称
	 */
	public String getSelectedHouseName() {
		if (!isLoggedIn()) return null;
		// If no community was ever selected, selectedId is null and there is no house name.
		String selectedId = getSelectedCommunity().getId();
		// Houses come from the stored UserInfo, not from the selected-community JSON. The
		// selection only supplies the id to match.
		List<CommunityVo> communitys = getUserInfo().getCommunityVos();
		if (selectedId == null || CollectionUtils.isEmpty(communitys)) return null;
		String houseName = null;
		// Returns the first non-blank house name in the first matching community that has one. For
		// example, houses named "" and "A-101" give "A-101". If a matching community has no house
		// names, the loop goes on to later entries with the same id.
		for (CommunityVo community : communitys) {
			if (!selectedId.equals(community.getId())) continue;
			List<HouseInfo> houseList = community.getUserHouseVos();
			if (CollectionUtils.isEmpty(houseList)) continue;
			for (HouseInfo house : houseList) {
				if (!StringUtils.isBlank(house.getHouseName())) {
					houseName = house.getHouseName();
					break;
				}
			}
			if (houseName != null) break;
		}
		return houseName;
	}

	/**
	 * 根据所选小区获取房屋列表
	 */
	public List<HouseInfo> getSelectedHouses() {
		if (!isLoggedIn()) return null;
		String selectedId = getSelectedCommunity().getId();
		List<CommunityVo> communitys = getUserInfo().getCommunityVos();
		if (selectedId == null || CollectionUtils.isEmpty(communitys)) return null;
		// Returns the house list of the first community that has the selected id and a non-empty
		// list. The list belongs to a freshly parsed UserInfo, so edits to it are kept only if
		// passed back through saveUserInfo.
		for (CommunityVo community : communitys) {
			if (!selectedId.equals(community.getId())) continue;
			List<HouseInfo> houseList = community.getUserHouseVos();
			if (CollectionUtils.isEmpty(houseList)) continue;
			return houseList;
		}
		return null;
	}

	/**
	 * 根据小区号获取电话
	 */
	public String getHousePhone(String communityId) {
		if (!isLoggedIn()) return null;
		String phone = null;
		List<CommunityVo> communitys = getUserInfo().getCommunityVos();
		if (communitys != null) {
			for (CommunityVo community : communitys) {
				// communityId must be non-null whenever the user has communities, since equals is
				// called on it. The result is the first non-blank phone among the matching
				// community's houses, or null.
				if (!communityId.equals(community.getId())) continue;
				List<HouseInfo> houseList = community.getUserHouseVos();
				if (CollectionUtils.isEmpty(houseList)) continue;
				for (HouseInfo house : houseList) {
					if (!StringUtils.isBlank(house.getPhone())) {
						phone = house.getPhone();
						break;
					}
				}
				if (phone != null) break;
			}
		}
		return phone;
	}

	/**
	 * 添加房屋
	 */
	public void addHouse(CommunityVo community, HouseInfo house) {
		// Does nothing when logged out, because the house lists live inside the session UserInfo.
		if (!isLoggedIn()) return;
		UserInfo userInfo = getUserInfo();
		List<CommunityVo> communitys = userInfo.getCommunityVos();
		// No communities are stored yet, so the given community becomes the only one. Its house
		// list is replaced by a new list holding just this house.
		if (CollectionUtils.isEmpty(communitys)) {
			communitys = new ArrayList<CommunityVo>();
			List<HouseInfo> houseList = new ArrayList<HouseInfo>();
			houseList.add(house);
			community.setUserHouseVos(houseList);
			communitys.add(community);
			userInfo.setCommunityVos(communitys);
		} else {
			boolean hasContained = false;
			for (int i = 0; i < communitys.size(); i++) {
				CommunityVo savedCommunity = communitys.get(i);
				// Communities are matched by id, so community.getId() must be non-null here.
				if (!community.getId().equals(savedCommunity.getId())) continue;
				hasContained = true;
				List<HouseInfo> houseList = savedCommunity.getUserHouseVos();
				if (houseList == null) {
					houseList = new ArrayList<HouseInfo>();
					savedCommunity.setUserHouseVos(houseList);
				}
				boolean hasHouseContained = false;
				for (HouseInfo savedHouse : houseList) {
					// Houses are matched by houseId. A duplicate is not added, but the UserInfo is
					// still saved, unchanged.
					if (savedHouse.getHouseId().equals(house.getHouseId())) {
						hasHouseContained = true;
					}
				}
				if (!hasHouseContained) {
					houseList.add(house);
					userInfo.setCommunityVos(communitys);
				}
				break;
			}
			// The id was not found, so the community is appended with a list holding only this
			// house. For example, stored ids [1,2] plus house h in community 3 gives [1,2,3], with
			// 3 holding [h].
			if (!hasContained) {
				List<HouseInfo> houseList = new ArrayList<HouseInfo>();
				houseList.add(house);
				community.setUserHouseVos(houseList);
				communitys.add(community);
				userInfo.setCommunityVos(communitys);
			}
		}
		// Saving rewrites the whole UserInfo JSON and the stored username.
		saveUserInfo(userInfo);
	}

	/**
	 * 删除房屋
	 */
	public void removeHouse(HouseInfo house) {
		if (!isLoggedIn()) return;
		UserInfo userInfo = getUserInfo();
		List<CommunityVo> communitys = userInfo.getCommunityVos();
		if (!CollectionUtils.isEmpty(communitys)) {
			// Every community is searched, so a houseId present under several communities is
			// removed from each. Communities left with no houses are kept.
			for (CommunityVo community : communitys) {
				List<HouseInfo> userHouseVos = community.getUserHouseVos();
				if (CollectionUtils.isEmpty(userHouseVos)) continue;
				for (HouseInfo savedHouse : userHouseVos) {
					if (savedHouse.getHouseId().equals(house.getHouseId())) {
						// Breaks right after removing, because continuing a for-each over a list
						// that was just changed can throw ConcurrentModificationException. Only
						// the first match in each community is removed.
						userHouseVos.remove(savedHouse);
						break;
					}
				}
			}
			userInfo.setCommunityVos(communitys);
		}
		saveUserInfo(userInfo);
	}

	/**
	 * 是否有网络
	 */
	public void setHasNet(boolean hasNet) {
		// Plain key, like the network type. hasNet reports false until a value is stored.
		netPrefs.edit().putBoolean(keyHasNet, hasNet).commit();
	}

	public boolean hasNet() {
		return netPrefs.getBoolean(keyHasNet, false);
	}

	/**
	 * 获取访客授权功能列表
	 */
	public List<CustomInfo> getAuthCustoms() {
		// Returns the shared static list itself, not a copy.
		return authCustoms;
	}

	/**
	 * 存放自定义列表
	 */
	public void saveCustoms(List<CustomInfo> customs) {
		// A null list is ignored rather than clearing the stored one. An empty list is stored as
		// "[]", which loadCustoms turns back into the defaults.
		if (customs != null) {
			netPrefs.edit()
					.putString(keyCustomVariable, JSON.toJSONString(customs)).commit();
		}
	}

	/**
	 * 获取自定义列表
	 */
	public List<CustomInfo> loadCustoms() {
		// Stored as plain JSON under a plain key. Empty or missing data returns the shared
		// fallbackCustomList instance, so changing that result changes the defaults for later
		// calls.
		String json = netPrefs.getString(keyCustomVariable, "[]");
		List<CustomInfo> customInfos = JSON.parseArray(json, CustomInfo.class);
		return CollectionUtils.isEmpty(customInfos) ? fallbackCustomList
				: customInfos;
	}

	public List<CustomInfo> getFullCustomList() {
		// Shared static list, returned without copying.
		return fullCustomList;
	}

	/**
	 * 是否省流模式
	 */
	public void setTrafficMode(boolean trafficMode) {
		netPrefs.edit().putBoolean(cipher.encrypt(keyTrafficMode), trafficMode)
				.commit();
	}

	public boolean isTrafficMode() {
		return netPrefs.getBoolean(cipher.encrypt(keyTrafficMode), false);
	}

	/**
	 * 是否开启push
	 */
	public void setPushEnabled(boolean enabled) {
		netPrefs.edit().putBoolean(cipher.encrypt(keyPush), enabled).commit();
	}

	public boolean isPushEnabled() {
		// Unlike the other flags, push defaults to true when never set.
		return netPrefs.getBoolean(cipher.encrypt(keyPush), true);
	}

}
