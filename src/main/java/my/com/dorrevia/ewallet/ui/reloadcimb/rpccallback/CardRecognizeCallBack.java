/*
 * Callback contract with five outcomes of a card recognition step: success with iin, card number
 * and flag, invalid, error message, finish, exception.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback;

public interface CardRecognizeCallBack {

    public void reloadCardRecognizeSuccess(String iin, String cardNo, boolean success);

    public void reloadCardRecognizeInvalid();

    public void reloadCardRecognizeError(String msg);

    public void reloadCardFinish();

    public void reloadCardRecognizeException();
}
