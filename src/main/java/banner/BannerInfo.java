/*
 * Plain data holder for a banner payload: an animation type, two link strings and two nested
 * configs. Each field is bound to the same JSON key for both fastjson and Gson, so either library
 * can read or write it.
 */
package banner;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    @JSONField(name = "animationType")
    @SerializedName(value = "animationType")
    public String animationType;

    @JSONField(name = "bannerConfig")
    @SerializedName(value = "bannerConfig")
    public BannerConfig bannerConfig;

    @JSONField(name = "deepLinkURL")
    @SerializedName(value = "deepLinkURL")
    public String deepLinkURL;

    @JSONField(name = "summaryLink")
    @SerializedName(value = "summaryLink")
    public String summaryLink;

    @JSONField(name = "voucherBannerConfig")
    public BannerConfig voucherBannerConfig;
    
    /**
     * Shared shape of both banner configs: an icon URL, a link with its label text, and a body
     * text.
     */
    public static class BannerConfig implements Serializable {
        @JSONField(name = "iconURL")
        @SerializedName(value = "iconURL")
        public String iconURL;

        @JSONField(name = "link")
        @SerializedName(value = "link")
        public String link;

        @JSONField(name = "linkText")
        @SerializedName(value = "linkText")
        public String linkText;

        @JSONField(name = "text")
        @SerializedName(value = "text")
        public String text;
    }
}
