package my.com.dorrevia.ewallet.event;

/**
 * Posted on the EventBus by TpaPaymentVerifyActivity once the PIN / biometric check of a TPA
 * payment ends: whether it was accepted, and the token id it gave.
 */
public class PinVerifyEvent {
    private final boolean applyAccept;
    private final String tokenId;

    public PinVerifyEvent(boolean applyAccept, String tokenId) {
        this.applyAccept = applyAccept;
        this.tokenId = tokenId;
    }

    public boolean getApplyAccept() {
        return applyAccept;
    }

    public String getTokenId() {
        return tokenId;
    }
}
