/*
 * Holds one primitive risky flag, given at construction and changeable later; being primitive, it
 * cannot be null.
 */
package my.com.dorrevia.ewallet.event;

public class TransferRiskEvent {
    private boolean risky;

    public TransferRiskEvent(boolean risky) {
        this.risky = risky;
    }

    public boolean getRisky(){
        return risky;
    }

    public void setRisky(boolean risky){
        this.risky = risky;
    }
}
