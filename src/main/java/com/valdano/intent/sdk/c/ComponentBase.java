/*
 * Base for every data component here. It holds the JSON object that subclasses fill through the
 * inherited put and get, plus the SdkConfig used as an object factory. init must run before use,
 * because it sets both fields. A component can also be rebuilt from a Parcel, which restores the
 * factory and reparses the JSON string.
 */
package com.valdano.intent.sdk.c;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import com.valdano.intent.sdk.bridge.SdkConfig;

public class ComponentBase extends BaseModel implements Parcelable {
    /**
     * Stays null until init or the Parcel constructor sets it, so writeToParcel needs one of them
     * to have run first.
     */
    public JSONObject jsonData;
    protected SdkConfig objectFactory;

    public ComponentBase() {

    }

    /**
     * Reads in the same order writeToParcel writes: container first, then the JSON string.
     */
    protected ComponentBase(Parcel in) {
        objectFactory = in.readParcelable(ComponentBase.class.getClassLoader());
        jsonData = SdkConfig.parseJsonObject(in.readString());
    }

    @Override
    protected final JSONObject getJsonData() {
        return jsonData;
    }

    @Override
    protected final SdkConfig getObjectFactory() {
        return objectFactory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void init(SdkConfig sdkConfig, SdkConfig.ConfigCallback configCallback) {
        super.init(sdkConfig, configCallback);
        // Set after super.init so that subclasses calling put right after super.init find both
        // fields ready.
        objectFactory = sdkConfig;
        // Reuse the JSON handed in under "AbstractJson", otherwise start with an empty object
        jsonData = configCallback != null &&
                configCallback.containsKey("AbstractJson") ?
                (JSONObject) configCallback.get("AbstractJson") : SdkConfig.newJsonObject();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(objectFactory, flags);
        dest.writeString(jsonData.toString());
    }

    /**
     * Rebuilds only the base type, so subclasses that add their own parcel fields declare their
     * own CREATOR.
     */
    public static final Creator<ComponentBase> CREATOR = new Creator<ComponentBase>() {
        @Override
        public ComponentBase createFromParcel(Parcel in) {
            return new ComponentBase(in);
        }

        @Override
        public ComponentBase[] newArray(int size) {
            return new ComponentBase[size];
        }
    };
}
