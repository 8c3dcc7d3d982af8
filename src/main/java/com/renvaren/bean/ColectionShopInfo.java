/*
 * Carries four boolean flags and parcels them through ReflectiveBean.writeFields, with
 * ColectionShopInfoCreator on the read side.
 */
package com.renvaren.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColectionShopInfo extends ReflectiveBean implements Parcelable {
    /**
     * All four flags are false on a new instance until a setter changes them.
     */
    private boolean isChecked;
    private boolean isZhe;
    private boolean isHuo;
    private boolean isTui;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setters drop the is prefix, for example setChecked for isChecked, which pairs an isX
     * getter with a setX setter.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isZhe() {
        return isZhe;
    }

    public void setZhe(boolean zhe) {
        isZhe = zhe;
    }

    public boolean isHuo() {
        return isHuo;
    }

    public void setHuo(boolean huo) {
        isHuo = huo;
    }

    public boolean isTui() {
        return isTui;
    }

    public void setTui(boolean tui) {
        isTui = tui;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it unparcels the
     * object.
     */
    public static final Parcelable.Creator<ColectionShopInfo> CREATOR = new ColectionShopInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel content is whatever ReflectiveBean.writeFields writes for the four boolean flags;
        // ColectionShopInfoCreator must read the same layout.
        writeFields(dest, this);

    }
}
