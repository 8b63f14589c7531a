/*
 * View callbacks for the security-question registration step: success delivers a parsed
 * TNGPortalRegistrationBean and a message, while failure gets only a message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.model.TNGPortalRegistrationBean;

public interface RegistrationSecurityQuestionMvp extends MvpView {

    void onRegistrationSecuritySuccess(TNGPortalRegistrationBean responseBean, String msg);

    void onRegistrationSecurityError(String msg);
}
