/*
 * Builds the limit request from the card id, the login account id and the limit as a decimal
 * string, for example 250 becomes "250". The repository answers through one of two callbacks. Each
 * callback looks the view up again, because the view may have detached while the request ran.
 */
package my.com.dorrevia.funding.visa.settings;

import javax.inject.Inject;

import kotlin.Unit;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.contract.IBase;
import my.com.dorrevia.common.presenter.BasePresenter;
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateContactLessLimitRequest;
import my.com.dorrevia.member.ILoginStorage;

/**
 * The contactless limit screen's presenter: sends the chosen limit for the card (the request goes
 * through the risk verification the repository's processor asks for) and tells the view the
 * outcome.
 */
public class VisaCardContactLessLimitPresenter extends BasePresenter<VisaCardContactLessLimitPresenter.View> {

    /** The contactless limit screen as this presenter drives it. */
    public interface View extends IBase.View {

        void onUpdateLimitSuccess(String limit);

        void onUpdateLimitFailed(String code, String message);
    }

    private final IVisaCardContactLessLimitRepository repository;

    private final ILoginStorage storage;

    public VisaCardContactLessLimitPresenter(IVisaCardContactLessLimitRepository repository, ILoginStorage storage) {
        this.repository = repository;
        this.storage = storage;
    }

    /**
     * Injection uses this constructor, which creates its own repository and looks the login
     * storage up in Hummingbird. The two-argument constructor takes both from the caller.
     */
    @Inject
    public VisaCardContactLessLimitPresenter() {
        this(new VisaCardContactLessLimitRepository(), Hummingbird.INSTANCE.provide(ILoginStorage.class));
    }

    public void updateLimit(String cardId, int limit) {
        View view = getMView();
        // With no view attached the request still goes out, only without a loading indicator.
        if (view != null) {
            view.showLoading();
        }
        VisaCardUpdateContactLessLimitRequest request = new VisaCardUpdateContactLessLimitRequest();
        request.setCardId(cardId);
        request.setUserId(storage.getAccountId());
        request.setCardLimit(String.valueOf(limit));
        // The lambdas return Unit.INSTANCE because they implement Kotlin function types. Each one
        // hides the loading indicator before it reports, and a result that arrives after the view
        // has gone is dropped.
        repository.updateCardContactLessLimitRequest(request, newLimit -> {
            View v = getMView();
            if (v != null) {
                v.hideLoading();
                v.onUpdateLimitSuccess(newLimit);
            }
            return Unit.INSTANCE;
        }, (code, message) -> {
            View v = getMView();
            if (v != null) {
                v.hideLoading();
                v.onUpdateLimitFailed(code, message);
            }
            return Unit.INSTANCE;
        });
    }
}
