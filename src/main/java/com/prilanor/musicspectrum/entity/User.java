package com.prilanor.musicspectrum.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户. Login returns it with the token; getUserInfo returns it inside UserInfo.
 * Parcelable because it is cached in MMKV under "user".
 */
public class User implements Parcelable {
    public String token;
    public String headPic;
    public String nickName;
    public int isVip;//0 非会员
    public String phone;
    public String createTime;

    public User() {
    }

    protected User(Parcel in) {
        // Read in the order writeToParcel writes.
        token = in.readString();
        headPic = in.readString();
        nickName = in.readString();
        isVip = in.readInt();
        phone = in.readString();
        createTime = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(token);
        parcel.writeString(headPic);
        parcel.writeString(nickName);
        parcel.writeInt(isVip);
        parcel.writeString(phone);
        parcel.writeString(createTime);
    }
}
