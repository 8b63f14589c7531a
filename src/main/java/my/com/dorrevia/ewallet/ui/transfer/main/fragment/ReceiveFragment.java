/*
 * Shows the user's receive QR code and, when sharing is switched on, a shareable copy that can be
 * saved to the photo album. initData either asks the server for QR seeds through
 * QrcodeUniquePresenter or reuses seeds already stored for the same login id. Seeds reach
 * generateQrCode, which draws the bitmap on a worker thread, posts message 0 to qrHandler to set
 * the image views on the main thread, and then stores the seeds. Seed errors show at once if the
 * page is visible; otherwise they wait until the host calls setPageVisible(true). The download
 * path renders the share layout and saves it, asking for storage permission only below Android 10.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.iap.ac.android.gradient.analytics.ReceiveEventTracker;
import com.iap.ac.android.gradient.config.ConfigCenter;
import com.iap.ac.android.gradient.image.BankCardTextUtils;
import com.iap.ac.android.gradient.presenter.QrcodeUniquePresenter;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.multilingual.LanguageStrings;
import my.com.dorrevia.common.util.ClickGuard;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.base.BaseFragment;
import my.com.dorrevia.ewallet.lib.commonbiz.Permission;
import my.com.dorrevia.ewallet.model.ReceiveConfigBean;
import my.com.dorrevia.ewallet.mvp.QrcodeUniqueMvp;
import my.com.dorrevia.ewallet.ui.transfer.main.TransferReceiveActivity;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.QrCodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款二维码页面
 */

public class ReceiveFragment extends BaseFragment implements QrcodeUniqueMvp, View.OnClickListener, ITransferReceiveFragment {
    private ImageView qrCodeImage;
    private ImageView shareQrImage;
    /**
     * Written by the worker thread in generateQrCode and read by qrHandler on the main thread.
     */
    private Bitmap qrBitmap;
    private FontTextView receiveDescText;
    private String loginId;
    private String sessionId;
    private QrcodeUniquePresenter qrcodePresenter;
    private String errorMessage;
    private View rootView;
    private String nationality;
    private FontTextView closeButton;
    private CdpWrapView cdpWrapView;
    /**
     * Read from config before initShareView; when false the share views stay hidden and
     * shareQrImage stays null.
     */
    private boolean qrShareEnabled;
    /**
     * Set in getLayout by casting the host activity, so this fragment may only be hosted by
     * TransferReceiveActivity.
     */
    private TransferReceiveActivity hostActivity;
    /**
     * Changed only through setPageVisible, which the host's page listener calls.
     */
    private boolean pageVisible = false;

    /**
     * 当前页面不可见时，设置为true，当页面可见后弹出Toast给出提示
     */
    private boolean pendingError = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Message
     * 0 means qrBitmap is ready to be shown.
     */
    private Handler qrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (qrBitmap != null && qrCodeImage != null) {
                    qrCodeImage.setImageBitmap(qrBitmap);
                }

