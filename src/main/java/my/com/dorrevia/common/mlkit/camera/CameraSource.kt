/*
 * Opens the device camera through the legacy android.hardware.Camera API and configures its focus,
 * preview size, rotation, frame rate and format. It then streams preview frames to a
 * FrameProcessor on a dedicated thread. The camera callback hands each filled buffer to
 * FrameProcessingRunnable, which holds at most one pending frame and gives dropped or processed
 * buffers back to the camera. This lets the four buffers created in setCameraParamsConfig
 * circulate between camera and processor. start needs a non-null SurfaceHolder before frames flow,
 * and stop ends the thread before releasing the camera and clearing the buffer map. Autofocus
 * repeats through a Handler message that AutoFocusCallback posts after each focus pass.
 */
package my.com.dorrevia.common.mlkit.camera

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.hardware.Camera
import android.os.Handler
import android.os.Message
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager

import androidx.annotation.VisibleForTesting

import com.google.android.gms.common.images.Size

import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.IdentityHashMap

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.mlkit.behaviourMonitor
import my.com.dorrevia.common.mlkit.camerax.ICameraSource
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.zxing.camera.CustomCameraConfigurationUtils

class CameraSource(graphicOverlay: AbsGraphicOverlay) : ICameraSource {
    companion object {
        private const val DEFAULT_REQUESTED_CAMERA_PREVIEW_WIDTH = 640
        private const val DEFAULT_REQUESTED_CAMERA_PREVIEW_HEIGHT = 360
        private const val REQUESTED_CAMERA_FPS = 30.0f

        /**
         * Format written into the camera parameters and passed to ImageFormat.getBitsPerPixel in
         * createPreviewBuffer, so the buffer sizes and the delivered frames agree.
         */
        private const val IMAGE_FORMAT = 17
        /**
         * Camera id whose CameraInfo setRotation reads to get the sensor orientation and facing.
         */
        const val CAMERA_FACING_BACK = 0
        private const val MIN_CAMERA_PREVIEW_WIDTH = 400
        private const val MAX_CAMERA_PREVIEW_WIDTH = 1300

        /**
         * Picks the first supported range whose upper bound is at least 30000, since ranges are
         * fps scaled by 1000. For example, with [[15000,15000],[15000,30000],[24000,30000]] it
         * picks [15000,30000]. If nothing matches, the camera keeps its current range.
         */
        private fun setPreviewFpsRange(parameters: Camera.Parameters): Camera.Parameters {
            // 选择第一个最大帧率不低于30fps的帧率范围
            var selectedFpsRange: IntArray? = null
            val previewFpsRangeList = parameters.supportedPreviewFpsRange
            if (previewFpsRangeList != null && previewFpsRangeList.size > 0) {
                val rangeSize = previewFpsRangeList.size
                (0 until rangeSize).forEach { i ->
                    val range = previewFpsRangeList[i]
                    // The selectedFpsRange == null test makes the earliest match win, so later
                    // ranges are never considered once one is chosen. The size > 1 test guarantees
                    // index 1 exists.
                    if (range != null && range.size > 0 && range.size > 1 &&
                        selectedFpsRange == null && 30000 <= range[1]) {
                        selectedFpsRange = range
                    }
                }
            }

            // 设置预览FPS范围
            if (selectedFpsRange != null) {
                parameters.setPreviewFpsRange(selectedFpsRange!![0], selectedFpsRange!![1])
                behaviourMonitor("PreviewFpsRange min = " + selectedFpsRange!![0] + ", max = " + selectedFpsRange!![1] + " ")
            }

            // 为了更好的性能设置记录提示
            parameters.setRecordingHint(true)
            return parameters
        }
    }

    private val graphicOverlay: AbsGraphicOverlay
    /**
     * Focus modes in order of preference; findSupportFocusModel returns the first of these that
     * the camera reports.
     */
    private var supportFocusModel = listOf<String>(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
        Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_EDOF)
    /**
     * Clockwise correction computed by setRotation and copied into every FrameMetadata, so
     * processors know how the frame is turned.
     */
    private var rotationDegrees = 0
    /**
     * Set by setPreviewSize while the camera is configured. The processing thread reads it with
     * !!, so frames must not be processed before configuration.
     */
    internal var previewSize: Size? = null
        private set
    /**
     * Collects "-start" and "-from" suffixes across one start/stop cycle for the log line in stop,
     * which then resets it.
     */
    private var releaseFrom: String = ""

