/*
 * Parcelable model for a default reward: a show string and a nested RewardItem with a name, an
 * icon and a description. writeToParcel writes show and then the item through writeParcelable, and
 * the Parcel constructor reads them back in that order. RewardItem writes and reads name,
 * description and icon in one fixed order. Both sides of each pair must change together, or values
 * land in the wrong fields.
 */
package my.com.dorrevia.ewallet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultReward implements Parcelable{

    private String show; // 红点状态
    private RewardItem defaultReward;

    /**
     * This is the only constructor, and CREATOR calls it. A null defaultReward written by
     * writeParcelable comes back as null here.
     */
    protected DefaultReward(Parcel in) {
        show = in.readString();
        // The class loader of RewardItem lets readParcelable find that class and its CREATOR.
        defaultReward = in.readParcelable(RewardItem.class.getClassLoader());
    }

    public static final Creator<DefaultReward> CREATOR = new Creator<DefaultReward>() {
        @Override
        public DefaultReward createFromParcel(Parcel in) {
            return new DefaultReward(in);
        }

        @Override
        public DefaultReward[] newArray(int size) {
            return new DefaultReward[size];
        }
    };

    public RewardItem getDefaultReward() {
        return defaultReward;
    }

    public String getShow() {
        return show;
    }

    public void setDefaultReward(RewardItem defaultReward) {
        this.defaultReward = defaultReward;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Zero, because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(show);
        dest.writeParcelable(defaultReward, flags);
    }

    public static class RewardItem implements Parcelable{
        private String name; // 名称
        private String icon; // default-red-dot
        private String description; // 描述

        /**
         * Reads name, description and then icon. This is not the field declaration order, but it
         * matches writeToParcel below.
         */
        protected RewardItem(Parcel in) {
            name = in.readString();
            description = in.readString();
            icon = in.readString();
        }

        public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
            @Override
            public RewardItem createFromParcel(Parcel in) {
                return new RewardItem(in);
            }

            @Override
            public RewardItem[] newArray(int size) {
                return new RewardItem[size];
            }
        };

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(icon);
        }
    }
}
