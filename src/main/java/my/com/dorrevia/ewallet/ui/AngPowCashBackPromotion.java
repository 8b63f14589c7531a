/*
 * Runs the red-packet cashback reveal. onCreate loads four Lottie views and reads the polling
 * config. requireCashback then waits firstDelaySeconds and polls the cashback RPC every
 * retryIntervalSeconds until one of three things happens: a SUCCESS record arrives, the retry
 * budget runs out, or a request fails. Each outcome ends in playIntroAnimation, which may show the
 * claim button and overlay. The first claim tap paints an amount or a greeting onto a copy of an
 * asset bitmap and plays the matching animation; the second tap hands the status to GetItCallBack.
 * onDestroy clears active and cancels the pending timer, so late results are dropped.
 */
package my.com.dorrevia.ewallet.ui;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.g.a_2;
import com.iap.ac.android.gradient.l1.b;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import my.com.dorrevia.common.defaultImpl.model.request.CashBackRequest;
import my.com.dorrevia.common.defaultImpl.model.result.CashBackResult;
import my.com.dorrevia.common.defaultImpl.model.rpc.CashBackFacade;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ConfigUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.ewallet.utils.Base64Utils;

public class AngPowCashBackPromotion {
    /**
     * Gets the stored SUCCESS record on the claim tap after the reveal; it is null when no
     * response held a SUCCESS entry.
     */
    public interface GetItCallBack {
        void getBack(CashBackResult.StatusAndAmoutListBean cashBackStatus);
    }

