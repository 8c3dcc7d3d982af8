/*
 * Wraps each server endpoint the app calls in a static method that fills a LinkedHashMap of form
 * fields and starts an asynchronous request. Six generic helpers build the absolute URL from
 * ApiPaths.baseUrl and a relative path. Each one builds a StringRequestTask, HttpTask or
 * JsonArrayRequestTask, executes it with an empty argument array and returns it. Every endpoint
 * method goes through requestJsonObject or postJsonObject and returns void, so its result reaches
 * the caller only through the HttpCallback handed to the task. User id and selected community are
 * read from the AppPreferences singleton at the moment of each call. Every request to an app/ path
 * also carries the encrypted device id as secretKey, and login and registration carry the same
 * value as currentDevice.
 */
package com.renvaren.http;

import android.content.Context;

import com.renvaren.common.AppPreferences;
import com.renvaren.task.AsyncTask;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.crypto.CryptoUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and only static methods. Each call builds its own parameter map, so two requests
 * in flight share nothing here except what AppPreferences returns. Every map is a LinkedHashMap,
 * so any iteration over it sees the fields in the order they were put.
 */
public class RenvaRenApi {
    /**
     * The URL is ApiPaths.baseUrl followed directly by relativePath, with no separator added;
     * "appfront/limit/findlimit.action" is appended exactly as written. The task is executed
     * before it is returned, so the handle the caller receives belongs to a request already
     * started. Note that showProgressDialog comes before params here but is passed last to the
     * task constructor.
     */
    public static AsyncTask requestString(Context context, Method method, String relativePath, HttpCallback<String> callback, boolean showProgressDialog, LinkedHashMap<String, Object> params) {
        StringRequestTask task = new StringRequestTask(context, ApiPaths.baseUrl + relativePath, method, callback, params, showProgressDialog);
        // The empty Object array fills the task's varargs parameter. All request data has already
        // gone in through the constructor, so nothing is passed at execute time.
        task.execute(new Object[0]);
        return task;
    }

    /**
     * The POST counterpart of requestString that carries two maps. Plain form values go in
     * textpair and file entries go in filepair, and both are handed to the seven-argument
     * constructor with the method fixed to POST.
     */
    public static AsyncTask postString(Context context, String relativePath, HttpCallback<String> callback, boolean showProgressDialog, LinkedHashMap<String, Object> textpair, LinkedHashMap<String, Object> filepair) {
        StringRequestTask task = new StringRequestTask(context, ApiPaths.baseUrl + relativePath, Method.POST, callback, textpair, filepair, showProgressDialog);
        task.execute(new Object[0]);
        return task;
    }

    /**
     * Every non-upload endpoint method below ends here. The callback is typed for a JSONObject,
     * and the endpoint methods pass a raw HttpCallback that Java accepts by unchecked conversion,
     * so the callback's type argument is not checked at these call sites.
     */
    public static AsyncTask requestJsonObject(Context context, Method method, String relativePath, HttpCallback<JSONObject> callback, boolean showProgressDialog, LinkedHashMap<String, Object> params) {
        HttpTask task = new HttpTask(context, ApiPaths.baseUrl + relativePath, method, callback, params, showProgressDialog);
        task.execute(new Object[0]);
        return task;
    }

    /**
     * Used by the four upload methods in this class: updateUserImage, addRepairOrderWithImages,
     * addRepairOrder and addBadInfo. Each passes its text fields and file fields as separate maps,
     * and the method is always POST.
     */
    public static AsyncTask postJsonObject(Context context, String relativePath, HttpCallback<JSONObject> callback, boolean showProgressDialog, LinkedHashMap<String, Object> textpair, LinkedHashMap<String, Object> filepair) {
        HttpTask task = new HttpTask(context, ApiPaths.baseUrl + relativePath, Method.POST, callback, textpair, filepair, showProgressDialog);
        task.execute(new Object[0]);
        return task;
    }

    /**
     * The same GET/POST entry shape as requestJsonObject, but it builds a JsonArrayRequestTask, so
     * the callback is typed for a JSONArray top-level response.
     */
    public static AsyncTask requestJsonArray(Context context, Method method, String relativePath, HttpCallback<JSONArray> callback, boolean showProgressDialog, LinkedHashMap<String, Object> params) {
        JsonArrayRequestTask task = new JsonArrayRequestTask(context, ApiPaths.baseUrl + relativePath, method, callback, params, showProgressDialog);
        task.execute(new Object[0]);
        return task;
    }

    /**
     * The multipart POST variant for JSONArray responses. It mirrors postJsonObject except for the
     * task type and callback type.
     */
    public static AsyncTask postJsonArray(Context context, String relativePath, HttpCallback<JSONArray> callback, boolean showProgressDialog, LinkedHashMap<String, Object> textpair, LinkedHashMap<String, Object> filepair) {
        JsonArrayRequestTask task = new JsonArrayRequestTask(context, ApiPaths.baseUrl + relativePath, Method.POST, callback, textpair, filepair, showProgressDialog);
        task.execute(new Object[0]);
        return task;
    }