                // The share image is filled only when sharing is enabled, which onDownloadClicked
                // relies on to tell whether the code is ready.
                if (qrBitmap != null && shareQrImage != null && qrShareEnabled) {
                    shareQrImage.setImageBitmap(qrBitmap);
                }
            }
        }
    };

    @Override
    public View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData checks the same config flag before looking up the festival image views.
        if (ConfigCenter.getP2PCNYStatus()) {
            rootView = inflater.inflate(R.layout.fragment_receive_enhancement_festival, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_receive_enhancement, container, false);
        }
        hostActivity = (TransferReceiveActivity) getActivity();
        return rootView;
    }

    @Override
    protected void initData() {
        nationality = StorageHelper.getString(getActivity(), "nationality");
        sessionId = StorageHelper.getString(getActivity(), "sessionId");
        loginId=StorageHelper.getString(getActivity(),"loginId");

        // Must run before initShareView, which returns at once when this is false.
        qrShareEnabled = ConfigCenter.getP2PQrShareSwitch();
        initShareView();

        qrCodeImage = (ImageView) rootView.findViewById(R.id.collect_qrcode);
        receiveDescText = (FontTextView) rootView.findViewById(R.id.recevie_qrtext);
        closeButton = (FontTextView) rootView.findViewById(R.id.receive_available_close);
        closeButton.setOnClickListener(this);

        qrcodePresenter = new QrcodeUniquePresenter(this);
        loginId = StorageHelper.getString(getActivity(), "loginId");
        sessionId = StorageHelper.getString(getActivity(), "sessionId");
        LogUtil.logger.i("xiaoming--recevie收款码国际=" + nationality);

        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.receive.label.scan_send_over", getString(R.string.Scantransfer), receiveDescText);

        //判断是否安装签发二维码
        boolean isUniqueNeedQr = StorageHelper.getBoolean(getActivity(), "unique", true);
        // Defaults to true, so a first run asks the server; generateQrCode stores false after it
        // draws a code.
        if (isUniqueNeedQr) {
            //生成二维码前，需要先获取二维码种子seeds
            String uniqueId = ClickGuard.instance.getUniqueId(getActivity());
            String userInfo = ApiJsonBuilder.toQrCodeUserInfo(uniqueId, loginId, sessionId);
            qrcodePresenter.qrcodeUnique(hostActivity, ApiUrls.QR_UNIQUE_URL, ApiUrls.QR_UNIQUE_SIGN_URL, userInfo);
        } else {
            String foreverSeeds = StorageHelper.getString(getActivity(), "foreverseeds");
            // Cached seeds are reused only when they are non-empty and were saved for the current
            // loginId. For example, after another account logs in the stored login id differs, so
            // new seeds are requested.
            if (TextUtils.isEmpty(foreverSeeds)
                    || !TextUtils.equals(loginId, StorageHelper.getString(getActivity(), "qrcodeloginid"))) {
                String uniqueId = ClickGuard.instance.getUniqueId(getActivity());
                String userInfo = ApiJsonBuilder.toQrCodeUserInfo(uniqueId, loginId, sessionId);
                qrcodePresenter.qrcodeUnique(hostActivity, ApiUrls.QR_UNIQUE_URL, ApiUrls.QR_UNIQUE_SIGN_URL, userInfo);
            } else {
                generateQrCode(foreverSeeds);
            }
        }

        //cdp 区域
        cdpWrapView = (CdpWrapView) rootView.findViewById(R.id.cdpwrap_transfer_receive);
        // Binds the announcement and banner slots of the campaign area to their placement keys.
        cdpWrapView.initWithAnnouncementAndBannerView("TRANSFER_PAGE_RECEIVE_STRIPE_ANNOUNCEMENT",
                "TRANSFER_PAGE_RECEIVE_BANNER_VIEW");

        //CNY
        if (ConfigCenter.getP2PCNYStatus()) {
            ImageView bottomBg = (ImageView) rootView.findViewById(R.id.img_receive_bottom);
            ImageView qrBg = (ImageView) rootView.findViewById(R.id.img_festival_bg);
            // An empty config or JSON that fails to parse returns early and leaves the layout's
            // default images and text; parse errors are only logged.
            String receiveConfigInfo = ConfigCenter.getStringConfig("p2p_qrReceive_config");
            if (TextUtils.isEmpty(receiveConfigInfo)) {
                return;
            }

            ReceiveConfigBean receiveConfigBean = null;
            try {
                receiveConfigBean = JsonUtils.fromJson(receiveConfigInfo, ReceiveConfigBean.class);
            } catch (Exception e) {
                LogUtil.logger.e(e);
            }
            if (receiveConfigBean == null) {
                return;
            }

            applyFestivalConfig(bottomBg, qrBg, receiveConfigBean);
        }
    }


    /**
     * 生成二维码，seeds要加上前缀
     *
     * @param seeds 二维码种子
     */
    private void generateQrCode(String seeds) {
        // Resources are taken on the main thread before the worker thread starts.
        final Resources resources = getResources();
        // Posting to the image view runs after layout, so getWidth and getHeight give the real
        // size used for the bitmap.
        qrCodeImage.post(()-> {
            new Thread(() -> {
                String seedType = "https://qr.wallet.example/m/";
                String qrContent = seedType + seeds;
                qrBitmap = QrCodeUtil.createLogoWithQrCodeImageBitmap(qrCodeImage.getWidth(), qrCodeImage.getHeight(),
                        qrContent, BitmapFactory.decodeResource(resources, R.drawable.logo_icon_small));
                // Reads the field once because onDestroy may set it to null; after destruction the
                // message is simply not sent.
                Handler h = qrHandler;
                if (h != null) {
                    h.sendEmptyMessage(0);
                }

                // Clearing the unique flag and saving the seeds with the current login id makes
                // the next initData take the cached branch.
                StorageHelper.putBoolean(getActivity(), "unique", false);
                StorageHelper.putString(getActivity(), "foreverseeds", seeds);
                StorageHelper.putString(getActivity(), "qrcodeloginid", loginId);
            }).start();
        });
    }


    @Override
    public void onClick(View v) {
        // textView_download has this listener only when sharing is enabled.
        switch (v.getId()) {
            case R.id.receive_available_close:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.textView_download:
                onDownloadClicked();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending bitmap message and nulls the handler so a running worker skips
        // sending.
        if (qrHandler != null) {
            qrHandler.removeMessages(0);
            qrHandler = null;
        }
    }

    /**
     * 页面刚进入获取二维码种子失败
     */
    @Override
    public void onQrCodeUniqueError(String desc) throws JSONException {
        // A hidden page keeps only the latest message; it is shown once when the page becomes
        // visible.
        if (pageVisible) {
            showToast(desc);
        } else {
            pendingError = true;
            errorMessage = desc;
        }
    }

    @Override
    public void onQrCodeUniqueSuccess(String response) throws JSONException {
        // A response that arrives after the activity is gone or finishing is ignored.
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        // An empty response or a missing or empty seeds field draws nothing and shows no error.
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String seeds = jsonObject.optString("seeds");
            if (!TextUtils.isEmpty(seeds)) {
                generateQrCode(seeds);
            }
        }
    }

    private void initShareView() {
        // Without sharing, every share view keeps its layout state and shareQrImage remains null.
        if (!qrShareEnabled) return;
        FontTextView nameReceiveView = rootView.findViewById(R.id.textView_name_receive);
        nameReceiveView.setVisibility(View.VISIBLE);
        // The stored name fills both the visible name label and the label inside the share layout.
        String name = StorageHelper.getString("name");
        nameReceiveView.setText(name);

        FontTextView textViewName = rootView.findViewById(R.id.textView_name);
        FontTextView downloadText = rootView.findViewById(R.id.textView_download);
        shareQrImage = rootView.findViewById(R.id.image_qr_share);
        textViewName.setText(name);
        LanguageStrings.setStrInMultilingual(downloadText, "p2p_qr_download_as_image_btn", R.string.p2p_qr_download_as_image);
        downloadText.setVisibility(View.VISIBLE);
        downloadText.setOnClickListener(this);
        MultilingualHelper.multilingualText.setStrInMultilingual("transfer.receive.label.scan_send_over",
                getString(R.string.Scantransfer), rootView.findViewById(R.id.recevie_qrtext_qr));
    }

    /**
     * 展示申请权限对话框
     */
    private void showPhotoPermissionDialog() {
        // The positive action opens this app's system settings page so the user can grant photo
        // access there; the negative action does nothing.
        activity.showPermissionDialog(MultilingualHelper.multilingualText.getCopyWritingString("p2p_qr_need_access_your_photo_library", R.string.photo_library)
                , MultilingualHelper.multilingualText.getCopyWritingString("p2p_qr_allow_access_your_photo_library", R.string.allow_photo_library)
                , MultilingualHelper.multilingualText.getCopyWritingString("p2p_qr_settings", R.string.service_settings)
                , MultilingualHelper.multilingualText.getCopyWritingString("p2p_qr_cancel", R.string.service_dialog_cancel_small),
                (dialog, action) -> {
                    if (getActivity() == null) return;
                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getActivity().getPackageName(), null));
                    // The settings screen is started in a new task.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(localIntent);
                }, (dialog1, action) -> {
                }, false);
    }

    private void saveQrImage() {
        showLoading();
        // A one-thread executor runs the single save task; shutdown lets that task finish and then
        // ends the thread.
        ExecutorService saveExecutor = Executors.newSingleThreadScheduledExecutor();
        saveExecutor.execute(() -> {
            // Renders the share layout into a bitmap off the main thread and saves it to the
            // album.
            Bitmap bitmap = Base64Utils.createBitmapFromView(rootView.findViewById(R.id.layout_share));
            final boolean saveStatus = Base64Utils.save2Album(bitmap, activity);
            String text = saveStatus ? MultilingualHelper.multilingualText.getCopyWritingString("p2p_qr_downloaded", R.string.p2p_qr_downloaded)
                    : MultilingualHelper.multilingualText.getCopyWritingString("p2p_qr_download_failed", R.string.qrcode_downloaded_failed);
            // The toast and hideLoading must run on the main thread, so they are posted through
            // the host activity.
            hostActivity.runOnUiThread(() -> {
                Toast.makeText(hostActivity, text, Toast.LENGTH_SHORT).show();
                hideLoading();
            });
        });
        saveExecutor.shutdown();
    }


    //CNY配置
    private void applyFestivalConfig(ImageView bottomBg, ImageView qrBg, ReceiveConfigBean receiveConfigBean) {
        // Both background images come from the festival config; each call also passes a bundled
        // drawable for the same slot.
        BankCardTextUtils.load(hostActivity, receiveConfigBean.bottomBgImage
                , R.drawable.qr_code_bottom_bg, R.drawable.qr_code_bottom_bg, bottomBg);

        BankCardTextUtils.load(hostActivity, receiveConfigBean.qrBgImgae
                , R.drawable.qr_festival_background, R.drawable.qr_festival_background, qrBg);

        //提示语
        if (!TextUtils.isEmpty(receiveConfigBean.receiveDes)) {
            receiveDescText.setText(receiveConfigBean.receiveDes);
        }

        // Color.parseColor accepts forms such as "#FF0000"; an unparsable value throws, is logged,
        // and leaves the current colour.
        if (!TextUtils.isEmpty(receiveConfigBean.receiveDesColor)) {
            try {
                receiveDescText.setTextColor(Color.parseColor(receiveConfigBean.receiveDesColor));
            } catch (Exception e) {
                LogUtil.logger.e(e);
            }
        }
    }

    @Override
    public void setPageVisible(boolean visible) {
        // pendingError is cleared before the toast, so a deferred error is shown at most once.
        pageVisible = visible;
        if (visible && pendingError) {
            pendingError = false;
            showToast(errorMessage);
        }
    }

    //下载二维码
    private void onDownloadClicked() {
        // The click is ignored whenever ClickGuard.isFastClick returns false.
        if (!ClickGuard.instance.isFastClick()) {
            return;
        }

        //二维码还没有生成
        if (shareQrImage != null && shareQrImage.getDrawable() == null) {
            return;
        }

        int version = Build.VERSION.SDK_INT;
        // Below Android 10 the save needs WRITE_EXTERNAL_STORAGE with request code 126. A callback
        // with 126 saves; any other result opens the settings dialog only when the system will not
        // show a rationale.
        if (version < Build.VERSION_CODES.Q) {
            boolean success = Permission.checkPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 126,
                    permission -> {
                        if (permission == 126) {
                            saveQrImage();
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showPhotoPermissionDialog();
                        }
                    });
            // true means permission is already granted, so the save runs at once.
            if (success) {
                saveQrImage();
            }
        } else {
            saveQrImage();
        }
        // Recorded for every click that got past the checks above, whatever the save result.
        ReceiveEventTracker.receiveDownloadBtnClicked(this);
    }
}
