/*
 * Loads reward promotion certificates over an RPC facade and passes them to a HomeRewardsMvp view.
 * fetchRewards gives TNGKitAyncTask a runner whose execute step calls queryRewards. The result
 * then goes either to onRPCSuccess, which calls handleRewards, or to onRPCFailure, which reports
 * the error message. The view field is the only shared state and is checked for null before each
 * view call.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.RewardsListRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.RewardsListResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc.EkycFacade;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.HomeRewardsMvp;

public class HomeRewardsPresenter<V extends HomeRewardsMvp> extends BasePresenter {
    HomeRewardsMvp view;

    public HomeRewardsPresenter(HomeRewardsMvp view) {
        this.view = view;
    }

    public void fetchRewards(final AppCompatActivity activity, String param) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            @Nullable
            public Object execute() throws Exception {
                // Whatever queryRewards returns, including null, is what onRPCSuccess receives and
                // casts back to RewardsListResult.
                return queryRewards();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleRewards((RewardsListResult) result);
            }

            @Override
            public void onRPCFailure(IAPError errorInfo) {
                if (view == null) {
                    return;
                }
                // Only the error's message text is passed on; no code or other detail reaches the
                // view.
                view.onRewardsError(errorInfo.errorMessage);
            }

            @Nullable
            public RewardsListResult queryRewards() throws Exception {
                final EkycFacade ekycFacade = RPCProxyHost.getInterfaceProxy(EkycFacade.class);
                final RewardsListRequest request = new RewardsListRequest();
                // The request carries an empty certificate-name list rather than null.
                request.certificateNames = new ArrayList<>();
                // The facade comes from RPCProxyHost.getInterfaceProxy and is called synchronously
                // here, inside the runner's execute step.
                final RewardsListResult dataResult = ekycFacade.rewardsList(request);
                return dataResult;
            }

            public void handleRewards(RewardsListResult dataResult) {
                if (view == null) {
                    return;
                }
                // A null view, a null result or a null certificate list all end silently. In those
                // cases the view gets neither onRewardsLoaded nor onRewardsError.
                if (dataResult == null) {
                    return;
                }
                if (dataResult.getPromotionCertificates() == null) {
                    return;
                }
                // new ArrayList copies the certificates, so the view receives its own list rather
                // than the result object's collection.
                final ArrayList lists = new ArrayList<>(dataResult.getPromotionCertificates());
                view.onRewardsLoaded(lists);
            }
        });
    }
}
