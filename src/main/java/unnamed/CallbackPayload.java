package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a caller's update callback gets on registration: this app's version.
 */
public class CallbackPayload implements Parcelable {
    private final int versionCode;
    private final String versionName;

    public CallbackPayload() {
        this(BuildConfig7.VERSION_CODE, BuildConfig7.VERSION_NAME);
    }

    CallbackPayload(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
    }

    public static final Creator<CallbackPayload> CREATOR = new Creator<CallbackPayload>() {
        @Override
        public CallbackPayload createFromParcel(Parcel in) {
            return new CallbackPayload(in.readInt(), in.readString());
        }

        @Override
        public CallbackPayload[] newArray(int size) {
            return new CallbackPayload[size];
        }
    };
}
