/*
 * Describes a corner badge; RED_HOT and CORNER_MARK are the badge type strings FloatViewAdapter
 * checks.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import java.io.Serializable;

public class CdpCornerMark implements Serializable {

    public static final String RED_HOT = "REDDOT";
    public static final String CORNER_MARK = "CORNERMARK";

    public String name;
    public String contentId;
    public String text;
    public String type;
    public boolean isOnClick;

}