    private var camera: Camera? = null
    private var frameProcessor: FrameProcessor? = null

    private var processingThread: Thread? = null

    // 处理相机帧的任务，在单独的线程中运行。
    private val processingRunnable = FrameProcessingRunnable()
    /**
     * Guards frameProcessor so swapping or stopping it in setFrameProcessor or release cannot
     * overlap a process call on the processing thread.
     */
    private val processorLock = Any()
    // 预览缓冲区字节数组到对应ByteBuffer的映射
    private val bytesToByteBuffer = IdentityHashMap<ByteArray?, ByteBuffer?>()

    private val context: Context;
    private val MSG_AUTOFUCS: Int = 200

    /**
     * On MSG_AUTOFUCS it restarts autofocus if a camera is open. Because AutoFocusCallback posts
     * that message after every focus pass, the two form a repeating loop.
     */
    var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_AUTOFUCS -> {
                    camera?.autoFocus(autoFocusCallback)
                }
            }
        }
    }
    /**
     * Declared after handler because property initializers run in order; the callback captures the
     * handler value present at construction.
     */
    private val autoFocusCallback: AutoFocusCallback = AutoFocusCallback(handler, MSG_AUTOFUCS)

    init {
        this.graphicOverlay = graphicOverlay
        context = graphicOverlay.context
    }

    /**
     * Single-slot handoff between the camera callback and the processing thread, with all shared
     * state guarded by lock.
     */
    private inner class FrameProcessingRunnable : Runnable {
        // 保护下面状态的锁
        private val lock = Object()
        /**
         * start sets this true before launching the thread; stop sets it false so run returns.
         */
        private var active = true // 也应该由synchronized块保护

        // 等待处理的帧数据，由lock保护
        private var pendingFrameData: ByteBuffer? = null
        /**
         * Only used to log the first accepted frame once for this runnable's lifetime. stop does
         * not reset it, so later starts log nothing here.
         */
        private var isFirst = true

        // 设置处理线程是否继续运行，并唤醒等待中的线程。
        internal fun setActive(active: Boolean) {
            synchronized(lock) {
                this.active = active
                lock.notifyAll()
            }
        }

        // 将相机的下一帧放入待处理位置，之前未处理的帧缓冲区归还给相机。
        internal fun setNextFrame(data: ByteArray?, camera: Camera) {
            synchronized(lock) {
                // If the processing thread has not taken the previous frame yet, that frame is
                // dropped and its array returned for refilling, so the processor always sees the
                // newest frame.
                if (pendingFrameData != null) {
                    camera.addCallbackBuffer(pendingFrameData!!.array())
                    pendingFrameData = null
                }
                if (data == null || !bytesToByteBuffer.containsKey(data)) {
                    behaviourMonitor("Skipping frame. Could not find ByteBuffer associated with the image data from the camera.")
                    return
                }
                // First Frame
                if (isFirst) {
                    isFirst = false
                    behaviourMonitor("First Frame success")
                }
                pendingFrameData = bytesToByteBuffer[data]
                // 通知等待数据的处理线程
                lock.notifyAll()
            }
        }

        /**
         * Loops taking one frame at a time: wait under lock, take the buffer, process it outside
         * lock, then return the buffer to the camera.
         */
        override fun run() {
            var data: ByteBuffer?
            while (true) {
                synchronized(lock) {
                    // The while loop re-checks after every wake-up, covering spurious wake-ups; it
                    // leaves only when a frame arrives or the runnable is deactivated.
                    while (active && pendingFrameData == null) {
                        try {
                            // 等待新帧或停止信号
                            lock.wait()
                        } catch (e: InterruptedException) {
                            LogUtils.i("Frame processing loop terminated.$e")
                            behaviourMonitor("Frame processing loop terminated.$e")
                            return
                        }
                    }
                    // Deactivation wins over a pending frame: the loop returns even if
                    // pendingFrameData is set.
                    if (!active) {
                        behaviourMonitor("Terminated detection on frames")
                        return
                    }
                    data = pendingFrameData
                    pendingFrameData = null
                }

                // Processing runs outside lock, so the camera callback can queue the next frame
                // meanwhile, replacing rather than queueing.
                try {
                    synchronized(processorLock) {
                        val frameMetadata = FrameMetadata(previewSize!!.width, previewSize!!.height, rotationDegrees)
                        if (data != null && frameProcessor != null) {
                            frameProcessor!!.process(data, frameMetadata, graphicOverlay)
                        }
                    }
                } catch (t: Exception) {
                    LogUtils.i("Exception thrown from receiver.$t")
                    behaviourMonitor("Exception thrown from receiver.$t")
                } finally {
                    // The buffer is returned even after a processor exception, keeping the pool at
                    // full size. The camera is read at that moment, so nothing is returned once
                    // camera is null.
                    data?.let { camera?.addCallbackBuffer(it.array()) }
                }
            }
        }
    }

    /**
     * Walks supportFocusModel in order. If the camera lists [auto, continuous-picture], the result
     * is continuous-picture because it comes earlier in the preference list. Returns null when
     * there is no overlap.
     */
    private fun findSupportFocusModel(supportedFocusModes: List<String>): String? {
        for (model in supportFocusModel) {
            if (supportedFocusModes.contains(model)) {
                return model
            }
        }
        return null
    }

    /**
     * All settings go into one Parameters object that is applied once. setPreviewSize must run
     * before the buffers are added because previewSize decides their length. setRotation also sets
     * the display orientation directly on the camera.
     */
    private fun setCameraParamsConfig(camera: Camera): Camera {
        var parameters = camera.parameters ?: return camera
        parameters = setFocusMode(parameters)
        parameters = setPreviewSize(parameters)
        parameters = setRotation(camera, parameters)
        parameters = setPreviewFpsRange(parameters)
        parameters.previewFormat = IMAGE_FORMAT
        camera.parameters = parameters

        // 添加四个预览缓冲区，供预览回调循环使用。
        camera.setPreviewCallbackWithBuffer { data, cam -> processingRunnable.setNextFrame(data, cam) }
        // Each createPreviewBuffer call also registers its array in bytesToByteBuffer; without a
        // previewSize no buffers exist and no frames are delivered.
        previewSize?.let {
            camera.addCallbackBuffer(createPreviewBuffer(it))
            camera.addCallbackBuffer(createPreviewBuffer(it))
            camera.addCallbackBuffer(createPreviewBuffer(it))
            camera.addCallbackBuffer(createPreviewBuffer(it))
        }
        return camera
    }

    /**
     * Writes the focus mode only when it differs from the current one; with no supported preferred
     * mode the parameters are left unchanged.
     */
    private fun setFocusMode(parameters: Camera.Parameters): Camera.Parameters {
        val supportedModes = parameters.supportedFocusModes
        val focusMode = findSupportFocusModel(supportedModes)
        LogUtils.i("setFocusMode $focusMode")
        if (null != focusMode) {
            if (focusMode != parameters.focusMode) {
                parameters.focusMode = focusMode
                behaviourMonitor("FocusMode = $focusMode")
            }
        } else {
            LogUtils.i("no Focus mode can set")
            behaviourMonitor("FocusMode = null")
        }
        return parameters
    }

    /**
     * Asks CustomCameraConfigurationUtils for the best preview size for the current display size,
     * then applies it and records it in previewSize for buffers and metadata.
     */
    private fun setPreviewSize(parameters: Camera.Parameters): Camera.Parameters {
        LogUtils.i("CameraSource Initial camera parameters: " + parameters.flatten())
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val screenResolution = Point()
        display.getSize(screenResolution)
        val findBestPreviewSizeValue = CustomCameraConfigurationUtils.findBestPreviewSizeValueKt(parameters, screenResolution)
        parameters.setPreviewSize(findBestPreviewSizeValue.x, findBestPreviewSizeValue.y)
        previewSize = Size(findBestPreviewSizeValue.x, findBestPreviewSizeValue.y)
        return parameters
    }

    /**
     * Example: back camera with orientation 90 at ROTATION_0 gives (90-0+360)%360 = 90; at
     * ROTATION_90 gives 0. A front camera with orientation 270 at ROTATION_0 gives (360-270)%360 =
     * 90. An unknown rotation is logged and treated as 0.
     */
    private fun setRotation(camera: Camera, parameters: Camera.Parameters): Camera.Parameters {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val deviceRotation = windowManager.defaultDisplay.rotation
        var degrees = 0
        when (deviceRotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> {
                LogUtils.i("Bad device rotation value: $deviceRotation")
                behaviourMonitor("Bad device rotation value: $deviceRotation")
            }
        }
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(CAMERA_FACING_BACK, cameraInfo)
        val angle: Int = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            // 相机方向与设备方向之间的顺时针角度。
            (cameraInfo.orientation - degrees + 360) % 360
        }
        rotationDegrees = angle
        camera.setDisplayOrientation(angle)
        parameters.setRotation(angle)
        behaviourMonitor("Rotation angle = $angle")
        return parameters
    }

    /**
     * Opens the default camera, reports a tracking event for failure or success, and returns it
     * configured. Any open failure, including having no cameras, ends as an IOException.
     */
    @VisibleForTesting
    @Throws(Exception::class)
    fun createCamera(): Camera {
        var camera: Camera? = null
        val eventParam = HashMap<String, String>()
        try {
            // This exception is caught just below, tracked, and turned into the IOException after
            // the catch.
            if (Camera.getNumberOfCameras() < 1) {
                LogUtils.i("createCamera No cameras!")
                throw Exception("Camera.open() failed to return object from driver")
            }
            camera = android.hardware.Camera.open()
        } catch (e: Exception) {
            eventParam["openCamera"] = e.toJson()
            eventParam["status"] = "false"
            EventTrack.behaviour(EventReportItem(null,
                "TNGAPP.SCAN.OPENCREAN.STATUS", "SCAN", eventParam, null, null))
            camera = null
        }

        if (null == camera) {
            throw IOException("There is no back-facing camera.")
        }
        eventParam["status"] = "true"
        EventTrack.behaviour(EventReportItem(null,
            "TNGAPP.SCAN.OPENCREAN.STATUS", "SCAN", eventParam, null, null))
        return setCameraParamsConfig(camera)
    }

    /**
     * Size is bits per pixel times pixel count, rounded up to bytes, plus one. If getBitsPerPixel
     * returned 12 for 640x360, that is 2764800 bits, giving 345600 + 1 = 345601 bytes.
     */
    private fun createPreviewBuffer(previewSize: Size): ByteArray {
        val bitsPerPixel = ImageFormat.getBitsPerPixel(IMAGE_FORMAT)
        // Computed as Long so large resolutions cannot overflow Int during the multiplication.
        val sizeInBits = previewSize.height.toLong() * previewSize.width * bitsPerPixel
        val bufferSize = Math.ceil(sizeInBits / 8.0).toInt() + 1

        behaviourMonitor("preview size:width=${previewSize.width},height=${previewSize.height}size in bits=$sizeInBits")
        val byteArray = ByteArray(bufferSize)
        val buffer = ByteBuffer.wrap(byteArray)
        // Confirms the ByteBuffer is backed by this very array, since setNextFrame and the
        // processing loop rely on array() to hand buffers back to the camera.
        if (!buffer.hasArray() || !Arrays.equals(buffer.array(), byteArray)) {
            behaviourMonitor("Failed to create valid buffer for camera source.")
            throw IllegalStateException("Failed to create valid buffer for camera source.")
        }
        bytesToByteBuffer[byteArray] = buffer
        return byteArray
    }

    override fun getPreviewSize(): Size? {
        return previewSize
    }

    /**
     * Clears the overlay, then stops the thread and camera so no process call is running, and only
     * then stops the processor under processorLock.
     */
    override fun release(from: String) {
        graphicOverlay.clear()

        stop(from)
        synchronized(processorLock) {
            frameProcessor?.stop()
        }
    }

    /**
     * The old processor is stopped before being replaced; holding processorLock means no in-flight
     * process call is using it.
     */
    override fun setFrameProcessor(processor: FrameProcessor) {
        graphicOverlay.clear()
        synchronized(processorLock) {
            frameProcessor?.stop()
            frameProcessor = processor
        }
    }

    /**
     * Shares the instance monitor with stop, so the two never interleave. Returns silently if a
     * camera is already open or no surface is given.
     */
    @Synchronized
    @Throws(Exception::class)
    override fun start(surfaceHolder: SurfaceHolder?) {
        if (null != camera || surfaceHolder == null) {
            return
        }
        releaseFrom += "-start"
        camera = createCamera()
        behaviourMonitor("Scanning create camera success")
        LogUtils.i("Scanning create camera success")
        // If preview setup fails, the camera is released and cleared so a later start can retry;
        // the exception is rethrown and no thread starts.
        try {
            camera?.setPreviewDisplay(surfaceHolder)
            behaviourMonitor("Start camera preview")
            camera?.startPreview()
            behaviourMonitor("Started camera preview")
            // Starts the autofocus loop; later passes come from AutoFocusCallback and the handler.
            camera?.autoFocus(autoFocusCallback)
        } catch (e: Exception) {
            behaviourMonitor("Scanning create camera setPreviewDisplay")
            camera?.release()
            camera = null
            throw e
        }
        // A new Thread is created each time because a finished thread cannot be restarted.
        // setActive(true) comes before start so run does not exit at once after an earlier stop.
        processingThread = Thread(processingRunnable)
        processingRunnable.setActive(true)
        behaviourMonitor("Start camera processing thread")
        processingThread?.start()
        behaviourMonitor("Started camera processing thread")
    }

    @Synchronized
    override fun stop(from: String, isOnDestroy: Boolean) {
        // The thread is deactivated and joined before the camera is touched, so the run loop's
        // buffer return cannot hit a released camera.
        processingRunnable.setActive(false)
        if (processingThread != null) {
            try {
                // 等待线程完成执行。
                processingThread?.join()
            } catch (e: InterruptedException) {
                LogUtils.i("Frame processing thread interrupted on stop.")
                behaviourMonitor("Frame processing thread interrupted on stop.")
            }
            processingThread = null
        }
        camera?.apply {
            try {
                releaseFrom += "-$from"
                // Each clean-up step sits inside try, and release runs in finally so the camera is
                // freed even if a step throws.
                this.cancelAutoFocus()
                stopPreview()
                setPreviewCallbackWithBuffer(null)
                setPreviewDisplay(null)
            } catch (e: Exception) {
                LogUtils.i("Failed to clear camera preview: $e")
                behaviourMonitor("Failed to clear camera preview: $e")
            } finally {
                release()
            }
            camera = null
            behaviourMonitor("clear camera preview from: $releaseFrom")
            releaseFrom = ""
        }

        // Registered buffers are dropped; createCamera registers fresh ones on the next start.
        bytesToByteBuffer.clear()
        // Removes any pending refocus message. The callback keeps its own handler reference, so
        // this field is kept for later stops.
        handler?.removeMessages(MSG_AUTOFUCS)
    }

    /**
     * Reads the current parameters, switches the torch on or off, and writes them back. With no
     * camera open nothing is written, and errors such as an unsupported flash mode are only
     * logged.
     */
    override fun updateFlashMode(isOpen: Boolean) {
        try {
            // 根据isOpen打开或关闭手电筒模式
            val parameters = camera?.parameters
            parameters?.flashMode = if (isOpen) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            camera?.parameters = parameters
        } catch (e: Exception) {
            LogUtils.e(e, true)
            behaviourMonitor("updateFlashMode exception : $e")
        }
    }

    /**
     * Posts autoFocusMsg 2000 ms after every focus pass, whether it succeeded or not, so the
     * handler triggers the next pass. The loop stops once the camera is null or the message is
     * removed.
     */
    class AutoFocusCallback(private val handler: Handler?, private var autoFocusMsg: Int) : Camera.AutoFocusCallback {

        private val AUTO_FOCUS_INTERVAL_MS: Long = 2000
        override fun onAutoFocus(success: Boolean, camera: Camera?) {
            LogUtils.i("AutoFocusCallback success = $success")
            handler?.sendEmptyMessageDelayed(autoFocusMsg, AUTO_FOCUS_INTERVAL_MS)
        }
    }
}
