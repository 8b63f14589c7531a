package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * One inbox message as the inbox pages list and open it (passed between them as a Serializable
 * extra); content is already decoded.
 */
public class InboxBean implements Serializable {
    public String id;
    public String time;
    public String title;
    public int isread;
    public int msgType;
    public String loginId;
    public String content;
    public String externalExtInfo;
    public String merchantOrderId;
}
