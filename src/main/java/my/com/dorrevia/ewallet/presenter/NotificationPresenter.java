/*
 * Decides which single reminder the home screen shows. It fetches card-link data, PPU status
 * followed by wallet-reminder data, eKYC status and, on the legacy path, user info, then combines
 * them with Observable.zip. Each source wraps one asynchronous call in Observable.create, so its
 * request starts only when zip subscribes to it. On every path where it emits, it emits one item
 * and then completes, using an empty bean or an empty string when the call fails. Before emitting,
 * the fetch callbacks also write the boolean fields that the zip's onNext reads along with the
 * combined bean. loadReminders is the entry point and chooses between the priority rules and the
 * legacy rules.
 */
package my.com.dorrevia.ewallet.presenter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycConsultOrderRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc.EkycFacade;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.PPUFacade;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.request.PPUStatusRequest;
import my.com.dorrevia.ewallet.alipay.homewaist.ppu.result.PPUStatusResult;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.NotificationMvp;
import my.com.dorrevia.ewallet.ui.autoreload.bean.WalletReminderBean;
import my.com.dorrevia.ewallet.ui.home.bean.NotificationBean;
import my.com.dorrevia.ewallet.ui.home.bean.UserInfo;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

/**
 * One instance can run loadReminders repeatedly; the session fields stay fixed, while each load
 * resets the flags it depends on.
 */
public class NotificationPresenter extends BasePresenter {
    private AppCompatActivity activity;
    /**
     * The card-link, PPU, wallet-reminder and user-info callbacks return early when this is null,
     * before they touch their emitter.
     */
    private NotificationMvp view;
    private final String loginId;
    /**
     * Read once from TngSecurityStorage in the constructor and never re-read here, so every
     * request in this instance uses the session that existed at construction. mobileNumber is also
     * the key for every grayscale check.
     */
    private String sessionId, accountId, programCode, mobileNumber;
    /**
     * Written by the fetch callbacks before they emit, so onNext sees this round's values.
     * userInfoLoaded is reset when userInfoObservable is built, cardLinkLoaded at the start of
     * fetchCardLink and ppuChecked at the start of checkPpuAndLoadReminder. ppuSet is never reset,
     * so it keeps the last value a PPU response set.
     */
    private boolean userInfoLoaded, cardLinkLoaded, ppuSet, ppuChecked;

    public NotificationPresenter(AppCompatActivity activity,
                                 NotificationMvp view) {
        this.activity = activity;
        this.view = view;
        this.sessionId = TngSecurityStorage.getString(activity, "sessionId");
        this.accountId = TngSecurityStorage.getString(activity, "accountId");
        this.programCode = TngSecurityStorage.getString(activity, "programCode");
        this.loginId = TngSecurityStorage.getString(activity, "loginId");
        this.mobileNumber = TngSecurityStorage.getString(activity, "mobileNumber");
    }

