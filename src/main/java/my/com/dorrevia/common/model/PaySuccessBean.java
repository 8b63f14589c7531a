/*
 * Holds a title, a content string or resource id, and a divider flag, and can be passed through
 * Android Parcels or Java serialization. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: title, content, contentResourceId, then showDivider as an int.
 */
package my.com.dorrevia.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaySuccessBean implements Serializable, Parcelable {
    private String title;
    private String content;
    /**
     * Starts at -1 when the no-argument constructor is used, while the two-argument constructor
     * sets 0 instead.
     */
    private int contentResourceId = -1;
    private boolean showDivider = false;

    public String getContent() {
        return content;
    }

    public int getContentResourceId() {
        return contentResourceId;
    }

    public boolean getShowDivider(){return showDivider;}

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentResourceId(int contentResourceId) {
        this.contentResourceId = contentResourceId;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PaySuccessBean() {
    }

    public PaySuccessBean(String title, String content){
        this(title, content, 0);
    }

    public PaySuccessBean(String title, String content, int contentResourceId) {
        this.title = title;
        this.content = content;
        this.contentResourceId = contentResourceId;
    }

    protected PaySuccessBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        contentResourceId = in.readInt();
        // Any value other than 1 reads back as false, and writeToParcel only ever writes 1 or 0.
        showDivider = in.readInt() == 1 ? true : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaySuccessBean> CREATOR = new Creator<PaySuccessBean>() {
        @Override
        public PaySuccessBean createFromParcel(Parcel in) {
            return new PaySuccessBean(in);
        }

        @Override
        public PaySuccessBean[] newArray(int size) {
            return new PaySuccessBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeInt(contentResourceId);
        // Changing the order or types of these writes needs the same change in the Parcel
        // constructor, or the fields read back shifted.
        parcel.writeInt(showDivider ? 1 : 0);
    }
}
