/*
 * View callbacks for adding a card. Success comes with either a CardLinkResult or a CardLinkBean.
 * Errors are split into separate callbacks for codes, inactive cards, missing cards and toast-only
 * messages. Further callbacks report protocol-update results and carry a code with a JSON string.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.CardLinkResult;
import my.com.dorrevia.ewallet.model.CardLinkBean;

public interface CardAddMvp extends MvpView {
    void onCardAddSuccess(CardLinkResult result);

    void onCardAddError(String errorMessage);

    void onCardAddError31Code(String errorCode, String errorMessage);

    void onCardAddErrorInactive(String errorMessage);

    void onCardAddErrorNotExisted(String errorMessage);

    void onCardAddToastError(String errorMessage);

    void onCardAddErrorT1Code(String errorCode, String errorMessage);

    void onAblCardAddSuccess(CardLinkBean data);

    void onCardAddUpdateProtocolSuccess();

    void onCardAddUpdateProtocolError(String errorMessage);

    /**
     * The JSON arrives as a String named jsonObject, so the view must parse it itself.
     */
    void cardActive(String errorCode, boolean isActive, String jsonObject);

    void againCard(String errorCode, String jsonObject);
}
