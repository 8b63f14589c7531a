/*
 * Shows the payment QR scanner. It drives a CameraX preview through a WorkflowModel whose state
 * changes start and stop the camera. Camera frames and gallery images are both decoded by a
 * BarcodeProcessor, and every decoded value goes through `onResultHandle`. That method routes the
 * value by the "from" extra: wear binding, returning the code to a caller, RFID tag linking, or
 * the general HandleBarcodeHelper. The bottom logo banner is refreshed on time-zone changes
 * through an EventBus subscription, and that subscription and its receiver are torn down in
 * `onDestroy`.
 */
package my.com.dorrevia.payment.scan.mlkit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.torlador.uikitsdk.view.TButton
import dagger.hilt.android.EntryPointAccessors
import java.util.HashMap
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.amcs.isWebsiteQrlTypeContingency
import my.com.dorrevia.common.aliservice.amcs.skipExtStoragePermissionRequest
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.mlkit.Utils
import my.com.dorrevia.common.mlkit.barcodedetection.BarcodeProcessor
import my.com.dorrevia.common.mlkit.camera.WorkflowModel
import my.com.dorrevia.common.mlkit.camerax.CameraSourceProxyPreview
import my.com.dorrevia.common.mlkit.camerax.ICameraSource
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PathUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.IPaymentWearScanExecutor
import my.com.dorrevia.payment.api.IPaymentWearScanExecutorFactory
import my.com.dorrevia.payment.api.common.TimeZoneChangeEvent
import my.com.dorrevia.payment.api.common.TimeZoneChangeReceiver
import my.com.dorrevia.payment.scan.ScanPageTracker
import my.com.dorrevia.payment.scan.mlkit.decode.HandleBarcodeHelper
import my.com.dorrevia.payment.scan.moitor.ScanLoyaltyEnrollBannerTracker
import my.com.dorrevia.promo.ui.IDirectEnrollLoyaltyPage
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate
import my.com.dorrevia.promo.ui.view.BaseLoyaltyEnrollBannerView
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint
import my.com.dorrevia.transportation.rfid.tracker.RfidCameraScanTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

const val codeService = "CodeServiceProvider"

const val codeValue = "codeValue"

/**
 * 支付QR码扫描界面
 */
