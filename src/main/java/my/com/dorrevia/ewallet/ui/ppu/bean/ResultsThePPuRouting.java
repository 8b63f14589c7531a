/*
 * Turns a reload response body into a results-screen model and opens the matching results
 * activity. routeReloadResult picks the builder from the reload type: BCC, FPX, SC and CC go to
 * buildPpuResults and ReloadPPuResultsActivity, BC goes to buildCimbResults and
 * ReloadCimbBindResultsActivity, and any other type opens nothing. Both builders branch on the
 * reload status string. For null input or a status they do not handle they return a freshly
 * constructed ReloadCimbResultsBean. Card numbers shown on screen are cut to their last four
 * characters by lastFourDigits.
 */
package my.com.dorrevia.ewallet.ui.ppu.bean;

import android.content.Context;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.ppu.ReloadPPuResultsActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.ReloadCimbBindResultsActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ReloadCimbResultsBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class ResultsThePPuRouting {

    /**
     * Status values are compared with TextUtils.equals, so a null status from the body matches
     * none of them.
     */
    public static String paymentSuccessStatus = "PAYMENT_SUCCESS";
    public static String paymentFailedStatus = "PAYMENT_FAILED";
    public static String riskFailedStatus = "RISKED_FAILED";
    public static String acceptedStatus = "ACCEPTED";
    private static final int maskedDigitCount = 4;

    private static String bccReloadType = "BCC";
    private static String fpxReloadType = "FPX";
    private static String scReloadType = "SC";
    private static String ccReloadType = "CC";
    private static String bcReloadType= "BC";
    private static boolean isSetPpu;

    public static void routeReloadResult(Context context, ReloadRequestBean.BodyBean bodyBean) {
        isSetPpu = TngSecurityStorage.getBooleanOrDefault(context, "isSetPPU", false);
        LogUtils.info("ResultsTheRouting-------------  ");
        // Returns without opening any screen when the body or its reload info is null.
        if (bodyBean==null) {
            return;
        }
        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfoBean = bodyBean.getReloadInfo();
        if (reloadInfoBean == null) return;
        String reloadType = reloadInfoBean.getReloadType();
        LogUtils.info("ResultsTheRouting------reloadType+  " + reloadType);
        // True for four types, not just BCC and FPX; SC and CC also take the PPu results path.
        boolean isBccFpx = TextUtils.equals(bccReloadType, reloadType)
                || TextUtils.equals(fpxReloadType, reloadType)
                || TextUtils.equals(scReloadType, reloadType)
                || TextUtils.equals(ccReloadType, reloadType);

        if( isBccFpx ){
            ReloadPPuResultsActivity.start(context, buildPpuResults(bodyBean, reloadType));
        }else if( TextUtils.equals(bcReloadType, reloadType)){
            ReloadCimbBindResultsActivity.start(context, buildCimbResults(bodyBean));
        }
    }

    /**
     * PAYMENT_SUCCESS yields the card brand with a masked number, PAYMENT_FAILED a resource title
     * plus the server error text, and ACCEPTED a pending model; RISKED_FAILED and unknown statuses
     * return the empty model.
     */
    private static ReloadCimbResultsBean buildCimbResults(ReloadRequestBean.BodyBean bodyBean){
        ReloadCimbResultsBean model = new ReloadCimbResultsBean();

        if( bodyBean == null ){
            return model;
        }
        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfoBean = bodyBean.getReloadInfo();
        // Both default to empty strings, so missing reload info leads to the empty model, because
        // an empty status matches none of the branches.
        String reloadStatus = "", errorDesc="";
        if( reloadInfoBean !=null ){
            reloadStatus = reloadInfoBean.getReloadStatus();
            errorDesc = reloadInfoBean.getErrorDesc();
        }

        if( TextUtils.equals(reloadStatus, paymentSuccessStatus)){
            ReloadRequestBean.BodyBean.CardInfoBean cardInfoBean = bodyBean.getCardInfo();
            String cardNo = "";
            String cardBrand = "";
            if( cardInfoBean != null ){
                cardNo = cardInfoBean.getCardNo();
                cardBrand = cardInfoBean.getCardBrand();
            }

           // A 16-character number such as "1234567812345678" becomes "5678"; a number of four
           // characters or fewer becomes empty.
           cardNo = lastFourDigits( cardNo );
           model = ReloadCimbResultsBean.reloadCimbResultsCardAddedSuccessful(cardBrand, cardNo);

        } else if( TextUtils.equals(reloadStatus, paymentFailedStatus)){
            String title = App.getInstance().getResources().getString(R.string.cimb_reload_results_Added_Failed_title);
          model = ReloadCimbResultsBean.reloadCimbResultsCardAddedFailed( title, errorDesc);

        } else if( TextUtils.equals(reloadStatus, acceptedStatus)){
            model = ReloadCimbResultsBean.reloadCimbResultsCardAddedPending();
        }

        return  model;
    }

    /**
     * buildPpuResults 构建处理结果页面信息
     */
    private static ReloadCimbResultsBean buildPpuResults(ReloadRequestBean.BodyBean bodyBean, String reloadType ){
        // The model starts as an empty bean and is returned unchanged for a null body, null reload
        // info, or a status outside the four handled below.
        ReloadCimbResultsBean model = new ReloadCimbResultsBean();

        if( bodyBean == null ){
            return model;
        }
        ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfoBean = bodyBean.getReloadInfo();
        if( reloadInfoBean ==null ){
            return model;
        }
        String reloadStatus =reloadInfoBean.getReloadStatus();
        String currency;
        String cardNo, cardBrand, amount;
        boolean lastDigits;


        if( TextUtils.equals(reloadStatus, paymentSuccessStatus)){

            if (bodyBean.getCardInfo() != null) {
                cardNo = bodyBean.getCardInfo().getCardNo();
                cardBrand = bodyBean.getCardInfo().getCardBrand();
            }else{
                cardNo = "";
                cardBrand = "";
            }

            // getAmount() is turned into a decimal string and passed to TngMoneyUtils.centsToYuan,
            // whose result is the amount shown.
            amount = TngMoneyUtils.centsToYuan(String.valueOf(reloadInfoBean.getAmount()));

            // Despite its name, cardInfoNull is true when the number or the brand is present.
            // Masking then applies only to types other than SC, CC and FPX, which among the types
            // routed here leaves BCC.
            boolean cardInfoNull = !TextUtils.isEmpty(cardNo) || !TextUtils.isEmpty(cardBrand);
            lastDigits = false;
            if( cardInfoNull  ){
                if( !TextUtils.equals(reloadType, scReloadType)
                  &&  !TextUtils.equals(reloadType, ccReloadType)
                  && !TextUtils.equals(reloadType, fpxReloadType)){
                     lastDigits = true;
                     cardNo = lastFourDigits( cardNo );
                }
            }
            currency = "RM";
            // lastDigits tells the model whether cardNo holds masked digits or the number as
            // received; the currency is fixed at RM.
            model = ReloadCimbResultsBean.reloadCimbResultsSuccessful(cardBrand, amount, cardNo, currency,
                    lastDigits,
                    reloadInfoBean.getTransactionId());
            // The FPX flag is set on every successful result built here, whatever the reload type.
            model.setFPXFlow(true);
        } else if( TextUtils.equals(reloadStatus, paymentFailedStatus)) {
            if( bodyBean.getCardInfo() != null ){
                cardNo =  bodyBean.getCardInfo().getCardNo();
                cardBrand = bodyBean.getCardInfo().getCardBrand();
            }else{
                cardNo = "";
                cardBrand = "";
            }
            lastDigits = false;
            // Mirrors the success branch: with neither number nor brand, nothing is masked and
            // both stay empty.
            if( TextUtils.isEmpty(cardNo) && TextUtils.isEmpty(cardBrand ) ){
                   // do nothing
            }else{
                if( !TextUtils.equals( reloadType, scReloadType )
                    && !TextUtils.equals(reloadType, ccReloadType)
                    && !TextUtils.equals(reloadType, fpxReloadType)){
                       lastDigits = true;
                       cardNo = lastFourDigits( cardNo );
                }
            }

            // The failure title comes from resources and the message from the server's error
            // description.
            String title = App.getInstance().getResources().getString(R.string.cimb_reload_failed_title);
           model = ReloadCimbResultsBean.reloadCimbResultsFailed(cardBrand, cardNo, lastDigits, title,
                   reloadInfoBean.getErrorDesc());
        } else if( TextUtils.equals(reloadStatus, riskFailedStatus)){
           // The risk-rejected and pending models carry no card or amount details.
           model = ReloadCimbResultsBean.reloadCimbResultsRiskFailed();
        } else if( TextUtils.equals(reloadStatus, acceptedStatus)){
           model = ReloadCimbResultsBean.reloadCimbResultsPending();
        }

        return model;
    }


    private static String lastFourDigits( String input ){
        String lastFourStr = "";
        // The input needs strictly more than maskedDigitCount characters, so a value of exactly
        // four characters returns "" rather than itself.
        if( !TextUtils.isEmpty(input) && input.length() > maskedDigitCount  ){
            lastFourStr = input.substring( input.length() - maskedDigitCount );
        }
        return lastFourStr;
    }
}
