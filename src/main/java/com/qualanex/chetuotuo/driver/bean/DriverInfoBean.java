/*
 * Carries the driver profile from api/driver/info and can pass between components as a Parcelable.
 * The Parcel constructor and writeToParcel handle the same eight fields in the same order, while
 * Gson builds instances from JSON by field name.
 */
package com.qualanex.chetuotuo.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in driver's profile; is_notice 1 on, 2 off; authentication 1 verified.
 */
public class DriverInfoBean implements Parcelable {
    private int id;
    private String nickname;
    private String mobile;
    private String avatar;
    private int authentication;
    private int is_notice;
    private boolean isset_pay_password;
    private boolean has_deposit;

    /**
     * Reads in exactly the order writeToParcel writes: an int, three strings, two ints, then two
     * bytes. A new field must go at the same place in both methods, or every later value is read
     * from the wrong slot.
     */
    protected DriverInfoBean(Parcel in) {
        id = in.readInt();
        nickname = in.readString();
        mobile = in.readString();
        avatar = in.readString();
        authentication = in.readInt();
        is_notice = in.readInt();
        // A boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isset_pay_password = in.readByte() != 0;
        has_deposit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(avatar);
        dest.writeInt(authentication);
        dest.writeInt(is_notice);
        dest.writeByte((byte) (isset_pay_password ? 1 : 0));
        dest.writeByte((byte) (has_deposit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * The framework looks up this static CREATOR field by name to rebuild the bean from a Parcel.
     */
    public static final Creator<DriverInfoBean> CREATOR = new Creator<DriverInfoBean>() {
        @Override
        public DriverInfoBean createFromParcel(Parcel in) {
            return new DriverInfoBean(in);
        }

        @Override
        public DriverInfoBean[] newArray(int size) {
            return new DriverInfoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAuthentication() {
        return authentication;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public boolean isIsset_pay_password() {
        return isset_pay_password;
    }

    public boolean isHas_deposit() {
        return has_deposit;
    }
}
