/*
 * Plain data holder for one contact row: a Long id plus ten String columns, loaded, inserted and
 * updated through RecentContactDao by RecentContactUtil. The accessors use camel-case names that
 * differ from the r_-prefixed fields, while toString prints the fields under their stored names.
 */
package my.com.dorrevia.ewallet.table;

public class RecentContact {

    /**
     * A boxed Long, so a contact can exist with no id assigned yet.
     */
    private Long id;

    /**
     * 电话
     */
    private String r_tngphone;

    /**
     * tng loginid
     */
    private String r_tngloginId;

    /**
     * tng的名字
     */
    private String r_tngfullname;

    /**
     * tng头像
     */
    private String r_tngavatar;

    /**
     * 地址联系人头像
     */
    private String r_locationavatar;

    /**
     * 地址联系人名字
     */
    private String r_locationname;

    /**
     * 我们自己的loginId
     */
    private String r_ourloginId;

    /**
     * 是否是tng联系人
     */
    private String r_istng;

    /**
     * 是否是地址联系人
     */
    private String r_islocation;

    /**
     * 是否是最近联系人
     */
    private String r_isrecent;

    /**
     * Arguments must follow the field order exactly. Ten of them are String, so swapping, say,
     * r_tngphone and r_tngloginId still compiles and stores each value in the wrong column.
     */
    public RecentContact(Long id, String r_tngphone, String r_tngloginId, String r_tngfullname, String r_tngavatar, String r_locationavatar, String r_locationname, String r_ourloginId, String r_istng, String r_islocation, String r_isrecent) {
        this.id = id;
        this.r_tngphone = r_tngphone;
        this.r_tngloginId = r_tngloginId;
        this.r_tngfullname = r_tngfullname;
        this.r_tngavatar = r_tngavatar;
        this.r_locationavatar = r_locationavatar;
        this.r_locationname = r_locationname;
        this.r_ourloginId = r_ourloginId;
        this.r_istng = r_istng;
        this.r_islocation = r_islocation;
        this.r_isrecent = r_isrecent;
    }

    /**
     * Leaves every field null; the caller fills them through the setters.
     */
    public RecentContact() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessor says TngPhone but the field is r_tngphone. The same split holds for every pair
     * below, so a search for either name alone misses the other.
     */
    public String getTngPhone() {
        return r_tngphone;
    }

    public void setTngPhone(String tngPhone) {
        this.r_tngphone = tngPhone;
    }

    public String getTngLoginId() {
        return r_tngloginId;
    }

    public void setTngLoginId(String tngLoginId) {
        this.r_tngloginId = tngLoginId;
    }

    public String getTngFullName() {
        return r_tngfullname;
    }

    public void setTngFullName(String tngFullName) {
        this.r_tngfullname = tngFullName;
    }

    public String getTngAvatar() {
        return r_tngavatar;
    }

    public void setTngAvatar(String tngAvatar) {
        this.r_tngavatar = tngAvatar;
    }

    public String getLocationAvatar() {
        return r_locationavatar;
    }

    public void setLocationAvatar(String locationAvatar) {
        this.r_locationavatar = locationAvatar;
    }

    public String getLocationName() {
        return r_locationname;
    }

    public void setLocationName(String locationName) {
        this.r_locationname = locationName;
    }

    public String getOurLoginId() {
        return r_ourloginId;
    }

    public void setOurLoginId(String ourLoginId) {
        this.r_ourloginId = ourLoginId;
    }

    /**
     * The three is-flags are Strings, not booleans, so any check on them compares text, and a null
     * flag differs from every set value.
     */
    public String getIsTng() {
        return r_istng;
    }

    public void setIsTng(String isTng) {
        this.r_istng = isTng;
    }

    public String getIsLocation() {
        return r_islocation;
    }

    public void setIsLocation(String isLocation) {
        this.r_islocation = isLocation;
    }

    public String getIsRecent() {
        return r_isrecent;
    }

    public void setIsRecent(String isRecent) {
        this.r_isrecent = isRecent;
    }

    @Override
    public String toString() {
        // Null fields print inside the quotes, so a contact holding only id 3 prints id=3 followed
        // by r_tngphone='null' and so on through r_isrecent='null'.
        return "RecentContact{" +
                "id=" + id +
                ", r_tngphone='" + r_tngphone + '\'' +
                ", r_tngloginId='" + r_tngloginId + '\'' +
                ", r_tngfullname='" + r_tngfullname + '\'' +
                ", r_tngavatar='" + r_tngavatar + '\'' +
                ", r_locationavatar='" + r_locationavatar + '\'' +
                ", r_locationname='" + r_locationname + '\'' +
                ", r_ourloginId='" + r_ourloginId + '\'' +
                ", r_istng='" + r_istng + '\'' +
                ", r_islocation='" + r_islocation + '\'' +
                ", r_isrecent='" + r_isrecent + '\'' +
                '}';
    }
}
