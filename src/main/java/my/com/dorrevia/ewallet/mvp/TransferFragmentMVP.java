/*
 * Extends NameEnquiryMvp with one callback that tells the transfer view whether to request CDD.
 */
package my.com.dorrevia.ewallet.mvp;

public interface TransferFragmentMVP extends NameEnquiryMvp {
    void requestCDD(boolean request);
}
