/*
 * Hosts an HMS Scan Kit RemoteView camera scanner and sends each decoded code to a destination
 * chosen by the from value read from actVm. Camera results arrive in the RemoteView result
 * callback and are written into the activity-scoped WorkflowModel as a BarcodeField. They come
 * back through the detectedBarcode observer to onResultHandle. Gallery images arrive as a URI
 * event on actVm.flow, and BarcodeProcessor decodes them into the same onResultHandle. The
 * workflowState LiveData drives starting and stopping continuous scanning. currentWorkflowState
 * filters repeated states and is reset on pause and resume so that the next DETECTING is acted on.
 * The RemoteView is built in onViewCreated, rebuilt in afterOnResume after any pause, and
 * destroyed with the view or fragment.
 */
package my.com.dorrevia.payment.consolidated

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo.FLAG_HARDWARE_ACCELERATED
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.huawei.hms.hmsscankit.RemoteView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.cScanBCbBannerEnable
import my.com.dorrevia.common.aliservice.amcs.scanRemoteViewStopEmergency
import my.com.dorrevia.common.aliservice.amcs.isHmsErrorLaunchBauContingency
import my.com.dorrevia.common.aliservice.amcs.isHmsErrorShowDialogContingency
import my.com.dorrevia.common.aliservice.amcs.isHmsSwitchEnable
import my.com.dorrevia.common.aliservice.amcs.isWebsiteQrlTypeContingency
import my.com.dorrevia.common.aliservice.amcs.skipExtStoragePermissionRequest
import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter
import my.com.dorrevia.common.aliservice.eventtrack.FireBasePerfTrace
import my.com.dorrevia.common.aliservice.eventtrack.IFireBasePerfTrace
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.mlkit.Utils
import my.com.dorrevia.common.mlkit.barcodedetection.BarcodeField
import my.com.dorrevia.common.mlkit.barcodedetection.BarcodeProcessor
import my.com.dorrevia.common.mlkit.camera.WorkflowModel
import my.com.dorrevia.common.mlkit.camera.WorkflowModel.WorkflowState
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.BarCodeResultHandlerFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.IPaymentWearScanExecutor
import my.com.dorrevia.payment.api.IPaymentWearScanExecutorFactory
import my.com.dorrevia.payment.api.viewmodel.IPaymentGnRegionViewModel
import my.com.dorrevia.payment.databinding.FragmentConsolidateHuaweiScanBinding
import my.com.dorrevia.payment.scan.ScanPageTracker
import my.com.dorrevia.payment.scan.mlkit.decode.HandleBarcodeHelper
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint
import my.com.dorrevia.transportation.rfid.tracker.RfidCameraScanTracker

@AndroidEntryPoint
class HomeConsolidatedHuaweiScanFragment: Hilt_HomeConsolidatedHuaweiScanFragment() {
    /**
     * Null before setupRemoteView and after clearRemoteView, so every use goes through a safe call
     * and silently does nothing while it is absent.
     */
    private var remoteView: RemoteView? = null
    /**
     * Shared with the host activity and handed to BarcodeProcessor, so gallery decodes and camera
     * decodes report through the same detectedBarcode and workflowState.
     */
    private val workflowModel: WorkflowModel by activityViewModels()
    /**
     * Last workflow state acted on; the observer ignores an emission equal to it, and
     * resetWorkflowState sets it back to NOT_STARTED so a repeated DETECTING is handled again.
     */
    private var currentWorkflowState: WorkflowState = WorkflowState.NOT_STARTED
    /**
     * Built lazily on the first call to detectObjects and reused for later gallery images.
     */
    private var barcodeProcessor: BarcodeProcessor? = null
    lateinit var handleBarcodeHelper: HandleBarcodeHelper
    /**
     * Copied from actVm.from in onViewCreated and empty until then; every route decision in this
     * class compares against it.
     */
    private var fromData: String = ""
    private lateinit var scanPerformanceTrace: IFireBasePerfTrace
    /**
     * Created once by getWearScanExecutor on the first WearBind result, with its result observer
     * attached at that time.
     */
    private var scanExecutor: IPaymentWearScanExecutor? = null
    private var rfidCameraScanTracker: RfidCameraScanTracker = Hummingbird.provide(RfidCameraScanTracker::class.java)
    /**
     * Starts true and is set to false by the listener registered on handleBarcodeHelper; while
     * true, afterOnResume restarts detection.
     */
    var isCallQrScan = true
    /**
     * Set in onPause and cleared at the end of afterOnResume, which tells afterOnResume to rebuild
     * the RemoteView.
     */
    private var hasBeenPaused = false
    lateinit var binding: FragmentConsolidateHuaweiScanBinding
    /**
     * Pending 5-second hint timer; it is cancelled when a new timer starts, when the hint is
     * hidden, and in onDestroyView.
     */
    private var zoomOutTimerJob: Job? = null
    /**
     * Read once when the fragment is constructed; when true, afterOnResume restarts detection even
     * after isCallQrScan became false.
     */
    var websiteQrlTypeContingency = (isWebsiteQrlTypeContingency)

