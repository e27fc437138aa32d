/*
 * Holds a coordinate twice, in double fields and in the JSON map, and each setter updates both.
 * Parcelling appends the two doubles after the base data, and the Parcel constructor reads them
 * back in that same order.
 */
package com.valdano.intent.sdk.c;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoLocation extends ComponentBase implements Parcelable {

    private double latitude;
    private double longitude;

    public GeoLocation() {

    }

    protected GeoLocation(Parcel in) {
        super(in);
        // Read after super(in), with latitude before longitude to match writeToParcel; swapping
        // either order would misread the values.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public final void setLatitude(final double latitude) {
        this.latitude = latitude;
        // Keeps the JSON entry in step with the field, so the parcel carries the value both inside
        // the JSON string and as a raw double.
        put("latitude", latitude);
    }

    public final void setLongitude(final double longitude) {
        this.longitude = longitude;
        put("longitude", longitude);
    }

    public static final Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel in) {
            return new GeoLocation(in);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