    /**
     * 登录
     *
     * @param context
     * @param callback
     * @param loginName 用户名
     * @param passWord  密码
     */
    public static void login(Context context, HttpCallback callback, String loginName, String passWord) {
        // Login name and password are put as given, with no CodecUtils encoding. The map is
        // ordered: loginName, passWord, then currentDevice if encryption succeeds.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("passWord", passWord);

        try {
            // The device id comes from ActivityUtil and goes through CryptoUtil.encrypt. It is
            // sent under currentDevice here, while the app/ endpoints send the same encrypted
            // value under secretKey.
            params.put("currentDevice", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            // If the device id lookup or the encryption throws, the stack trace is printed and
            // execution continues. The login request is then still sent, only without the
            // currentDevice field.
            e.printStackTrace();
        }

        // Shows the progress dialog, and the login response is delivered to the callback as a
        // JSONObject.
        requestJsonObject(context, Method.POST, "appfront/user/userLogin.action", callback, true, params);
    }

    /**
     * 注册
     *
     * @param context
     * @param callback
     * @param loginName 用户名
     * @param passWord  密码
     * @param code      手机验证码
     */
    public static void register(Context context, HttpCallback callback, String loginName, String passWord, String code) {
        // Same field layout as login plus the verification code. currentDevice is added under the
        // same try/catch, so a failed encryption still sends the registration without that field.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("passWord", passWord);
        params.put("code", code);
        try {
            params.put("currentDevice", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "appfront/user/userReg.action", callback, true, params);
    }

    /**
     * 更新用户基本信息
     *
     * @param context
     * @param callback
     * @param nickName 昵称
     */
    public static void updateUserInfo(Context context, HttpCallback callback, String nickName) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // The user id is read from the stored user info at call time, so it reflects whoever is
        // stored when the request is built, not when it completes.
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        // In this method only nickName goes through CodecUtils.encode; userId and secretKey are
        // put as returned.
        params.put("nickName", CodecUtils.encode(nickName));
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/user/updateUserInfo.action", callback, true, params);
    }

    /**
     * 找回密码
     *
     * @param context
     * @param callback
     * @param loginName 用户名
     * @param passWord  密码
     * @param code      手机验证码
     */
    public static void findPassword(Context context, HttpCallback callback, String loginName, String passWord, String code) {
        // Sent to an appfront/ path with no device field at all. The new password and the
        // verification code go together with the login name, since no stored user id is used here.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("passWord", passWord);
        params.put("code", code);

        requestJsonObject(context, Method.POST, "appfront/user/findPassword.action", callback, true, params);
    }

    /**
     * 修改密码
     *
     * @param context
     * @param callback
     * @param passWord
     * @param newPassWord
     */
    public static void updatePassword(Context context, HttpCallback callback, String passWord, String newPassWord) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // Both the current and the new password are sent as given, under passWord and newPassWord,
        // together with the stored user id and secretKey.
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("passWord", passWord);
        params.put("newPassWord", newPassWord);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/user/updatePassword.action", callback, true, params);
    }

    /**
     * 更新用户头像
     *
     * @param context
     * @param callback
     * @param photo    头像图片地址
     */
    public static void updateUserImage(Context context, HttpCallback callback, String photo) {
        // Upload request: userId and secretKey go in the text map, and the photo path goes alone
        // in the file map.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinkedHashMap<String, Object> filepair = new LinkedHashMap<String, Object>();
        // The image is keyed Filedata with no index. The repair uploads use Filedatas[i] and
        // addBadInfo uses Filedata[i]; these key names are what the request carries, so changing
        // one changes the field the server receives.
        filepair.put("Filedata", photo);
        postJsonObject(context, "app/user/updateUserImage.action", callback, true, params, filepair);
    }

    /**
     * 判断注册的时候用户名是否可用
     *
     * @param context
     * @param callback
     * @param loginName 用户名
     */
    public static void validateRegister(Context context, HttpCallback callback, String loginName) {
        // Carries only loginName, with no user id or device field, so it can run before any user
        // info is stored.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginName", loginName);
        requestJsonObject(context, Method.POST, "appfront/user/regValidate.action", callback, true, params);
    }

    /**
     * 判断是否存在该用户
     *
     * @param context
     * @param callback
     * @param loginName
     */
    public static void validateFindPassword(Context context, HttpCallback callback, String loginName) {
        // Same single-field shape as validateRegister, but sent to the find-password validation
        // endpoint.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginName", loginName);
        requestJsonObject(context, Method.POST, "appfront/user/findPasswordValidate.action", callback, true, params);
    }

    /**
     * 社区列表
     *
     * @param context
     * @param callback
     */
    public static void selectCommunity(Context context, HttpCallback callback) {
        // Sends an empty map and passes false for the progress dialog, so this request runs
        // without a dialog.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        requestJsonObject(context, Method.POST, "appfront/user/selectCommunity.action", callback, false, params);
    }

