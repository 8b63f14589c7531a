/*
 * Shows a guide screen for adding a card, with a looping video from the app's raw resources,
 * localized step texts and two buttons. initViews first creates the presenter, then loads session
 * values from storage, then binds views and sets their text, and last sets up the video, which
 * needs the bound view. Tapping the add button sends a link-card check, built from the stored
 * session, login and program values, through presenter4. Success opens CardAddActivity and closes
 * this screen, while errors show toasts. Declining or pressing back opens the home list with the
 * same intent tag and finishes this screen.
 */
package my.com.dorrevia.ewallet.ui.card;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.iap.ac.android.gradient.presenter.CardCheckPresenter;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.mvp.CardCheckMvp;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;

import org.json.JSONException;

public class R2CardAddGuideActivity extends BaseActivity implements CardCheckMvp {
    /**
     * Created in initPresenter, not in createPresenter, which returns null. It is the only object
     * that runs the card check, and it reports back to this activity through the CardCheckMvp
     * callbacks.
     */
    private CardCheckPresenter<CardCheckMvp> presenter4;

    private String sessionId;

    private String loginId;

    private String programCode;

    private VideoView videoView;

    private FontTextView stepOneText;

    private FontTextView stepTwoText;

    private FontTextView stepOneDescription;

    private FontTextView stepTwoDescription;

    private FontTextView addCardButton;

    private FontTextView nextTimeButton;

    @Override
    protected int getLayout() {
        return R.layout.activity_r2_card_add_guide;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Reads values that were saved earlier under these storage keys. They go into every card-check
     * request, so they must be loaded before the add button can be tapped.
     */
    private void initData() {
        sessionId = StorageHelper.getString(this, "sessionId");
        loginId = StorageHelper.getString(this, "loginId");
        programCode = StorageHelper.getString(this, "programCode");
    }

    private void initPresenter() {
        presenter4 = new CardCheckPresenter<>(this);
    }

    /**
     * Registering both buttons with bindClickListener routes their taps to onClick below.
     * applyMultilingualText runs last because it writes into the views looked up here.
     */
    private void initView() {
        bindClickListener(findViewById(R.id.tv_guide_add_card));
        bindClickListener(findViewById(R.id.tv_guide_next_time));
        stepOneText = findViewById(R.id.tv_guide_step1);
        stepTwoText = findViewById(R.id.tv_guide_step2);
        stepOneDescription = findViewById(R.id.tv_guide_step1_description);
        stepTwoDescription = findViewById(R.id.tv_guide_step2_description);
        videoView = findViewById(R.id.video_guide);
        addCardButton = findViewById(R.id.tv_guide_add_card);
        nextTimeButton = findViewById(R.id.tv_guide_next_time);
        applyMultilingualText();
    }

    /**
     * Each text uses a copywriting key with the bundled string resource as its fallback. The step
     * labels go through setStrInMultilingual with their view, while the two buttons take the
     * returned string directly.
     */
    private void applyMultilingualText(){
        MultilingualHelper.multilingualText.setStrInMultilingual("tngcard.registration.text.step.1", getString(R.string.tngcard_guide_step1), stepOneText);
        MultilingualHelper.multilingualText.setStrInMultilingual("tngcard.registration.text.step.2", getString(R.string.tngcard_guide_step2), stepTwoText);
        MultilingualHelper.multilingualText.setStrInMultilingual("tngcard.registration.text.add.tng.card", getString(R.string.tngcard_guide_add_tng_card), stepOneDescription);
        MultilingualHelper.multilingualText.setStrInMultilingual("tngcard.registration.text.reload.ewallet", getString(R.string.tngcard_guide_reload_ewallet), stepTwoDescription);
        addCardButton.setText(MultilingualHelper.multilingualText.getCopyWritingString("tngcard_registration.button.add_tng_card", getString(R.string.tngcard_guide_button_add_tng_card)));
        nextTimeButton.setText(MultilingualHelper.multilingualText.getCopyWritingString("tngcard_registration.button.maybe_next_time", getString(R.string.tngcard_guide_button_maybe_next_time)));
    }

    private void initVideo() {
        // Builds an android.resource URI from the package name and the raw resource id, so that
        // VideoView plays the bundled guide clip.
        final String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.add_card_guide;
        videoView.setVideoURI(Uri.parse(videoPath));
        // The controller is attached but invisible, so no playback controls appear over the video.
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Clears the view's background once the player is prepared, so the video frames
                // show instead of it.
                videoView.setBackground(null);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the first completion playback restarts and looping is switched on, so the
                // clip repeats from then on.
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
    }

    /**
     * Any exception from stopPlayback is logged and not rethrown, so onDestroy finishes.
     */
    private void stopVideo() {
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            LogUtil.logger.error(e);
        }
    }

    @Override
    protected void initViews() {
        // Order matters. The presenter and the session fields must exist before any click, and
        // initVideo uses videoView, which initView assigns.
        initPresenter();
        initData();
        initView();
        initVideo();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the maybe-next-time button: it opens the home list with the guide
        // tag and finishes, rather than only popping this screen.
        HomeListActivity.startHomeActivity(this, "INTENT_CRADLINK_GUIDE");
        finish();
    }

    @Override
    public void onCardCheckError(String toast, String message) throws JSONException {
        showToastWithTitleCard(toast, message);
    }

    @Override
    public void onCardCheckSuccess(String data) throws JSONException {
        // After a successful check the app moves straight to CardAddActivity, passing 10002, and
        // finishes, so this guide is no longer on the back stack.
        CardAddActivity.startCardAddActivity(this, 10002);
        finish();
    }

    @Override
    public void onCardCheckToastError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_guide_add_card:
                // The last argument is passed as an empty string. The loading indicator is shown
                // just before the request is sent.
                String cardJson = ApiJsonBuilder.toCheckLinkCardJson(sessionId, loginId, programCode, "");
                showLoading();
                presenter4.cardCheck(this, ApiUrls.CHECK_LINK_CARD_URL, cardJson);
                break;
            case R.id.tv_guide_next_time:
                HomeListActivity.startHomeActivity(this, "INTENT_CRADLINK_GUIDE");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVideo();
    }

    @Override
    public void onLimit() {
        showLimitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the VideoView reports that it can pause.
        if (videoView.canPause()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls resume only when nothing is playing, so coming back to the screen continues the
        // paused clip.
        if (!videoView.isPlaying()) {
            videoView.resume();
        }
    }

}
