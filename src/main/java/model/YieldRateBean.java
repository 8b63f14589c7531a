/*
 * Carries yield and campaign interest rates as strings, with an error code and message.
 */
package model;

import java.io.Serializable;

public class YieldRateBean implements Serializable {
    public String currentCampaignInterestRate;
    public String errorCode;
    public String errorMessage;
    public String yieldRate;
}
