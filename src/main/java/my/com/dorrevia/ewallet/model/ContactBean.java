/*
 * Describes one contact-list row and implements the Group interfaces of GroupItemDecoration and
 * TransferEnhancementGroupItemDecoration. The same object can be a group row (isgroup plus
 * grouptitle) or an entry carrying wallet and phone-book details, and it may also sit under a
 * sequence title. The Group overrides read straight from the public fields, so assigning a field
 * changes what a decoration sees. Identity rests on the tngphone value alone, so in sets and map
 * keys the bean behaves as its phone number.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.Objects;

import my.com.dorrevia.ewallet.adapter.GroupItemDecoration;
import my.com.dorrevia.ewallet.adapter.TransferEnhancementGroupItemDecoration;

public class ContactBean implements Serializable ,
        GroupItemDecoration.Group, TransferEnhancementGroupItemDecoration.Group{
    public boolean isgroup = false;
    public String grouptitle;
    public String tngphone;
    public String tngloginId;
    public String tngfullname;
    public String tngavatar;

    public String locationavatar;
    public String locationname;
    public String transfertype;
    public String t_islocation;
    public String t_istng;
    public String t_isrecent;

    public boolean isSequenceTitle;//标识当前item是否在SequenceTitle下
    public String sequenceTitleName;

    /**
     * These overrides return the fields with no defaulting, so a null grouptitle reaches the
     * caller as null.
     */
    @Override
    public boolean isGroup() {
        return isgroup;
    }

    @Override
    public String getGroupTitle() {
        return grouptitle;
    }

    @Override
    public boolean isSequenceTitle() {
        return isSequenceTitle;
    }

    @Override
    public String getSequenceTitleName() {
        return sequenceTitleName;
    }

    @Override
    public String toString() {
        return "ContactBean{" +
                "isgroup=" + isgroup +
                ", grouptitle='" + grouptitle + '\'' +
                ", tngphone='" + tngphone + '\'' +
                ", tngloginId='" + tngloginId + '\'' +
                ", tngfullname='" + tngfullname + '\'' +
                ", tngavatar='" + tngavatar + '\'' +
                ", locationavatar='" + locationavatar + '\'' +
                ", locationname='" + locationname + '\'' +
                ", transfertype='" + transfertype + '\'' +
                ", t_islocation='" + t_islocation + '\'' +
                ", t_istng='" + t_istng + '\'' +
                ", t_isrecent='" + t_isrecent + '\'' +
                ", isSequenceTitle=" + isSequenceTitle +
                ", sequenceTitleName='" + sequenceTitleName + '\'' +
                '}';
    }

    /**
     * Hashes only tngphone, the same field that equals compares, so equal contacts share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(tngphone);
    }

    /**
     * Only tngphone counts. Two rows with the same phone but different names are equal, and two
     * rows whose tngphone is null are also equal. The getClass check keeps a subclass instance
     * from ever equalling a ContactBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactBean that = (ContactBean) o;
        return Objects.equals(tngphone, that.tngphone);
    }
}
