/*
 * Holds one country the user can pick: its code, display name and two flags. It can be passed
 * between components either as a Serializable or as a Parcelable.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Country implements Serializable,Parcelable {
    // 国家码
    public String code;

    // 国家名称
    public String display_name;

    // 是否为高风险国家
    public boolean high_risk;

    // 是否为东盟国家
    public boolean asean;

    public Country() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. The booleans are stored
     * as ints, so any nonzero value reads back as true.
     */
    protected Country(Parcel in) {
        code = in.readString();
        display_name = in.readString();
        high_risk = in.readInt() != 0;
        asean = in.readInt() != 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(display_name);
        dest.writeInt(high_risk ? 1 : 0);
        dest.writeInt(asean ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