    private val regionViewModel: IPaymentGnRegionViewModel by
        provider(IPaymentProvider::class.java).getPaymentGnRegionViewModel(this)

    /**
     * Both torch buttons toggle the light. The gallery button goes to the digital PIN screen, with
     * the trackingId extra of the activity intent, only for an exact, case-sensitive
     * "VisaCardActive" match; for any other from value it opens the gallery.
     */
    fun onClick(v: View) {
        when (v) {
            binding.imageTorchlight,binding.imageTorchlightRfid -> {
                onTorchLightClick()
            }

            binding.scanningFromGallery -> {
                if ("VisaCardActive" == fromData) {
                    val activity = getBaseActivity()
                    provider(IVisaCardNavigator::class.java).navigateToDigitalPin(
                        activity,
                        activity.intent.getStringExtra("trackingId")
                    )
                    ScanPageTracker.visaScanClick(this)
                } else {
                    openGallery()
                    ScanPageTracker.galleryBtnClick(this)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.i("HomeConsolidatedHuaweiScanFragment: onCreateView")
        // Binding must be assigned here because onViewCreated and the later callbacks read it
        // unconditionally.
        binding = FragmentConsolidateHuaweiScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: fromData is read before HandleBarcodeHelper is created, because the helper
     * receives it and initBottons uses it. The helper exists before registerListener and before
     * the observers that call onResultHandle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.i("HomeConsolidatedHuaweiScanFragment: onViewCreated")
        fromData = actVm.from
        scanPerformanceTrace = FireBasePerfTrace.initNewTrace("scan_flow")
        scanPerformanceTrace.putAttributes("scan_type", "hms")
        // The host activity must be a BaseActivity, or this cast throws.
        handleBarcodeHelper = HandleBarcodeHelper(
            requireActivity() as BaseActivity, fromData, rfidCameraScanTracker, isHuaweiScan = true
        )
        handleBarcodeHelper.onCreate()
        setupRemoteView(savedInstanceState)
        binding.animationCv.setContent {
            TAdgrotekAnimationView(await = actVm.preLoadGoldenNuggetResult)
        }
        initBottons()
        setUpWorkflowModel()
        initTapToZoomOut()
        // The first callback from the helper stops afterOnResume from forcing DETECTING on later
        // resumes.
        handleBarcodeHelper.registerListener { isCallQrScan = false }
        observeEvent()
    }

    /**
     * Collects actVm.flow for as long as the view lives and passes the uri of each
     * HomeConsolidatedFragmentGetUriEvent to detectObjects; all other events are ignored.
     */
    private fun observeEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            actVm.flow.collect {
                when (it) {
                    is HomeConsolidatedFragmentGetUriEvent -> {
                        detectObjects(it.uri)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("HomeConsolidatedHuaweiScanFragment: onStart")
        remoteView?.onStart()
    }

    /**
     * Resets the state so the DETECTING set on resume counts as a change. It then stops the
     * preview, which freezes the camera, pauses scanning and hides the hint. When
     * scanRemoteViewStopEmergency is true, only onPause is called on the RemoteView here, and its
     * onStop is left to onStop.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.i("scan onPause")
        handleBarcodeHelper.onPause()
        resetWorkflowState()
        stopCameraPreview()
        if (!scanRemoteViewStopEmergency) {
            remoteView?.onPause()
            remoteView?.onStop()
        } else {
            remoteView?.onPause()
        }
        hasBeenPaused = true
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i("HomeConsolidatedHuaweiScanFragment: onStop")
        remoteView?.onStop()
    }

    /**
     * clearRemoteView nulls the field, so running it here after onDestroyView has already cleared
     * the view does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("HomeConsolidatedHuaweiScanFragment: onDestroy")
        handleBarcodeHelper.onDestroy()
        clearRemoteView()
    }

    override fun onDestroyView() {
        LogUtils.i("HomeConsolidatedHuaweiScanFragment: onDestroyView")
        // The timer is cancelled and the RemoteView is detached while the binding still refers to
        // this view.
        zoomOutTimerJob?.cancel()
        clearRemoteView()
        super.onDestroyView()
    }

    /**
     * Removes the RemoteView from the holder only when binding was ever set, then destroys it; a
     * second call finds null and does nothing.
     */
    private fun clearRemoteView() {
        remoteView?.let {
            if (::binding.isInitialized) {
                binding.flPreviewHolder.removeView(it)
            }
            it.onDestroy()
        }
        remoteView = null
    }

    /**
     * Decodes a picked gallery image. A null uri only ensures that the processor exists.
     */
    fun detectObjects(imageUri: Uri?) {

        if (barcodeProcessor == null) {
            barcodeProcessor = BarcodeProcessor(workflowModel)
        }

        imageUri?.let { uri ->
            ScanPageTracker.onDetectImage(this, uri.toString())
            val bitmapForDebugging: Bitmap? = try {
                // Loads the image through Utils.loadImage with 1024 passed as its size argument; a
                // thrown exception is tracked and treated as a null bitmap.
                Utils.loadImage(requireContext(), uri, 1024)
            } catch (e: Exception) {
                ScanPageTracker.onDetectImageError(this, e)
                null
            }
            // An unreadable image shows the empty dialog and skips decoding.
            if (bitmapForDebugging == null) {
                handleBarcodeHelper.showEmptyDialog()
                return
            }
            barcodeProcessor?.decodeGalleryBitmap(
                bitmapForDebugging,
                {
                    // The decode callback can run after the fragment has left its activity, so the
                    // result is dropped in that case.
                    if (activity != null) {
                        ScanPageTracker.uploadScanResult(it.displayValue, "Gallery", getBaseActivity())
                        onResultHandle(it.value)
                    }
                },
                {
                    // A decode failure shows the same empty dialog as an unreadable image.
                    handleBarcodeHelper.showEmptyDialog()
                }
            )
        }
    }

    /**
     * After a pause, the existing RemoteView is destroyed and a new one is built with no saved
     * state and started before onResume is called on it.
     */
    override fun afterOnResume() {
        showLogoBanner()
        LogUtils.i("scan onResume")
        handleBarcodeHelper.onResume()
        // Recreate the RemoteView if the fragment was paused before
        if (hasBeenPaused && remoteView != null) {
            LogUtils.i("HomeConsolidatedHuaweiScanFragment: Recreating RemoteView after resume from pause")
            // Clear existing RemoteView
            clearRemoteView()
            // Recreate RemoteView with fresh state
            setupRemoteView(null)
            // Start the new RemoteView
            remoteView?.onStart()
        }
        remoteView?.onResume()
        // Worked case after onPause: currentWorkflowState is NOT_STARTED and isCameraLive is
        // false. setWorkflowDetecting emits DETECTING, which differs from that state, so
        // handleCurrentWorkflow starts the trace and startCameraPreview marks the camera live,
        // resumes scanning and starts the hint timer.
        if (isCallQrScan || websiteQrlTypeContingency) {
            workflowModel.markCameraFrozen()
            resetWorkflowState()
            workflowModel.setWorkflowDetecting()
        }
        hasBeenPaused = false
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast throws for a host that is
     * not a BaseActivity.
     */
    private fun getBaseActivity(): BaseActivity {
        return requireActivity() as BaseActivity
    }

    /**
     * Lazily creates the wear executor and subscribes to it once. Loading shows the activity
     * loading UI, Failure passes the throwable message to handleQrErrorByWearBind, and Success
     * does nothing here.
     */
    private fun getWearScanExecutor(): IPaymentWearScanExecutor {
        if (scanExecutor == null) {
            val baseActivity = getBaseActivity()
            scanExecutor = provider(
                IPaymentWearScanExecutorFactory::class.java
            ).createExecutor(baseActivity)
            scanExecutor!!.observeResult(this) { state ->
                when (state) {
                    is CommonState.Success -> {
                    }

                    is CommonState.Loading -> {
                        baseActivity.showLoading()
                    }

                    is CommonState.Failure -> {
                        handleQrErrorByWearBind(state.throwable.message)
                    }
                }
            }
        }
        return scanExecutor!!
    }

    private fun startCameraPreview() {
        LogUtils.i("scan startCameraPreview")
        val workflowModel = this.workflowModel

        // Guarded by isCameraLive, so repeated calls do not resume scanning or restart the timer
        // twice; any exception is logged and the camera stays marked live.
        if (!workflowModel.isCameraLive) {
            try {
                workflowModel.markCameraLive()
                remoteView?.resumeContinuouslyScan()

                // Start the 5-second timer for the tap-to-zoom-out hint
                startTapToZoomTimer()
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    private fun stopCameraPreview() {
        val workflowModel = this.workflowModel

        // Does nothing if the camera is already frozen; otherwise it pauses scanning and hides the
        // zoom hint along with its timer.
        if (workflowModel.isCameraLive) {
            workflowModel.markCameraFrozen()
            remoteView?.pauseContinuouslyScan()
            hideTapToZoomOut()
        }
    }

    /**
     * Returns null when no RemoteView exists; the result is not used by onClick.
     */
    private fun onTorchLightClick(): Boolean? {
        return remoteView?.switchLight()
    }

    /**
     * When skipExtStoragePermissionRequest() is true, the gallery is requested at once. Otherwise
     * READ_EXTERNAL_STORAGE is asked for, and any denial shows the gallery access dialog instead.
     */
    private fun openGallery() {
        if (skipExtStoragePermissionRequest()) {
            actVm.addAction(HomeConsolidatedPageOpenGallery)
            return
        }
        RuntimePermissions.compatRequestPermissions(
            getBaseActivity(),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            object : PermissionListener {
                override fun onAllGranted() {
                    actVm.addAction(HomeConsolidatedPageOpenGallery)
                }

                override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                    RuntimePermissions.showAccessGalleryDialog(getBaseActivity())
                }
            })
    }

    private fun vibrateUponSuccessScan() {
        (ContextCompat.getSystemService(requireContext(), Vibrator::class.java))?.apply {
            // API 29 and up uses the predefined tick, API 26 to 28 a 30 ms one-shot at amplitude
            // 80, and older releases do not vibrate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrate(
                    VibrationEffect.createOneShot(
                        30,
                        80
                    )
                )
            }
        }
    }

    private fun setUpWorkflowModel() {
        // Both observers are tied to the view lifecycle, so they are re-attached on each
        // onViewCreated.
        workflowModel.workflowState.observe(viewLifecycleOwner) { workflowState ->
            LogUtils.i("scan setUpWorkflowModel init = $workflowState")
            if (currentWorkflowState != workflowState) {
                currentWorkflowState = workflowState!!
                // Update the camera preview based on the current workflow state.
                handleCurrentWorkflow(workflowState)
            }
        }
        // Every barcode emission is handled, wherever it came from; WearBind results are not
        // uploaded to the scan tracker.
        workflowModel.detectedBarcode.observe(viewLifecycleOwner) { barcodeFieldList ->
            LogUtils.i("scan barcodeFieldList it  = ${barcodeFieldList.value}")
            if (!matchFrom("WearBind", fromData)) {
                ScanPageTracker.uploadScanResult(barcodeFieldList.value, "Scan", requireActivity())
            }
            onResultHandle(barcodeFieldList.value)
        }
    }

    /**
     * DETECTING starts the performance trace and the preview; DETECTED stops the preview and then
     * the trace.
     */
    private fun handleCurrentWorkflow(workflowState: WorkflowState?) {
        when (workflowState) {
            WorkflowState.DETECTING -> {
                scanPerformanceTrace.startTrace()
                startCameraPreview()
            }

            WorkflowState.DETECTED -> {
                stopCameraPreview()
                scanPerformanceTrace.stopTrace()
            }

            else -> {
                LogUtils.i("No matched workflowState")
            }
        }
    }

    private fun resetWorkflowState() {
        currentWorkflowState = WorkflowState.NOT_STARTED
    }

    /**
     * A null, empty or whitespace-only value shows the empty dialog and puts the workflow back to
     * DETECTING. Any other value vibrates, then is routed by fromData. WearBind goes to the
     * executor. CodeServiceProvider returns the value as "codeValue" with RESULT_OK and finishes.
     * For RFID, a value accepted by isRfidTagNumber opens the tag link and finishes.
     */
    private fun onResultHandle(value: String?) {
        if (value.isNullOrEmpty() || value.isBlank()) {
            handleBarcodeHelper.showEmptyDialog()
            workflowModel.setWorkflowDetecting()
            return
        }
        vibrateUponSuccessScan()
        val barcodeValue = value
        val activity = getBaseActivity()
        if (matchFrom("WearBind", fromData)) {
            getWearScanExecutor().handleQrResult(barcodeValue, activity)
        } else if ("CodeServiceProvider".equals(fromData, ignoreCase = true)) {
            val intent = Intent()
            intent.putExtra("codeValue", barcodeValue)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // An RFID value rejected by isRfidTagNumber falls through to handleBarcodeHelper like
            // every other source.
            if (matchFrom("RFID", fromData)) {
                val isRfid: Boolean = StringUtils.isRfidTagNumber(barcodeValue)
                if (isRfid) {
                    val rfidNavigator = EntryPointAccessors.fromApplication(activity, RfidNavigatorEntryPoint::class.java).rfidNavigator()
                    rfidNavigator.navigateToTagLink(activity, barcodeValue, null)
                    activity.finish()
                    return
                }
            }
            handleBarcodeHelper.onHandleResult(barcodeValue, true)
        }
    }

    override fun getType(): String = "SCAN"

    override fun getViewForTopPadding(): View? {
        return binding.virtualTitleBar
    }

    /**
     * Setting DETECTED stops the preview through the observer. The general error is shown unless
     * isHmsErrorShowDialogContingency is true. The process-wide flag is cleared unless
     * isHmsErrorLaunchBauContingency is true, after which isHuaweiScanKitAvailable returns false.
     */
    private fun handleError() {
        workflowModel.setWorkflowDetected()
        if (!isHmsErrorShowDialogContingency) {
            handleBarcodeHelper.showGeneralError()
        }
        if (!isHmsErrorLaunchBauContingency) {
            showHmsEvenOnError = false
        }
    }

    private fun setupRemoteView(savedInstanceState: Bundle?){
        // Builds a continuously scanning RemoteView with 8191 passed to setFormat; it needs
        // binding, because the view is added to flPreviewHolder with MATCH_PARENT in both
        // directions.
        remoteView = RemoteView.Builder().setContext(requireActivity()).setContinuouslyScan(true)
            .setFormat(8191).build()
        remoteView?.setOnErrorCallback { reason ->
            handleError()
            LogUtils.e(Throwable("HMS Error $reason"), true)
        }
        // Only the first result is used, and only when its originalValue is not empty. That value
        // passes through BarCodeResultHandlerFactory, while showResult is kept alongside it in the
        // BarcodeField.
        remoteView?.setOnResultCallback { result ->
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(
                    result[0].originalValue
                )
            ) {
                // DETECTED is set before the barcode is published, so scanning pauses before
                // onResultHandle runs.
                workflowModel.setWorkflowDetected()
                val scan = result[0]
                val handledOriginalValue = BarCodeResultHandlerFactory.makeResultHandler(scan.originalValue)
                workflowModel.detectedBarcode.value = BarcodeField(
                    "Raw Value",
                    handledOriginalValue,
                    scan.showResult
                )
                workflowModel.setWorkflowDetected()
            }
        }

        remoteView?.onCreate(savedInstanceState)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Add remoteView to the preview holder
        binding.flPreviewHolder.addView(remoteView, params)
    }

    /**
     * For RFID, only the RFID torch is shown, and the gallery button and normal torch are hidden.
     */
    private fun initBottons(){
        if(matchFrom("RFID", actVm.from)){
            binding.imageTorchlightRfid.run{
                isVisible = true
                setOnClickListener(this@HomeConsolidatedHuaweiScanFragment::onClick)
            }
            binding.scanningFromGallery.isVisible = false
            binding.imageTorchlight.isVisible = false
        }
        // The gallery button label is chosen by a case-insensitive VisaCardActive match and logs a
        // Visa exposure in that case.
        binding.scanningFromGallery.run {
            text = if (matchFrom("VisaCardActive", fromData)) {
                // add Visa button exposure
                ScanPageTracker.visaScanExpose(this@HomeConsolidatedHuaweiScanFragment)
                translate("cardactivation.scan.action.enter", my.com.dorrevia.payment.api.R.string.fund_visa_card_active_qr_entry_str)
            } else {
                translate("scan.button.gallery", my.com.dorrevia.payment.R.string.home_scan_gallery_text)
            }
            setOnClickListener(this@HomeConsolidatedHuaweiScanFragment::onClick)
        }
        binding.imageTorchlight.setOnClickListener(this@HomeConsolidatedHuaweiScanFragment::onClick)
        setupPostLaunchTips()
        // consumer with padding height
        viewLifecycleOwner.lifecycleScope.launch {
            actVm.titlePaddingHeight.collect {
                binding.virtualTitleBar.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = it
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Exactly one of the tooltip banner and the plain title is visible, chosen by
     * scanTooltipEnabled.
     */
    private fun setupPostLaunchTips() {
        if (ExtendQRConfigCenter.scanTooltipEnabled) {
            binding.postLauncherBanner.postLaunchBannerFtv.text = translate("scan.tooltip.title", my.com.dorrevia.ewallet.library.ui.R.string.home_scan_tooltips)
            binding.postLauncherBanner.root.visibility = View.VISIBLE
            binding.ftvTitle.visibility = View.GONE
        } else {
            binding.ftvTitle.text = translate("scan_hint_barcode", my.com.dorrevia.common.R.string.common_scan_text)
            binding.postLauncherBanner.root.visibility = View.GONE
            binding.ftvTitle.visibility = View.VISIBLE
        }
    }

    /**
     * ActionScanBannerShow is always posted, carrying an empty list when logos are disabled.
     */
    private fun showLogoBanner() {
        val logoList = if (showLogoEnable(actVm.from)) {
            regionViewModel.queryScanLogoList()
        } else {
            null
        }

        actVm.addAction(ActionScanBannerShow(logoList ?: emptyList()))
    }

    /**
     * Logos are shown only when from is none of RFID, VisaCardActive or WearBind, in any letter
     * case, and cScanBCbBannerEnable() is true; a null from passes the first three checks.
     */
    private fun showLogoEnable(fromData: String?): Boolean {
        return !matchFrom("RFID", fromData) && !matchFrom("VisaCardActive", fromData)
                && !matchFrom("WearBind", fromData) && cScanBCbBannerEnable()
    }

    /**
     * Case-insensitive equality, so "rfid" matches "RFID" and a null from never matches.
     */
    private fun matchFrom(target: String, from: String?): Boolean {
        return target.equals(from, ignoreCase = true)
    }

    private fun initTapToZoomOut() {
        binding.tapToZoomOutFtv.text = translate(
                "scan_tap_to_zoom_out",
                my.com.dorrevia.common.R.string.tap_to_zoom_out)

        // Tapping the hint restarts scanning, hides the hint, and schedules it to reappear after
        // another 5 seconds.
        binding.tapToZoomOutLl.setOnClickListener {
            // Hide the hint when tapped
            resetCamera()
            hideTapToZoomOut()
            // Start a new timer to check again in 5 seconds
            startTapToZoomTimer()
        }
    }

    /**
     * Pauses scanning, waits 100 ms, then resumes, all in the view scope, so the coroutine is
     * cancelled if the view is destroyed.
     */
    private fun resetCamera(){
        viewLifecycleOwner.lifecycleScope.launch {
            remoteView?.pauseContinuouslyScan()
            delay(100)
            remoteView?.resumeContinuouslyScan()
        }
    }

    /**
     * Cancelling the previous job keeps at most one pending hint; after 5000 ms the hint is shown
     * only if the fragment still has a view.
     */
    private fun startTapToZoomTimer() {
        zoomOutTimerJob?.cancel()
        zoomOutTimerJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(5000) // 5 seconds delay
            // Ensure this runs only if the fragment is still added
            if (isAdded && view != null) {
                binding.tapToZoomOutLl.visibility = View.VISIBLE
            }
        }
    }

    private fun hideTapToZoomOut() {
        zoomOutTimerJob?.cancel()
        binding.tapToZoomOutLl.visibility = View.GONE
    }

    /**
     * Loading is hidden first in every case. "scan_action_retry" returns to DETECTING;
     * "scan_action_update" updates and then finishes. "scan_action_go_setting" opens Bluetooth
     * settings and keeps the screen open, and any other message, null included, finishes the
     * activity.
     */
    private fun handleQrErrorByWearBind(message: String?) {
        val activity = getBaseActivity()
        activity.hideLoading()

        when (message) {
            "scan_action_retry" -> {
                LogUtils.d("handleQrErrorByWearBind")
                workflowModel.setWorkflowDetecting()
            }
            "scan_action_update" -> {
                scanExecutor?.update(activity)
                activity.finish()
            }
            "scan_action_go_setting" -> {
                scanExecutor?.navigateToBluetoothSetting(activity)
            }
            else -> {
                activity.finish()
            }
        }
    }
    companion object {
        /**
         * Process-wide and true until handleError clears it; nothing shown here sets it back to
         * true.
         */
        var showHmsEvenOnError = true

        /**
         * Checks the FLAG_HARDWARE_ACCELERATED bit of the application flags, and returns false if
         * reading them throws.
         */
        @SuppressLint("InlinedApi")
        private fun isHardwareAcceleratedSupported(
            context: Context = ClientHelper.getClient().context
        ): Boolean {
            return try {
                (context.applicationInfo.flags and FLAG_HARDWARE_ACCELERATED) != 0
            } catch (e: Exception) {
                LogUtils.e(e, true)
                false
            }
        }

        /**
         * True only when the error flag is still set, isHmsSwitchEnable is true and hardware
         * acceleration is enabled for the application.
         */
        fun isHuaweiScanKitAvailable(): Boolean {
            return showHmsEvenOnError && isHmsSwitchEnable && isHardwareAcceleratedSupported()
        }
    }
}
