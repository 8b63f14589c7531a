package my.com.dorrevia.ewallet.model;

/**
 * One service tile of the legacy home: its label and icon, the corner mark shown on it and the
 * float-view animation it may play. Written from its callers (the home float-view adapter), with
 * the fields they read.
 */
public class ServicesBean {
    public String name;
    public int icon;
    public boolean isShowCornerMark;
    public String CornermarkType;
    public String cornerMarkText;
    public String multilingualismId;
    public boolean IsAnimating;
    public String AnimationAssets;
    public String AnimationImageAssets;
}
