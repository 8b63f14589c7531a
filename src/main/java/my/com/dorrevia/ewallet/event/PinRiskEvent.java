/*
 * Holds a PIN risk result with the same three fields and constructors as GNPinRiskEvent, but as a
 * separate type. A flag, a message and an extra flag are all nullable. A field not passed to the
 * chosen constructor stays null, which matters when a getter is unboxed.
 */
package my.com.dorrevia.ewallet.event;

public class PinRiskEvent {
    private Boolean flag;
    private String message;
    private Boolean extraFlag;

    public PinRiskEvent() {
    }

    public PinRiskEvent(Boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }

    public PinRiskEvent(Boolean flag, String message, Boolean extraFlag) {
        this.flag = flag;
        this.message = message;
        this.extraFlag = extraFlag;
    }

    /**
     * Sets only flag; message and extraFlag stay null.
     */
    public PinRiskEvent(Boolean status) {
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
