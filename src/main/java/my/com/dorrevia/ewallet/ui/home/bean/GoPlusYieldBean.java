/*
 * Carries a yield rate as text with an error code and message.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import java.io.Serializable;

public class GoPlusYieldBean implements Serializable {
    public String yieldRate ;
    public String errorCode;
    public String errorMessage;
}
