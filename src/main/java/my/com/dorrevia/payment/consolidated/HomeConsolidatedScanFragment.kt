/*
 * Runs a barcode scan screen inside its hosting activity, reading codes either from the live
 * camera or from a gallery image. It then routes each decoded value according to the entry-point
 * string read from the activity view model. onViewCreated wires the camera source, layout, buttons
 * and observers. afterOnResume arms a BarcodeProcessor and moves the shared WorkflowModel to
 * DETECTING; its observer starts the preview, and DETECTED stops it. Camera results arrive through
 * detectedBarcode and gallery URIs through actVm.flow, and both end in onResultHandle.
 * WorkflowModel's camera-live flag makes sure a preview is started or stopped only when it is not
 * already in that state.
 */
package my.com.dorrevia.payment.consolidated

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.cScanBCbBannerEnable
import my.com.dorrevia.common.aliservice.amcs.isWebsiteQrlTypeContingency
import my.com.dorrevia.common.aliservice.amcs.skipExtStoragePermissionRequest
import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter
import my.com.dorrevia.common.aliservice.eventtrack.FireBasePerfTrace
import my.com.dorrevia.common.aliservice.eventtrack.IFireBasePerfTrace
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.mlkit.Utils
import my.com.dorrevia.common.mlkit.barcodedetection.BarcodeProcessor
import my.com.dorrevia.common.mlkit.camera.WorkflowModel
import my.com.dorrevia.common.mlkit.camerax.ICameraSource
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.IPaymentProvider
import my.com.dorrevia.payment.api.IPaymentWearScanExecutor
import my.com.dorrevia.payment.api.IPaymentWearScanExecutorFactory
import my.com.dorrevia.payment.api.viewmodel.IPaymentGnRegionViewModel
import my.com.dorrevia.payment.databinding.FragmentConsolidateScanBinding
import my.com.dorrevia.payment.scan.ScanPageTracker
import my.com.dorrevia.payment.scan.mlkit.decode.HandleBarcodeHelper
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint
import my.com.dorrevia.transportation.rfid.tracker.RfidCameraScanTracker

@AndroidEntryPoint
class HomeConsolidatedScanFragment : Hilt_HomeConsolidatedScanFragment() {

    /**
     * Inflated in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: FragmentConsolidateScanBinding

    @Inject
    lateinit var computer: ScanCustomPreviewLocationComputer

    /**
     * Taken from the preview view in onViewCreated. It is released and set to null on destroy or
     * when starting the preview throws, after which every call made through ?. does nothing.
     */
    private var cameraSource: ICameraSource? = null

    lateinit var handleBarcodeHelper: HandleBarcodeHelper

    private var barcodeProcessor: BarcodeProcessor? = null

    /**
     * Set only when detectObjects has to create the processor, so that the next afterOnResume
     * keeps that instance instead of replacing it; afterOnResume clears it again.
     */
    private var reCreate = false

    private val workflowModel: WorkflowModel by activityViewModels()

    private val regionViewModel: IPaymentGnRegionViewModel by provider<IPaymentProvider>().getPaymentGnRegionViewModel(this)

    /**
     * Last workflow state that was acted on. The observer ignores a value equal to this one, so
     * pause and resume reset it to NOT_STARTED to let the next DETECTING through.
     */
    private var currentWorkflowState: WorkflowModel.WorkflowState =
        WorkflowModel.WorkflowState.NOT_STARTED

    /**
     * Copied from the activity view model in onViewCreated and stays empty until then; matchFrom
     * compares it without regard to case.
     */
    private var fromData: String = ""

    private lateinit var scanPerformanceTrace: IFireBasePerfTrace

    private var scanExecutor: IPaymentWearScanExecutor? = null

    private val rfidCameraScanTracker = Hummingbird.provide(
        RfidCameraScanTracker::class.java
    )

    /**
     * Turned false by the listener registered on handleBarcodeHelper. While it is false and
     * websiteQrlTypeContingency is false, afterOnResume does not re-arm camera detection.
     */
    var isCallQrScan = true