class ScanningActivity : BaseActivity(), View.OnClickListener,
    IDirectEnrollLoyaltyPage {

    private var cameraSource: ICameraSource? = null
    private var commontitleview: CommonTitleView? = null
    private var imageTorchLight: ImageView? = null
    private var scanningFromGallery: TButton? = null
    private var preview: CameraSourceProxyPreview? = null
    private var previewHolder: FrameLayout? = null
    private var workflowModel: WorkflowModel? = null
    /**
     * Last state the observer acted on. The observer ignores repeats of this state, so it is reset
     * to NOT_STARTED wherever a later DETECTING must restart the camera.
     */
    private var currentWorkflowState: WorkflowModel.WorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
    private var barcodeProcessor: BarcodeProcessor? = null
    /**
     * Set when `onActivityResult` creates the processor for a gallery image. That callback runs
     * before `onResume`, so `onResume` keeps that processor for one pass instead of replacing it.
     */
    private var reCreate = false
    private var inputBitmap: Bitmap? = null
    private var handleBarcodeHelper: HandleBarcodeHelper? = null
    /**
     * Filled from the "from" extra with toString(), so a missing extra becomes the text "null"
     * rather than staying empty.
     */
    private var fromData = ""
    private var scanType = ""
    private var receiver: TimeZoneChangeReceiver? = null
    private lateinit var logoBannerController: PaymentScanLogoBannerController
    private var rfidCameraScanTracker : RfidCameraScanTracker = Hummingbird.provide(RfidCameraScanTracker::class.java)
    /**
     * Cleared by the barcode helper's listener. While it is false, `onResume` does not restart
     * detection unless the website contingency flag is set.
     */
    var isCallQrScan = true
    /**
     * Read once when the activity is constructed, not re-read on each resume.
     */
    var websiteQrlTypeContingency = isWebsiteQrlTypeContingency
    private val regionViewModel by provider(IPaymentProvider::class.java).getPaymentGnRegionViewModel(this)
    private var scanExecutor: IPaymentWearScanExecutor? = null
    override fun getLoyaltyEnrollBannerView(): BaseLoyaltyEnrollBannerView =
        findViewById(R.id.loyalty_enroll_banner)

    override fun getLoyaltyEnrollBannerTracker(): IDirectEnrollLoyaltyPage.Tracker =
        ScanLoyaltyEnrollBannerTracker(this)

    companion object {
        const val FROM_RFID = "RFID"
        const val SCAN_TYPE = "SCAN_TYPE"
        const val SCAN_TYPE_BARCODE = "SCAN_TYPE_BARCODE"
        const val TAG = "ScanningActivity-->"
        const val MAX_IMAGE_DIMENSION = 1024
        // When isFromWidget is true, the assignment replaces all flags with only NEW_TASK,
        // overriding the flag added just before. After starting, the activity stack manager's
        // popActivity is called.
        fun startActivity(context: Context, scanType: String, extendData: String?, isFromWidget: Boolean) {
            val intent = Intent(context, ScanningActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (isFromWidget) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(SCAN_TYPE, scanType)
            intent.putExtra("from", extendData)
            context.startActivity(intent)
            if (isFromWidget) {
                ActivityStackManager.getInstance().popActivity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is treated as the gallery pick result. Any other code, a cancel, or
        // missing data is passed to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null
        ) {
            // Camera scanning may never have set up a processor here, so one is created for this
            // gallery image and marked with reCreate for `onResume`.
            if (barcodeProcessor == null && workflowModel != null) {
                reCreate = true
                barcodeProcessor = BarcodeProcessor(workflowModel!!)
            }
            LogUtils.i("scan onActivityResult data = " + data.data)
            val imageUri = PathUtils.getImageUriPath(data, this)
            if (imageUri != null) {
                val map = HashMap<String, String>()
                map["imageUri"] = imageUri.toString()
                EventTrack.behaviour(
                    EventReportItem(
                        this,
                        "TNGAPP.SCAN.DETECT.RESULT",
                        "SCAN",
                        map
                    )
                )

                //  代码扫描
                detectObjects(imageUri)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Loads the picked image and passes 1024 as the dimension argument. A null bitmap or a load
     * exception shows the invalid-QR dialog, and the exception is also tracked. A decoded barcode
     * goes through the same `onResultHandle` path as camera scans, while no barcode shows the
     * empty dialog. If barcodeProcessor is still null, nothing happens.
     */
    private fun detectObjects(imageUri: Uri) {
        var inputImage: Bitmap?

        try {
            inputImage = Utils.loadImage(this, imageUri, MAX_IMAGE_DIMENSION)
            inputBitmap = inputImage
            if (inputBitmap == null) {
                handleBarcodeHelper?.showInvalidQrDialog(null)
                return
            }
        } catch (e: Exception) {
            val map = HashMap<String, String>()
            map["loadImage"] = e.toJson()
            EventTrack.behaviour(
                EventReportItem(
                    this, "TNGAPP.SCAN.LOADIMAGE.ERROR",
                    "SCAN", map, null, null
                )
            )
            handleBarcodeHelper?.showInvalidQrDialog(null)
            return
        }
        barcodeProcessor?.decodeGalleryBitmap(inputImage!!, { barcode ->
            ScanPageTracker.uploadScanResult(barcode.displayValue, "Gallery", this)
            onResultHandle(barcode.value)
        }, {
            handleBarcodeHelper?.showEmptyDialog()
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The regular torch toggles the stored ImageView, while the RFID torch toggles the
            // clicked view itself; each keeps its own on/off state in isSelected.
            R.id.image_torchlight -> imageTorchLight?.let { onTorchLightClick(it) }

            R.id.image_torchlight_rfid -> {
                //rfid
                onTorchLightClick(v)
            }

            R.id.scanning_from_gallery -> {
                // In Visa card activation mode, the gallery button opens digital PIN entry instead
                // of the image picker.
                if ("VisaCardActive" == fromData) {
                    provider(IVisaCardNavigator::class.java).navigateToDigitalPin(this, intent.getStringExtra("trackingId"))
                    ScanPageTracker.visaScanClick(this)
                } else {
                    openGallery()
                    ScanPageTracker.galleryBtnClick(this)
                }
            }
            else -> {}
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i("scan  ScanningActivity onCreate")

        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setContentView(R.layout.activity_scanning)
        // The extras are read before the helper is built, because the helper and every later
        // branch in this method depend on fromData.
        fromData = intent?.getStringExtra("from").toString()
        scanType = intent?.getStringExtra(SCAN_TYPE).toString()

        handleBarcodeHelper = HandleBarcodeHelper(this, fromData,rfidCameraScanTracker)
        handleBarcodeHelper!!.onCreate()

        commontitleview = findViewById(R.id.commontitleview)
        commontitleview?.apply {
            val copy = ResourceHelper.getString2(my.com.dorrevia.common.R.string.Scan)
            setTitleVisibleDefault(TNGLanguageStoreManager.getCopyWritingString("scan_title", copy))
        }
        commontitleview?.setOnLeftClick(object : CommonTitleView.LeftClickListener {
            override fun onLeftClick(view: View) {
                //rfid 添加关闭上传
                if (fromData.equals(FROM_RFID, true)) {
                    rfidCameraScanTracker.onCameraScanCloseCameraClick(this@ScanningActivity)
                }
                ScanPageTracker.backClick(this@ScanningActivity)
                finish()
            }
        })
        scanningFromGallery = findViewById<TButton>(R.id.scanning_from_gallery)
        imageTorchLight = findViewById<ImageView>(R.id.image_torchlight)
        preview = findViewById<CameraSourceProxyPreview>(R.id.camera_preview).apply {
            getGraphicOverlayView().setOnClickListener(this@ScanningActivity)
            this@ScanningActivity.cameraSource = this.getCameraSource()
        }
        previewHolder = findViewById(R.id.fl_preview_holder)
        // Deferred with post so that the overlay's width and height are read after layout, instead
        // of while they may still be 0 during `onCreate`.
        previewHolder?.post { resetPreviewHolderSize() }

        // RFID mode is matched case-insensitively. It swaps in the RFID torch and hides both the
        // gallery button and the normal torch.
        if (fromData.equals(FROM_RFID, true)) {
            findViewById<View>(R.id.image_torchlight_rfid).apply {
                visibility = View.VISIBLE
                setOnClickListener(this@ScanningActivity)
            }
            scanningFromGallery?.visibility = View.GONE
            imageTorchLight?.visibility = View.GONE
        }

        initBottomLogoBar()

        val morenCopy = ResourceHelper.getString2(my.com.dorrevia.payment.api.R.string.ppu_scan_from_gallerye)
        TNGLanguageStoreManager.setStrInMultilingual("scan_btn_gallery", morenCopy, scanningFromGallery)

        // Runs after the default gallery text is set, so the Visa text replaces it.
        if ("VisaCardActive" == fromData) {
            // use Visa card copy.
            TNGLanguageStoreManager.setStrInMultilingual(
                "cardactivation.scan.action.enter",
                my.com.dorrevia.payment.api.R.string.fund_visa_card_active_qr_entry_str,
                scanningFromGallery
            )
            ScanPageTracker.visaScanExpose(this)
        }

        scanningFromGallery?.setOnClickListener(this)
        imageTorchLight?.setOnClickListener(this)



        // The workflow observers are attached here. Detection itself starts only when `onResume`
        // sets DETECTING.
        setUpWorkflowModel()
        handleBarcodeHelper?.registerListener {
            isCallQrScan = false
        }

        //绑定wear处理callback不在绑定loyalty
        if(!fromData.equals("WearBind",true)) {
            PrePaymentDirectEnrollLoyaltyPageDelegate().init(this, this)
        }

    }

    /**
     * Sizes the holder to the reticle box that the overlay computes from its own size, for example
     * a box 600 by 600 gives a 600 by 600 holder. The method returns early if any view or the
     * layout params is missing.
     */
    private fun resetPreviewHolderSize() {
        previewHolder ?: return
        preview ?: return
        var barcodeGraphicOverlayView = this.preview?.getGraphicOverlayView() ?: return
        var params = previewHolder?.layoutParams ?: return

        val targetRect =
            barcodeGraphicOverlayView.getBarcodeReticleBox(
                barcodeGraphicOverlayView.width, barcodeGraphicOverlayView.height)
        params.width = targetRect.width().toInt()
        params.height = targetRect.height().toInt()
        previewHolder?.layoutParams = params
    }

    override fun onDestroy() {
        super.onDestroy()
        handleBarcodeHelper?.onDestroy()
        cameraSource?.release("onDestroy")
        cameraSource = null
        // The receiver is non-null only when `initBottomLogoBar` enabled the logos, so this
        // unregister call is skipped otherwise.
        receiver?.let { unregisterReceiver(it) }
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i("scan onPause")
        handleBarcodeHelper?.onPause()
        // Resetting this here lets the DETECTING set on the next resume pass the observer's repeat
        // check and start the preview again.
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
        stopCameraPreview("onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("scan onResume")
        handleBarcodeHelper?.onResume()

        // Detection restarts only if no listener cleared isCallQrScan, or if the contingency flag
        // forces it.
        if (isCallQrScan || websiteQrlTypeContingency) {
            // Marks the camera frozen so that `startCameraPreview`'s isCameraLive guard lets the
            // preview start again.
            workflowModel?.markCameraFrozen()
            currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
            // A processor made by the gallery result is kept only on the resume right after it. In
            // every other case a new one is created and set as the frame processor.
            if (!reCreate || barcodeProcessor == null) {
                barcodeProcessor = BarcodeProcessor(workflowModel!!)
            }
            reCreate = false
            cameraSource?.apply { setFrameProcessor(barcodeProcessor!!) }

            workflowModel?.setWorkflowDetecting()
        }
        ScanPageTracker.exposure(this)
    }

    private fun openGallery() {
        // When the remote switch says to skip the storage permission, the picker opens directly.
        // Otherwise it opens only after READ_EXTERNAL_STORAGE is granted, and any denial shows the
        // gallery-access dialog.
        if (skipExtStoragePermissionRequest()) {
            Utils.openImagePicker(this)
            return
        }

        RuntimePermissions.compatRequestPermissions(this, arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
        ),object : PermissionListener{
            override fun onAllGranted() {
                Utils.openImagePicker(this@ScanningActivity)
            }

            override fun onDeniedOccur(
                granted: Array<String>,
                denied: Array<String>,
                permanentDenied: Array<String>,
            ) {
                RuntimePermissions.showAccessGalleryDialog(this@ScanningActivity)
            }
        })
    }

    /**
     * Created lazily and observed once, so repeated wear results share one observer. Loading shows
     * the spinner, Success does nothing here, and Failure's message is used as an action key.
     */
    private fun getWearScanExecutor(): IPaymentWearScanExecutor {
        if (scanExecutor == null) {
            scanExecutor = provider(IPaymentWearScanExecutorFactory::class.java).createExecutor(this)
            scanExecutor?.observeResult(this) { commonState ->
                when (commonState) {
                    is CommonState.Loading -> showLoading()

                    is CommonState.Success -> {}

                    is CommonState.Failure -> handleQrErrorByWearBind(commonState.throwable.message)
                }
            }
        }
        return scanExecutor!!
    }

    /**
     * "scan_action_retry" sets DETECTING again. Because the last acted state was DETECTED, this
     * restarts the camera. Update finishes the screen, and the settings action leaves it open. Any
     * other key, including null, finishes the screen.
     */
    private fun handleQrErrorByWearBind(errKey: String?) {
        hideLoading()
        when (errKey) {
            "scan_action_retry" -> {
                LogUtils.d("handleQrErrorByWearBind")
                workflowModel?.setWorkflowDetecting()
            }

            "scan_action_update" -> {
                scanExecutor?.update(this)
                finish()
            }

            "scan_action_go_setting" -> {
                scanExecutor?.navigateToBluetoothSetting(this)
            }

            else -> {
                finish()
            }
        }
    }

    private fun onResultHandle(result: String?) {
        LogUtils.i("$TAG scan result  = $result")
        LogUtils.d("$TAG scan result  = ${result.isNullOrEmpty()}")
        LogUtils.d("$TAG scan result  = ${result?.trim().isNullOrEmpty()}")

        // A value made only of whitespace, such as "  ", counts as empty here. It shows the empty
        // dialog and restarts detection. ViewModelProvider returns the same WorkflowModel instance
        // held in workflowModel.
        if (result.isNullOrEmpty() || result.trim().isNullOrEmpty()) {
            handleBarcodeHelper?.showEmptyDialog()
            ViewModelProvider(this).get(WorkflowModel::class.java).setWorkflowDetecting()
            return
        }

        // Routing order matters. Wear binding is an exact match, while the two caller-return
        // sources and RFID are matched ignoring case. Anything not taken by these goes to the
        // helper.
        if ("WearBind" == fromData) {
            getWearScanExecutor().handleQrResult(result, this)
            return
        }

        if (fromData.equals("CodeServiceProvider", true)
            || fromData.equals("tngdScanQr", true)
        ) {
            // The scanned text goes back to the caller under the "codeValue" key, which is the
            // same text as the top-level codeValue constant.
            val intent = Intent()
            intent.putExtra("codeValue", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }

        var isRfid = fromData.equals(FROM_RFID, true)
        // In RFID mode, a value that is not an RFID tag number falls through to the general
        // helper.
        if (isRfid && StringUtils.isRfidTagNumber(result)) {
            //rfid
            EntryPointAccessors.fromApplication(this, RfidNavigatorEntryPoint::class.java).rfidNavigator()
                .navigateToTagLink(this, result, null)
            finish()
            return
        }

        handleBarcodeHelper?.onHandleResult(result, false)
    }

    private fun initBottomLogoBar() {
        val logoContainer = findViewById<ViewGroup>(R.id.ll_scan_bottom_logo)
        logoBannerController = PaymentScanLogoBannerController(logoContainer, this)
        logoBannerController.init()
        // The logo list is loaded and the time-zone receiver registered only when logos are
        // enabled for this source.
        if (logoBannerController.showLogoEnable(fromData)) {
            onTimeZoneChange()
            receiver = logoBannerController.registerOnTimeZoneChangeReceiver(this)
        }
    }

    private fun onTimeZoneChange() {
        val schemeList = regionViewModel.queryScanLogoList()
        logoBannerController.showBanner(schemeList)
    }

    /**
     * The view's selected state serves as the flash flag. Each click flips it and sends the new
     * value to the camera.
     */
    private fun onTorchLightClick(view: View) {
        //闪光灯开启 标志
        if (view.isSelected) {
            view.isSelected = false
            cameraSource?.updateFlashMode(false)
        } else {
            view.isSelected = true
            cameraSource?.updateFlashMode(true)
        }
    }

    private fun setUpWorkflowModel() {
        workflowModel = ViewModelProvider(this)[WorkflowModel::class.java]

        workflowModel?.workflowState
            ?.observe(
                this
            ) { workflowState ->
                LogUtils.i("scan setUpWorkflowModel init = $workflowState")

                // A null state or a repeat of the last acted state is ignored, so a second
                // DETECTING does not call start twice.
                if (workflowState != null && currentWorkflowState != workflowState) {
                    currentWorkflowState = workflowState
                    when (workflowState) {
                        WorkflowModel.WorkflowState.DETECTING -> startCameraPreview()
                        // Reaching DETECTED stops the preview with the reason "success". It stays
                        // stopped until something sets DETECTING again.
                        WorkflowModel.WorkflowState.DETECTED -> stopCameraPreview("success")
                        else -> LogUtils.i("No matched workflowState")
                    }
                }
            }

        workflowModel?.detectedBarcode
            ?.observe(
                this
            ) { barcodeData ->
                LogUtils.i("scan barcodeFieldList it  = " + barcodeData.value)
                // Wear binding results are not uploaded as scan results; they are still routed
                // through `onResultHandle`.
                if ("WearBind" != fromData) {
                    ScanPageTracker.uploadScanResult(barcodeData.value, "Scan", this)
                }


                onResultHandle(barcodeData.value)
            }
    }

    private fun startCameraPreview() {
        LogUtils.i("scan startCameraPreview")

        if (workflowModel != null && cameraSource != null) {
            // The camera is marked live before start, so a second call while live does nothing. If
            // start throws, the camera is released and set to null, and later calls skip starting
            // until the activity is recreated.
            if (!workflowModel!!.isCameraLive) {
                try {
                    workflowModel!!.markCameraLive()
                    preview?.start(cameraSource!!)
                } catch (e: Exception) {
                    val map = HashMap<String, String>()
                    map["Exception"] = e.message ?: ""
                    EventTrack.behaviour(
                        EventReportItem(
                            this, "TNGAPP.SCAN.START.CAMERAPREVIEW",
                            "SCAN", map
                        )
                    )
                    cameraSource?.release("previewError")
                    cameraSource = null
                }
            }
        }
    }

    private fun stopCameraPreview(from: String) {
        // Stops the preview only while it is marked live. The freeze comes first, so a repeated
        // stop does nothing.
        if (workflowModel?.isCameraLive == true) {
            workflowModel?.markCameraFrozen()
            preview?.stop(from)
        }
    }

    /**
     * Receives events because `PaymentScanLogoBannerController` registered this activity with
     * EventBus. It reloads the logo list for the new time zone.
     */
    @Subscribe
    fun onGetTimeZoneChangeEvent(event: TimeZoneChangeEvent) {
        onTimeZoneChange()
    }
}
