/*
 * Carries a message count and an error message, which match HomeBean's userVersion fields.
 */
package my.com.dorrevia.ewallet.ui.home.bean;

import java.io.Serializable;

public class UserVersionBean implements Serializable {
    public int msgNum;
    public String errorMessage;
}
