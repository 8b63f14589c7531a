/*
 * Presenter for a Singapore home screen that keeps a two-entry item list and sends the wallet,
 * reminder, push, linked-card, KYC and RFID-tag requests the screen needs, handing each result to
 * the attached view. Requests go through ApiManager with listener subclasses whose callbacks read
 * the shared view field when they fire, and every one that touches the view first checks it is
 * non-null. Some results are also persisted to TngSecurityStorage, and checkEkycStatus later reads
 * the stored "mobileNumber". loadWallet chains into checkEkycStatus, and loadLinkedCardQty updates
 * the enabled flag on the shared items list.
 */
package my.com.dorrevia.ewallet.ui.home.sg;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request.EkycConsultOrderRequest;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result.EkycConsultOrderResult;
import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.rpc.EkycFacade;
import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseDealMasListerner;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.inface.OnOssFileListener;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.manager.OssManager;
import my.com.dorrevia.ewallet.model.RFIDInfobean;
import my.com.dorrevia.ewallet.ui.autoreload.bean.WalletReminderBean;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic over the view type only for the constructor argument; the stored field is typed as
 * SgHomeMvp.
 */
public class SgHomePersenter<V extends SgHomeMvp> extends BasePresenter {

    /**
     * Read by the callbacks at the moment they fire, not when the request is sent, so a null here
     * makes later responses be dropped without reaching any view.
     */
    public SgHomeMvp view;

    /**
     * Filled by the constructor and mutated by loadLinkedCardQty; getItems hands out this same
     * list object, so holders see those updates.
     */
    public ArrayList<SgHomeItemBean> items = new ArrayList<>();

    /**
     * Stored from the constructor, while each request method below takes its own activity argument
     * for sending.
     */
    public AppCompatActivity activity;


    /**
     * Builds the fixed entries in display order: the RFID entry starts enabled, the TNG_CARD entry
     * starts disabled until loadLinkedCardQty reports a linked card.
     */
    public SgHomePersenter(AppCompatActivity activity, V view) {
        this.view = view;
        this.activity = activity;
        items.clear();
        SgHomeItemBean bean = new SgHomeItemBean("RFID",
                R.drawable.icon_rfid_sg,
                "VEP RFID","No RFID registered",true);
        items.add(bean);
        SgHomeItemBean bean1 = new SgHomeItemBean("TNG_CARD",
                R.drawable.icon_tng_card_sg,
                "TNG Card","Add your TNG card now",false);
        items.add(bean1);
    }


    /**
     * Returns the live list rather than a copy, so callers must not assume it stays unchanged
     * after a card-count response.
     */
    public List<SgHomeItemBean> getItems() {
        return items;
    }

