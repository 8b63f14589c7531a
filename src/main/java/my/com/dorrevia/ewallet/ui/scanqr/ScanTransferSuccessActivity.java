/*
 * Shows the result page after a scan-to-pay transfer succeeds, filling the base success screen
 * from intent extras. paySuccessData reads the receiver name, transaction time, wallet reference
 * and amount from the extras and returns them as labelled rows, also writing the amount into the
 * inherited amount view. initViews adds a promotion banner only when a CERTIFICATE_OBJECT extra is
 * present. The Done action and the back key both close the page with no further steps.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.defaultImpl.model.result.CashBackResult;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.view.CashbackPromotion;
import my.com.dorrevia.common.view.CommonPaySuccessActivity;
import my.com.dorrevia.ewallet.R;

public class ScanTransferSuccessActivity extends CommonPaySuccessActivity {
    private List<PaySuccessBean> paySuccessList;
    private String successMoney;
    @Override
    protected List<PaySuccessBean> paySuccessData() {
        // With no intent there is nothing to show, so null is returned and neither rows nor the
        // amount are set.
        if (getIntent() == null) {
            return null;
        }
        paySuccessList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        String successMername = extras.getString("successmerchantname");
        String transactionData = extras.getString("Successtransactiondata");
        String merchantNumber = extras.getString("MerchantNumber");
        successMoney = extras.getString("SuccessMoney");
        // The amount string is converted to fen and back, so the text shown comes from fenToYuan's
        // formatting rather than from the raw extra.
        ftvSuccessMoney.setText(TngMoneyUtils.INSTANCE.fenToYuan(TngMoneyUtils.INSTANCE.yuanToFen(successMoney)));
        // Each row's label is looked up by its copy-writing key, with the matching app string
        // resource passed alongside. The rows are added below in this order: receiver, time, then
        // wallet reference.
        PaySuccessBean sceneCode = new PaySuccessBean(MultilingualHelper.INSTANCE.getCopyWritingString("tpa_ppu_.pay_result.revevier", ResourceHelper.getString2(R.string.pay_result_receiver)), successMername);
        PaySuccessBean confirmTransfer = new PaySuccessBean(MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.time", ResourceHelper.getString2(R.string.time)), transactionData);
        PaySuccessBean orderNumber = new PaySuccessBean(MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.ewallet_ref", ResourceHelper.getString2(R.string.WalletRef)), merchantNumber);
        paySuccessList.add(sceneCode);
        paySuccessList.add(confirmTransfer);
        paySuccessList.add(orderNumber);
        return paySuccessList;
    }

    /**
     * Left empty: this page looks up no cashback, and the banner is set up from the intent extra
     * in initViews instead.
     */
    @Override
    protected void obtainCashBack() {

    }

    @Override
    protected void clickBanner() {

    }

    @Override
    protected void clickDone() {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The banner appears only when this extra is present. Any prizeType other than
        // CERTIFICATE, null included, gets the cashback banner. A certificate gets a voucher
        // banner whose text depends on unit: redeemAwardValue 10 gives "10%" for percentage and
        // "RM10" otherwise.
        CashBackResult.StatusAndAmoutListBean statusAndAmoutListBean = (CashBackResult.StatusAndAmoutListBean)getIntent().getSerializableExtra("CERTIFICATE_OBJECT");
        if(statusAndAmoutListBean != null){
            mBannerGroup.setVisibility(View.VISIBLE);
            if(!TextUtils.equals(statusAndAmoutListBean.prizeType,"CERTIFICATE")){
                getPromotion().setCashBackBanner();
            }else {
                if(TextUtils.equals(statusAndAmoutListBean.unit,"percentage")){
                    getPromotion().setVoucherBanner(statusAndAmoutListBean.redeemAwardValue+"%");
                }else{
                    getPromotion().setVoucherBanner("RM"+statusAndAmoutListBean.redeemAwardValue);
                }
            }
        }
    }

    @Override
    protected CashbackPromotion getPromotion() {
        // Builds a new instance from the page's views on every call, so each getPromotion() call
        // in initViews works on a fresh object.
        return new com.iap.ac.android.gradient.j1.a_2(this,
                mAnimationView,
                layoutAnimation,
                viewPopup,
                constraintLayoutPage,
                gotItView,
                summaryView,
                mBannerGroup,
                mBannerIcon,
                mBannerContent,
                ftvDone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page directly and returns false, so the base class never handles
        // that key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
