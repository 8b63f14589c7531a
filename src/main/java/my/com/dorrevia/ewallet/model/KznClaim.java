package my.com.dorrevia.ewallet.model;

/**
 * A claim's reply, as KznPresenter parses it and the home screen reads it: the claim status
 * ("CLAIM_NOT_FOUND" when there is none) and the user's eKYC status, which the presenter sets.
 */
public class KznClaim {

    private String claimStatus;
    private String ekycStatus;

    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public String getEkycStatus() {
        return ekycStatus;
    }

    public void setEkycStatus(String ekycStatus) {
        this.ekycStatus = ekycStatus;
    }
}
