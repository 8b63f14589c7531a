/*
 * Success screen after a card is linked. It shows the card name with the last four characters of
 * its number and loops a success video. Below that sits a reload panel whose content depends on
 * the account's auto-reload state. Each onResume resets the panel to its loading group and asks
 * the presenter for the user status, sending the autoReloadJson built in initData. The
 * CardAddSuccessMvp callbacks then swap in the complete, activate, setting, add-bank-card or error
 * layout. Three of those callbacks store a string tag on reloadButton, and onClick reads it to
 * pick the next screen. Done, and a one-shot AppConfig.shouldReturnToList flag, both leave for the
 * home list or card list.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.c1.b;
import com.iap.ac.android.gradient.c1.e;
import com.iap.ac.android.gradient.n2.y;
import com.iap.ac.android.gradient.s2.a_2;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.constant.AppConfig;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.CardLinkResult;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.CardAddSuccessMvp;
import my.com.dorrevia.ewallet.router.TngCardMicroApp;
import my.com.dorrevia.ewallet.tracker.TrackerManager;
import my.com.dorrevia.ewallet.ui.autoreload.AutoReloadActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

/**
 * @description: 卡添加成功Activity
 */
public class CardAddSuccessActivity extends BaseActivity implements CardAddSuccessMvp {

    private final int presetCode = 4;
    /**
     * add card
     */
    private final String addCardTag = "toAddCard";
    /**
     * add auto reload
     */
    private final String addAutoReloadTag = "toAddAutoReload";
    /**
     * setting auto reload
     */
    private final String settingAutoReloadTag = "toSettingAutoReload";
    /*********************************** view ************************************/
    private TextView moneyText;
    private TextView cardNameText;
    private TextView tip15mText;
    private VideoView successVideo;
    private CommentBottomButton reloadButton;
    private TextView reloadTextView;
    private ImageView reloadBankCardImage;
    private CardView reloadCard;
    private FontTextView cardAddedTitle;
    private FontTextView reloadTitle;
    /**
     * ewallet balance text
     */
    private TextView ewalletBalanceText;
    /**
     * Set from the CardLinkResult extra in initData; it stays null when the extra, or the card
     * inside it, is missing.
     */
    private CardLinkResult.CardBean cardBean;
    /**
     * 请求 autoReload 状态的Json
     */
    private String autoReloadJson;
    /**
     * Typed presenter set by createPresenter; onResume calls getTheUserSStatus on it every time
     * the page resumes.
     */
    private y successPresenter;
    private View loadingGroup;
    private View reloadTextGroup;
    private ImageView reloadCompleteImage;
    private View reloadGroup;
    private View errorGroup;
    /**
     * guide to card add key passed in the intent
     */
    private int guideKey;

    /************************************* function ***********************************************/

    public static void startCardAddSuccessActivity(Context context, int guideKey, CardLinkResult cardLinkResult) {
        // guideKey and the CardLinkResult travel as the extras "guide_to_card_add_key" and
        // "card_add_success". initData reads them back, the result with getSerializableExtra and a
        // cast to CardLinkResult.
        Intent intent = new Intent(context, CardAddSuccessActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("guide_to_card_add_key", guideKey);
        intent.putExtra("card_add_success", cardLinkResult);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // Stored so onResume can request the user status; the same object is returned to
        // BaseActivity.
        successPresenter = new y<>(this);
        return successPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_add_success;
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M), hence the check. It asks
        // for dark status-bar icons, and LAYOUT_FULLSCREEN lets the layout extend under the status
        // bar. setSystemUiVisibility replaces the earlier flags with just these two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initViews() {
        // initView must run first, because initVideo and initData use the views it looks up.
        // initData also builds autoReloadJson, which the status request in onResume sends.
        initView();
        initVideo();
        initData();
    }

    /**
     * init view
     */
    private void initView() {
        moneyText = findViewById(R.id.tv_add_success_money);
        cardNameText = findViewById(R.id.tv_add_success_name);
        tip15mText = findViewById(R.id.tv_add_success_15m);
        successVideo = findViewById(R.id.video_add_success);
        reloadButton = findViewById(R.id.btn_to_reload);
        reloadTextView = findViewById(R.id.tv_to_reload_text);
        reloadBankCardImage = findViewById(R.id.iv_to_reload_bank_card);
        reloadCard = findViewById(R.id.cv_add_success_to_reload);
        cardAddedTitle = findViewById(R.id.tv_card_added);
        reloadTitle = findViewById(R.id.tv_to_reload_title);
        ewalletBalanceText = findViewById(R.id.tv_add_success_ewallet);
        loadingGroup = findViewById(R.id.group_loading);
        reloadTextGroup = findViewById(R.id.group_reload_text);
        reloadCompleteImage = findViewById(R.id.iv_to_reload_complete);
        reloadGroup = findViewById(R.id.group_reload);
        reloadGroup = findViewById(R.id.group_reload);
        errorGroup = findViewById(R.id.group_error);

        // These views are wired to this activity's onClick, which switches on the view id.
        reloadButton.setOnClickListener(this);
        findViewById(R.id.tv_add_success_reload).setOnClickListener(this);
        bindClickListener(findViewById(R.id.tv_add_success_done));
        initLanguage();
    }

