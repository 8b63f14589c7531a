/*
 * Serializable holder for an icon URL and a background color, both strings.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    public String iconUrl;
    public String backgroundColor;
}