    /***
     * 保存社区
     *
     * @param context
     * @param callback
     * @param communityId
     */
    public static void saveCommunity(Context context, HttpCallback callback, String communityId, boolean showprogress) {
        // The caller decides whether a dialog shows, unlike most methods here, which pass true.
        // The request goes to an appfront/ path and carries no secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("communityId", communityId);
        requestJsonObject(context, Method.POST, "appfront/user/saveCommunity.action", callback, showprogress, params);
    }

    /**
     * 存在该房屋
     *
     * @param context
     * @param callback
     * @param houseCode 房屋代码
     */
    public static void findHouse(Context context, HttpCallback callback, String houseCode, String communityId) {
        // communityId is taken from the argument, not from the selected community in
        // AppPreferences. Callers can therefore look up a house in a community other than the
        // stored one.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("houseCode", houseCode);
        params.put("communityId", communityId);

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestJsonObject(context, Method.POST, "app/user/findHouse.action", callback, true, params);
    }

    /**
     * 查询是该房屋下是否有该用户
     *
     * @param context
     * @param callback
     * @param houseCode
     * @param houseId
     */
    public static void findUserPhone(Context context, HttpCallback callback, String houseCode, String houseId) {
        // Sends the house code together with the house id, plus the stored user id and secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("houseCode", houseCode);
        params.put("houseId", houseId);

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestJsonObject(context, Method.POST, "app/user/findUserPhone.action", callback, true, params);
    }

    /**
     * 保存用户与房屋的信息
     *
     * @param context
     * @param callback
     * @param houseCode
     * @param houseId
     * @param phone
     */
    public static void saveUserAndHouse(Context context, HttpCallback callback, String houseCode, String houseId, String phone, String communityId) {
        // Mixes caller values with stored ones. houseCode, houseId, phone and communityId come
        // from the arguments, while userId and loginName are both read from the stored user info.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("houseCode", houseCode);
        params.put("houseId", houseId);
        params.put("phone", phone);
        params.put("communityId", communityId);
        params.put("loginName", AppPreferences.getInstance().getUserInfo().getLoginName());

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestJsonObject(context, Method.POST, "app/user/saveUserAndHouse.action", callback, true, params);
    }

    /**
     * 房屋与用户的列表
     *
     * @param context
     * @param callback
     */
    public static void getUserHouseList(Context context, HttpCallback callback) {
        // Carries only the stored user id and secretKey. The house list belongs to whichever user
        // is stored at call time.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/user/getUserHouseList.action", callback, true, params);
    }

