/*
 * Holds the relative endpoint paths the app requests, plus the server root in baseUrl. Each path
 * is a string constant that begins with "app/" or "appfront/", has no leading slash and ends in
 * ".action". baseUrl ends with a slash, so joining baseUrl and a path gives a single separator.
 * Only baseUrl is non-final, so it alone can be reassigned at runtime to move all requests to
 * another server. The paths are compile-time constants that referring classes inline when
 * compiled, so changing one means recompiling its users. Most constants carry a Chinese label
 * comment and sit loosely grouped by feature.
 */
package com.renvaren.http;

/**
 * Holds no methods and serves only as a namespace of constants. Several constants share one value:
 * repairOrderListSecondPath and repairOrderListThirdPath equal repairOrderListPath, and
 * aphRepairOrderListSecondPath equals aphRepairOrderListPath. Editing one of them leaves the
 * others at the old path.
 */
public class ApiPaths {
	//获取订单列表
	public static final String orderInfoListPath = "app/book/getOrderInfoList.action";
	//获取订单详情
	public static final String orderInfoByIdPath = "app/book/getOrderInfoById.action";
	//添加收藏
	public static final String addCollectionPath = "app/collectioninfo/addCollectionInfo.action";
	//取消收藏
	public static final String deleteCollectionPath = "app/collectioninfo/deleteCollectionInfo.action";
	//查询收藏
	public static final String findCollectionPath = "app/collectioninfo/findCollectionInfo.action";
	//获取购物车总金额
	public static final String buyAllItemAmountPath = "app/shop/buyAllItemAmountByUser.action";
	//产品详情列表
	public static final String productListByTypePath = "appfront/product/getProductInfoListByTypeId.action";
	//添加订单收货地址
    public static final String addOrderContactPath = "app/book/addOrderContactInfo.action";
    //查询默认地址
    public static final String defaultContactPath = "app/book/getDefaultContactInfo.action";
    //查询配送地址
    public static final String orderContactPath = "app/book/getOrderContactInfo.action";
    //查询配送地址列表
    public static final String orderContactListPath = "app/book/orderContactInfoList.action";
    //更新配送地址
    public static final String updateOrderContactPath = "app/book/updateOrderContactInfo.action";
    //删除收货地址
    public static final String deleteOrderContactPath = "app/book/deleteOrderContactInfo.action";
    //修改默认地址
    public static final String updateDefaultAddressPath = "app/book/updateDefaultAddress.action";
    //添加投诉
    public static final String addComplainPath = "appfront/complaininfo/addComplainInfo.action";
    //添加维修订单
    public static final String addRepairOrderPath = "app/repairorder/addRepairOrder.action";
    //添加APH维修报单
    public static final String addAphRepairOrderPath = "app/aphrepairorder/addRepairOrder.action";
    /**
     * Targets the app/user controller, the same one updateUserInfoPath and updatePasswordPath use,
     * even though it sits among the repair-order constants. It is the one path in this group
     * without a label comment.
     */
    public static final String addBadInfoPath = "app/user/addBadInfo.action";
    //查询报单信息
    public static final String repairOrderListPath = "app/repairorder/getRepairOrderList.action";
    //查询APH维修订单列表
    public static final String aphRepairOrderListPath = "app/aphrepairorder/queryRepairOrderList.action";
    //查询报单信息(第二个地址)
    public static final String repairOrderListSecondPath = "app/repairorder/getRepairOrderList.action";
    //查询APH维修订单列表(第二个地址)
    public static final String aphRepairOrderListSecondPath = "app/aphrepairorder/queryRepairOrderList.action";
    //更新维修订单状态
    public static final String updateRepairOrderStatePath = "app/repairorder/updateRepairOrderState.action";
    //更新APH维修订单状态
    public static final String updateAphOrderStatePath = "app/aphrepairorder/updateOrderState.action";
    //查询报单信息（地址3）
    public static final String repairOrderListThirdPath = "app/repairorder/getRepairOrderList.action";
    //获取APH维修订单重复列表
    public static final String queryRepeatListPath = "app/aphrepairorder/queryRepeatList.action";
    //服务打分
    public static final String addRepairScorePath = "app/repairscore/addRepairScore.action";
    //查询维修报单信息
    public static final String repairOrderInfoPath = "app/repairorder/getRepairOrderInfo.action";


