/*
 * Callbacks for choosing either a query name or a filter, with the filter given by its name and
 * ID.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

import org.json.JSONException;

public interface ChooseQueryMvp extends MvpView {

    void onQueryChosen(String queryName) throws JSONException, JSONException;

    void onQueryFilterSelected(String filterName, String withdrawFilterId) throws JSONException;
}
