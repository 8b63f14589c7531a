/*
 * Decides what the screen shows after a card is added by chaining two requests. checkAutoReload
 * sends the card number to the wallet-reminder endpoint. The parsed WalletReminderBean either
 * settles the outcome at once (auto reload already on, or offered but off) or, when it reports no
 * auto reload, hands off to loadCardList. loadCardList runs a cashier card-list RPC through
 * TNGKitAyncTask and filters the list into Mastercard/Visa cards and addable new-card channels.
 * That split picks the view callback. Each result callback first checks that the view and activity
 * are still usable, so a closed screen receives nothing.
 */
package my.com.dorrevia.ewallet.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import my.com.dorrevia.ewallet.alipay.mobile.component.common.facade.base.MobileEnvInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import my.com.dorrevia.ewallet.alipay.reload.service.rpc.CashierCardFacade;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierCardListRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierCardListResult;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.CardAddSuccessMvp;
import my.com.dorrevia.ewallet.ui.autoreload.bean.WalletReminderBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.TNGEnvironmentUtil;

import org.json.JSONObject;

public class CardAddSuccessPresenter<V extends CardAddSuccessMvp> extends BasePresenter {
    /**
     * Callback target for every outcome, held as the MVP interface type; each result callback
     * checks it for null before use.
     */
    private CardAddSuccessMvp view;

    public CardAddSuccessPresenter(V mView) {
        this.view = mView;
    }

    /**
     * Entry point: cardNo is passed unchanged as the payload for ApiUrl.WALLET_REMINDER, and every
     * result arrives in the listener below.
     */
    public void checkAutoReload(final BaseActivity activity, String cardNo) {
        ApiManager.getInstance().sendRequest(activity, ApiUrl.WALLET_REMINDER, cardNo, new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(String data) {
                if (view == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                // An empty response ends the flow here, before hideProgress runs, so no view
                // method is called at all.
                if (TextUtils.isEmpty(data)) return;
                view.hideProgress();
                WalletReminderBean walletReminderBean = null;
                try {
                    // A parse failure is only logged; walletReminderBean stays null and the next
                    // check ends the flow with no view call.
                    walletReminderBean = JsonUtils.fromJson(data, WalletReminderBean.class);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                if (walletReminderBean == null) return;
                // Three outcomes: auto reload offered and on goes to onAutoReloadComplete, offered
                // but off goes to onAutoReloadSetting, and not offered starts a second request for
                // the card list.
                if (walletReminderBean.isHasAutoReload()) {
                    // 判断是否已经开通autoreload
                    if (walletReminderBean.isIsAutoReloadOn()) {
                        view.onAutoReloadComplete();
                    } else {
                        view.onAutoReloadSetting();
                    }
                } else {
                    // Progress was already hidden above, so the card-list RPC runs with no
                    // progress shown by this presenter.
                    loadCardList(activity);
                }
            }

            // Any request error maps to the generic toReloadError; errMsg and errCode are not
            // passed on, and this path does not call hideProgress.
            @Override
            protected void handleError(String errMsg, String errCode) {
                if (activity == null) return;
                if (activity.isFinishing()) return;
                if (view == null) return;
                view.toReloadError();
            }

            // Left empty, so the listener's own loading hooks show and hide nothing; progress is
            // hidden directly in handleData instead.
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
    }

    /**
     * Runs the card-list RPC and reports onToAddReloadCard, onAutoReloadAdd or toReloadError; a
     * null or finishing activity drops the request before it is sent.
     */
    private void loadCardList(final Activity activity) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return queryCardList();
            }

            // onRPCSuccess casts its result to CashierCardListResult, the type execute returns
            // through queryCardList.
            @Override
            public void onRPCSuccess(Object result) {
                handleCardListResult((CashierCardListResult) result);
            }

            // RPC failures give the same generic error as a failed wallet-reminder request.
            @Override
            public void onRPCFailure(IAPError error) {
                if (activity == null) return;
                if (activity.isFinishing()) return;
                if (view == null) return;
                view.toReloadError();
            }

            // Builds the request through the RPC proxy for CashierCardFacade, attaching device
            // environment data from buildMobileEnvInfo and a fromType of reload.
            public CashierCardListResult queryCardList() throws Exception {
                CashierCardFacade cashierCardService = RPCProxyHost.getInterfaceProxy(CashierCardFacade.class);
                CashierCardListRequest request = new CashierCardListRequest();
                request.envInfo = buildMobileEnvInfo();
                request.fromType = "reload";
                request.validCardType = "";
                return cashierCardService.cardList(request);
            }

            public void handleCardListResult(CashierCardListResult cardListResult) {
                // A null result is dropped silently, with no view call.
                if (cardListResult == null) return;
                if (activity == null) return;
                if (activity.isFinishing()) return;
                if (view == null) return;
                // A result with success false maps to toReloadError; a successful result whose
                // channels are null calls nothing.
                if (cardListResult.success) {
                    Object channelCardList = cardListResult.getChannels();
                    if (channelCardList != null) {
                        ArrayList<Channels> cardList = null;
                        try {
                            // The channels object is turned back into a string with toString and
                            // parsed as a list of Channels; a parse failure is logged and leaves
                            // cardList null.
                            cardList = JsonUtils.fromJsonType(channelCardList.toString(), new TypeToken<List<Channels>>() {
                            }.getType());
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                        // Collects enabled NEW_CARD channels, which are handed to
                        // onToAddReloadCard only if no usable card remains.
                        ArrayList<Channels> bindCardList = new ArrayList<>();
                        // An empty or unparsable channel list calls no view method at all, not
                        // even onToAddReloadCard.
                        if (cardList == null || cardList.size() == 0) return;
                        // The loop removes entries in place through the iterator, so afterwards
                        // cardList holds only enabled Mastercard or Visa channels. Example:
                        // [NEW_CARD enabled, VISA enabled, VISA disabled, other brand] leaves
                        // cardList = [VISA enabled] and bindCardList = [NEW_CARD].
                        Iterator<Channels> iterator = cardList.iterator();
                        while (iterator.hasNext()) {
                            Channels channels = iterator.next();
                            if (channels == null) {
                                // Null entries are dropped so they count neither as a card nor as
                                // a new-card channel.
                                iterator.remove();
                                continue;
                            }
                            // An enabled NEW_CARD channel moves to bindCardList whatever its
                            // brand, so it never counts as a usable card.
                            if (TextUtils.equals(channels.getPayToolType(), "NEW_CARD") && !channels.getDisable()) {
                                bindCardList.add(channels);
                                iterator.remove();
                            } else if (TextUtils.equals(ReloadConstant.MASTERCARD, channels.getPayBrand()) || TextUtils.equals(ReloadConstant.VISA, channels.getPayBrand())) {
                                if (channels.getDisable()) {
                                    iterator.remove();
                                }
                            } else {
                                iterator.remove();
                            }
                        }
                        // In the example above cardList is not empty, so onAutoReloadAdd is
                        // called; had the VISA entry been disabled too, onToAddReloadCard would
                        // receive the single NEW_CARD channel. bindCardList may itself be empty
                        // here.
                        if (cardList.size() == 0) {
                            view.onToAddReloadCard(bindCardList);
                        } else {
                            view.onAutoReloadAdd();
                        }
                    }
                } else {
                    view.toReloadError();
                }
            }
        });
    }

