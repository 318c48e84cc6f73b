package com.prilanor.musicspectrum.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐学院. Parcelable because the college list hands it to the detail page in a Bundle.
 */
public class MusicCollege implements Parcelable {
    public String id;
    public String name;
    public String icon;
    public String remark;
    public String introduction;

    public MusicCollege() {
    }

    protected MusicCollege(Parcel in) {
        // Read in the order writeToParcel writes.
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        remark = in.readString();
        introduction = in.readString();
    }

    public static final Creator<MusicCollege> CREATOR = new Creator<MusicCollege>() {
        @Override
        public MusicCollege createFromParcel(Parcel in) {
            return new MusicCollege(in);
        }

        @Override
        public MusicCollege[] newArray(int size) {
            return new MusicCollege[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeString(remark);
        parcel.writeString(introduction);
    }
}
