/*
 * Holds a banner response: a status code and message plus a list of promo items, each carrying
 * display text, image and redirect links, schedule strings, a ranking and a home-screen flag. Both
 * classes are plain getter and setter carriers with no validation, so every reference field stays
 * null until set, except that the redirection type reads back as an empty string when null.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes promoList, so its elements are PromoItem values, which
 * are themselves Serializable.
 */
public class BannerResponse implements Serializable {
    private String message;
    private List<PromoItem> promoList;
    private String statusCode;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference, not a copy, or null when never set; changing the returned
     * list changes this response.
     */
    public List<PromoItem> getPromoList() {
        return promoList;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPromoList(List<PromoItem> promoList) {
        this.promoList = promoList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static nested, so items need no enclosing BannerResponse and can be built or deserialized on
     * their own.
     */
    public static class PromoItem implements Serializable {
        private String ctaRedirectionType;
        private String ctaRedirectionUrl;
        private String imageUrl;
        private String promoBannerButtonDesc;
        private String promoBannerContext;
        private String promoBannerTitle;
        /**
         * Start and end times stay as raw strings; nothing here parses them or checks that start
         * precedes end.
         */
        private String promoEndDateTime;
        /**
         * Defaults to 0 when unset, so an item with no ranking reads the same as one ranked 0.
         */
        private int promoRanking;
        /**
         * Defaults to false when never set.
         */
        private boolean promoShownInHomeScreen;
        private String promoStartDateTime;
        private String promoUid;

        public String getCtaRedirectionType() {
            // The only getter that substitutes a default: a null type reads as an empty string, so
            // callers can compare or switch on it without a null check, while every other string
            // getter may return null.
            return ctaRedirectionType == null ? "" : ctaRedirectionType;
        }

        public String getCtaRedirectionUrl() {
            return ctaRedirectionUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPromoBannerButtonDesc() {
            return promoBannerButtonDesc;
        }

        public String getPromoBannerContext() {
            return promoBannerContext;
        }

        public String getPromoBannerTitle() {
            return promoBannerTitle;
        }

        public String getPromoEndDateTime() {
            return promoEndDateTime;
        }

        public int getPromoRanking() {
            return promoRanking;
        }

        public String getPromoStartDateTime() {
            return promoStartDateTime;
        }

        public String getPromoUid() {
            return promoUid;
        }

        public boolean isPromoShownInHomeScreen() {
            return promoShownInHomeScreen;
        }

        public void setCtaRedirectionType(String ctaRedirectionType) {
            this.ctaRedirectionType = ctaRedirectionType;
        }

        public void setCtaRedirectionUrl(String ctaRedirectionUrl) {
            this.ctaRedirectionUrl = ctaRedirectionUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPromoBannerButtonDesc(String promoBannerButtonDesc) {
            this.promoBannerButtonDesc = promoBannerButtonDesc;
        }

        public void setPromoBannerContext(String promoBannerContext) {
            this.promoBannerContext = promoBannerContext;
        }

        public void setPromoBannerTitle(String promoBannerTitle) {
            this.promoBannerTitle = promoBannerTitle;
        }

        public void setPromoEndDateTime(String promoEndDateTime) {
            this.promoEndDateTime = promoEndDateTime;
        }

        public void setPromoRanking(int promoRanking) {
            this.promoRanking = promoRanking;
        }

        public void setPromoShownInHomeScreen(boolean promoShownInHomeScreen) {
            this.promoShownInHomeScreen = promoShownInHomeScreen;
        }

        public void setPromoStartDateTime(String promoStartDateTime) {
            this.promoStartDateTime = promoStartDateTime;
        }

        public void setPromoUid(String promoUid) {
            this.promoUid = promoUid;
        }
    }
}
