/*
 * Component with no fields of its own, whose Parcelable methods only forward to ComponentBase, so
 * its parcel holds just the factory and the JSON string.
 */
package com.valdano.intent.sdk.c;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraData extends ComponentBase implements Parcelable {

    public ExtraData() {
    }

    protected ExtraData(Parcel in) {
        super(in);
    }

    /**
     * Needed so that unparceling yields an ExtraData rather than the base type built by
     * ComponentBase.CREATOR.
     */
    public static final Creator<ExtraData> CREATOR = new Creator<ExtraData>() {
        @Override
        public ExtraData createFromParcel(Parcel in) {
            return new ExtraData(in);
        }

        @Override
        public ExtraData[] newArray(int size) {
            return new ExtraData[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
