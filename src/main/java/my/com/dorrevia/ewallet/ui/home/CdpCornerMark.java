/*
 * Serializable holder for a corner mark: its text, type, content id, name and whether it reacts to
 * clicks.
 */
package my.com.dorrevia.ewallet.ui.home;

import java.io.Serializable;

public class CdpCornerMark implements Serializable {
    public String text;   //文案
    public String type;   //类型
    public String contentId;
    public String name;
    public boolean isOnClick;
}
