/*
 * Plain Serializable data holder with public fields and no logic: an icon int, title, description,
 * key, an arbitrary tag object, clickable and visible flags, and corner-mark and red-point state.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import java.io.Serializable;

public class ProfileItem implements Serializable {

    public int icon;

    public String title;

    public String description;

    public String key;

    public Object tag;

    public boolean clickable;

    public boolean visible;

    public boolean hasCornermark;

    public boolean hasRedPoint;

    public String cornermarkText;
}