	/**
	 * Lives under appfront/home, like homeIndexPath, productIndexPath and serviceIndexPath, and
	 * has no label comment.
	 */
	public static final String downloadPath = "appfront/home/download.action";
	//首页信息
	public static final String homeIndexPath = "appfront/home/index.action";
	//产品系列首页
	public static final String productIndexPath = "appfront/home/productIndex.action";
	//根据类型查询文章
	public static final String findArticleByTypePath = "app/article/findArticleByType.action";
	//文章信息
	public static final String articleInfoPath = "app/article/infoById.action";
	//文章评论
	public static final String addArticleCommentPath = "app/articleComment/addArticleComment.action";
    /**
     * Goes to the app/articleComment controller, which addArticleCommentPath and findCommentsPath
     * also use.
     */
    public static final String addSupportNumPath  = "app/articleComment/addSupportNum.action";
	//文章评论列表
	public static final String findCommentsPath = "app/articleComment/findCommentsByArticleId.action";
	//查询售后信息
	public static final String waiterListPath = "app/waiter/list.action";
	//获取售后详情
	public static final String waiterInfoPath = "app/waiter/infoById.action";
	//添加常用标签
	public static final String addLabelConPath = "app/waiter/addLableCon.action";
	//获取常用标签
	public static final String labelListPath = "app/waiter/lableList.action";
	//提交售后评价
	public static final String addWaiterScorePath = "app/waiter/addScore.action";
	//提交售后评论
	public static final String addWaiterCommentPath = "app/waiter/addComment.action";
	//产品服务首页
	public static final String serviceIndexPath = "appfront/home/serviceIndex.action";

	//登录
	public static final String userLoginPath = "appfront/user/userLogin.action";
	//注册
    public static final String regValidatePath = "appfront/user/regValidate.action";
    //修改用户名称和头像
    public static final String updateUserInfoPath = "app/user/updateUserInfo.action";
    //修改用户头像
    public static final String updateUserImagePath = "app/user/updateUserImage.action";
    //找回密码前验证信息
    public static final String findPasswordValidatePath = "appfront/user/findPasswordValidate.action";
    //注册
    public static final String userRegPath = "appfront/user/userReg.action";
    //找回密码
    public static final String findPasswordPath = "appfront/user/findPassword.action";
    //修改密码
    public static final String updatePasswordPath = "app/user/updatePassword.action";
    //查询小区和楼号
    public static final String selectCommunityPath = "appfront/user/selectCommunity.action";
    //添加小区和户号
    public static final String saveCommunityPath = "appfront/user/saveCommunity.action";
    //查询小区和户号
    public static final String findHousePath = "app/user/findHouse.action";
    //查询物业或维修员信息
    public static final String findUserPhonePath = "app/user/findUserPhone.action";
    //保存物业户号
    public static final String saveUserAndHousePath = "app/user/saveUserAndHouse.action";
    //查询物业户号列表
    public static final String userHouseListPath = "app/user/getUserHouseList.action";
    //删除物业户号
    public static final String deleteUserAndHousePath = "app/user/delUserAndHouse.action";
    //获取产品服务列表
    public static final String productListPath = "appfront/product/productList.action";
    //添加建议
    public static final String addAdvisePath = "appfront/adviseinfo/addAdviseInfo.action";
    //获取天气情况
    public static final String findWeatherPath = "appfront/user/findWeatherInfo.action";
    /**
     * The only constant under appfront/limit. Its action name findlimit is all lower case, unlike
     * the camel-case names elsewhere, so keep that casing exactly when editing.
     */
    public static final String findLimitPath = "appfront/limit/findlimit.action";
    //获取产品详情
    public static final String productInfoPath = "appfront/product/getProductInfo.action";
    //添加到购物车
    public static final String addBuyCartPath = "app/shop/addBuyCart.action";
    //显示购物车
    public static final String buyCartListPath = "app/shop/buyCartList.action";
    //购物车产品减量
    public static final String reduceBuyCartPath = "app/shop/reduceBuyCart.action";
    //商品从购物车中删除
    public static final String removeBuyItemPath = "app/shop/removeBuyItem.action";
    //购物车下单
    public static final String addOrderInfoPath = "app/book/addOrderInfo.action";


    /**
	 * 服务器域（协议+ip+port）
	 */
	public static String baseUrl = "http://203.0.113.10:8081/";
}
