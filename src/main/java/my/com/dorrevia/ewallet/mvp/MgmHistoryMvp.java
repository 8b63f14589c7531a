/*
 * History view callbacks: an int page number when a page loads, plus message Strings for loaded
 * data, errors and deleted entries, each able to throw JSONException.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface MgmHistoryMvp extends MvpView {

   void onHistoryPageLoaded(int pageNumber) throws JSONException;

   void onHistoryLoaded(String message) throws JSONException;

   void onHistoryError(String errorMessage) throws JSONException;

   void onHistoryEntryDeleted(String message) throws JSONException;
}