    /**
     * 解绑房屋
     *
     * @param context
     * @param callback
     */
    public static void deleteUserAndHouse(Context context, HttpCallback callback, String userHouseId, String houseId) {
        // Sends both the binding id and the house id. The endpoint path spells the action
        // delUserAndHouse.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("userHouseId", userHouseId);
        params.put("houseId", houseId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/user/delUserAndHouse.action", callback, true, params);
    }

    /**
     * 查询商品列表
     *
     * @param context
     * @param callback
     */
    public static void getProductList(Context context, HttpCallback callback) {
        // The user id is sent under the key useId, both here and in getProductInfo, while other
        // methods use userId. Renaming the key changes which field the request carries.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("useId", AppPreferences.getInstance().getUserInfo().getId());
        requestJsonObject(context, Method.POST, "appfront/product/productList.action", callback, true, params);
    }

    /**
     * 获取商品详细信息
     *
     * @param context
     * @param callback
     * @param productId
     */
    public static void getProductInfo(Context context, HttpCallback callback, String productId) {
        // Same useId key as getProductList, plus productId, sent to an appfront/ path without
        // secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("useId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("productId", productId);
        requestJsonObject(context, Method.POST, "appfront/product/getProductInfo.action", callback, true, params);
    }

    /**
     * 增加到购物车中
     *
     * @param context
     * @param callback
     * @param productId 商品id
     * @param amount    商品数量
     */
    public static void addBuyCart(Context context, HttpCallback callback, String productId, String amount) {
        // amount is a String here, while reduceBuyCart takes an int. The map therefore holds a
        // String in one case and a boxed Integer in the other under the same key.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("productId", productId);
        params.put("amount", amount);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/shop/addBuyCart.action", callback, true, params);
    }

    /**
     * 从购物车中减少商品
     *
     * @param context
     * @param callback
     * @param productId
     * @param amount
     */
    public static void reduceBuyCart(Context context, HttpCallback callback, String productId, int amount) {
        // The int amount is autoboxed to an Integer when it is put into the map.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("productId", productId);
        params.put("amount", amount);

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestJsonObject(context, Method.POST, "app/shop/reduceBuyCart.action", callback, true, params);
    }


    /**
     * 购物车列表
     *
     * @param context
     * @param callback
     */
    public static void getBuyCartList(Context context, HttpCallback callback) {
        // Cart listing for the stored user. It carries no extra fields beyond userId and
        // secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/shop/buyCartList.action", callback, true, params);
    }

    /**
     * 删除购物车列表
     *
     * @param context    上下文
     * @param callback
     * @param buyItemIds 购物车项目ids
     */
    public static void removeBuyItem(Context context, HttpCallback callback, String buyItemIds) {
        // buyItemIds is a single string sent as given; any joining of several ids happens in the
        // caller.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("buyItemIds", buyItemIds);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/shop/removeBuyItem.action", callback, true, params);
    }

    /**
     * 新增地址
     *
     * @param context
     * @param callback
     * @param buyerName
     * @param address
     * @param mobile
     */
    public static void addOrderContactInfo(Context context, HttpCallback callback, String buyerName, String address, String mobile) {
        // buyerName, address and mobile each go through CodecUtils.encode before being put. userId
        // and communityId are put as returned.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("buyerName", CodecUtils.encode(buyerName));
        params.put("address", CodecUtils.encode(address));
        params.put("mobile", CodecUtils.encode(mobile));
        // The community comes from the selected community in AppPreferences, not from an argument.
        // The new address is therefore tied to whatever community is stored at call time.
        params.put("communityId", AppPreferences.getInstance().getSelectedCommunity().getId());

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestJsonObject(context, Method.POST, "app/book/addOrderContactInfo.action", callback, true, params);
    }

    /**
     * 地址列表
     *
     * @param context
     * @param callback
     */
    public static void getOrderContactInfoList(Context context, HttpCallback callback) {
        // Fetches the stored user's address list, with only userId and secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/orderContactInfoList.action", callback, true, params);
    }

    /**
     * 更新地址
     *
     * @param context
     * @param callback
     * @param buyerName 买家
     * @param address   地址
     * @param mobile    手机号码
     * @param contactId contactid
     */
    public static void updateOrderContactInfo(Context context, HttpCallback callback, String buyerName, String address, String mobile, String contactId) {
        // Encodes the same three fields as addOrderContactInfo but sends no communityId. The
        // contact id goes under the lowercase key contactid.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("buyerName", CodecUtils.encode(buyerName));
        params.put("address", CodecUtils.encode(address));
        params.put("mobile", CodecUtils.encode(mobile));
        params.put("contactid", contactId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/updateOrderContactInfo.action", callback, true, params);
    }

    /**
     * 删除地址
     *
     * @param context
     * @param callback
     * @param contactId
     */
    public static void deleteOrderContactInfo(Context context, HttpCallback callback, String contactId) {
        // Uses the contactid key, as updateOrderContactInfo and updateDefaultAddress do. The order
        // methods send the same kind of id as contactId.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("contactid", contactId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/deleteOrderContactInfo.action", callback, true, params);
    }

    /**
     * 修改为默认地址
     *
     * @param context
     * @param callback
     * @param contactId
     */
    public static void updateDefaultAddress(Context context, HttpCallback callback, String contactId) {
        // Sends the chosen contact id under contactid to mark that address as the default.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("contactid", contactId);

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/updateDefaultAddress.action", callback, true, params);

    }

    /**
     * 获取默认地址
     *
     * @param context
     * @param callback
     */
    public static void getDefaultContactInfo(Context context, HttpCallback callback) {
        // Only userId and secretKey are sent; the server picks the default address for that user.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/getDefaultContactInfo.action", callback, true, params);
    }

    /**
     * 投诉
     *
     * @param context
     * @param callback
     * @param content
     * @param userName
     * @param phone
     */
    public static void addComplainInfo(Context context, HttpCallback callback, String content, String userName, String phone) {
        // userName, phone and content go in unencoded, and no secretKey is added, since this is an
        // appfront/ path.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("content", content);

        requestJsonObject(context, Method.POST, "appfront/complaininfo/addComplainInfo.action", callback, true, params);
    }

    /**
     * 创建订单
     *
     * @param context
     * @param callback
     * @param contactId 地址id
     * @param type      订单类型
     */
    public static void addOrderInfo(Context context, HttpCallback callback, String contactId, String type) {
        // This method, addCartOrderInfo and addQuickBuyOrderInfo all post to
        // app/book/addOrderInfo.action and differ only in their fields. This one sends
        // buyCartModel as the Integer 1 and productIds as an empty string.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("buyCartModel", 1);
        params.put("productIds", "");
        params.put("contactId", contactId);
        params.put("type", type);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/addOrderInfo.action", callback, true, params);
    }

    /**
     * 创建订单，指定所选商品
     *
     * @param context
     * @param callback
     * @param contactId  地址编号
     * @param productIds 商品id
     * @param type       订单类型
     */
    public static void addCartOrderInfo(Context context, HttpCallback callback, String contactId, String productIds, String type) {
        // Same fields as addOrderInfo, in the same order, except productIds carries the caller's
        // value instead of an empty string.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("buyCartModel", 1);
        params.put("productIds", productIds);
        params.put("contactId", contactId);
        params.put("type", type);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/addOrderInfo.action", callback, true, params);
    }

    /**
     * 快速购买创建订单
     *
     * @param context     上下文
     * @param callback
     * @param contactId   联系地址
     * @param productIds  商品id
     * @param totalAmount 总数
     * @param type        订单类型
     */
    public static void addQuickBuyOrderInfo(Context context, HttpCallback callback, String contactId, String productIds, String totalAmount, String type) {
        // Uses the key queickBuyModel instead of buyCartModel. The totalAmount argument is sent
        // under the key totalCount.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("queickBuyModel", 1);
        params.put("productIds", productIds);
        params.put("contactId", contactId);
        params.put("totalCount", totalAmount);
        params.put("type", type);

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestJsonObject(context, Method.POST, "app/book/addOrderInfo.action", callback, true, params);
    }

    /**
     * 订单列表
     *
     * @param context
     * @param callback
     */
    public static void getOrderInfoList(Context context, HttpCallback callback) {
        // Order listing for the stored user, carrying only userId and secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/getOrderInfoList.action", callback, true, params);
    }

    /**
     * 订单详情
     *
     * @param context
     * @param callback
     * @param orderId
     */
    public static void getOrderInfoById(Context context, HttpCallback callback, String orderId) {
        // Adds the caller's orderId to the usual userId and secretKey pair.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("orderId", orderId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/book/getOrderInfoById.action", callback, true, params);
    }

    /**
     * 我的收藏
     *
     * @param context
     * @param callback
     */
    public static void findCollectionInfo(Context context, HttpCallback callback) {
        // Lists the stored user's collection entries, with only userId and secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/collectioninfo/findCollectionInfo.action", callback, true, params);
    }

    /**
     * 收藏该商品
     *
     * @param context
     * @param callback
     * @param value     商品id
     * @param imagePath 图片路径
     */
    public static void addCollectionInfo(Context context, HttpCallback callback, String value, String imagePath) {
        // collectionType is fixed to "product" for every call, so only product entries can be
        // added through this method. The id goes under the generic key value.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("collectionType", "product");
        params.put("imagePath", imagePath);
        params.put("value", value);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/collectioninfo/addCollectionInfo.action", callback, true, params);
    }

    /**
     * 删除收藏夹
     *
     * @param context
     * @param callback
     * @param collectionInfoId
     */
    public static void deleteCollectionInfo(Context context, HttpCallback callback, String collectionInfoId) {
        // Removes one entry by its collectionInfoId, together with the stored user id and
        // secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("collectionInfoId", collectionInfoId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/collectioninfo/deleteCollectionInfo.action", callback, true, params);
    }

    /**
     * 提交客户建议
     *
     * @param context
     * @param callback
     * @param description
     */
    public static void addAdviseInfo(Context context, HttpCallback callback, String description) {
        // The stored id is read twice; when it is null an empty string is sent instead, so the map
        // never holds a null userId. description is encoded with CodecUtils.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId() == null ? "" : AppPreferences.getInstance().getUserInfo().getId());
        params.put("description", CodecUtils.encode(description));

        requestJsonObject(context, Method.POST, "appfront/adviseinfo/addAdviseInfo.action", callback, true, params);
    }

    /**
     * Repair order with up to three images, posted to the app/aphrepairorder/ path. hId is sent
     * under the key houseId, and repairType is sent as given.
     */
    public static void addRepairOrderWithImages(Context context, HttpCallback callback, ArrayList<String> files, String contact, String phone, String address, String reservationTime, String description, String price, String hId, String repairType) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("contact", contact);
        params.put("phone", phone);
        params.put("reservationTime", reservationTime);
        params.put("description", description);
        params.put("price", price);
        params.put("houseId", hId);
        params.put("repairType", repairType);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Images go in their own map, which postJsonObject sends as file entries alongside the
        // text fields.
        LinkedHashMap<String, Object> fileparams = new LinkedHashMap<String, Object>();
        if (files != null) {
            // Sizes 1, 2 and 3 map to Filedatas[0] through Filedatas[size-1]. A null list, an
            // empty list or a list of four or more matches no branch and leaves the file map
            // empty. For example, two paths a and b give Filedatas[0]=a and Filedatas[1]=b.
            if (files.size() == 1) {
                fileparams.put("Filedatas[0]", files.get(0));
            } else if (files.size() == 2) {
                fileparams.put("Filedatas[0]", files.get(0));
                fileparams.put("Filedatas[1]", files.get(1));
            } else if (files.size() == 3) {
                fileparams.put("Filedatas[0]", files.get(0));
                fileparams.put("Filedatas[1]", files.get(1));
                fileparams.put("Filedatas[2]", files.get(2));
            }
        }
        postJsonObject(context, "app/aphrepairorder/addRepairOrder.action", callback, true, params, fileparams);
    }

    /**
     * Posts to app/repairorder/ rather than app/aphrepairorder/. It sends address as a field but
     * no houseId or repairType, and maps its images the same way as addRepairOrderWithImages.
     */
    public static void addRepairOrder(Context context, HttpCallback callback, ArrayList<String> files, String contact, String phone, String address, String reservationTime, String description, String price) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("contact", contact);
        params.put("phone", phone);
        params.put("address", address);
        params.put("reservationTime", reservationTime);
        params.put("description", description);
        params.put("price", price);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same size rule applies: only lists of one to three paths are added, under
        // Filedatas[i].
        LinkedHashMap<String, Object> fileparams = new LinkedHashMap<String, Object>();
        if (files != null) {
            if (files.size() == 1) {
                fileparams.put("Filedatas[0]", files.get(0));
            } else if (files.size() == 2) {
                fileparams.put("Filedatas[0]", files.get(0));
                fileparams.put("Filedatas[1]", files.get(1));
            } else if (files.size() == 3) {
                fileparams.put("Filedatas[0]", files.get(0));
                fileparams.put("Filedatas[1]", files.get(1));
                fileparams.put("Filedatas[2]", files.get(2));
            }
        }
        postJsonObject(context, "app/repairorder/addRepairOrder.action", callback, true, params, fileparams);
    }

