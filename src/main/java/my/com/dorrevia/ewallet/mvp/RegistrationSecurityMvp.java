/*
 * Security question callbacks that pass an encrypted answer on success or an error message on
 * failure.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface RegistrationSecurityMvp extends MvpView {

    void onSecurityQuestionSet(String encryptedAnswer);

    void onSecurityError(String errorMessage);

}
