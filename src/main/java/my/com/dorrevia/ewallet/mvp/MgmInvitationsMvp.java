/*
 * Invitation list callbacks: one receives the loaded page number as an int, the other the loaded
 * message.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface MgmInvitationsMvp extends MvpView {

   void onInvitationsPageLoaded(int pageNumber) throws JSONException;

   void onInvitationsLoaded(String message) throws JSONException;
}
