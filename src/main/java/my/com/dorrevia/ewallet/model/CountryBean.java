/*
 * Serializable pair of strings named countries and state.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class CountryBean implements Serializable {
    public String countries;
    public String state;
}
