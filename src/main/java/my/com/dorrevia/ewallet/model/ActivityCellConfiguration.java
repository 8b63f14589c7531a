/*
 * Parcelable holder for two cell configurations, each a background colour string and an icon URL
 * string, so the pair can travel between Android components in a Parcel. The outer writeToParcel
 * writes both cells with writeParcelable, and the Parcel constructor reads them back in the same
 * order. The nested CellConfiguration does the same with its two strings. In both classes the read
 * order and the write order must stay in step, or fields come back swapped.
 */
package my.com.dorrevia.ewallet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityCellConfiguration implements Parcelable{

    private CellConfiguration P2P_CNY; //图标资源
    private CellConfiguration P2P_CNY2;

    /**
     * This is the only constructor, and CREATOR calls it when Android unparcels the object. A null
     * cell written by writeParcelable reads back as null here.
     */
    protected ActivityCellConfiguration(Parcel in) {
        P2P_CNY = in.readParcelable(CellConfiguration.class.getClassLoader());
        P2P_CNY2 = in.readParcelable(CellConfiguration.class.getClassLoader());
    }

    public static final Creator<ActivityCellConfiguration> CREATOR = new Creator<ActivityCellConfiguration>() {
        @Override
        public ActivityCellConfiguration createFromParcel(Parcel in) {
            return new ActivityCellConfiguration(in);
        }

        @Override
        public ActivityCellConfiguration[] newArray(int size) {
            return new ActivityCellConfiguration[size];
        }
    };

    public CellConfiguration getP2P_CNY() {
        return P2P_CNY;
    }

    public CellConfiguration getP2P_CNY2() {
        return P2P_CNY2;
    }

    public void setP2P_CNY(CellConfiguration p2P_CNY) {
        P2P_CNY = p2P_CNY;
    }

    public void setP2P_CNY2(CellConfiguration p2P_CNY2) {
        P2P_CNY2 = p2P_CNY2;
    }

    @Override
    public int describeContents() {
        // Zero, because neither class writes file descriptors into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(P2P_CNY, flags);
        dest.writeParcelable(P2P_CNY2, flags);
    }

    public static class CellConfiguration implements Parcelable{
        private String backgroundColor; //颜色
        private String iconUrl; //图片链接

        /**
         * Reads iconUrl before backgroundColor, which matches writeToParcel below rather than the
         * field declaration order. Swapping only one side would put the colour into iconUrl.
         */
        protected CellConfiguration(Parcel in) {
            iconUrl = in.readString();
            backgroundColor = in.readString();
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public static final Creator<CellConfiguration> CREATOR = new Creator<CellConfiguration>() {
            @Override
            public CellConfiguration createFromParcel(Parcel in) {
                return new CellConfiguration(in);
            }

            @Override
            public CellConfiguration[] newArray(int size) {
                return new CellConfiguration[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconUrl);
            dest.writeString(backgroundColor);
        }
    }

}
