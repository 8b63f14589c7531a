/*
 * Mutable holder that pairs an ACL string with a UID string; the constructor sets both, the
 * setters can replace either, and toString prints each value inside single quotes, with a null
 * field shown as null.
 */
package com.alibaba.griver.mobilecommon.multimedia.api.data;

public class APRequestParam {

    private String ACL;
    private String UID;

    public APRequestParam(String acl, String uid) {
        this.ACL = acl;
        this.UID = uid;
    }

    public String getACL() {
        return ACL;
    }

    public String getUID() {
        return UID;
    }

    public void setACL(String ACL) {
        this.ACL = ACL;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    @Override
    public String toString() {
        return "APRequestParam{" +
                "ACL='" + ACL + '\'' +
                ", UID='" + UID + '\'' +
                '}';
    }
}