    /**
     * init Text Language
     */
    private void initLanguage() {
        MultilingualHelper.multilingualText.setStrInMultilingual("card_add.text.card_add", getString(R.string.card_added), cardAddedTitle);
        MultilingualHelper.multilingualText.setStrInMultilingual("card_add.text.seamless_toll_payments", getString(R.string.seamless_toll_payment), reloadTitle);
        MultilingualHelper.multilingualText.setStrInMultilingual("tngcard.ewallet.balance.txt", getString(R.string.common_payment_ewallet_balance), ewalletBalanceText);
    }


    /**
     * init data
     */
    private void initData() {
        // Any exception while building the tip or reading the intent extras is logged and
        // swallowed. That way the auto-reload JSON below is still built.
        try {
            String tip15min = MultilingualHelper.multilingualText.getCopyWritingString("card_add.text.before_tapping", getString(R.string.please_wait_15m));
            SpannableString spannableString = new SpannableString(tip15min);
            // The span covers characters 12 to 19 and is applied only when the copy text is at
            // least 20 chars long; a shorter string is shown without the colour span.
            if (spannableString.length() >= 20) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF282828)), 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tip15mText.setText(spannableString);
            if (getIntent() != null) {
                CardLinkResult cardLinkResult = (CardLinkResult) getIntent().getSerializableExtra("card_add_success");
                // The field's current value is the default, 0 on first use. A missing extra
                // therefore leaves guideKey at 0, which rules out the home-list branch in onClick
                // and onResume.
                guideKey = getIntent().getIntExtra("guide_to_card_add_key", guideKey);
                if (cardLinkResult != null) {
                    cardBean = cardLinkResult.card;
                    if (cardBean != null) {
                        String mfgNo = cardBean.mfgNo;
                        String name = cardBean.name;
                        // A blank card name falls back to the tng_card string resource.
                        if (TextUtils.isEmpty(name)) {
                            name = getString(R.string.tng_card);
                        }
                        // The name is set only when the number is longer than four characters, and
                        // then only its last four are appended. For example, name "My Card" with
                        // mfgNo "1234567890" gives "My Card(7890)". Otherwise cardNameText keeps
                        // its layout text.
                        if (!TextUtils.isEmpty(mfgNo) && mfgNo.length() > 4) {
                            cardNameText.setText(name + "(" + mfgNo.substring(mfgNo.length() - 4) + ")");
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }

        //请求AutoReload JSON
        String sessionId = StorageHelper.getString(this, "sessionId");
        String accountId = StorageHelper.getString(this, "accountId");
        String programCode = StorageHelper.getString(this, "programCode");
        // Arguments go in the order account id, session id, program code. The account id comes
        // from the "accountId" key. The JSON is built once here and reused by every onResume
        // request.
        autoReloadJson = ApiJsonBuilder.getAutoReloadJson(accountId, sessionId, programCode);

    }


    /**
     * init Video
     */
    private void initVideo() {
        // raw resource id of the success video
        String path = "android.resource://" + getPackageName() + "/2131755023";
        successVideo.setVideoURI(Uri.parse(path));
        MediaController controller = new MediaController(this);
        //设置进度栏不显示
        controller.setVisibility(View.INVISIBLE);
        successVideo.setMediaController(controller);
        //监听视频是否准备好
        successVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Clearing the background once the video is prepared removes the drawable that
                // covered the view, so the video frames show; playback then starts.
                successVideo.setBackground(null);
                successVideo.start();
            }
        });

