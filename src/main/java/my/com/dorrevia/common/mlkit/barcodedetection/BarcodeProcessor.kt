/*
 * Runs ML Kit barcode scanning on camera frames and on gallery bitmaps, and turns the chosen
 * barcode into a BarcodeField. Camera frames go through detectInImage using a scanner held for the
 * processor's lifetime. The onSuccess and onFailure overrides handle the outcomes, and onSuccess
 * moves the shared WorkflowModel between detecting and detected. Gallery bitmaps use a separate
 * short-lived scanner and report through callbacks instead of the model. The constructor prepares
 * ML Kit before creating the frame scanner, and stop releases that scanner.
 */
package my.com.dorrevia.common.mlkit.barcodedetection

import android.graphics.Bitmap

import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting

import com.google.android.gms.tasks.Task
import com.google.mlkit.common.MlKit
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.io.IOException

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.InputInfo
import my.com.dorrevia.common.mlkit.camera.AbsGraphicOverlay
import my.com.dorrevia.common.mlkit.camera.FrameProcessorBase
import my.com.dorrevia.common.mlkit.camera.WorkflowModel
import my.com.dorrevia.common.util.BarCodeResultHandlerFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

/** Detects barcodes in camera frames and in gallery bitmaps. */
class BarcodeProcessor : FrameProcessorBase<List<Barcode>> {
    
    /**
     * Frame scanner, created once in the constructor and closed only in stop.
     */
    private val scanner: BarcodeScanner
    private val workflowModel: WorkflowModel

    /**
     * Makes onFailure report only the first failure of this instance to behaviourMonitor, because
     * nothing sets it back to true.
     */
    var isFirst = true

    /**
     * Initializes a barcode processor without object tracking.
     */
    constructor(workflowModel: WorkflowModel) : super() {
        // ML Kit has to be ready before BarcodeScanning.getClient is called, so initialisation
        // runs first.
        initMlKit()
        scanner = BarcodeScanning.getClient()
        this.workflowModel = workflowModel
    }

    private fun convertToBarcodeField(barcodeInCenter: Barcode): BarcodeField {
        // rawValue can be null, so it is made into a string before it reaches the result handler
        // factory.
        var barcodeValue = barcodeInCenter.rawValue.toValidString();
        val barCodeResultHandler = BarCodeResultHandlerFactory.makeResultHandler(
            barcodeValue
        )
        barcodeValue = barCodeResultHandler
        // The stored value is the factory's output rather than the raw text, the label is always
        // "Raw Value", and a null displayValue becomes an empty string.
        return BarcodeField("Raw Value", barcodeValue, barcodeInCenter.displayValue ?: "")
    }


    fun decodeGalleryBitmap(
        inputBitmap: Bitmap,
        success: (BarcodeField) -> Unit,
        failure: () -> Unit
    ) {
        // Rotation 0 treats the bitmap as already upright.
        val image = InputImage.fromBitmap(inputBitmap, 0)
        // This local scanner shadows the field, so closing it leaves the camera scanner open.
        val scanner = BarcodeScanning.getClient()
        scanner.process(image)
            .addOnSuccessListener {
                // Only the first barcode is used, and an empty result counts as a failure, the
                // same as an error.
                if (it.isNotEmpty()) {
                    success(convertToBarcodeField(it.get(0)))
                } else {
                    failure()
                }

            }
            .addOnFailureListener {
                failure()
            }
            .addOnCompleteListener {
                // Runs after success or failure, so the temporary scanner is released either way.
                scanner.close()
            }

    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return scanner.process(image)
    }

    override fun stop() {
        super.stop()
        try {
            scanner.close()
        } catch (e: IOException) {
            LogUtils.i("BarcodeProcessor Failed to close barcode detector! $e")
        }
    }

    @MainThread
    @VisibleForTesting
    override fun onSuccess(
        inputInfo: InputInfo,
        results: List<Barcode>,
        graphicOverlay: AbsGraphicOverlay
    ) {
        // Results that arrive once the camera is no longer live are dropped without touching the
        // overlay.
        if (!workflowModel.isCameraLive) {
            return
        }
        LogUtils.i("BarcodeProcessor Barcode result size: " + results.size)

        // Picks the barcode, if exists, that covers the center of graphic overlay.
        var barcodeInCenter: Barcode? = null
        for (barcode in results) {
            val box = barcode.boundingBox ?: continue
            // Scales the box to view coordinates so it can be compared with the overlay centre;
            // with both factors at 2, the box 10,20,30,40 becomes 20,40,60,80.
            val boxInPreview = graphicOverlay.translateRect(box)
            val cameraCenter = graphicOverlay.getRectCenterPoint()
            // The first box that contains the centre wins, and any later barcodes are not checked.
            if (boxInPreview.contains(cameraCenter.x, cameraCenter.y)) {
                barcodeInCenter = barcode
                break
            }
        }

        // The overlay is cleared on every live result, whether or not a barcode was hit, and
        // redrawn at the end.
        graphicOverlay.clear()
        if (barcodeInCenter == null) {
            workflowModel.setWorkflowDetecting()
        }else{
            // While the state is already DETECTED, further hits neither overwrite the stored
            // barcode nor set the state again.
            if (workflowModel.workflowState.value != WorkflowModel.WorkflowState.DETECTED) {
                workflowModel.detectedBarcode.setValue(convertToBarcodeField(barcodeInCenter))
                workflowModel.setWorkflowDetected()
            }
        }

        graphicOverlay.invalidate()
    }

    @VisibleForTesting
    override fun onFailure(e: Exception) {
        LogUtils.i("BarcodeProcessor Barcode detection failed! $e")
        if (isFirst){
            isFirst = false
            behaviourMonitor("mlkit decode failure:${e.message.toValidString()}")
        }
    }

    companion object {
        /**
         * If reading the existing context throws, or returns null and makes checkNotNull throw,
         * the error is logged and MlKit.initialize is tried with the client context. A second
         * failure is only logged.
         */
        fun initMlKit() {
            try {
                checkNotNull(MlKitContext.getInstance())
            } catch (e: Exception) {
                LogUtils.e(e, true)
                try {
                    MlKit.initialize(ClientHelper.client.context)
                } catch (e1: Exception) {
                    LogUtils.e(e1, true)
                }
            }
        }
    }
}
