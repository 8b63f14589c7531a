/*
 * Holds one entry of a transfer contact list as a mutable bean whose public fields are set
 * directly; the entry can be a real contact or a header row. Both grouping decorations read it
 * through the four getters at the bottom. Value equality covers every field, so two separately
 * built beans with the same data compare and hash alike.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.model;

import java.io.Serializable;
import java.util.Objects;

import my.com.dorrevia.ewallet.adapter.GroupItemDecoration;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet.TransferGroupItemDecoration;

/**
 * Implements two Group interfaces, and both read the same groupTitle, isPartGroup, isSequenceTitle
 * and sequenceTitleName fields, so one bean can feed either decoration.
 */
public class ContactBean implements Serializable, GroupItemDecoration.Group, TransferGroupItemDecoration.Group {
    public String tngPhone;
    public String tngUserId;
    public String tngLoginId;
    public String tngName;
    @Deprecated
    public String tngAvatar;
    public String locationAvatar;
    public String locationName;
    public String transferType;
    public String ourLoginId;
    /**
     * Flags such as isGroup, isLocation, isTngUser and isRecent are strings, not booleans, so
     * equality compares their exact text.
     */
    public String isGroup;
    public String countryCode;
    public String isLocation;
    public String isTngUser; // Whether the user is a TNG user
    public String isRecent; // To define whether the contact is a recent contact
    public String groupTitle;
    public String groupId;
    public boolean isSequenceTitle; // Whether this entry is a sequence title
    public String sequenceTitleName;
    public boolean isPartGroup = false;


    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // ContactBean, even with identical fields.
        if (Objects.isNull(o) || ContactBean.class != o.getClass()) return false;

        ContactBean that = (ContactBean) o;

        // Compares all nineteen fields, checking the two booleans first because they are cheap;
        // Objects.equals treats two nulls as equal.
        return this.isPartGroup == that.isPartGroup &&
                this.isSequenceTitle == that.isSequenceTitle &&
                Objects.equals(this.groupTitle, that.groupTitle) &&
                Objects.equals(this.tngPhone, that.tngPhone) &&
                Objects.equals(this.tngUserId, that.tngUserId) &&
                Objects.equals(this.tngLoginId, that.tngLoginId) &&
                Objects.equals(this.tngName, that.tngName) &&
                Objects.equals(this.tngAvatar, that.tngAvatar) &&
                Objects.equals(this.locationAvatar, that.locationAvatar) &&
                Objects.equals(this.locationName, that.locationName) &&
                Objects.equals(this.transferType, that.transferType) &&
                Objects.equals(this.ourLoginId, that.ourLoginId) &&
                Objects.equals(this.isGroup, that.isGroup) &&
                Objects.equals(this.countryCode, that.countryCode) &&
                Objects.equals(this.isLocation, that.isLocation) &&
                Objects.equals(this.isTngUser, that.isTngUser) &&
                Objects.equals(this.isRecent, that.isRecent) &&
                Objects.equals(this.sequenceTitleName, that.sequenceTitleName) &&
                Objects.equals(this.groupId, that.groupId);
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, which keeps equal beans at equal
        // hashes; any new field must be added to both methods.
        return Objects.hash(isPartGroup, groupTitle, tngPhone, tngUserId, tngLoginId, tngName, tngAvatar,
                locationAvatar, locationName, transferType, ourLoginId, isGroup, countryCode, isLocation,
                isTngUser, isRecent, isSequenceTitle, sequenceTitleName, groupId);
    }


    @Override
    public String getGroupTitle() {
        return groupTitle;
    }

    @Override
    public boolean isPartGroup() {
        return isPartGroup;
    }


    @Override
    public boolean isSequenceTitle() {
        return this.isSequenceTitle;
    }

    @Override
    public String getSequenceTitleName() {
        return this.sequenceTitleName;
    }
}
