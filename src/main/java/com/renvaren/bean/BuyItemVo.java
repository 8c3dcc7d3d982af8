/*
 * Holds one item: a selection flag, an id, a quantity, and references to a BuyCartVo and a
 * BuyCartProductVo. Accessors store and return values as given. Parceling runs through
 * ReflectiveBean.writeFields, and BuyItemVoCreator reads the data back.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 入库单或者订单项
 */
public class BuyItemVo extends ReflectiveBean implements Parcelable{
	private boolean check;//是否选中

	private String buyItemId;//入库单数目id

	/**
	 * This field is a primitive, so an unset quantity reads as 0 rather than null.
	 */
	private int amount;//数量
	
	private BuyCartVo buyCartVo;//入库单基本信息

	private BuyCartProductVo BuyCartProductVo;//商品信息
	
	public boolean getCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public String getBuyItemId() {
		return buyItemId;
	}

	public void setBuyItemId(String buyItemId) {
		this.buyItemId = buyItemId;
	}
	
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public BuyCartVo getBuyCartVo() {
		return buyCartVo;
	}

	public void setBuyCartVo(BuyCartVo buyCartVo) {
		this.buyCartVo = buyCartVo;
	}

    /**
     * Android needs a public static final field named CREATOR to recreate the object from a
     * Parcel.
     */
    public static final Creator<BuyItemVo> CREATOR = new BuyItemVoCreator();

	public BuyCartProductVo getBuyCartProductVo() {
		return BuyCartProductVo;
	}

	public void setBuyCartProductVo(BuyCartProductVo productVo) {
		this.BuyCartProductVo = productVo;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing goes through ReflectiveBean.writeFields, and BuyItemVoCreator reads back through
        // readFields; nested buyCartVo and BuyCartProductVo follow that same reflective handling.
        writeFields(dest, this);
    }
}
