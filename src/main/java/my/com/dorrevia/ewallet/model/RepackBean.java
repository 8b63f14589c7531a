/*
 * Serializable pair of public boolean flags, both explicitly initialised to false.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class RepackBean implements Serializable {
    public boolean isRebuild = false;
    public boolean isRoot = false;
}
