// Part of the backend stand-in (see BackendServer): products, the cart, delivery addresses, orders and collections.
package backend;

import static backend.Endpoints.copy;
import static backend.Endpoints.find;
import static backend.Endpoints.needLogin;
import static backend.Endpoints.nextId;
import static backend.Endpoints.number;
import static backend.Endpoints.rows;
import static backend.Endpoints.text;
import static backend.Endpoints.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ShopEndpoints {

	/** The shop's merchant number at the payment company, sent with each order paid by bank card. */
	static final String PARTNER_ID = "201500000001";

	static void register(BackendServer s) {
		// products
		s.on("appfront/product/productList", p -> BackendServer.ok(s.table("products")));
		s.on("appfront/product/getProductInfo", p -> {
			JSONObject product = product(s, p.get("productId"));
			return product == null ? BackendServer.fail(500, "商品不存在") : BackendServer.ok(product);
		});
		s.on("appfront/product/getProductInfoListByTypeId", p ->
				BackendServer.ok(rows(s.table("products"), "typeId", p.get("productTypeId"))));

		// the cart: one item per user and product; the answers of the changes carry the new number of pieces
		s.on("app/shop/buyAllItemAmountByUser", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			return BackendServer.ok(cartAmount(s, p.get("userId")));
		});
		s.on("app/shop/addBuyCart", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (product(s, p.get("productId")) == null) {
				return BackendServer.fail(500, "商品不存在");
			}
			int amount = number(p.get("amount"), 0);
			if (amount < 1) {
				return BackendServer.fail(500, "请选择购买数量");
			}
			JSONObject item = cartItem(s, p.get("userId"), p.get("productId"));
			if (item == null) {
				item = new JSONObject(true);
				item.put("buyItemId", nextId(s, "b"));
				item.put("userId", p.get("userId"));
				item.put("productId", p.get("productId"));
				item.put("amount", 0);
				s.table("carts").add(item);
			}
			item.put("amount", item.getIntValue("amount") + amount);
			return BackendServer.ok(cartAmount(s, p.get("userId")), "加入购物车成功");
		});
		s.on("app/shop/reduceBuyCart", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject item = cartItem(s, p.get("userId"), p.get("productId"));
			if (item == null) {
				return BackendServer.fail(500, "购物车中没有该商品");
			}
			int left = item.getIntValue("amount") - Math.max(number(p.get("amount"), 1), 1);
			if (left > 0) {
				item.put("amount", left);
			} else {
				s.table("carts").remove(item);
			}
			return BackendServer.ok(cartAmount(s, p.get("userId")));
		});
		s.on("app/shop/buyCartList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONArray items = new JSONArray();
			for (JSONObject item : rows(s.table("carts"), "userId", p.get("userId"))) {
				JSONObject product = product(s, item.getString("productId"));
				JSONObject productVo = new JSONObject(true);
				productVo.put("productId", product.getString("productId"));
				productVo.put("name", product.getString("name"));
				productVo.put("imagePath", product.getString("imagePath"));
				productVo.put("sellprice", product.getBigDecimal("sellprice"));
				JSONObject vo = new JSONObject(true);
				vo.put("buyItemId", item.getString("buyItemId"));
				vo.put("amount", item.getIntValue("amount"));
				vo.put("check", false);
				vo.put("buyCartVo", new JSONObject());
				vo.put("buyCartProductVo", productVo);
				items.add(vo);
			}
			return BackendServer.ok(items);
		});
		s.on("app/shop/removeBuyItem", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			List<String> ids = Arrays.asList(String.valueOf(p.get("buyItemIds")).split(","));
			boolean removed = s.table("carts").removeIf(row -> p.get("userId").equals(((JSONObject) row).getString("userId"))
					&& ids.contains(((JSONObject) row).getString("buyItemId")));
			if (!removed) {
				return BackendServer.fail(500, "请选择要删除的商品");
			}
			return BackendServer.ok(cartAmount(s, p.get("userId")), "删除成功");
		});

		// delivery addresses, the default one first
		s.on("app/book/addOrderContactInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject address = new JSONObject(true);
			address.put("contactid", nextId(s, "ad"));
			address.put("userId", p.get("userId"));
			address.put("communityId", p.get("communityId"));
			String error = fillAddress(address, p);
			if (error != null) {
				return BackendServer.fail(500, error);
			}
			address.put("defaultAddress", rows(s.table("addresses"), "userId", p.get("userId")).isEmpty());
			s.table("addresses").add(address);
			return BackendServer.ok(copy(address, "userId", "communityId"), "保存成功");
		});
		s.on("app/book/orderContactInfoList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONArray list = new JSONArray();
			for (JSONObject address : rows(s.table("addresses"), "userId", p.get("userId"))) {
				list.add(address.getBooleanValue("defaultAddress") ? 0 : list.size(), copy(address, "userId", "communityId"));
			}
			return BackendServer.ok(list);
		});
		s.on("app/book/updateOrderContactInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject address = address(s, p);
			if (address == null) {
				return BackendServer.fail(500, "地址不存在");
			}
			JSONObject changed = copy(address);
			String error = fillAddress(changed, p);
			if (error != null) {
				return BackendServer.fail(500, error);
			}
			address.putAll(changed);
			return BackendServer.ok(copy(address, "userId", "communityId"), "修改成功");
		});
		s.on("app/book/deleteOrderContactInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject address = address(s, p);
			if (address == null) {
				return BackendServer.fail(500, "地址不存在");
			}
			s.table("addresses").remove(address);
			List<JSONObject> left = rows(s.table("addresses"), "userId", p.get("userId"));
			if (address.getBooleanValue("defaultAddress") && !left.isEmpty()) {
				left.get(0).put("defaultAddress", true);
			}
			return BackendServer.ok(null, "删除成功");
		});
		s.on("app/book/updateDefaultAddress", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject address = address(s, p);
			if (address == null) {
				return BackendServer.fail(500, "地址不存在");
			}
			for (JSONObject other : rows(s.table("addresses"), "userId", p.get("userId"))) {
				other.put("defaultAddress", other == address);
			}
			return BackendServer.ok(null, "设置成功");
		});
		s.on("app/book/getDefaultContactInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			for (JSONObject address : rows(s.table("addresses"), "userId", p.get("userId"))) {
				if (address.getBooleanValue("defaultAddress")) {
					return BackendServer.ok(copy(address, "userId", "communityId"));
				}
			}
			return BackendServer.ok(null, "暂无默认地址");
		});

		// orders: quick buy of one product, or the cart's items (those of productIds, or all), which leave the cart
		s.on("app/book/addOrderInfo", p -> {
			String userId = p.get("userId");
			if (user(s, userId) == null) {
				return needLogin();
			}
			JSONObject address = find(s.table("addresses"), "contactid", p.get("contactId"));
			if (address == null || !userId.equals(address.getString("userId"))) {
				return BackendServer.fail(500, "请选择收货地址");
			}
			if (!"0".equals(p.get("type")) && !"1".equals(p.get("type"))) {
				return BackendServer.fail(500, "请选择支付方式");
			}
			List<String> productIds = Arrays.asList(String.valueOf(p.get("productIds")).split(","));
			JSONArray items = new JSONArray();
			if ("1".equals(p.get("queickBuyModel"))) {
				int count = number(p.get("totalCount"), 0);
				if (count < 1) {
					return BackendServer.fail(500, "请选择购买数量");
				}
				for (String productId : productIds) {
					if (product(s, productId) == null) {
						return BackendServer.fail(500, "商品不存在");
					}
					items.add(orderItem(product(s, productId), count));
				}
			} else {
				boolean all = String.valueOf(p.get("productIds")).isEmpty();
				List<JSONObject> cart = rows(s.table("carts"), "userId", userId);
				for (JSONObject item : cart) {
					if (all || productIds.contains(item.getString("productId"))) {
						items.add(orderItem(product(s, item.getString("productId")), item.getIntValue("amount")));
						s.table("carts").remove(item);
					}
				}
				if (items.isEmpty()) {
					return BackendServer.fail(500, "购物车中没有选中的商品");
				}
			}
			BigDecimal total = BigDecimal.ZERO;
			for (Object item : items) {
				JSONObject line = (JSONObject) item;
				total = total.add(line.getBigDecimal("productPrice").multiply(new BigDecimal(line.getIntValue("amount"))));
			}
			JSONObject contact = new JSONObject(true);
			contact.put("buyerName", address.getString("buyerName"));
			contact.put("mobile", address.getString("mobile"));
			contact.put("address", address.getString("address"));
			Date now = new Date();
			JSONObject order = new JSONObject(true);
			order.put("orderId", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", Integer.parseInt(nextId(s, ""))));
			order.put("userId", userId);
			order.put("orderStateName", "1".equals(p.get("type")) ? "待付款" : "待发货");
			order.put("createTime", now.getTime());
			order.put("contactInfo", contact.toJSONString());
			order.put("productTotalPrice", total);
			order.put("totalPrice", total);
			order.put("items", items);
			order.put("payWay", p.get("type"));
			s.table("orders").add(order);
			JSONObject data = new JSONObject(true);
			data.put("orderId", order.getString("orderId"));
			data.put("totalPrice", total);
			if ("1".equals(p.get("type"))) {
				JSONObject payment = new JSONObject(true);
				// ReceivePayOrder: the shop's merchant number at the payment company, the payer, the order and its amount in yuan
				payment.put("partnerId", PARTNER_ID);
				payment.put("userId", userId);
				payment.put("orderNo", order.getString("orderId"));
				payment.put("amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
				payment.put("goodsName", ((JSONObject) items.get(0)).getString("productName"));
				data.put("paymentInfo", payment.toJSONString());
			}
			return BackendServer.ok(data, "下单成功");
		});
		s.on("app/book/getOrderInfoList", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONArray list = new JSONArray();
			for (JSONObject order : Endpoints.newestFirst(rows(s.table("orders"), "userId", p.get("userId")))) {
				list.add(copy(order, "userId", "payWay"));
			}
			return BackendServer.ok(list);
		});
		s.on("app/book/getOrderInfoById", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject order = find(s.table("orders"), "orderId", p.get("orderId"));
			if (order == null || !p.get("userId").equals(order.getString("userId"))) {
				return BackendServer.fail(500, "订单不存在");
			}
			return BackendServer.ok(copy(order, "userId", "payWay"));
		});

		// collections of products
		s.on("app/collectioninfo/addCollectionInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			if (!"product".equals(p.get("collectionType")) || product(s, p.get("value")) == null) {
				return BackendServer.fail(500, "商品不存在");
			}
			for (JSONObject row : rows(s.table("collections"), "userId", p.get("userId"))) {
				if (row.getString("value").equals(p.get("value"))) {
					return BackendServer.fail(500, "您已收藏过该商品");
				}
			}
			JSONObject row = new JSONObject(true);
			row.put("collectionInfoId", nextId(s, "cl"));
			row.put("userId", p.get("userId"));
			row.put("collectionType", "product");
			row.put("value", p.get("value"));
			row.put("imagePath", "null".equals(p.get("imagePath")) ? "" : p.get("imagePath"));
			s.table("collections").add(row);
			return BackendServer.ok(row.getString("collectionInfoId"), "收藏成功");
		});
		s.on("app/collectioninfo/findCollectionInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONArray list = new JSONArray();
			for (JSONObject row : rows(s.table("collections"), "userId", p.get("userId"))) {
				JSONObject product = product(s, row.getString("value"));
				JSONObject info = copy(row, "userId");
				info.put("name", product.getString("name"));
				info.put("sellprice", product.getBigDecimal("sellprice"));
				if (info.getString("imagePath") == null || info.getString("imagePath").isEmpty()) {
					info.put("imagePath", product.getString("imagePath"));
				}
				list.add(info);
			}
			return BackendServer.ok(list);
		});
		s.on("app/collectioninfo/deleteCollectionInfo", p -> {
			if (user(s, p.get("userId")) == null) {
				return needLogin();
			}
			JSONObject row = find(s.table("collections"), "collectionInfoId", p.get("collectionInfoId"));
			if (row == null || !p.get("userId").equals(row.getString("userId"))) {
				return BackendServer.fail(500, "收藏不存在");
			}
			s.table("collections").remove(row);
			return BackendServer.ok(null, "已取消收藏");
		});
	}

	static JSONObject product(BackendServer s, String productId) {
		return find(s.table("products"), "productId", productId);
	}

	private static JSONObject cartItem(BackendServer s, String userId, String productId) {
		for (JSONObject item : rows(s.table("carts"), "userId", userId)) {
			if (item.getString("productId").equals(productId)) {
				return item;
			}
		}
		return null;
	}

	private static int cartAmount(BackendServer s, String userId) {
		int amount = 0;
		for (JSONObject item : rows(s.table("carts"), "userId", userId)) {
			amount += item.getIntValue("amount");
		}
		return amount;
	}

	private static JSONObject orderItem(JSONObject product, int amount) {
		JSONObject item = new JSONObject(true);
		item.put("productId", product.getString("productId"));
		item.put("productName", product.getString("name"));
		item.put("imagePath", product.getString("imagePath"));
		item.put("productPrice", product.getBigDecimal("sellprice"));
		item.put("amount", amount);
		return item;
	}

	/** The user's address named by "contactid". */
	private static JSONObject address(BackendServer s, Map<String, String> p) {
		JSONObject address = find(s.table("addresses"), "contactid", p.get("contactid"));
		return address != null && p.get("userId").equals(address.getString("userId")) ? address : null;
	}

	/** Puts the address fields of the request into the row; answers what is wrong, or null. */
	private static String fillAddress(JSONObject address, Map<String, String> p) {
		String buyerName = text(p, "buyerName").trim();
		String place = text(p, "address").trim();
		String mobile = text(p, "mobile").trim();
		if (buyerName.isEmpty() || place.isEmpty() || mobile.isEmpty()) {
			return "请填写完整的收货信息";
		}
		if (!mobile.matches("\\d{7,12}")) {
			return "手机号码格式错误";
		}
		address.put("buyerName", buyerName);
		address.put("address", place);
		address.put("mobile", mobile);
		return null;
	}

	private ShopEndpoints() {
	}
}
