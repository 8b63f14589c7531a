// Stand-in for the CDP SDK's fatigue rule (not in the tree): how often a content may be shown
// (limitTimes per period) for an action, and how often it has been (currentTimes, updateTime).
package com.alipay.plus.android.cdp.model;

import java.io.Serializable;

public class CdpFatigueInfo implements Serializable {
    public String contentId;
    public String action;
    public String period;
    public int limitTimes;
    public int currentTimes;
    public long updateTime;
}
