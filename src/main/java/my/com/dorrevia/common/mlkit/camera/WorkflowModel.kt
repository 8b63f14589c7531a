package my.com.dorrevia.common.mlkit.camera

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.barcodedetection.BarcodeField

/** View model for handling application workflow based on camera preview.  */
class WorkflowModel @Inject constructor() : ViewModel() {
  /** State of the workflow from scanning to detected barcode or object. */
  enum class WorkflowState {
    NOT_STARTED,
    DETECTING,
    DETECTED,
    CONFIRMING
  }

  /**
   * The initial value is null until a set method is called. NOT_STARTED and CONFIRMING are never
   * set here.
   */
  val workflowState = MutableLiveData<WorkflowState>()
  val detectedBarcode = MutableLiveData<BarcodeField>()
  /** A boolean flag indicating whether the camera can be restarted from the preview. */
  var isCameraLive: Boolean = false
    /**
     * Only the mark methods change this flag, keeping it in step with the logged events.
     */
    private set

  /** Sets the workflow state to detecting barcode or object. */
  @MainThread
  fun setWorkflowDetecting() {
    // Setting value directly requires the main thread. Background callers would need postValue
    // instead.
    workflowState.value = WorkflowState.DETECTING
  }

  /** Sets the workflow state to detected. */
  @MainThread
  fun setWorkflowDetected() {
    workflowState.value = WorkflowState.DETECTED
  }

  /** Specifies the current state of the camera to determine if it can be restarted. */
  fun markCameraFrozen() {
    // The flag only records state and does not stop the camera itself. behaviourMonitor logs the
    // transition.
    isCameraLive = false
    behaviourMonitor("Mark Camera Frozen")
  }

  /** Specifies the current state of the camera to determine if it can be restarted. */
  fun markCameraLive() {
    isCameraLive = true
    behaviourMonitor("Mark Camera Live")
  }
}