    /**
     * <p>Description: 控制器</p>
     */
    public void loadReminders() {
        // The priority path always ends in exactly one show call, falling back to EMPTY. The
        // legacy path can end without any show call, for example when auto reload exists and is
        // already on.
        if (ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "new_priority_homescreen_reminder")) {
            loadRemindersWithPriority();
        } else {
            loadRemindersLegacy();
        }
    }


    /**
     * <p>Description: 要求顺序展示轮播图</p>
     */
    private void loadRemindersWithPriority() {
        // zip combines only after all three sources have emitted. Because each source completes
        // after its one item, onNext runs at most once per call.
        Observable
                .zip(cardLinkObservable(),
                        ppuReminderObservable(),
                        ekycObservable(),
                        new Function3<String, WalletReminderBean, EkycConsultOrderResult, NotificationBean>() {
                            @Override
                            public NotificationBean apply(String cardLink,
                                                          WalletReminderBean walletReminderBean,
                                                          EkycConsultOrderResult result) throws Exception {
                                // The PPU flags are not put in the bean; onNext reads them from
                                // the presenter's fields instead.
                                NotificationBean notificationBean = new NotificationBean();
                                notificationBean.setCardLink(cardLink);
                                notificationBean.setWalletReminderBean(walletReminderBean);
                                notificationBean.setResult(result);
                                return notificationBean;
                            }
                        })
                .subscribe(new Observer() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Object o) {
                                   NotificationBean notificationBean = (NotificationBean) o;
                                   if (notificationBean == null) {
                                       return;
                                   }
                                   // An exception anywhere below is swallowed and the rest of the
                                   // selection is skipped. View calls made before the throw, such
                                   // as showNotification, stay in effect.
                                   try {
                                       EkycConsultOrderResult result = notificationBean.getResult();
                                       String ekycStatus = null;
                                       if (result != null) {
                                           ekycStatus = result.status;
                                       }
                                       view.showNotification(notificationBean);
                                       //绑卡提醒
                                       String cardLink = notificationBean.getCardLink();
                                       view.showCardLinkReminder(cardLink);
                                       // Only a state of 0 lets PAYDIRECT become a candidate, and
                                       // only when the balance is not low.
                                       int onClickAutoReload = view.getAutoReloadClickState();
                                       WalletReminderBean walletReminderBean = notificationBean.getWalletReminderBean();
                                       // Candidates are collected here. The order they are added
                                       // in does not matter, because the contains chain further
                                       // down fixes which one is shown.
                                       List<String> reminderList = new ArrayList<>();
                                       if (walletReminderBean != null) {
                                           if (walletReminderBean.isIsLowBalance()) {
                                               // QUICKPAYMENT needs a completed eKYC, a PPU check
                                               // that returned a result in this round, and PPU not
                                               // yet set. Each candidate is also gated by
                                               // isReminderEnabled for its own key.
                                               if (TextUtils.equals(ekycStatus, "COMPLETED") && ppuChecked && !ppuSet && ConfigCenterUtils.isReminderEnabled("QUICKPAYMENT")) {
                                                   reminderList.add("QUICKPAYMENT");
                                               }
                                               // With auto reload off, toll or RFID users get
                                               // AUTORELOAD and everyone else gets LOWBALANCE,
                                               // never both.
                                               if (!walletReminderBean.isIsAutoReloadOn()) {
                                                   if (walletReminderBean.isIsTollUser() || walletReminderBean.isIsRfidUser()) {
                                                       if (ConfigCenterUtils.isReminderEnabled("AUTORELOAD")) {
                                                           reminderList.add("AUTORELOAD");
                                                       }
                                                   } else {
                                                       if (ConfigCenterUtils.isReminderEnabled("LOWBALANCE")) {
                                                           reminderList.add("LOWBALANCE");
                                                       }
                                                   }
                                               }
                                               // PENDINGPAYMENT does not depend on the auto-reload
                                               // state, so it can sit in the list beside
                                               // AUTORELOAD.
                                               if ((walletReminderBean.isIsTollUser() || walletReminderBean.isIsRfidUser()) && walletReminderBean.isHasPendingTollPayment() && ConfigCenterUtils.isReminderEnabled("PENDINGPAYMENT")) {
                                                   reminderList.add("PENDINGPAYMENT");
                                               }
                                           } else if (onClickAutoReload == 0 && ConfigCenterUtils.isReminderEnabled("PAYDIRECT")) {
                                               reminderList.add("PAYDIRECT");
                                           }
                                       }
                                       // The eKYC candidates are added whatever the balance. The
                                       // tips grayscale picks MONEYBACKGUARANTEE or EKYC, never
                                       // both.
                                       if (!TextUtils.equals(ekycStatus, "COMPLETED")) {
                                           if (ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "user_tips_view_grayscale")) {
                                               if (ConfigCenterUtils.isReminderEnabled("MONEYBACKGUARANTEE")) {
                                                   reminderList.add("MONEYBACKGUARANTEE");
                                               }
                                           } else {
                                               if (ConfigCenterUtils.isReminderEnabled("EKYC")) {
                                                   reminderList.add("EKYC");
                                               }
                                           }
                                       }
                                       LogUtils.debug("reminderList=" + reminderList);

                                       // The first match wins. For example, with a low balance,
                                       // auto reload off, a toll user, a pending toll payment,
                                       // eKYC COMPLETED, ppuChecked true and ppuSet false, the
                                       // list is QUICKPAYMENT, AUTORELOAD, PENDINGPAYMENT, and
                                       // AUTORELOAD is shown because it is tested before
                                       // QUICKPAYMENT.
                                       if (reminderList.contains("LOWBALANCE")) {
                                           view.showLowBalanceReminder("LOWBALANCE");
                                       } else if (reminderList.contains("PAYDIRECT")) {
                                           view.showPayDirectReminder("PAYDIRECT", true);
                                       } else if (reminderList.contains("AUTORELOAD")) {
                                           view.showAutoReloadReminder("AUTORELOAD", true);
                                       } else if (reminderList.contains("QUICKPAYMENT")) {
                                           view.showQuickPaymentReminder("QUICKPAYMENT");
                                       } else if (reminderList.contains("PENDINGPAYMENT")) {
                                           view.showPendingPaymentReminder("PENDINGPAYMENT");
                                       } else if (reminderList.contains("MONEYBACKGUARANTEE")) {
                                           view.showEkycReminder("MONEYBACKGUARANTEE", true);
                                       } else if (reminderList.contains("EKYC")) {
                                           view.showEkycReminder("EKYC", true);
                                       } else {
                                           // Reached only when the list is empty.
                                           view.showEmptyReminder("EMPTY");
                                       }
                                   } catch (Exception ignored) {
                                   }
                               }

                               // No source in this class calls onError. An exception thrown while
                               // a source subscribes would end the zip here, and nothing would be
                               // shown.
                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );

    }


    /**
     * <p>Description: 原逻辑</p>
     */
    private void loadRemindersLegacy() {
        // Same combining step as the priority path, plus user info, so all four requests must emit
        // before onNext runs.
        Observable
                .zip(cardLinkObservable(),
                        walletReminderObservable(),
                        ekycObservable(),
                        userInfoObservable(),
                        new Function4<String, WalletReminderBean, EkycConsultOrderResult, UserInfo, NotificationBean>() {
                            @Override
                            public NotificationBean apply(String cardLink,
                                                          WalletReminderBean walletReminderBean,
                                                          EkycConsultOrderResult result,
                                                          UserInfo userInfo) throws Exception {
                                NotificationBean notificationBean = new NotificationBean();
                                notificationBean.setCardLink(cardLink);
                                notificationBean.setWalletReminderBean(walletReminderBean);
                                notificationBean.setResult(result);
                                notificationBean.setUserInfo(userInfo);
                                return notificationBean;
                            }
                        })
                .subscribe(new Observer() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Object o) {
                                   NotificationBean notificationBean = (NotificationBean) o;
                                   if (notificationBean == null) {
                                       return;
                                   }
                                   try {
                                       EkycConsultOrderResult result = notificationBean.getResult();
                                       String ekycStatus = null;
                                       if (result != null) {
                                           ekycStatus = result.status;
                                       }
                                       view.showNotification(notificationBean);
                                       //绑卡提醒
                                       String cardLink = notificationBean.getCardLink();
                                       view.showCardLinkReminder(cardLink);
                                       WalletReminderBean walletReminderBean = notificationBean.getWalletReminderBean();
                                       // fetchUserInfo emits a new UserInfo on failure or on an
                                       // unparsable body, so this bean's user info is set whenever
                                       // onNext runs.
                                       boolean isFiristReloadCampaign = notificationBean.getUserInfo().isFirstReloadCampaign();
                                       // PAYDIRECT outranks every other reminder when this round
                                       // loaded both user info and card link and the user is not
                                       // in the first-reload campaign. For example, with both
                                       // loaded and the campaign false, PAYDIRECT is shown even
                                       // when the balance is low. If either request failed, its
                                       // flag is false and the balance rules decide instead.
                                       if (userInfoLoaded && !isFiristReloadCampaign && cardLinkLoaded) {
                                           //是一次性转账
                                           view.showPayDirectReminder("PAYDIRECT", false);
                                       } else {
                                           // On this path a low balance shows QUICKPAYMENT before
                                           // any auto-reload reminder, with no eKYC or
                                           // isReminderEnabled check.
                                           if (walletReminderBean != null && walletReminderBean.isIsLowBalance()) {
                                               //PPU转账
                                               if (ppuChecked && !ppuSet) {
                                                   view.showQuickPaymentReminder("QUICKPAYMENT");
                                               } else {
                                                   // When auto reload exists and is on, this branch
                                                   // shows nothing at all.
                                                   if (walletReminderBean.isHasAutoReload()) {
                                                       if (!walletReminderBean.isIsAutoReloadOn()) {
                                                           view.showAutoReloadReminder("AUTORELOAD", false);
                                                       }
                                                   } else {
                                                       // Without the auto-reload feature, toll or RFID
                                                       // users get AUTORELOAD and everyone else gets
                                                       // LOWBALANCE.
                                                       if (walletReminderBean.isIsTollUser() || walletReminderBean.isIsRfidUser()) {
                                                           view.showAutoReloadReminder("AUTORELOAD", false);
                                                       } else {
                                                           view.showLowBalanceReminder("LOWBALANCE");
                                                       }
                                                   }
                                               }
                                           } else {
                                               // eKYC reminders are reached only when the balance
                                               // is not low or the bean has no low-balance flag
                                               // set.
                                               if (!TextUtils.equals(ekycStatus, "COMPLETED")) {
                                                   if (ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "user_tips_view_grayscale")) {
                                                       view.showEkycReminder("MONEYBACKGUARANTEE", false);
                                                   } else {
                                                       view.showEkycReminder("EKYC", false);
                                                   }
                                               } else {
                                                   view.showEmptyReminder("EMPTY");
                                               }
                                           }
                                       }
                                   } catch (Exception ignored) {
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }


    /**
     * <p>Description: 获取卡绑定状态</p>
     */
    private Observable<String> cardLinkObservable() {
        // Emits the raw card-link response string, or an empty string when the request fails.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                fetchCardLink(emitter);
            }
        });
    }

    /**
     * Runs the same PPU-then-wallet chain as ppuReminderObservable; the legacy path uses this one.
     */
    private Observable<WalletReminderBean> walletReminderObservable() {
        return Observable.create(new ObservableOnSubscribe<WalletReminderBean>() {
            @Override
            public void subscribe(ObservableEmitter<WalletReminderBean> emitter) throws Exception {
                checkPpuAndLoadReminder(emitter);
            }
        });
    }

    /**
     * <p>Description: ppu</p>
     */
    private Observable<WalletReminderBean> ppuReminderObservable() {
        // Used by the priority path; it emits the wallet-reminder bean produced after the PPU
        // check.
        return Observable.create(new ObservableOnSubscribe<WalletReminderBean>() {
            @Override
            public void subscribe(ObservableEmitter<WalletReminderBean> emitter) {
                checkPpuAndLoadReminder(emitter);
            }
        });
    }

    /**
     * The wallet-reminder request runs only after a PPU result that is not null, and it reuses the
     * same emitter. On that path the item zip receives comes from the second request. A null
     * result or an RPC failure emits a default WalletReminderBean without calling the wallet
     * endpoint.
     */
    private void checkPpuAndLoadReminder(final ObservableEmitter<WalletReminderBean> emitter) {
        // Cleared first so that a true value from an earlier load cannot make QUICKPAYMENT a
        // candidate in this round.
        ppuChecked = false;
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Nullable
            @Override
            public Object execute() throws Exception {
                return RPCProxyHost.getInterfaceProxy(PPUFacade.class).checkPPUStatus(new PPUStatusRequest());
            }

            @Override
            public void onRPCSuccess(Object o) {
                PPUStatusResult result = (PPUStatusResult) o;
                // Set before anything is emitted, so onNext sees true even when the result is
                // null. In that case ppuSet keeps whatever value it had before.
                ppuChecked = true;
                if (view == null) {
                    return;
                }
                if (result == null) {
                    emitter.onNext(new WalletReminderBean());
                    emitter.onComplete();
                    return;
                }
                LogUtils.info("result  " + result.isSet());
                ppuSet = result.isSet();
                // Also persisted under "isSetPPU" for code that reads it from storage.
                TngSecurityStorage.putBoolean(activity, "isSetPPU", result.isSet());
                fetchWalletReminder(emitter);
            }

            @Override
            public void onRPCFailure(IAPError failure) {
                // ppuSet is left unchanged on failure; with ppuChecked false, no QUICKPAYMENT is
                // chosen this round.
                ppuChecked = false;
                if (view == null) {
                    return;
                }
                view.hideLoading();

                WalletReminderBean reminderBean = new WalletReminderBean();
                emitter.onNext(reminderBean);
                emitter.onComplete();
            }
        });
    }

    private void fetchWalletReminder(final ObservableEmitter<WalletReminderBean> emitter) {
        // The request carries accountId, sessionId and programCode.
        String data = ApiService.buildWalletReminderData(accountId, sessionId, programCode);
        ApiManager.getInstance().requestWallet(activity, ApiUrl.WALLET_REMINDER_URL, data, new BaseDealWalletListerner(activity) {

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            protected void onSuccess(String response) throws JSONException {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // An empty body becomes a default bean instead of being parsed.
                if (TextUtils.isEmpty(response)) {
                    emitter.onNext(new WalletReminderBean());
                    emitter.onComplete();
                    return;
                }
                // The parsed body is emitted, or a default bean when it does not parse. Its
                // low-balance and auto-reload flags drive the reminder choice.
                WalletReminderBean walletReminderBean = JsonUtils.fromJson(response, WalletReminderBean.class);
                if (walletReminderBean == null) {
                    walletReminderBean = new WalletReminderBean();
                }
                emitter.onNext(walletReminderBean);
                emitter.onComplete();
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) throws JSONException {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                WalletReminderBean walletReminderBean = new WalletReminderBean();
                emitter.onNext(walletReminderBean);
                emitter.onComplete();
            }
        });
    }

    /**
     * <p>Description: 查询用户是否绑定了银行卡</p>
     */
    private void fetchCardLink(final ObservableEmitter<String> emitter) {
        // Cleared at subscribe time, so a failed request leaves the flag false for this round's
        // selection.
        cardLinkLoaded = false;
        String data = ApiService.buildCardLinkData(sessionId, loginId);
        ApiManager.getInstance().queryWallet(activity, ApiUrl.CARD_LINK_URL, data, new BaseDealWalletListerner(activity) {
            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            protected void onSuccess(String response) throws JSONException {
                // When the activity is finishing, nothing is emitted and the flag stays false.
                if (view == null || activity == null || activity.isFinishing()) {
                    return;
                }
                // Set before emitting, because the legacy selection reads it in onNext right after
                // the emit.
                cardLinkLoaded = true;
                emitter.onNext(response);
                emitter.onComplete();
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) throws JSONException {
                if (view == null) {
                    return;
                }
                cardLinkLoaded = false;
                view.hideLoading();
                // The empty string is what showCardLinkReminder receives when the request fails.
                emitter.onNext("");
                emitter.onComplete();
            }

        });
    }

    private Observable<EkycConsultOrderResult> ekycObservable() {
        return Observable.create(new ObservableOnSubscribe<EkycConsultOrderResult>() {
            @Override
            public void subscribe(ObservableEmitter<EkycConsultOrderResult> emitter) throws Exception {
                // Only users in the eKYC grayscale get a real query; all other users get an empty
                // EkycConsultOrderResult at once.
                if (ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "ekyc_grayscale_users")) {
                    fetchEkycStatus(emitter);
                } else {
                    emitter.onNext(new EkycConsultOrderResult());
                    emitter.onComplete();
                }
            }
        });


    }

    /**
     * <p>Description: Ekyc状态的查询接口</p>
     */
    private void fetchEkycStatus(final ObservableEmitter<EkycConsultOrderResult> emitter) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Nullable
            @Override
            public Object execute() throws Exception {
                EkycFacade ekycFacade = RPCProxyHost.getInterfaceProxy(EkycFacade.class);
                EkycConsultOrderRequest request = new EkycConsultOrderRequest();
                request.type = "";
                return ekycFacade.consultOrder(request);
            }

            @Override
            public void onRPCSuccess(Object o) {
                EkycConsultOrderResult result = (EkycConsultOrderResult) o;
                if (activity == null) {
                    return;
                }
                if (result != null) {
                    // The status and certified order id are cached with accountId appended to
                    // their keys, so each account keeps its own values.
                    TngSecurityStorage.putString(activity, "ekyc_status" + accountId, result.status);
                    TngSecurityStorage.putString(activity, "certified_order_id " + accountId, result.certifiedOrderId);
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    emitter.onNext(new EkycConsultOrderResult());
                    emitter.onComplete();
                }
            }

            @Override
            public void onRPCFailure(IAPError failure) {
                // A failed query still emits an empty result, so zip is never left waiting on this
                // source.
                emitter.onNext(new EkycConsultOrderResult());
                emitter.onComplete();
            }
        });
    }

    private Observable<UserInfo> userInfoObservable() {
        // This reset runs when loadRemindersLegacy builds the observable, just before subscribing,
        // not inside subscribe.
        userInfoLoaded = false;
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfo> emitter) throws Exception {
                fetchUserInfo(emitter);
            }
        });
    }

    /**
     * <p>Description: 获取用户信息请求</p>
     */
    private void fetchUserInfo(final ObservableEmitter<UserInfo> emitter) {
        // The request carries sessionId and loginId.
        String data = ApiService.buildUserInfoData(sessionId, loginId);
        ApiManager.getInstance().requestWallet(activity, ApiUrl.USER_INFO_URL, data,
                new BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        // Set only once the body parses into a UserInfo.
                        UserInfo data = JsonUtils.fromJson(response, UserInfo.class);
                        if (data == null) {
                            UserInfo userInfo = new UserInfo();
                            emitter.onNext(userInfo);
                            emitter.onComplete();
                            return;
                        }
                        userInfoLoaded = true;
                        // Nationality and kyc are stored only when they are not empty, so an empty
                        // field in the response does not overwrite a cached value.
                        String nationality = data.getNationality();
                        String kyc = data.getKyc();
                        //保存国籍
                        if (!TextUtils.isEmpty(nationality)) {
                            TngSecurityStorage.putString(activity, "nationality", data.getNationality());
                        }

                        //保存kyc等级
                        if (!TextUtils.isEmpty(kyc)) {
                            TngSecurityStorage.putString(activity, "kyc", kyc);
                        }

                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                    @Override
                    protected void onFailure(String errorCode, String errorMsg) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        // A failure emits an empty UserInfo and leaves userInfoLoaded false, which
                        // keeps the legacy path off PAYDIRECT.
                        UserInfo userInfo = new UserInfo();
                        emitter.onNext(userInfo);
                        emitter.onComplete();
                    }
                });
    }

}
