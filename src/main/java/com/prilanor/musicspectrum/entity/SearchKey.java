/*
 * Wraps a list of strings so it can travel in an Android Parcel: writeToParcel writes the list,
 * and CREATOR rebuilds the object through the Parcel constructor, which reads it back.
 */
package com.prilanor.musicspectrum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchKey implements Parcelable {
    public SearchKey() {
    }

    public ArrayList<String> data = new ArrayList<>();
    protected SearchKey(Parcel in) {
        // Replaces the empty list from the field initializer with the list read from the parcel.
        data = in.createStringArrayList();
    }

    public static final Creator<SearchKey> CREATOR = new Creator<SearchKey>() {
        @Override
        public SearchKey createFromParcel(Parcel in) {
            return new SearchKey(in);
        }

        @Override
        public SearchKey[] newArray(int size) {
            return new SearchKey[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(data);
    }
}
