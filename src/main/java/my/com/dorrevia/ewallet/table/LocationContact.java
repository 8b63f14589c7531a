/*
 * Holds one contact row as a mutable bean with a full constructor, an empty one, and getters and
 * setters whose camel-case names stand for the l_ fields. Every flag, the transfer type and the
 * group marker are Strings, not booleans, so callers compare text, and a field never set reads as
 * null.
 */
package my.com.dorrevia.ewallet.table;

/**
 * One row of the phone-book contacts table (LocationContactDao): the wallet user the number belongs to, the
 * phone-book name and avatar, the owner's loginId, and string flags (wallet user, phone-book, recent) plus
 * the transfer type and the list group it shows under.
 */
public class LocationContact {

    /**
     * id is a boxed Long, so it can be null, as it is after the empty constructor.
     */
    private Long id;
    private String l_tngphone;
    private String l_tngloginId;
    private String l_tngfullname;
    private String l_tngavatar;
    private String l_locationavatar;
    private String l_locationname;
    private String l_ourloginId;
    private String l_istng;
    private String l_islocation;
    private String l_isrecent;
    /**
     * transfertype, isgroup and grouptitle have no l_ prefix, but their accessors follow the same
     * camel-case rule as the rest.
     */
    private String transfertype;
    private String isgroup;
    private String grouptitle;

    /**
     * Arguments fill the fields in declaration order; since all but id are Strings, two swapped
     * arguments compile without error and land in the wrong fields.
     */
    public LocationContact(Long id, String l_tngphone, String l_tngloginId, String l_tngfullname, String l_tngavatar, String l_locationavatar, String l_locationname, String l_ourloginId, String l_istng, String l_islocation, String l_isrecent, String transfertype, String isgroup, String grouptitle) {
        this.id = id;
        this.l_tngphone = l_tngphone;
        this.l_tngloginId = l_tngloginId;
        this.l_tngfullname = l_tngfullname;
        this.l_tngavatar = l_tngavatar;
        this.l_locationavatar = l_locationavatar;
        this.l_locationname = l_locationname;
        this.l_ourloginId = l_ourloginId;
        this.l_istng = l_istng;
        this.l_islocation = l_islocation;
        this.l_isrecent = l_isrecent;
        this.transfertype = transfertype;
        this.isgroup = isgroup;
        this.grouptitle = grouptitle;
    }

    /**
     * Leaves every field null, for code that fills the row through the setters.
     */
    public LocationContact() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * getTngPhone reads l_tngphone; each accessor below reads or writes the l_ field its name
     * spells in camel case, so a search for the field name alone misses them.
     */
    public String getTngPhone() {
        return l_tngphone;
    }

    public void setTngPhone(String l_tngphone) {
        this.l_tngphone = l_tngphone;
    }

    public String getTngLoginId() {
        return l_tngloginId;
    }

    public void setTngLoginId(String l_tngloginId) {
        this.l_tngloginId = l_tngloginId;
    }

    public String getTngFullName() {
        return l_tngfullname;
    }

    public void setTngFullName(String l_tngfullname) {
        this.l_tngfullname = l_tngfullname;
    }

    public String getTngAvatar() {
        return l_tngavatar;
    }

    public void setTngAvatar(String l_tngavatar) {
        this.l_tngavatar = l_tngavatar;
    }

    public String getLocationAvatar() {
        return l_locationavatar;
    }

    public void setLocationAvatar(String l_locationavatar) {
        this.l_locationavatar = l_locationavatar;
    }

    public String getLocationName() {
        return l_locationname;
    }

    public void setLocationName(String l_locationname) {
        this.l_locationname = l_locationname;
    }

    public String getOurLoginId() {
        return l_ourloginId;
    }

    public void setOurLoginId(String l_ourloginId) {
        this.l_ourloginId = l_ourloginId;
    }

    /**
     * Returns the stored text as is; no value is mapped to true or false here.
     */
    public String getIsTng() {
        return l_istng;
    }

    public void setIsTng(String l_istng) {
        this.l_istng = l_istng;
    }

    public String getIsLocation() {
        return l_islocation;
    }

    public void setIsLocation(String l_islocation) {
        this.l_islocation = l_islocation;
    }

    public String getIsRecent() {
        return l_isrecent;
    }

    public void setIsRecent(String l_isrecent) {
        this.l_isrecent = l_isrecent;
    }

    public String getTransferType() {
        return transfertype;
    }

    public void setTransferType(String transfertype) {
        this.transfertype = transfertype;
    }

    /**
     * Set independently of grouptitle; this class ties no rule between them.
     */
    public String getIsGroup() {
        return isgroup;
    }

    public void setIsGroup(String isgroup) {
        this.isgroup = isgroup;
    }

    public String getGroupTitle() {
        return grouptitle;
    }

    public void setGroupTitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }
}