    /**
     * isOpen is an int, put as a boxed Integer. hId is sent as houseId, and adressPath keeps the
     * spelling shown.
     */
    public static void addBadInfo(Context context, HttpCallback callback, ArrayList<String> files, String adressPath, String description, String username, String phone, int isOpen, String hId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("description", description);
        params.put("adressPath", adressPath);
        params.put("username", username);
        params.put("phone", phone);
        params.put("isOpen", isOpen);
        params.put("houseId", hId);

        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The file keys here are Filedata[i], without the trailing s of the repair uploads. Sizes
        // 1 to 3 are mapped and any other size leaves the map empty; three paths give Filedata[0],
        // Filedata[1] and Filedata[2].
        LinkedHashMap<String, Object> fileparams = new LinkedHashMap<String, Object>();
        if (files != null && files.size() > 0) {
            if (files.size() == 1) {
                fileparams.put("Filedata[0]", files.get(0));
            } else if (files.size() == 2) {
                fileparams.put("Filedata[0]", files.get(0));
                fileparams.put("Filedata[1]", files.get(1));
            } else if (files.size() == 3) {
                fileparams.put("Filedata[0]", files.get(0));
                fileparams.put("Filedata[1]", files.get(1));
                fileparams.put("Filedata[2]", files.get(2));
            }
        }

        postJsonObject(context, "app/user/addBadInfo.action", callback, true, params, fileparams);
    }

