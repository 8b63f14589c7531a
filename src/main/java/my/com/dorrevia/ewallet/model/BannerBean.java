/*
 * Serializable response model for a promotion banner list: a status code, a message and a list of
 * PromoListBean entries. Each entry has an id, button text, a home-screen flag, a ranking, and
 * start and end date-time strings. All values are held as given; nothing here parses the dates or
 * sorts by ranking.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor PromoListBean declares a serialVersionUID, so Java derives one from the
 * class shape. Any field change alters it and breaks reads of earlier serialized forms.
 */
public class BannerBean implements Serializable{

    private String statusCode;
    private String message;
    /**
     * Serializing the bean also serializes this list, which succeeds only if the list
     * implementation and every element are serializable; a null list is written as null.
     */
    private List<PromoListBean> promoList;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PromoListBean> getPromoList() {
        return promoList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPromoList(List<PromoListBean> promoList) {
        this.promoList = promoList;
    }

    public static class PromoListBean implements Serializable{

        private String promoUid;
        private String promoBannerButtonDesc;
        /**
         * Primitive fields default to false and 0 when never set, so an absent flag reads as not
         * shown and an absent ranking reads as 0.
         */
        private boolean promoShownInHomeScreen;
        private int promoRanking;
        private String promoStartDateTime;
        private String promoEndDateTime;

        public String getPromoUid() {
            return promoUid;
        }

        public String getPromoBannerButtonDesc() {
            return promoBannerButtonDesc;
        }

        public boolean isPromoShownInHomeScreen() {
            return promoShownInHomeScreen;
        }

        public int getPromoRanking() {
            return promoRanking;
        }

        public String getPromoStartDateTime() {
            return promoStartDateTime;
        }

        public String getPromoEndDateTime() {
            return promoEndDateTime;
        }

        public void setPromoUid(String promoUid) {
            this.promoUid = promoUid;
        }

        public void setPromoBannerButtonDesc(String promoBannerButtonDesc) {
            this.promoBannerButtonDesc = promoBannerButtonDesc;
        }

        public void setPromoShownInHomeScreen(boolean promoShownInHomeScreen) {
            this.promoShownInHomeScreen = promoShownInHomeScreen;
        }

        public void setPromoRanking(int promoRanking) {
            this.promoRanking = promoRanking;
        }

        public void setPromoStartDateTime(String promoStartDateTime) {
            this.promoStartDateTime = promoStartDateTime;
        }

        public void setPromoEndDateTime(String promoEndDateTime) {
            this.promoEndDateTime = promoEndDateTime;
        }
    }
}