    var websiteQrlTypeContingency = isWebsiteQrlTypeContingency

    private fun getBaseActivity() = requireActivity() as BaseActivity

    /**
     * Creates the executor once and observes it with this fragment as lifecycle owner. Loading
     * shows the activity's loader, and Failure hands the throwable message to
     * handleQrErrorByWearBind as an action code; Success needs nothing here.
     */
    private fun getWearScanExecutor(): IPaymentWearScanExecutor {
        if (scanExecutor == null) {
            val activity = getBaseActivity()
            scanExecutor =
                provider<IPaymentWearScanExecutorFactory>().createExecutor(activity).also {
                    it.observeResult(this) { result ->
                        when (result) {
                            is CommonState.Success -> {}
                            is CommonState.Loading -> activity.showLoading()
                            is CommonState.Failure -> handleQrErrorByWearBind(
                                result.throwable.message
                            )
                        }
                    }
                }
        }
        // The branch above assigns the executor whenever it was null, so it is set by this point.
        return scanExecutor!!
    }

    override fun getViewForTopPadding(): View = binding.root

    override fun getType(): String {
        return "SCAN"
    }

    /**
     * Gallery path. A null URI only ensures a processor exists. If the image cannot be loaded or
     * no code is decoded, the empty dialog is shown; a decoded value goes to onResultHandle tagged
     * as "Gallery".
     */
    private fun detectObjects(imageUri: Uri?) {
        if (barcodeProcessor == null) {
            // Marks that this processor was made here, so afterOnResume reuses it once.
            reCreate = true
            barcodeProcessor = BarcodeProcessor(workflowModel)
        }
        if (imageUri != null) {
            val url = imageUri.toString()
            ScanPageTracker.onDetectImage(this, url)
            var image: Bitmap? = null
            // A load exception is reported to the tracker and leaves image null, which then takes
            // the empty-dialog branch.
            try {
                image = Utils.loadImage(requireContext(), imageUri, 1024)
            } catch (e: Exception) {
                ScanPageTracker.onDetectImageError(this, e)
            }

            if (image == null) {
                handleBarcodeHelper.showEmptyDialog()
            } else {
                barcodeProcessor?.decodeGalleryBitmap(image, { barcodeResult ->
                    activity?.run {
                        ScanPageTracker.uploadScanResult(barcodeResult.displayValue, "Gallery", getBaseActivity())
                        onResultHandle(barcodeResult.value)
                    }
                }, {
                    handleBarcodeHelper.showEmptyDialog()
                })
            }
        }
    }

    /**
     * DETECTING starts the performance trace and the preview. DETECTED stops the preview with the
     * reason "success" and ends the trace. Every other state is only logged.
     */
    private fun handleCurrentWorkflow(workflowState: WorkflowModel.WorkflowState?) {
        when (workflowState) {
            WorkflowModel.WorkflowState.DETECTING -> {
                scanPerformanceTrace.startTrace()
                startCameraPreview()
            }
            WorkflowModel.WorkflowState.DETECTED -> {
                stopCameraPreview("success")
                scanPerformanceTrace.stopTrace()
            }
            else -> {
                LogUtils.i("No matched workflowState")
            }
        }
    }

    /**
     * The failure message serves as an action code. "scan_action_update" runs the update and then
     * closes the screen. "scan_action_go_setting" opens Bluetooth settings and keeps the screen
     * open. "scan_action_retry" re-arms detection, which restarts the preview through the
     * observer. Any other value, null included, closes the screen.
     */
    private fun handleQrErrorByWearBind(action: String?) {
        val activity = getBaseActivity()
        activity.hideLoading()
        when (action) {
            "scan_action_update" -> {
                scanExecutor?.update(activity)
                activity.finish()
            }
            "scan_action_go_setting" -> scanExecutor?.navigateToBluetoothSetting(activity)
            "scan_action_retry" -> {
                LogUtils.d("handleQrErrorByWearBind")
                workflowModel.setWorkflowDetecting()
            }
            else -> activity.finish()
        }
    }

