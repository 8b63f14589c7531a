package my.com.dorrevia.ewallet.ui.card.bean;

/**
 * Plain holder for banner dimensions; values are not checked.
 */
public class TngCardBannerBean {

    /**
     *  banner width
     */
     public int bannerWidth;

    /**
     * banner height
     */
    public int bannerHeight;

}
