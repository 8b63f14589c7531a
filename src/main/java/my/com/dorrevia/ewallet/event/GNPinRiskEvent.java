/*
 * Holds a PIN risk result: a flag, a message and an extra flag, with four constructors and plain
 * getters and setters. All three fields are boxed or reference types, so any field a constructor
 * does not take stays null. Callers that unbox getFlag() or getExtraFlag() into a boolean must
 * handle that null.
 */
package my.com.dorrevia.ewallet.event;

public class GNPinRiskEvent {
    private Boolean flag;
    private String message;
    private Boolean extraFlag;

    public GNPinRiskEvent() {
    }

    public GNPinRiskEvent(Boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }

    public GNPinRiskEvent(Boolean flag, String message, Boolean extraFlag) {
        this.flag = flag;
        this.message = message;
        this.extraFlag = extraFlag;
    }

    /**
     * Sets only flag; message and extraFlag stay null.
     */
    public GNPinRiskEvent(Boolean status) {
        this.flag = status;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }
}
