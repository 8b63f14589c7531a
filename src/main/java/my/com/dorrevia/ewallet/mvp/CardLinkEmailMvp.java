/*
 * View callbacks for a linked-card-quantity check: plain success, an error with title and
 * description, or a description alone.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface CardLinkEmailMvp extends MvpView {

    void onCardLinkedQuantitySuccess();

    void onCardLinkedQuantityTitleError(String title, String desc);

    void onCardLinkedQuantityError(String desc);

}