    private fun initBottons() {
        // For the RFID entry point, the gallery button and the normal torch are hidden and the
        // RFID torch takes their place; both torches share onClick.
        if (matchFrom("RFID", getActVm().from)) {
            binding.scanningFromGallery.isVisible = false
            binding.imageTorchlight.isVisible = false
            binding.imageTorchlightRfid.run {
                isVisible = true
                setOnClickListener(::onClick)
            }
        }
        binding.scanningFromGallery.run {
            // For VisaCardActive this button is relabelled as a manual entry action, and onClick
            // then navigates instead of opening the gallery.
            text = if (matchFrom("VisaCardActive", fromData)) {
                ScanPageTracker.visaScanExpose(this@HomeConsolidatedScanFragment)
                translate(
                    "cardactivation.scan.action.enter",
                    my.com.dorrevia.payment.api.R.string.fund_visa_card_active_qr_entry_str
                )
            } else {
                translate(
                    "scan.button.gallery",
                    R.string.home_scan_gallery_text
                )
            }
            setOnClickListener(::onClick)
        }
        binding.imageTorchlight.setOnClickListener(::onClick)
        binding.ftvTitle.text = translate(
            "scan_hint_barcode",
            my.com.dorrevia.common.R.string.common_scan_text
        )
    }

    /**
     * Equality that ignores case, so "rfid" matches "RFID", while an empty dataFrom matches none
     * of the names used.
     */
    private fun matchFrom(type: String, dataFrom: String): Boolean {
        return type.equals(dataFrom, ignoreCase = true)
    }

    private fun observeEvent() {
        // Collecting in the view lifecycle scope ends the collection when the view is destroyed;
        // only URI events are acted on.
        viewLifecycleOwner.lifecycleScope.launch {
            actVm.flow.collect {
                when (it) {
                    is HomeConsolidatedFragmentGetUriEvent -> {
                        detectObjects(it.uri)
                    }
                }
            }
        }
    }

