/*
 * Plain data holder for cashback settings: a deep link, a summary link, an animation type and a
 * nested banner. Every field carries both a fastjson @JSONField and a Gson @SerializedName with
 * the same key, so either library maps the same JSON names.
 */
package my.com.dorrevia.ewallet.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class CashbackConfig {
    @JSONField(name = "deepLinkURL")
    @SerializedName("deepLinkURL")
    public String deepLinkURL;
    @JSONField(name = "bannerConfig")
    @SerializedName("bannerConfig")
    public BannerConfig bannerConfig;
    @JSONField(name = "summaryLink")
    @SerializedName("summaryLink")
    public String summaryLink;
    @JSONField(name = "animationType")
    @SerializedName("animationType")
    public String animationType;

    /**
     * Static, so a parser can build it without an enclosing CashbackConfig.
     */
    public static class BannerConfig {
        @JSONField(name = "text")
        @SerializedName("text")
        public String text;
        @JSONField(name = "link")
        @SerializedName("link")
        public String link;
        @JSONField(name = "linkText")
        @SerializedName("linkText")
        public String linkText;
        @JSONField(name = "iconURL")
        @SerializedName("iconURL")
        public String iconURL;
    }
}
