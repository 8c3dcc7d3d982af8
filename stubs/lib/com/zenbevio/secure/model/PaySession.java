// Stand-in for the payment SDK's pay session (com.zenbevio.secure.model.PaySession; not served by any registry): an order as the sign form sees it, with the session's pay config; it shares all state with the order it wraps.
package com.zenbevio.secure.model;

public class PaySession extends PayOrder {
	private final PayOrder order;
	private final PayConfig payConfig;

	public PaySession(PayOrder order, PayConfig payConfig) {
		super(order.orderNo, order.amount, order.goodsName, order.getUserInfo());
		this.order = order;
		this.payConfig = payConfig;
	}

	public PayConfig getPayConfig() {
		return payConfig;
	}

	@Override
	public BankRules getBankRules() {
		return order.getBankRules();
	}

	@Override
	public void setBankRules(BankRules bankRules) {
		order.setBankRules(bankRules);
	}

	@Override
	public CreditInfo getCreditInfo() {
		return order.getCreditInfo();
	}

	@Override
	public void setCreditInfo(CreditInfo creditInfo) {
		order.setCreditInfo(creditInfo);
	}

	@Override
	public void setOnPayResultListener(OnPayResultListener listener) {
		order.setOnPayResultListener(listener);
	}

	@Override
	public PayResult getPayResult() {
		return order.getPayResult();
	}

	@Override
	public void setPayResult(PayResult result) {
		order.setPayResult(result);
	}
}