    /**
     * Reads the wallet limits, caches them in TngSecurityStorage for other screens, passes the
     * balance string to the view, and triggers the eKYC status check unless the balance is flagged
     * low.
     */
    public void loadWallet(AppCompatActivity activity,String url, final String data) {
        ApiManager.getInstance().sendRequest(activity, url, data, new BaseDealWalletListerner(activity) {

            @Override
            protected void handleData(String data) throws JSONException {
                if(view==null){
                    return;
                }
                JSONObject jsonObject = new JSONObject(data);
                // optInt turns a missing or non-numeric field into 0 and truncates decimals, so a
                // balance of 12.5 is shown as "12" and a missing one as "0".
                String balance = String.valueOf(jsonObject.optInt("balance"));
                String walletLimit = String.valueOf(jsonObject.optInt("walletLimit"));
                String remainingTopupAmount = String.valueOf(jsonObject.optInt("remainingTopupAmount"));
                String remainingPaymentAmount = String.valueOf(jsonObject.optInt("remainingPaymentAmount"));
                String remainingTransferAmount = String.valueOf(jsonObject.optInt("remainingTransferAmount"));
                int remainingSantaAmount = jsonObject.optInt("remainingSantaAmount");
                boolean isLowBalance = jsonObject.optBoolean("isLowBalance");
                TngSecurityStorage.putString(activity, "walletLimit", walletLimit);
                TngSecurityStorage.putString(activity, "remainingTopupAmount", remainingTopupAmount);
                TngSecurityStorage.putString(activity, "remainingPaymentAmount", remainingPaymentAmount);
                TngSecurityStorage.putString(activity, "remainingTransferAmount", remainingTransferAmount);
                // Unlike the four amounts above, this value is stored as an int, so readers must
                // use the matching int getter.
                TngSecurityStorage.putInt(activity, "remainingSantaAmount", remainingSantaAmount);

                view.e();
                view.e(balance);

                // optBoolean gives false when the flag is absent, so a response without
                // isLowBalance still runs the eKYC check.
                if (!isLowBalance) {//低余额的时候不再请求
                    checkEkycStatus();// check if ekyc is completed
                }
            }

            @Override
            protected void handleError(String status, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }
                view.e();
                view.f(status);
            }
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });
    }

    /**
     * Fire-and-forget submission through the second request type: success and error both only log,
     * and the response body is not passed on.
     */
    public void submitPush(AppCompatActivity activity, String url, final String data) {

        ApiManager.getInstance().sendRequestType2(activity, url, data, new BaseDealMasListerner(activity) {
            @Override
            protected void onMasDataReceived(String data) throws JSONException {
                if(view==null){
                    return;
                }

                view.e();
                LogUtils.info("推送提交成功");
            }

            @Override
            protected void onMasErrorReceived(String errorCode, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }

                view.e();
                LogUtils.info("推送提交shibai");
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });
    }

    /**
     * The flag is not sent with the request; on success it is handed back unchanged beside the raw
     * response body, and on error only the error code reaches the view.
     */
    public void submitWithFlag(AppCompatActivity activity, String url, final String data,Boolean flag) {

        ApiManager.getInstance().sendRequestType2(activity, url, data, new BaseDealMasListerner(activity) {
            @Override
            protected void onMasDataReceived(String data) throws JSONException {
                if(view==null){
                    return;
                }
                view.e();
                view.a(data,flag);
            }

            @Override
            protected void onMasErrorReceived(String errorCode, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }

                view.e();
                view.g(errorCode);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });
    }

    /**
     * Fetches how many cards are linked plus two consent flags, and uses the count to toggle the
     * TNG_CARD item before reporting to the view.
     */
    public void loadLinkedCardQty(AppCompatActivity activity,String url, final String data) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, data, new BaseDealWalletListerner(activity) {

            @Override
            protected void handleData(String data) throws JSONException {
                // Stricter than the error path: a response arriving after the activity starts
                // finishing is ignored entirely, including the item update.
                if (view != null && activity != null && !activity.isFinishing()) {
                    LogUtils.info(" CardLinkedQuantityPresenter  data=  " + data);

                    view.e();
                    JSONObject jsonObject = new JSONObject(data);
                    int linkedCardQty = jsonObject.optInt("linkedCardQty");
                    // Both consent flags default to false when the key is missing, so an older
                    // response reads as no consent given.
                    boolean booleane = jsonObject.optBoolean("tollAutoDeductConsent", false);
                    boolean booleane2 = jsonObject.optBoolean("tngCardDataSharingConsent", false);
                    // The enabled flag is updated in place on the shared item list. A card is
                    // enabled when at least one is linked, e.g. 2 gives true and 0 gives false.
                    // Items whose tag does not equal "TNG_CARD" are left unchanged.
                    for(int a=0;a<items.size();a++){
                        SgHomeItemBean bean=items.get(a);
                        if(TextUtils.equals(bean.getSgpTag(),"TNG_CARD")){
                            if(linkedCardQty>0){
                                bean.setEnabled(true);
                            }else{
                                bean.setEnabled(false);
                            }
                        }
                    }
                    // The count reaches the view as text, e.g. 2 becomes "2"; the items list has
                    // already been updated by this point.
                    view.a(String.valueOf(linkedCardQty), booleane, booleane2);
                }


            }

            @Override
            protected void handleError(String status, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }
                view.e();
                view.h(status);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

        });
    }

    /**
     * Asks whether the wallet balance is low and lets the view choose between its two outcomes.
     */
    public void loadReminder(AppCompatActivity activity,String url, final String data) {
        ApiManager.getInstance().sendRequest(activity, url, data, new BaseDealWalletListerner(activity) {

            @Override
            protected void handleData(String data) throws JSONException {
                if(view==null){
                    return;
                }
                // An empty body returns before any view call, so nothing at all reaches the view
                // for that response.
                if(TextUtils.isEmpty(data)){
                   return;
                }
                view.e();
                WalletReminderBean bean = JsonUtils.fromJson(data, WalletReminderBean.class);
                // A body that fails to parse gives a null bean, which falls into the else branch
                // just like a balance that is not low.
                if (bean != null && bean.isIsLowBalance()) {
                    view.m();
                } else {
                    view.n();
                }
            }

            @Override
            protected void handleError(String status, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }
                view.e();
                view.b(status);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

        });
    }


    /**
     * Builds one session payload from the url and token and sends it to both endpoints; the two
     * requests are issued one after the other and neither waits for the other in this code.
     */
    public void loadHomeData(AppCompatActivity activity, String url, String token){
        String data = ApiService.buildSessionLoginLogJson(url, token);
        // query kyc info
        loadKycInfo(activity, ApiUrl.bn, data);
        // query rfid tag list
        loadRfidTags(activity, ApiUrl.bq, data);

    }

    /**
     * Despite the method name, this calls OssManager.downloadFile with the given identifiers and
     * key, forwarding the ready file and the finish notice to the view.
     */
    public void uploadFile(AppCompatActivity activity ,String uid , String reqId , String encKey){
        OssManager.getInstance().downloadFile(activity, uid, reqId,encKey,
                new OnOssFileListener() {
            @Override
            public void onFileReady(File file) {
                view.a(file);
            }

            @Override
            public void onFinish() {
                view.Y_();
            }
        });
    }

    /**
     * Loading callbacks are posted through runOnUiThread so their view calls run on the main
     * thread whichever thread the listener uses.
     */
    private void loadKycInfo(final AppCompatActivity activity, String url, String data) {
        ApiManager.getInstance().sendRequest(activity, url, data, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if(view == null){
                    return ;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.P_();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if(view == null){
                    return ;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.e();
                    }

                });

            }

            @Override
            protected void handleData(String data) throws JSONException {
                if(view==null){
                    return;
                }
                JSONObject jsonObject = new JSONObject(data);
                // optString yields an empty string for a missing key, so an empty value is stored
                // rather than the key being skipped, and the raw response is still passed to the
                // view.
                String nationality = String.valueOf(jsonObject.optString("nationality"));
                TngSecurityStorage.putString(activity, "nationality", nationality);
                String kyc = String.valueOf(jsonObject.optString("kyc"));
                TngSecurityStorage.putString(activity, "kyc", kyc);
                view.e();
                view.i(data);
            }

            @Override
            protected void handleError(String status, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }
                view.e();
                view.j(status);
            }

        });
    }

    /**
     * Fetches the RFID tag list with the same UI-thread loading handling as loadKycInfo, then
     * keeps only the usable tags.
     */
    private void loadRfidTags(final AppCompatActivity activity, String url, String data) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, url, data, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if(view == null){
                    return ;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.P_();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if(view == null){
                    return ;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.e();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if(view==null){
                    return;
                }
                JSONObject jsonObject = new JSONObject(data);
                JSONArray rfidTagList = jsonObject.optJSONArray("rfidTagList");
                List<RFIDInfobean> bind = new ArrayList();
                // Each array element is re-serialised with toString and parsed on its own, so one
                // tag object maps to one RFIDInfobean in the original order.
                for (int n = 0; n < rfidTagList.length(); n ++) {
                    Object object = rfidTagList.get(n);
                    RFIDInfobean tag = JsonUtils.fromJson(object.toString(), RFIDInfobean.class);
                    bind.add(tag);
                }
                view.e();
                view.a(filterActiveRfid(bind));
            }

            @Override
            protected void handleError(String status, String errorMsg) throws JSONException {
                if(view==null){
                    return;
                }
                view.e();
                view.k(status);
            }

        });
    }


    /** 过滤数据 只允许active suspended */
    private List<RFIDInfobean> filterActiveRfid(List infoList) {
        // Case is ignored and order is kept, e.g. statuses ACTIVE, closed, Suspended give a list
        // holding the ACTIVE and Suspended tags; a null status fails both checks and is dropped.
        List<RFIDInfobean> localList = new ArrayList<RFIDInfobean>();//用来保存过滤后的数据
        for (int i=0;i<infoList.size();i++) {
            RFIDInfobean item = (RFIDInfobean) infoList.get(i);
            if ("active".equalsIgnoreCase(item.rfidTagStatus)) {
                localList.add(item);
            } else if ("suspended".equalsIgnoreCase(item.rfidTagStatus)) {
                localList.add(item);
            }
        }
        return localList;
    }


    /**
     * Runs the eKYC consult RPC through TNGKitAyncTask using an interface proxy from RPCProxyHost;
     * a failure is ignored, so the view hears nothing in that case.
     */
    private void checkEkycStatus() {

        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<EkycConsultOrderResult>() {

            @Nullable
            @Override
            public EkycConsultOrderResult execute() throws Exception {
                EkycFacade ekycFacade = RPCProxyHost.getInterfaceProxy(EkycFacade.class);
                EkycConsultOrderRequest request = new EkycConsultOrderRequest();
                request.type = "";
                return ekycFacade.consultOrder(request);
            }

            @Override
            public void onRPCFailure(IAPError error) {
            }

            @Override
            public void onRPCSuccess(EkycConsultOrderResult result) {
                LogUtils.info("请求成功" + result.toString());
                if (result != null && view != null) {
                    // The grayscale check uses the mobile number cached in TngSecurityStorage
                    // against the "ekyc_grayscale_users" config entry, so users outside that list
                    // always get false.
                    boolean isContain=ConfigCenterUtils.isUserInConfigGrayscale(TngSecurityStorage.getString(App.getInstance(), "mobileNumber"), "ekyc_grayscale_users");
                    // Only a grayscale user with status COMPLETED gets true; an UNCOMPLETED
                    // grayscale user gets false and then the extra call below, and any other
                    // status just gets false.
                    view.c(isContain&&TextUtils.equals(result.status, "COMPLETED"));
                    if(isContain&&TextUtils.equals(result.status,"UNCOMPLETED")){
                        view.o();
                    }
                }

            }
        });
    }


}
