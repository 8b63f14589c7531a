package my.com.dorrevia.ewallet.table;

/**
 * One recent prepaid top-up (PrepaidRecentContactDao): the number, time, amount, operator, serial number,
 * name and location of the top-up, the owner's loginId and five spare text fields.
 */
public class PrepaidRecentContact {

    private Long id;
    private String recentContactNumber;
    private String recentTopUpTime;
    private String recentTopUpAmount;
    private String recentTopUpOperator;
    private String recentSerialNumber;
    private String recentTopUpName;
    private String recentTopUpLocation;
    private String loginId;
    private String extendFeild1;
    private String extendFeild2;
    private String extendFeild3;
    private String extendFeild4;
    private String extendFeild5;

    public PrepaidRecentContact(Long id, String recentContactNumber, String recentTopUpTime, String recentTopUpAmount, String recentTopUpOperator, String recentSerialNumber, String recentTopUpName, String recentTopUpLocation, String loginId, String extendFeild1, String extendFeild2, String extendFeild3, String extendFeild4, String extendFeild5) {
        this.id = id;
        this.recentContactNumber = recentContactNumber;
        this.recentTopUpTime = recentTopUpTime;
        this.recentTopUpAmount = recentTopUpAmount;
        this.recentTopUpOperator = recentTopUpOperator;
        this.recentSerialNumber = recentSerialNumber;
        this.recentTopUpName = recentTopUpName;
        this.recentTopUpLocation = recentTopUpLocation;
        this.loginId = loginId;
        this.extendFeild1 = extendFeild1;
        this.extendFeild2 = extendFeild2;
        this.extendFeild3 = extendFeild3;
        this.extendFeild4 = extendFeild4;
        this.extendFeild5 = extendFeild5;
    }

    public PrepaidRecentContact() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecentContactNumber() {
        return recentContactNumber;
    }

    public void setRecentContactNumber(String recentContactNumber) {
        this.recentContactNumber = recentContactNumber;
    }

    public String getRecentTopUpTime() {
        return recentTopUpTime;
    }

    public void setRecentTopUpTime(String recentTopUpTime) {
        this.recentTopUpTime = recentTopUpTime;
    }

    public String getRecentTopUpAmount() {
        return recentTopUpAmount;
    }

    public void setRecentTopUpAmount(String recentTopUpAmount) {
        this.recentTopUpAmount = recentTopUpAmount;
    }

    public String getRecentTopUpOperator() {
        return recentTopUpOperator;
    }

    public void setRecentTopUpOperator(String recentTopUpOperator) {
        this.recentTopUpOperator = recentTopUpOperator;
    }

    public String getRecentSerialNumber() {
        return recentSerialNumber;
    }

    public void setRecentSerialNumber(String recentSerialNumber) {
        this.recentSerialNumber = recentSerialNumber;
    }

    public String getRecentTopUpName() {
        return recentTopUpName;
    }

    public void setRecentTopUpName(String recentTopUpName) {
        this.recentTopUpName = recentTopUpName;
    }

    public String getRecentTopUpLocation() {
        return recentTopUpLocation;
    }

    public void setRecentTopUpLocation(String recentTopUpLocation) {
        this.recentTopUpLocation = recentTopUpLocation;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getExtendFeild1() {
        return extendFeild1;
    }

    public void setExtendFeild1(String extendFeild1) {
        this.extendFeild1 = extendFeild1;
    }

    public String getExtendFeild2() {
        return extendFeild2;
    }

    public void setExtendFeild2(String extendFeild2) {
        this.extendFeild2 = extendFeild2;
    }

    public String getExtendFeild3() {
        return extendFeild3;
    }

    public void setExtendFeild3(String extendFeild3) {
        this.extendFeild3 = extendFeild3;
    }

    public String getExtendFeild4() {
        return extendFeild4;
    }

    public void setExtendFeild4(String extendFeild4) {
        this.extendFeild4 = extendFeild4;
    }

    public String getExtendFeild5() {
        return extendFeild5;
    }

    public void setExtendFeild5(String extendFeild5) {
        this.extendFeild5 = extendFeild5;
    }
}
