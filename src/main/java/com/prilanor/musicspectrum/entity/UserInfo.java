package com.prilanor.musicspectrum.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * getUserInfo's data. Parcelable because the account settings page gets it in a Bundle.
 */
public class UserInfo implements Parcelable {
    public User userInfo;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        userInfo = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(userInfo, i);
    }
}