        //播放完成之后的回调，重新播放并设置循环
        successVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The first completion restarts playback and turns looping on. From then on the
                // player repeats by itself, since a looping MediaPlayer does not report
                // completion.
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_success_done:
                a_2.c.doneBtnClicked(this);
                e.spmMonitorOnClick(this, "a895.b8982.c21498.d39328", "pageEnd", e.getAddCardChannel(e.Y0, e.X0));
                // Routing by case. A non-zero guideKey with isPayDirect false goes to the home
                // list. guideKey 0 with isPayDirect false goes to the card list. isPayDirect true
                // goes to the card list only when forceCardList is true, and otherwise opens
                // nothing. The page finishes in every case.
                if (guideKey != 0 && !TngCardMicroApp.isPayDirect) {
                    //跳到home list
                    HomeListActivity.startHomeActivity(this, "INTENT_CRADLINK_ADDCARD_SUCCESS");
                } else if (!TngCardMicroApp.isPayDirect || AppConfig.forceCardList) {
                    //跳转到 card list
                    CardListActivity.startCardListActivity(this);
                }
                finish();
                break;
            case R.id.btn_to_reload:
                // The branch runs only when ClickGuard.guard.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (ClickGuard.guard.isFastClick()) {
                    // The tag is set by onAutoReloadAdd, onAutoReloadSetting or onToAddReloadCard.
                    // Without a String tag, or with an unknown one, the tap does nothing.
                    Object tag = reloadButton.getTag();
                    if (tag instanceof String) {
                        String tagStr = (String) tag;
                        // addAutoReloadTag and settingAutoReloadTag lead to the same tracking and
                        // the same AutoReloadActivity. Only addCardTag opens the bind-card page,
                        // with "add-card" and "CardLink".
                        if (TextUtils.equals(tagStr, addAutoReloadTag)) {
                            a_2.c.activateAutoReloadBtnClicked(this);
                            com.iap.ac.android.gradient.s2.b.e.a_2.clicked(this, e.getAddCardChannel(e.Y0, e.X0));
                            AutoReloadActivity.startAutoReloadActivity(this);
                        } else if (TextUtils.equals(tagStr, addCardTag)) {
                            a_2.c.addBankCardBtnClicked(this);
                            com.iap.ac.android.gradient.s2.b.e.b_2.clicked(this, e.getAddCardChannel(e.Y0, e.X0));
                            my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(this, "add-card", "CardLink");
                        } else if (TextUtils.equals(tagStr, settingAutoReloadTag)) {
                            a_2.c.activateAutoReloadBtnClicked(this);
                            com.iap.ac.android.gradient.s2.b.e.a_2.clicked(this, e.getAddCardChannel(e.Y0, e.X0));
                            AutoReloadActivity.startAutoReloadActivity(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        a_2.c.onExposure(this);
        a_2.c.onPageStart(this);
        // Restarts the video paused in onPause; the isPlaying check skips resume when it is
        // already playing.
        if (!successVideo.isPlaying()) {
            successVideo.resume();
        }
        // One-shot flag: it is cleared before navigating, so later resumes do not redirect again.
        // The destination follows the same guideKey, isPayDirect and forceCardList rules as the
        // Done button.
        if (AppConfig.shouldReturnToList) {
            AppConfig.shouldReturnToList = false;
            if (guideKey != 0 && !TngCardMicroApp.isPayDirect) {
                //跳到home list
                HomeListActivity.startHomeActivity(this, "INTENT_CRADLINK_ADDCARD_SUCCESS");
            } else if (!TngCardMicroApp.isPayDirect || AppConfig.forceCardList) {
                //跳转到 card list
                CardListActivity.startCardListActivity(this);
            }
            finish();
        }

        // Every resume resets the panel to the loading state, so an earlier result's layout is not
        // left on screen while the new status request runs. The CardAddSuccessMvp callbacks then
        // switch the groups.
        loadingGroup.setVisibility(View.VISIBLE);
        reloadTextGroup.setVisibility(View.GONE);
        reloadGroup.setVisibility(View.GONE);
        reloadCompleteImage.setVisibility(View.GONE);
        errorGroup.setVisibility(View.GONE);
        // Stays true through onPause and is cleared only in onDestroy.
        AppConfig.isPageActive = true;

        //获取用户状态
        successPresenter.getTheUserSStatus(this, autoReloadJson);

        e.spmMonitorOnStart(this, "a1025.b9044");
        TrackerManager.instance.exposure(this);
        TrackerManager.instance.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the looping video while the page is in the background; onResume resumes it.
        if (successVideo.canPause()) {
            successVideo.pause();
        }
        // Creates an empty e.Y0 map when none exists, so the getAddCardChannel calls that follow
        // receive a non-null map.
        if (e.Y0 == null){
            e.Y0 = new HashMap<>();
        }
        e.spmMonitorExpose(this, "a1025.b9044.c21656", "exposure", e.getAddCardChannel(e.Y0, e.X0));
        e.spmMonitoronPause(this, "a1025.b9044", "pageEnd", e.getAddCardChannel(e.Y0, e.X0));
        TrackerManager.instance.onPageEnd(this);
        a_2.c.onPageEnd(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onResume.
        AppConfig.isPageActive = false;
        stopVideo();

        e.spmMonitorOnDestroy(this);
        TrackerManager.instance.onPageDestroy(this);
        a_2.c.onPageDestroy(this);

    }

    /**
     * free the VideoView
     */
    private void stopVideo() {
        // stopPlayback is wrapped so that a failure while releasing the player is only logged, and
        // the tracking teardown in onDestroy still runs.
        try {
            successVideo.stopPlayback();
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }
    }

    @Override
    public void onAutoReloadComplete() {
        // Auto-reload is already active here. The text group and the complete image are shown, but
        // reloadGroup stays hidden as onResume left it, and no button tag is set.
        String reloadText = MultilingualHelper.multilingualText.getCopyWritingString("card_add.text.successful.auto.reload.activation", getString(R.string.to_auto_reload_complete));
        a_2.c.seamlessGuideCompleteExpsure(this);
        loadingGroup.setVisibility(View.GONE);
        reloadTextGroup.setVisibility(View.VISIBLE);

        reloadCompleteImage.setVisibility(View.VISIBLE);
        //set reload card bg
        reloadCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFFFFFF));

        //设置text
        reloadTextView.setText(reloadText);

        b.a.addTngCardSuccessView(this.getApplicationContext());
    }

    @Override
    public void onAutoReloadAdd() {
        // Uses the same layout as onAutoReloadSetting; only the tag differs, and the tag decides
        // what onClick opens.
        showReloadLayout();
        reloadButton.setTag(addAutoReloadTag);
        com.iap.ac.android.gradient.s2.b.e.a_2.exposure(this, e.getAddCardChannel(e.Y0, e.X0));
    }

    private void showReloadLayout() {
        // Shared by onAutoReloadAdd and onAutoReloadSetting. It hides loading, shows the text and
        // button groups, and uses the activate-auto-reload copy with the icon_bank_card_complete
        // image. It sets no tag; each caller sets its own afterwards.
        String reloadText = MultilingualHelper.multilingualText.getCopyWritingString("card_add.text.keep_your_ewallet", getString(R.string.to_reload_complete));
        String reloadBtn = MultilingualHelper.multilingualText.getCopyWritingString("card_add.button.activate_auto_reload", getString(R.string.to_reload_complete_btn));
        a_2.c.seamlessGuideActivateAutoReloadExpsure(this);
        loadingGroup.setVisibility(View.GONE);
        reloadTextGroup.setVisibility(View.VISIBLE);
        reloadGroup.setVisibility(View.VISIBLE);
        //set reload card bg
        reloadCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFFFFFF));
        //设置text
        reloadTextView.setText(reloadText);
        reloadButton.setText(reloadBtn);
        reloadBankCardImage.setImageResource(R.drawable.icon_bank_card_complete);
        b.a.addTngCardSuccessNoAutoReloadView(this.getApplicationContext());
    }

    @Override
    public void onAutoReloadSetting() {
        showReloadLayout();
        reloadButton.setTag(settingAutoReloadTag);
        com.iap.ac.android.gradient.s2.b.e.a_2.exposure(this, e.getAddCardChannel(e.Y0, e.X0));
    }


    @Override
    public void onToAddReloadCard(ArrayList<Channels> bankNameMap) {
        // Same group switch as showReloadLayout, but with the add-bank-card copy, the plain
        // icon_bank_card image and addCardTag, which makes onClick open the bind-card page.
        String reloadText = MultilingualHelper.multilingualText.getCopyWritingString("tngcard_bottom_pop.text.always_on", getString(R.string.to_reload));
        String reloadBtn = MultilingualHelper.multilingualText.getCopyWritingString("tngcard_bottom_pop.button.add_bank_card", getString(R.string.to_reload_btn));
        a_2.c.seamlessGuideAddBankCardExposure(this);
        loadingGroup.setVisibility(View.GONE);
        reloadTextGroup.setVisibility(View.VISIBLE);
        reloadGroup.setVisibility(View.VISIBLE);
        //set reload card bg
        reloadCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFFFFFF));
        //设置text
        reloadTextView.setText(reloadText);
        reloadButton.setText(reloadBtn);
        reloadBankCardImage.setImageResource(R.drawable.icon_bank_card);
        reloadButton.setTag(addCardTag);
        com.iap.ac.android.gradient.s2.b.e.b_2.exposure(this, e.getAddCardChannel(e.Y0, e.X0));
        b.a.addTngCardSuccessNoBankView(this.getApplicationContext());
    }

    @Override
    public void toReloadError() {
        // The reload panel is replaced by the error group, which shows the stored balance after
        // the rm string and a space. For example, a stored "12.50" displays the rm text followed
        // by " 12.50".
        loadingGroup.setVisibility(View.GONE);
        errorGroup.setVisibility(View.VISIBLE);
        String balance = StorageHelper.getString(this, "balance");
        moneyText.setText(getString(R.string.rm) + " " + balance);

        e.spmMonitorExpose(this, "a1025.b9044.c21656.d47981", "exposure", e.getAddCardChannel(e.Y0, e.X0));
        e.reloadEntrance("RELOAD_CARDLINK_ADDCARDSUCCESS");
    }
}