    /**
     * A blank result shows the empty dialog and re-arms detection. Otherwise the checks run in
     * order: WearBind, then CodeServiceProvider (which returns the value as the "codeValue" extra
     * with RESULT_OK), then RFID with a valid tag number. An RFID value that is not a tag number,
     * like every other case, goes to handleBarcodeHelper.
     */
    private fun onResultHandle(result: String?) {
        if (result.isNullOrBlank()) {
            handleBarcodeHelper.showEmptyDialog()
            workflowModel.setWorkflowDetecting()
        } else {
            val activity = getBaseActivity()
            if (matchFrom("WearBind", fromData)) {
                getWearScanExecutor().handleQrResult(result, activity)
            } else if ("CodeServiceProvider".equals(fromData, true)) {
                val intent = Intent().apply {
                    putExtra("codeValue", result)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else if (matchFrom("RFID", fromData) && StringUtils.isRfidTagNumber(result)) {
                val rfidNavigator = EntryPointAccessors.fromApplication<RfidNavigatorEntryPoint>(
                    activity
                ).rfidNavigator()
                rfidNavigator.navigateToTagLink(activity, result, null)
                activity.finish()
            } else {
                handleBarcodeHelper.onHandleResult(result, true)
            }

        }
    }

    /**
     * The view's selected state holds the torch state and the flash mode is set to match it; with
     * no camera source, only the view toggles.
     */
    private fun onTorchLightClick(view: View) {
        if (view.isSelected) {
            view.isSelected = false
            cameraSource?.updateFlashMode(false)
        } else {
            view.isSelected = true
            cameraSource?.updateFlashMode(true)
        }
    }

    private fun openGallery() {
        // When the config skips the permission request, the gallery action is sent at once.
        // Otherwise READ_EXTERNAL_STORAGE is requested, and any denial shows the gallery-access
        // dialog.
        if (skipExtStoragePermissionRequest()) {
            actVm.addAction(HomeConsolidatedPageOpenGallery)
            return
        }
        RuntimePermissions.compatRequestPermissions(
            getBaseActivity(),
            arrayOf("android.permission.READ_EXTERNAL_STORAGE"),
            object : PermissionListener {
                override fun onAllGranted() {
                    actVm.addAction(HomeConsolidatedPageOpenGallery)
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    RuntimePermissions.showAccessGalleryDialog(getBaseActivity())
                }
            }
        )
    }

    /**
     * Runs after layout (see onViewCreated) because it needs the measured preview and holder
     * sizes. The holder height is replaced only when previewRectOffset is non-zero.
     */
    private fun resetPreviewHolderSize() {
        val flPreviewHolder = binding.flPreviewHolder
        val location: ScanCustomPreviewLocation = computer.computeRect(
            binding.cameraPreview.width, binding.cameraPreview.height,
            flPreviewHolder.height
        )
        val lp = flPreviewHolder.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = location.containerTopPending
        if (location.previewRectOffset != 0) {
            lp.height = location.containerHeight
        }
        flPreviewHolder.setLayoutParams(lp)
        with(binding.cameraPreview.getGraphicOverlayView()) {
            initSizeAndTopOffset(location.previewRectSize, location.previewRectTopPending)
        }
        if (ExtendQRConfigCenter.scanTooltipEnabled) {
            val layoutParams = binding.icdTips.clToolTips.layoutParams as ViewGroup.MarginLayoutParams
            // The tooltip sits 8dp above the preview rect, clamped at 0. For example, a top of
            // 300px minus 24px (8dp at density 3) minus a 120px tooltip gives 156; a taller
            // tooltip gives 0.
            layoutParams.topMargin = maxOf(
                0,
                location.previewRectTopPending - TngDensityUtil.dp2px(8) - binding.icdTips.clToolTips.height
            )
            binding.icdTips.clToolTips.layoutParams = layoutParams
            binding.icdTips.tvTipsText.text = translate(
                "scan.tooltip.title",
                my.com.dorrevia.ewallet.library.ui.R.string.home_scan_tooltips
            )
            // The tooltip and the plain title are shown one at a time.
            binding.icdTips.clToolTips.isVisible = true
            binding.ftvTitle.isVisible = false
        } else {
            binding.icdTips.clToolTips.isVisible = false
            binding.ftvTitle.isVisible = true
        }
    }

    private fun resetWorkflowState() {
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
    }

    private fun setUpWorkflowModel() {
        workflowModel.workflowState.observe(
            viewLifecycleOwner
        ) { workflowState ->
            LogUtils.i("scan setUpWorkflowModel init = $workflowState")
            // Acts only on a change, so a repeated state does not restart the trace or the
            // preview.
            if (currentWorkflowState != workflowState) {
                currentWorkflowState = workflowState!!
                handleCurrentWorkflow(workflowState)
            }
        }
        workflowModel.detectedBarcode.observe(viewLifecycleOwner) {
            LogUtils.i("scan barcodeFieldList it  = ${it.value}")
            // WearBind results are not sent to the scan tracker, but every result still reaches
            // onResultHandle.
            if (!matchFrom("WearBind", fromData)) {
                ScanPageTracker.uploadScanResult(it.value, "Scan", requireActivity())
            }
            onResultHandle(it.value)
        }
    }

    private fun showLogoBanner() {
        // The logo list is only queried when the banner is allowed for this entry point; a null
        // list is sent to the activity view model as an empty one.
        val list = if (showLogoEnable(getActVm().from)) {
            regionViewModel.queryScanLogoList()
        } else {
            null
        }
        actVm.addAction(ActionScanBannerShow(list ?: emptyList()))
    }

    private fun showLogoEnable(fromData: String): Boolean {
        // The banner appears only for entry points other than RFID, VisaCardActive and WearBind,
        // and only when the config flag is on.
        return !matchFrom("RFID", fromData) && !matchFrom("VisaCardActive", fromData) &&
            !matchFrom("WearBind", fromData) && cScanBCbBannerEnable()
    }

    /**
     * Runs only with a camera source that is not already live. It marks the camera live before
     * starting; if start throws, the source is released and dropped, so later calls do nothing.
     */
    private fun startCameraPreview() {
        LogUtils.i("scan startCameraPreview")
        cameraSource?.let {
            if (!workflowModel.isCameraLive) {
                try {
                    workflowModel.markCameraLive()
                    binding.cameraPreview.start(it)
                } catch (e: Exception) {
                    ScanPageTracker.onPreviewError(this, e)
                    it.release("previewError")
                    cameraSource = null
                }
            }
        }
    }

    private fun stopCameraPreview(from: String) {
        // Stops only a live preview, marking it frozen first so a later start is allowed.
        if (workflowModel.isCameraLive) {
            workflowModel.markCameraFrozen()
            binding.cameraPreview.stop(from)
        }
    }

    override fun afterOnResume() {
        // The logo banner is sent on every resume, even when camera detection is not re-armed.
        showLogoBanner()
        LogUtils.i("scan onResume")
        handleBarcodeHelper.onResume()
        if (isCallQrScan || websiteQrlTypeContingency) {
            // Clears the live flag and the remembered state, so the setWorkflowDetecting below
            // passes both the observer check and the camera-live check in startCameraPreview.
            workflowModel.markCameraFrozen()
            resetWorkflowState()
            // Reuse the processor created for a gallery decode, otherwise start a fresh one
            if (!reCreate || barcodeProcessor == null) {
                barcodeProcessor = BarcodeProcessor(workflowModel)
            }
            reCreate = false
            // The !! holds because the branch above assigns a processor whenever it was null.
            cameraSource?.setFrameProcessor(barcodeProcessor!!)
            workflowModel.setWorkflowDetecting()
        }
        ScanPageTracker.exposure(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentConsolidateScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Releases the camera with the reason "onDestroy" and drops the reference, so nothing uses it
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        handleBarcodeHelper.onDestroy()
        cameraSource?.release("onDestroy")
        cameraSource = null
    }

    /**
     * Resetting the state here lets the DETECTING sent by afterOnResume restart the preview that
     * this method stops.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.i("scan onPause")
        handleBarcodeHelper.onPause()
        resetWorkflowState()
        stopCameraPreview("onPause")
    }

    /**
     * Shared click handler for both torch buttons and the gallery button. For VisaCardActive, the
     * gallery button opens the digital PIN screen and passes the activity intent's "trackingId"
     * extra.
     */
    fun onClick(v: View) {
        if (v == binding.imageTorchlight || v == binding.imageTorchlightRfid) {
            onTorchLightClick(v)
        } else if (v == binding.scanningFromGallery) {
            if ("VisaCardActive" == fromData) {
                val activity = getBaseActivity()
                provider<IVisaCardNavigator>().navigateToDigitalPin(
                    activity, activity.intent.getStringExtra("trackingId")
                )
                ScanPageTracker.visaScanClick(this)
            } else {
                openGallery()
                ScanPageTracker.galleryBtnClick(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because HandleBarcodeHelper, initBottons and the observers all read
        // fromData.
        fromData = getActVm().from
        scanPerformanceTrace = FireBasePerfTrace.initNewTrace("scan_flow").apply {
            putAttributes("scan_type", "mlkit")
        }
        handleBarcodeHelper = HandleBarcodeHelper(requireActivity() as BaseActivity, fromData, rfidCameraScanTracker).apply {
            onCreate()
        }
        // Must be set before setUpWorkflowModel, since a DETECTING state delivered there calls
        // startCameraPreview, which needs the source.
        this.cameraSource = binding.cameraPreview.getCameraSource()
        // Posted so the sizes it reads are measured ones rather than zero.
        binding.flPreviewHolder.post(::resetPreviewHolderSize)
        initBottons()
        setUpWorkflowModel()
        handleBarcodeHelper.registerListener {
            isCallQrScan = false
        }
        observeEvent()
    }

}