    /**
     * Source-only annotation that limits annotated String values to the three prize-type
     * constants; it guides lint and has no runtime effect.
     */
    @StringDef({PRIZE_TYPE_CASHBACK, PRIZE_TYPE_CERTIFICATE, PRIZE_TYPE_UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrizeType {

    }

    /**
     * Same lint-only restriction, for the two certificate unit strings.
     */
    @StringDef({UNIT_CURRENCY, UNIT_PERCENTAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CertificateUnitType {

    }

    private LottieAnimationView voucherAnimation;
    private LottieAnimationView mainAnimation;
    private View claimButton;
    private Activity activity;
    private View overlayView;
    /**
     * Set true by onCreate and false by onDestroy; onRPCSuccess drops any response while it is
     * false.
     */
    private boolean active = false;
    /**
     * Always true, so onCreate always loads the config and installs the main animation listener.
     */
    public final boolean enabled = true;
    private GetItCallBack getItCallback;
    private String greeting = "";
    /**
     * loadCashBackConfig replaces it with the configured request count. performRequest decrements
     * it before each call, and a value below zero after the decrement ends polling.
     */
    private int remainingRetries = -1; // 为 -1 时，不请求 RemoteApi
    /**
     * Amount string taken from a SUCCESS record; when non-empty it forces the prize branch of
     * revealReward and the success tag in trackGotItClick.
     */
    private String cashbackAmount;
    /**
     * False until revealReward runs; it switches the claim button from revealing to handing off.
     */
    private boolean revealed;
    private LottieAnimationView cashbackAnimation, greetingAnimation;
    /**
     * Either voucherAnimation or cashbackAnimation, chosen in revealReward; drawPrizeImage writes
     * its bitmap into whichever one is set.
     */
    private LottieAnimationView activeAnimation;
    /**
     * Disposable of the most recent timer. Each scheduleCashback overwrites it, so onDestroy can
     * cancel only a wait that has not fired yet.
     */
    private Disposable subscription;
    private int firstDelaySeconds; // 延迟查询首次触发的时间/s
    private int retryIntervalSeconds;// 延迟查询的间隔/s
    /**
     * Result of the latest findSuccessBean call; a response with no SUCCESS entry sets it back to
     * null.
     */
    private CashBackResult.StatusAndAmoutListBean cashBackStatus;

    public static final String PRIZE_TYPE_CASHBACK = "CASHBACK";
    public static final String PRIZE_TYPE_CERTIFICATE = "CERTIFICATE";
    public static final String PRIZE_TYPE_UNKNOWN = "UNKNOWN";
    public static final String UNIT_CURRENCY = "currency";
    public static final String UNIT_PERCENTAGE = "percentage";

    private static final String CASHBACK_CONFIG_KEY = "cashback_config";
    private static final String CASHBACK_SWITCH_KEY = "cashback_switch";
    private static final String STATUS_ON = "ON";
    private static final String STATUS_OFF = "OFF";

    private static final float TITLE_TEXT_SIZE_SP = 17;
    private static final float GREETING_TEXT_SIZE_SP = 12;
    private static final float AMOUNT_TEXT_SIZE_SP = 30;
    private static final float LABEL_TEXT_SIZE_SP = 10;

    private static final String PRIMARY_COLOR = "#02592B";
    private static final String SECONDARY_COLOR = "#02592B";
    private static final int SPACING_DP = 5;

    /**
     * Image folder shared by all four animations; both draw methods also load img_3.png from it as
     * their base bitmap.
     */
    private static String IMAGE_ASSETS_FOLDER = "cny_animation/common_images";
    private static String CASHBACK_ANIMATION_PATH = "cny_animation/CNYPt3Cashback/CNY-Pt3-Cashback.json";
    private static String CASHBACK_VOUCHER_ANIMATION_PATH = "cny_animation/CNYPt3CashbackVoucher/CNY-Pt3-CashbackVoucher.json";
    private static String GREETING_ANIMATION_PATH = "cny_animation/CNY-Pt3-Greeting/CNY-Pt3-Greeting.json";

    public AngPowCashBackPromotion(Activity activity, LottieAnimationView mainAnimation, LottieAnimationView voucherAnimation, LottieAnimationView cashbackAnimation, LottieAnimationView greetingAnimation, View overlayView, View claimButton) {
        this.activity = activity;
        this.claimButton = claimButton;
        this.overlayView = overlayView;
        this.mainAnimation = mainAnimation;
        this.voucherAnimation = voucherAnimation;
        this.cashbackAnimation = cashbackAnimation;
        this.greetingAnimation = greetingAnimation;
    }

    /**
     * Reads the request count, interval and first delay from the remote config. The interval is
     * clamped to at least 1 second, so a configured 0 becomes 1. If the config object is null,
     * every field keeps its default, and remainingRetries stays -1, so requireCashback skips
     * polling.
     */
    private void loadCashBackConfig() {
        JSONObject obj = ConfigUtils.getCashBackCNYConfig();
        if (obj != null) {
            try {
                remainingRetries = obj.getIntValue("num");
                retryIntervalSeconds = Math.max((obj.getIntValue("interval")), 1);
                firstDelaySeconds = obj.getIntValue("firstTime");
            } catch (Exception e) {
                LogUtil.INSTANCE.e(e);
            }
        }
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    /**
     * 这个（查现金券结果的）方法被外面调用
     */
    public void requireCashback(String transactionId) {
        // Any value other than -1 means the config was read. A configured count of 0 still
        // schedules one wait, but the first performRequest drops the count to -1 and shows the
        // intro without a request. The first poll passes an empty wallet transaction id.
        LogUtil.INSTANCE.e("Cashback" + remainingRetries);
        if (remainingRetries != -1) {
            scheduleCashback(firstDelaySeconds, transactionId, "");
        } else {
            // 没有请求 RemoteApi
            playIntroAnimation();
        }
    }

    /**
     * 描述：点击事件回调
     **/
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // setupViews attaches this listener to both the overlay and the claim button, but only
            // the claim button acts, so overlay taps do nothing here. The first tap reveals the
            // reward; later taps report the click and pass cashBackStatus to the callback.
            if (v == claimButton) {
                if (revealed) {
                    trackGotItClick();
                    if (getItCallback != null) {
                        getItCallback.getBack(cashBackStatus);
                    }
                } else {
                    revealReward();
                }
            }
        }
    };

    /**
     * FAILED and PROCESSING wait retryIntervalSeconds and poll again. SUCCESS stores the amount
     * when one is present and shows the intro. Any other status does nothing, which also ends
     * polling.
     */
    private void onStatusReceived(CashBackResult.StatusAndAmoutListBean status, String transactionId, String angPowWalletTransactionID) {
        switch (status.applyStatus) {
            case "FAILED":
            case "PROCESSING":
                scheduleCashback(retryIntervalSeconds, transactionId, angPowWalletTransactionID);
                break;
            case "SUCCESS":
                if (status.amount != null) {
                    this.cashbackAmount = status.amount.amount;
                }
                playIntroAnimation();
                break;
        }
    }

    /**
     * RPC failure and an exhausted budget both end here and still show the intro, so the packet
     * can be opened to reveal the greeting.
     */
    private void onRequestExhausted() {
        playIntroAnimation();
    }

    private void trackGotItClick() {
        // Picks one of two click tag strings, depending on whether a cashback amount was stored.
        if (!TextUtils.isEmpty(cashbackAmount)) {
            e.spmMonitorOnClick(getItCallback, "TNGAPP.TRANSFER.ANGPOW20SUCCESS.GotItBtn", e.J3, null);
        } else {
            e.spmMonitorOnClick(getItCallback, "TNGAPP.TRANSFER.ANGPOW20FAILED.GotItBtn", e.J3, null);
        }
    }

    /**
     * 描述：文字换行
     **/
    private ArrayList<String> wrapText(Paint paint, String text, float width) {
        // Greedy word wrap on single spaces: a word stays on the current line while line width
        // plus word plus one space stays strictly under the limit. Example with limit 100, space 5
        // and words 40, 40, 30: widths run 45, then 90, then 125 ≥ 100, so the third word starts
        // line two at 35. Each line keeps a trailing space. A word wider than the limit sits alone
        // on its line, and if the first word is that wide, an empty line comes first.
        String[] words = text.split(" ");

        ArrayList<String> textList = new ArrayList<>();
        StringBuilder str = new StringBuilder();

        float curWidth = 0;
        float spaceSize = paint.measureText(" ");
        for (String word : words) {
            float wordWidth = paint.measureText(word);

            if (curWidth + wordWidth + spaceSize < width) {
                str.append(word).append(" ");
                curWidth = curWidth + wordWidth + spaceSize;
            } else {
                textList.add(str.toString());
                str.delete(0, str.length());

                str.append(word).append(" ");
                curWidth = wordWidth + spaceSize;
            }
        }
        // Flushes the last line; empty text still yields one line holding a single space.
        textList.add(str.toString());
        return textList;
    }

    /**
     * 描述：点击开红包后 播放 奖励最终结果动画
     **/
    private void revealReward() {
        e.spmMonitorOnClick(mainAnimation, "TNGAPP.TRANSFER.ANGPOW20.OpenBtn", e.J3, null);

        // true 拿到金额，false 拿到谢谢惠顾
        boolean hasCashback = !TextUtils.isEmpty(cashbackAmount) || (cashBackStatus != null && (PRIZE_TYPE_CASHBACK.equals(cashBackStatus.prizeType) || PRIZE_TYPE_CERTIFICATE.equals(cashBackStatus.prizeType)));
        // A non-empty amount, or a CASHBACK or CERTIFICATE prize type, takes the prize path;
        // anything else, including a null status, shows the greeting.
        if (hasCashback) {
            greetingAnimation.setVisibility(View.GONE);

            // activeAnimation must be chosen before drawPrizeImage, which pushes its bitmap into
            // activeAnimation. CERTIFICATE uses the voucher animation; every other prize uses the
            // cashback one.
            activeAnimation = PRIZE_TYPE_CERTIFICATE.equals(cashBackStatus.prizeType) ? voucherAnimation : cashbackAnimation;
            activeAnimation.setVisibility(View.VISIBLE);

            // The image is replaced before playAnimation, so the animation plays with the painted
            // amount.
            drawPrizeImage(cashBackStatus);

            activeAnimation.playAnimation();
            // 拿到现金券红包
            e.spmMonitorExpose(mainAnimation, "TNGAPP.TRANSFER.ANGPOW20SUCCESS", e.J3, null);
        } else {
            greetingAnimation.setVisibility(View.VISIBLE);

            drawGreetingImage();

            greetingAnimation.playAnimation();
            // 没有拿到现金券红包
            e.spmMonitorExpose(mainAnimation, "TNGAPP.TRANSFER.ANGPOW20FAILED", e.J3, null);
        }

        // Later claim taps go to the callback instead of revealing again.
        revealed = true;

    }

    /**
     * 描述：播第1屏动画
     **/
    private void playIntroAnimation() {
        // 取消正在播放的动画
        if (mainAnimation.isAnimating()) {
            mainAnimation.cancelAnimation();
            // Removing all animator listeners also drops the one added by setupAnimationListener,
            // so after a cancelled run the end of the intro no longer hides the button and
            // overlay.
            mainAnimation.removeAllAnimatorListeners();
        }
        // Nothing is shown unless this check passes, so the claim button and overlay keep the GONE
        // state set in setupViews.
        if (c.getP2PCNYStatus()) {
            mainAnimation.setImageAssetsFolder(IMAGE_ASSETS_FOLDER);
            // Uses a fixed path rather than the path constants. loop(false) plays it once, so an
            // attached end listener fires when this single run finishes.
            mainAnimation.setAnimation("cny_animation/CNYPt2/CNY-Pt2.json");
            mainAnimation.loop(false);
            mainAnimation.playAnimation();
            claimButton.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.VISIBLE);
            // 打开红包
            e.spmMonitorExpose(mainAnimation, "TNGAPP.TRANSFER.ANGPOW20", e.J3, null);
        }
    }

    /**
     * Loads each result animation and hides it along with the button and overlay. The claim button
     * gets its click listener only here, so this must run before the intro is shown.
     */
    private void setupViews() {
        greetingAnimation.setImageAssetsFolder(IMAGE_ASSETS_FOLDER);
        greetingAnimation.setAnimation(GREETING_ANIMATION_PATH);

        cashbackAnimation.setImageAssetsFolder(IMAGE_ASSETS_FOLDER);
        cashbackAnimation.setAnimation(CASHBACK_ANIMATION_PATH);

        voucherAnimation.setImageAssetsFolder(IMAGE_ASSETS_FOLDER);
        voucherAnimation.setAnimation(CASHBACK_VOUCHER_ANIMATION_PATH);

        cashbackAnimation.setVisibility(View.GONE);
        voucherAnimation.setVisibility(View.GONE);
        greetingAnimation.setVisibility(View.GONE);

        claimButton.setOnClickListener(clickListener);
        claimButton.setVisibility(View.GONE);

        overlayView.setVisibility(View.GONE);
        overlayView.setOnClickListener(clickListener);
    }

    /**
     * 描述：从查询结果中找出第一个状态为 SUCCESS 的记录
     **/
    private CashBackResult.StatusAndAmoutListBean findSuccessBean(boolean hasActive, CashBackResult result) {
        // Results that arrive after onDestroy (active false) are treated as no success; the
        // caller stops polling in that case.
        if (!hasActive || result == null) return null;

        ArrayList<CashBackResult.StatusAndAmoutListBean> statusAndAmoutList = (ArrayList<CashBackResult.StatusAndAmoutListBean>) result.statusAndAmoutList;
        // An unsuccessful response or a missing list counts as no success, which makes
        // onRPCSuccess poll again.
        if (!result.success || statusAndAmoutList == null) return null;

        // Returns the first SUCCESS entry in list order, skipping null entries; later entries are
        // never looked at.
        for (CashBackResult.StatusAndAmoutListBean bean : statusAndAmoutList) {
            if (bean == null) continue;
            if (TextUtils.equals("SUCCESS", bean.applyStatus)) {
                return bean;
            }
        }
        return null;
    }

    private void scheduleCashback(long seconds, String transactionId, String angPowWalletTransactionID) {
        // Waits the given seconds on the io scheduler, then runs performRequest on the main thread
        // when the timer completes. An exception thrown while starting the request is logged and
        // shows the intro, which ends the poll.
        io.reactivex.e.timer(seconds, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(a_2.mainThread())
                .subscribe(new b<Long>() {
                    @Override
                    public void onComplete() {
                        try {
                            performRequest(transactionId, angPowWalletTransactionID);
                        } catch (Exception e) {
                            LogUtil.INSTANCE.e("Cashback " + e.getMessage() + " ---" + e.getCause());
                            playIntroAnimation();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a wait that has not fired yet.
                        AngPowCashBackPromotion.this.subscription = d;
                    }
                });
    }

    private void performRequest(String requestId, String angPowWalletTransactionID) {
        // The budget is spent before the request. With num 3, calls run at 2, 1 and 0, and a
        // fourth call reaches -1 and ends in onRequestExhausted without any request.
        remainingRetries--;
        if (remainingRetries >= 0) {
            IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<CashBackResult>() {
                @Override
                public void onRPCFailure(IAPError paramIAPError) {
                    LogUtil.INSTANCE.v("Cashback, " + getClass() + ", error = " + paramIAPError.toString());
                    com.iap.ac.android.gradient.j1.b.b_2.onFailure(paramIAPError.errorCode);

                    // An RPC failure ends polling at once, whatever budget remains.
                    onRequestExhausted();
                }

                @Override
                @Nullable
                public CashBackResult execute() {
                    //开始耗时统计
                    com.iap.ac.android.gradient.j1.b.b_2.start();
                    return queryCashBack(requestId);
                }

                @Override
                public void onRPCSuccess(CashBackResult paramT) {
                    //rpc调用结束
                    com.iap.ac.android.gradient.j1.b.b_2.onSuccess();
                    LogUtil.INSTANCE.v("Cashback, " + getClass() + ", result = " + paramT);
                    // A response arriving after onDestroy is dropped before it can change
                    // cashBackStatus or schedule another poll.
                    if (!active) return;
                    cashBackStatus = findSuccessBean(active, paramT);
                    if (cashBackStatus != null) {
                        // Zeroing the budget means any later performRequest call drops to -1 and
                        // ends polling.
                        remainingRetries = 0;
                        onStatusReceived(cashBackStatus, requestId, angPowWalletTransactionID);
                    } else {
                        scheduleCashback(retryIntervalSeconds, requestId, angPowWalletTransactionID);
                    }
                }
            });
        } else {
            onRequestExhausted();
        }
    }

    /**
     * 描述： 红包里面的内容，RM xxxx
     **/
    private void drawPrizeImage(CashBackResult.StatusAndAmoutListBean cashbackStatus) {
        try {
            // A null asset load returns early and leaves the animation's own image unchanged.
            Bitmap bitmap = Base64Utils.getImageFromAssetsFile(IMAGE_ASSETS_FOLDER + "/img_3.png", activity);
            if (bitmap == null) return;
            // The decoded asset is copied as mutable because a Canvas can draw only into a mutable
            // bitmap.
            bitmap = bitmap.copy(bitmap.getConfig(), true);
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setColor(Color.parseColor(PRIMARY_COLOR));
            textPaint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf"));

            float spacingSize = TngDensityUtil.dp2px(SPACING_DP);
            textPaint.setTextSize(TngDensityUtil.sp2px(TITLE_TEXT_SIZE_SP));
            // Width of the RM prefix at title size; it is used both for centering and for the x
            // positions below.
            float currencyOffset = textPaint.measureText("RM", 0, 2);

            boolean isCertificate = PRIZE_TYPE_CERTIFICATE.equals(cashbackStatus.prizeType);

            float currencyStartX;
            float amountOffset, unitOffset = 0;
            // The text baseline is the vertical middle of the bitmap.
            float maxHeight = height / 2;
            if (isCertificate) {
                textPaint.setTextSize(TngDensityUtil.sp2px(AMOUNT_TEXT_SIZE_SP));
                amountOffset = textPaint.measureText(cashbackStatus.redeemAwardValue, 0, cashbackStatus.redeemAwardValue.length());

                textPaint.setTextSize(TngDensityUtil.sp2px(TITLE_TEXT_SIZE_SP));
                if (PRIZE_TYPE_CERTIFICATE.equals(cashbackStatus.prizeType) && UNIT_PERCENTAGE.equals(cashbackStatus.unit)) {
                    unitOffset = textPaint.measureText("%", 0, 1);
                }

                // Centers the whole row. For certificates both gaps are counted whether or not a %
                // follows.
                currencyStartX = (width - (currencyOffset + amountOffset + spacingSize + unitOffset + spacingSize)) / 2;
            } else {
                textPaint.setTextSize(TngDensityUtil.sp2px(AMOUNT_TEXT_SIZE_SP));
                amountOffset = textPaint.measureText(cashbackAmount, 0, cashbackAmount.length());

                textPaint.setTextSize(TngDensityUtil.sp2px(TITLE_TEXT_SIZE_SP));
                // Example with width 600, RM 40, amount 100 and spacing 10: start is (600 - 150) /
                // 2 = 225, so RM is drawn at 225 and the amount at 275.
                currencyStartX = (width - (amountOffset + currencyOffset + spacingSize)) / 2;
            }
            // Sizes are set again for drawing because measuring left the paint at title size, and
            // the amount is drawn at the larger size.
            textPaint.setTextSize(TngDensityUtil.sp2px(TITLE_TEXT_SIZE_SP));
            canvas.drawText("RM", currencyStartX, maxHeight, textPaint);
            textPaint.setTextSize(TngDensityUtil.sp2px(AMOUNT_TEXT_SIZE_SP));
            if (isCertificate) {
                canvas.drawText(cashbackStatus.redeemAwardValue, currencyStartX + currencyOffset + spacingSize, maxHeight, textPaint);
                if (UNIT_PERCENTAGE.equals(cashbackStatus.unit)) {
                    textPaint.setTextSize(TngDensityUtil.sp2px(TITLE_TEXT_SIZE_SP));
                    // The % sits one more gap after the amount and is drawn at title size.
                    canvas.drawText("%", currencyStartX + currencyOffset + spacingSize + amountOffset + spacingSize, maxHeight, textPaint);
                }
            } else {
                canvas.drawText(cashbackAmount, currencyStartX + currencyOffset + spacingSize, maxHeight, textPaint);
            }

            String cashbackTxt = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.cny.label.cashback", activity.getString(R.string.cashback));
            String cashbackVoucherTxt = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.cny.label.cashback_for", activity.getString(R.string.cashback_voucher_for));
            // Certificates append redeemSceneDesc to the voucher label; cash prizes use the plain
            // cashback label.
            final String label = isCertificate ? cashbackVoucherTxt + cashbackStatus.redeemSceneDesc : cashbackTxt;

            textPaint.setTextSize(TngDensityUtil.sp2px(LABEL_TEXT_SIZE_SP));
            // Center alignment makes x the line's center, so width / 2 centers every wrapped line
            // without measuring it.
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The label starts 15sp below the amount baseline, is wrapped to 60% of the bitmap
            // width and advances 13dp per line.
            float y = maxHeight + TngDensityUtil.sp2px(15.0F);
            ArrayList<String> wrapTexts = wrapText(textPaint, label, (float) (width * 0.6));
            float lineHeight = TngDensityUtil.dp2px(13.0F);
            for (int i = 0; i < wrapTexts.size(); i++) {
                canvas.drawText(wrapTexts.get(i), width / 2, y, textPaint);
                y += lineHeight;
            }

            canvas.save();
            canvas.restore();
            // Replaces the image with id image_3 in the chosen animation by the painted bitmap.
            activeAnimation.updateBitmap("image_3", bitmap);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e);
        }
    }

    private void drawGreetingImage() {
        // An empty greeting is replaced by the resource default, and the field keeps that default
        // afterwards.
        if (TextUtils.isEmpty(this.greeting)) {
            this.greeting = activity.getResources().getString(R.string.ang_pow_greeting);
        }
        try {
            Bitmap bitmap = Base64Utils.getImageFromAssetsFile(IMAGE_ASSETS_FOLDER + "/img_3.png", activity);
            if (bitmap == null) return;
            bitmap = bitmap.copy(bitmap.getConfig(), true);
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            // Plain Paint keeps the default left alignment, so each line's start x is computed
            // from its measured width below.
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setColor(Color.parseColor(PRIMARY_COLOR));
            textPaint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf"));
            textPaint.setTextSize(TngDensityUtil.sp2px(GREETING_TEXT_SIZE_SP));

            ArrayList<String> wrapTexts = wrapText(textPaint, this.greeting, (float) (width * 0.6));
            float lineHeight = TngDensityUtil.dp2px(16.0F);
            float yOffset = 0;
            for (int i = 0; i < wrapTexts.size(); i++) {
                float startX = (width - textPaint.measureText(wrapTexts.get(i))) / 2;

                if (i == 0) {
                    int length = wrapTexts.size();

                    // More lines give a smaller offset, so longer greetings start higher: 3 or
                    // fewer lines use 38, 4 use 35, 5 use 18 and more use 8. Example with height
                    // 1000, two lines, and dp2px(38) giving 76: the first baseline is 312 + 76 +
                    // 12 = 400 and the second is 400 plus 16dp.
                    float count = length <= 3 ? 38 : (length == 4 ? 35 : (length == 5 ? 18 : 8));
                    yOffset = (float) (height * 0.312) + (TngDensityUtil.dp2px(count) + 12);

                    canvas.drawText(wrapTexts.get(i), startX, yOffset, textPaint);
                    yOffset += lineHeight;
                } else {
                    canvas.drawText(wrapTexts.get(i), startX, yOffset, textPaint);
                    yOffset += lineHeight;
                }
            }
            canvas.save();
            canvas.restore();
            // Puts the painted greeting into the greeting animation under image id image_3.
            greetingAnimation.updateBitmap("image_3", bitmap);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e);
        }
    }

    /**
     * 描述：初始化视图，读取配置并设置第一屏动画监听
     **/
    public void onCreate() {
        // active must be true before any poll, since onRPCSuccess ignores responses while it is
        // false.
        active = true;
        setupViews();
        if (enabled) {
            // The config is read here, so a requireCashback call made before onCreate still sees
            // -1 and skips polling.
            loadCashBackConfig();
            setupAnimationListener();
        }
    }

    private CashBackResult queryCashBack(String requestId) {
        // Sends the transaction id as requestId to consultOrder; with no facade proxy it returns
        // null, which findSuccessBean treats as no success.
        CashBackFacade facade = RPCProxyHost.getInterfaceProxy(CashBackFacade.class);

        if (facade != null) {
            CashBackRequest getAngPOWCashBackRequest = new CashBackRequest();
            getAngPOWCashBackRequest.requestId = requestId;
            return facade.consultOrder(getAngPOWCashBackRequest);
        } else {
            return null;
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {
        // Only the pending timer is cancelled; an RPC already in flight still returns but is
        // ignored through active.
        active = false;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void setGetItCallBack(GetItCallBack iGetIt) {
        this.getItCallback = iGetIt;
    }

    /**
     * 描述：第一屏开红包动画开始时显示浮层，结束后隐藏按钮和浮层
     **/
    private void setupAnimationListener() {
        // Shows the overlay when the main animation starts and hides the claim button and overlay
        // when it ends. It is added on each onCreate call, so calling onCreate twice adds a second
        // copy.
        mainAnimation.addAnimatorListener(new com.iap.ac.android.gradient.l1.a_2() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                overlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                claimButton.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);

            }
        });
    }
}
