// Stand-in for the CDP SDK's content model (not in the tree): one content of a space, its type
// (PIC, TEXT, NATIVE-DYNAMIC, ...), its JSON data and its fatigue (display limit) rules.
package com.alipay.plus.android.cdp.model;

import java.io.Serializable;
import java.util.List;

public class CdpContentInfo implements Serializable {
    public String contentId;
    public String spaceCode;
    public String contentType;
    public String data;
    public String extInfo;
    public List<CdpFatigueInfo> cdpFatigueInfos;

    @Override
    public String toString() {
        return "CdpContentInfo{contentId='" + contentId + "', spaceCode='" + spaceCode + "', contentType='" + contentType + "'}";
    }
}
