/*
 * Service-staff record: id, name, post, avatar, score text, and good and bad rating counts,
 * carried as a Parcelable through the inherited reflective writer.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务人员
 */
public class Waiter extends ReflectiveBean implements Parcelable {
    private String waiterId;//服务人员id
    private String waiterName;//姓名
    private String waiterDuty;//职务
    private String waiterIcon;//头像
    /**
     * Text rather than a number, so it must be parsed before comparing; as strings, "10" sorts
     * before "9.5".
     */
    private String waiterScore;//评分
    /**
     * Both counts are ints, so a good-rating share needs a cast: 3 / 4 gives 0, while 3.0 / 4
     * gives 0.75. A zero total must also be checked first.
     */
    private int supportNum;//好评数
    private int notSupportNum;//差评数

    /**
     * Android finds this by name when unparcelling a Waiter.
     */
    public static final Creator<Waiter> CREATOR = new WaiterCreator();

    public String getWaiterId() {
        return waiterId;
    }

    public void setWaiterId(String waiterId) {
        this.waiterId = waiterId;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }

    public String getWaiterDuty() {
        return waiterDuty;
    }

    public void setWaiterDuty(String waiterDuty) {
        this.waiterDuty = waiterDuty;
    }

    public String getWaiterIcon() {
        return waiterIcon;
    }

    public void setWaiterIcon(String waiterIcon) {
        this.waiterIcon = waiterIcon;
    }

    public String getWaiterScore() {
        return waiterScore;
    }

    public void setWaiterScore(String waiterScore) {
        this.waiterScore = waiterScore;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getNotSupportNum() {
        return notSupportNum;
    }

    public void setNotSupportNum(int notSupportNum) {
        this.notSupportNum = notSupportNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; WaiterCreator relies only on the field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按属性名顺序反射写入, WaiterCreator 按同一顺序读回
        writeFields(dest, this);
    }
}
