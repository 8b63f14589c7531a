/*
 * Maps a user profile JSON object through Gson SerializedName keys onto private fields with plain
 * getters and setters. It covers the avatar, name, nationality, kyc, status code, message and two
 * flags.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Only the two avatar fields use snake_case JSON keys that differ from their field names;
     * every other key equals its field name. Because the annotations fix the keys, renaming a
     * field keeps its JSON key unchanged.
     */
    @SerializedName("avatar_image")
    private String avatarImage;
    @SerializedName("avatar_oss_object_path")
    private String avatarOssObjectPath;
    /**
     * Primitive booleans read false when never set, so a missing key cannot be told apart from an
     * explicit false.
     */
    @SerializedName("firstReloadCampaign")
    private boolean firstReloadCampaign;
    @SerializedName("hasRfid")
    private boolean hasRfid;
    @SerializedName("kyc")
    private String kyc;
    @SerializedName("message")
    private String message;
    @SerializedName("name")
    private String name;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("statusCode")
    private String statusCode;

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getAvatarOssObjectPath() {
        return avatarOssObjectPath;
    }

    public String getKyc() {
        return kyc;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isFirstReloadCampaign() {
        return firstReloadCampaign;
    }

    public boolean isHasRfid() {
        return hasRfid;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setAvatarOssObjectPath(String avatarOssObjectPath) {
        this.avatarOssObjectPath = avatarOssObjectPath;
    }

    public void setFirstReloadCampaign(boolean firstReloadCampaign) {
        this.firstReloadCampaign = firstReloadCampaign;
    }

    public void setHasRfid(boolean hasRfid) {
        this.hasRfid = hasRfid;
    }

    public void setKyc(String kyc) {
        this.kyc = kyc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * String fields are wrapped in single quotes even when null, so a missing name prints as
     * name='null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "avatarImage='" + avatarImage + '\'' +
                ", avatarOssObjectPath='" + avatarOssObjectPath + '\'' +
                ", firstReloadCampaign=" + firstReloadCampaign +
                ", hasRfid=" + hasRfid +
                ", kyc='" + kyc + '\'' +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", nationality='" + nationality + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}