    /**
     * 查询报修记录
     *
     * @param context
     * @param callback
     * @param hId         房屋id
     * @param orderState  报修记录状态
     * @param currentPage 当前页数
     */
    public static void queryRepairOrderList(Context context, HttpCallback callback, String hId, String orderState, String currentPage) {
        // Paged query. secretKey is put before hId, orderState and pageNo, so in the ordered map
        // it comes second.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("hId", hId);
        params.put("orderState", orderState);
        // The caller's currentPage string is sent under pageNo. The article and waiter methods
        // instead send an int under currentPage.
        params.put("pageNo", currentPage);
        requestJsonObject(context, Method.POST, "app/aphrepairorder/queryRepairOrderList.action", callback, true, params);
    }

    /**
     * Carries only userId and secretKey to the app/repairorder/ list endpoint.
     * getRepairOrderByRepairId uses the same endpoint with a repairId added.
     */
    public static void getRepairOrderList(Context context, HttpCallback callback) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/repairorder/getRepairOrderList.action", callback, true, params);
    }

    /**
     * 查询房屋的未评价报修列表
     *
     * @param context
     * @param callback
     * @param hId         房屋id
     * @param currentPage
     */
    public static void queryHouseRepairOrderList(Context context, HttpCallback callback, String hId, String currentPage) {
        // Sent to the same endpoint as queryRepairOrderList, with the state filter fixed.
        // isAppraise is fixed to the string "0" and orderState to an empty string, and the caller
        // supplies only the house and the page.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("hId", hId);
        params.put("isAppraise", "0");
        params.put("orderState", "");
        params.put("pageNo", currentPage);
        requestJsonObject(context, Method.POST, "app/aphrepairorder/queryRepairOrderList.action", callback, true, params);
    }

    /**
     * 取消维修订单
     *
     * @param context
     * @param callback
     * @param cancelReason 取消的原因
     * @param houseId      房屋id
     * @param orderCode    订单编号
     */
    public static void cancelRepairOrder(Context context, HttpCallback callback, String cancelReason, String houseId, String orderCode) {
        // Sent to updateOrderState with orderState fixed to "CANCEL". The cancel reason, house id
        // and order code come from the caller.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("houseId", houseId);
        params.put("orderCode", orderCode);
        params.put("orderState", "CANCEL");
        params.put("cancelReason", cancelReason);
        requestJsonObject(context, Method.POST, "app/aphrepairorder/updateOrderState.action", callback, true, params);
    }

    /**
     * Fields match queryRepairOrderList with orderState fixed to an empty string. They are sent to
     * the separate queryRepeatList endpoint.
     */
    public static void queryRepeatList(Context context, HttpCallback callback, String hId, String currentPage) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("hId", hId);
        params.put("orderState", "");
        params.put("pageNo", currentPage);
        requestJsonObject(context, Method.POST, "app/aphrepairorder/queryRepeatList.action", callback, true, params);
    }

    /**
     * Sent to the same path as getRepairOrderList, with repairId added to narrow the result.
     */
    public static void getRepairOrderByRepairId(Context context, HttpCallback callback, String repairId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("repairId", repairId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/repairorder/getRepairOrderList.action", callback, true, params);
    }

    /**
     * appraise is always the Integer 0. The three rating arguments are sent as strings under the
     * keys sudu, jineng and taidu, together with the order code and the description text.
     */
    public static void addRepairScore(Context context, HttpCallback callback, String sudu, String jineng, String taidu, String description, String orderCode) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("appraise", 0);
        params.put("sudu", sudu);
        params.put("jineng", jineng);
        params.put("taidu", taidu);
        params.put("description", description);
        params.put("orderCode", orderCode);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/repairscore/addRepairScore.action", callback, true, params);
    }

    /**
     * 查询购物车的商品数量
     *
     * @param context
     * @param callback
     */
    public static void getBuyAllItemAmount(Context context, HttpCallback callback) {
        // Passes false for the progress dialog, so the cart count can refresh without showing one.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/shop/buyAllItemAmountByUser.action", callback, false, params);
    }

    /**
     * 查询天气信息
     *
     * @param context
     * @param callback
     */
    public static void findWeatherInfo(Context context, HttpCallback callback) {
        // Sends only the selected community id, under the key quid. It carries no user id and no
        // dialog.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("quid", AppPreferences.getInstance().getSelectedCommunity().getId());
        requestJsonObject(context, Method.POST, "appfront/user/findWeatherInfo.action", callback, false, params);
    }

    /**
     * 查询限制信息
     *
     * @param context
     * @param callback
     */
    public static void findLimit(Context context, HttpCallback callback) {
        // Sends an empty map to an appfront/ path without a dialog, so it needs neither stored
        // user info nor a community.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        requestJsonObject(context, Method.POST, "appfront/limit/findlimit.action", callback, false, params);
    }

    /**
     * 下载主页信息
     *
     * @param context
     * @param callback
     */
    public static void downloadHome(Context context, HttpCallback callback, boolean showProgress) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // The only request in this class sent as GET. The empty params map means no query fields
        // are added. Whether a progress dialog shows depends on the caller's showProgress.
        requestJsonObject(context, Method.GET, "appfront/home/download.action", callback, showProgress, params);
    }

    /**
     * 查询主页的商品和幻灯
     *
     * @param context
     * @param callback
     */
    public static void getHomeIndex(Context context, HttpCallback callback) {
        // A null stored id becomes an empty string, as in addAdviseInfo. siteType selects the home
        // page content.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId() == null ? "" : AppPreferences.getInstance().getUserInfo().getId());
        params.put("siteType", "HOMEPAGE");
        requestJsonObject(context, Method.POST, "appfront/home/index.action", callback, true, params);
    }

    /**
     * 热卖
     *
     * @param context
     * @param callback
     */
    public static void getProductIndex(Context context, HttpCallback callback) {
        // Same null-to-empty handling as getHomeIndex, with siteType PRODUCTPAGE, sent to the
        // productIndex endpoint.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId() == null ? "" : AppPreferences.getInstance().getUserInfo().getId());
        params.put("siteType", "PRODUCTPAGE");
        requestJsonObject(context, Method.POST, "appfront/home/productIndex.action", callback, true, params);
    }

    /**
     * 服务
     *
     * @param context
     * @param callback
     */
    public static void getServiceIndex(Context context, HttpCallback callback) {
        // Same shape as getHomeIndex, with siteType SERVICETPAGE sent to the serviceIndex
        // endpoint.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId() == null ? "" : AppPreferences.getInstance().getUserInfo().getId());
        params.put("siteType", "SERVICETPAGE");

        requestJsonObject(context, Method.POST, "appfront/home/serviceIndex.action", callback, true, params);
    }

    /**
     * 生活
     *
     * @param context
     * @param callback
     */
    public static void getProductInfoListByType(Context context, HttpCallback callback) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // The product type id is fixed in code and the method takes no id argument, so every call
        // requests the same type.
        params.put("productTypeId", "1561ff2a-d732-4de5-b35d-a25e3f7b32d7");
        requestJsonObject(context, Method.POST, "appfront/product/getProductInfoListByTypeId.action", callback, true, params);
    }

    /**
     * 生活 --- 信息列表
     *
     * @param context
     * @param callback
     * @param articleTypeId
     */
    public static void findArticleByType(Context context, HttpCallback callback, String articleTypeId) {
        // commId comes from the selected community, and the article type from the caller.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("commId", AppPreferences.getInstance().getSelectedCommunity().getId());
        params.put("articleTypeId", articleTypeId);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/article/findArticleByType.action", callback, true, params);
    }

    /**
     * 生活 --- 信息详情
     *
     * @param context
     * @param callback
     * @param articleId
     * @param currentPage
     */
    public static void getArticleInfoById(Context context, HttpCallback callback, String articleId, int currentPage) {
        // currentPage is an int, boxed when put, and is sent alongside the article id and the
        // community and user ids.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("commId", AppPreferences.getInstance().getSelectedCommunity().getId());
        params.put("articleId", articleId);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("currentPage", currentPage);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/article/infoById.action", callback, true, params);
    }

    /**
     * 查询评论内容
     *
     * @param context
     * @param callback
     * @param articleId
     * @param currentPage
     */
    public static void findCommentsByArticleId(Context context, HttpCallback callback, String articleId, int currentPage) {
        // Same fields as getArticleInfoById, sent to the comment listing endpoint, so paging works
        // the same way.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("commId", AppPreferences.getInstance().getSelectedCommunity().getId());
        params.put("articleId", articleId);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("currentPage", currentPage);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/articleComment/findCommentsByArticleId.action", callback, true, params);
    }

    /**
     * 发表评论
     *
     * @param context
     * @param callback
     * @param articleId
     * @param content
     */
    public static void addArticleComment(Context context, HttpCallback callback, String articleId, String content) {
        // Sends no commId; the comment is tied to the article id and the stored user. content is
        // sent as given, with no encoding.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("articleId", articleId);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("content", content);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/articleComment/addArticleComment.action", callback, true, params);
    }

    /**
     * 点赞
     *
     * @param context
     * @param callback
     * @param articleCommentId
     */
    public static void addSupportNum(Context context, HttpCallback callback, String articleCommentId) {
        // Carries only the comment id, the stored user id and secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("articleCommentId", articleCommentId);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/articleComment/addSupportNum.action", callback, true, params);
    }

    /**
     * 服务 列表
     *
     * @param context
     * @param callback
     * @param currentPage
     */
    public static void getWaiterList(Context context, HttpCallback callback, int currentPage) {
        // Paged waiter list for the selected community. currentPage is an int sent under
        // currentPage.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("currentPage", currentPage);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("commId", AppPreferences.getInstance().getSelectedCommunity().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/waiter/list.action", callback, true, params);
    }

    /**
     * 服务 用户评论
     *
     * @param context
     * @param callback
     * @param waiterId
     * @param currentPage
     */
    public static void getWaiterInfoById(Context context, HttpCallback callback, String waiterId, int currentPage) {
        // Same fields as getWaiterList plus waiterId, sent to the waiter detail endpoint.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("currentPage", currentPage);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("waiterId", waiterId);
        params.put("commId", AppPreferences.getInstance().getSelectedCommunity().getId());
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/waiter/infoById.action", callback, true, params);
    }

    /**
     * 添加标签
     *
     * @param context
     * @param callback
     * @param waiterId
     * @param lableId
     */
    public static void addWaiterLabel(Context context, HttpCallback callback, String waiterId, String lableId) {
        // The label id goes under the key lableId, matching the spelling of the addLableCon and
        // lableList paths.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("lableId", lableId);
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("waiterId", waiterId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/waiter/addLableCon.action", callback, true, params);
    }

    /**
     * 获取标签列表
     *
     * @param context
     * @param callback
     */
    public static void getWaiterLabelList(Context context, HttpCallback callback, String waiterId) {
        // Sends the waiter id with the stored user id and secretKey. No community id is included.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("waiterId", waiterId);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/waiter/lableList.action", callback, true, params);
    }

    /**
     * 点赞和踩
     *
     * @param context
     * @param callback
     * @param waiterId
     * @param type
     */
    public static void addWaiterScore(Context context, HttpCallback callback, String waiterId, int type) {
        // type is an int sent as a boxed Integer. Unlike addWaiterComment, the selected community
        // id is included.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("commId", AppPreferences.getInstance().getSelectedCommunity().getId());
        params.put("waiterId", waiterId);
        params.put("type", type);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/waiter/addScore.action", callback, true, params);
    }


    /**
     * 发表评论
     *
     * @param context
     * @param callback
     * @param waiterId
     * @param content
     */
    public static void addWaiterComment(Context context, HttpCallback callback, String waiterId, String content) {
        // content is sent as given, without CodecUtils encoding. No community id is sent, only the
        // stored user, the waiter id and secretKey.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", AppPreferences.getInstance().getUserInfo().getId());
        params.put("waiterId", waiterId);
        params.put("content", content);
        try {
            params.put("secretKey", CryptoUtil.encrypt(ActivityUtil.getDeviceId(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestJsonObject(context, Method.POST, "app/waiter/addComment.action", callback, true, params);

    }

}