    /**
     * Copies the SDK environment fields into a new MobileEnvInfo and merges in extendInfo entries
     * from location data; with no EnvironmentInfo it returns the empty MobileEnvInfo rather than
     * null.
     */
    private MobileEnvInfo buildMobileEnvInfo() {
        MobileEnvInfo mobileEnvInfo = new MobileEnvInfo();
        EnvironmentInfo environmentInfo = EnvironmentInfoHost.getEnvironmentInfo();
        if (environmentInfo != null) {
            mobileEnvInfo.tokenId = environmentInfo.tokenId;
            mobileEnvInfo.clientIp = environmentInfo.clientIp;
            mobileEnvInfo.terminalType = environmentInfo.terminalType;
            mobileEnvInfo.osType = environmentInfo.osType;
            mobileEnvInfo.osVersion = environmentInfo.osVersion;
            mobileEnvInfo.appVersion = environmentInfo.appVersion;
            mobileEnvInfo.clientKey = environmentInfo.clientKey;
            try {
                // Location data is read back from an extendInfo key; if that key is absent
                // optJSONObject returns null and the toString call throws, which the catch logs,
                // leaving the fields copied above in place.
                JSONObject baseInfo = TNGEnvironmentUtil.addExtendLocationInfo(new JSONObject());
                JSONObject extendInfo = baseInfo.optJSONObject("extendInfo");
                HashMap<String, String> map = new HashMap<>();
                // The JSON object is converted into a map through JsonUtils; the empty map created
                // on the line above only supplies the HashMap class for that conversion.
                map = JsonUtils.fromJson(extendInfo.toString(), map.getClass());
                // Entries are merged into any existing extendInfo rather than replacing it.
                if (mobileEnvInfo.extendInfo == null) {
                    mobileEnvInfo.extendInfo = new HashMap<>();
                    mobileEnvInfo.extendInfo.putAll(map);
                } else {
                    mobileEnvInfo.extendInfo.putAll(map);
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        return mobileEnvInfo;
    }
}
