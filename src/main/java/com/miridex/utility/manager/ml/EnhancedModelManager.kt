/*
 * Keeps one TensorFlow Lite interpreter per use case, built on demand from the model sources set
 * by registerModel; calling getModelInterpreter for an unregistered use case returns null.
 * Building tries the model fetched through Firebase model download (Wi-Fi required) and falls back
 * to the asset file, and if the remote attempt throws, a background download is started. A built
 * interpreter is cached until releaseModel closes and removes it.
 */
package com.miridex.utility.manager.ml

import android.content.Context
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import org.tensorflow.lite.Interpreter

@Singleton
class EnhancedModelManager @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
) {

    private val modelRegistry = mutableMapOf<ModelUseCase, ModelConfig>()

    private val interpreterCache = mutableMapOf<ModelUseCase, Interpreter>()

    private val downloadConditions = CustomModelDownloadConditions.Builder()
        .requireWifi()
        .build()

    suspend fun getModelInterpreter(useCase: ModelUseCase): Interpreter? = withContext(Dispatchers.IO) {
        // A cache hit skips the registry, so calling registerModel again has no effect on a use
        // case until releaseModel evicts its interpreter.
        interpreterCache[useCase]?.let { return@withContext it }

        val config = modelRegistry[useCase] ?: return@withContext null
        val interpreter = createInterpreter(config)

        // Null results are not cached, so a failed build is retried on the next call.
        interpreter?.also { interpreterCache[useCase] = it }
    }

    // Prefers the downloaded model and falls back to the one bundled in assets.
    private suspend fun createInterpreter(config: ModelConfig): Interpreter? {
        return createRemoteInterpreter(config) ?: createLocalInterpreter(config)
    }

    private suspend fun createRemoteInterpreter(config: ModelConfig): Interpreter? {
        return try {
            val model = checkModelAvailability(config.remoteModelName)
            // A null model or file yields null without starting a download, and createInterpreter
            // then uses the asset.
            model?.file?.let { Interpreter(it) }
        } catch (_: Exception) {
            triggerBackgroundDownload(config.remoteModelName)
            null
        }
    }

    private fun createLocalInterpreter(config: ModelConfig): Interpreter? {
        return try {
            val modelBuffer = loadMappedFileFromAssets(config.localModelPath)
            Interpreter(modelBuffer)
        } catch (_: Exception) { null }
    }

    /**
     * With LOCAL_MODEL, a model already stored on the device is returned; otherwise the download
     * is awaited. Any failure becomes null.
     */
    private suspend fun checkModelAvailability(remoteModelName: String) = try {
        FirebaseModelDownloader.getInstance()
            .getModel(remoteModelName, DownloadType.LOCAL_MODEL, downloadConditions)
            .await()
    } catch (_: Exception) { null }

    private fun triggerBackgroundDownload(remoteModelName: String) {
        // The task is not awaited, so this returns at once.
        FirebaseModelDownloader.getInstance().getModel(
            remoteModelName,
            DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND,
            downloadConditions
        )
    }

    fun registerModel(useCase: ModelUseCase, remoteModelName: String, localModelPath: String) {
        modelRegistry[useCase] = ModelConfig(remoteModelName, localModelPath, useCase)
    }

    /**
     * Only the asset's slice is mapped, from startOffset for declaredLength bytes, and openFd
     * needs the asset stored uncompressed. The mapping stays usable after the stream and
     * descriptor close.
     */
    private fun loadMappedFileFromAssets(fileName: String): MappedByteBuffer {
        val fileDescriptor = applicationContext.assets.openFd(fileName)
        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
        val fileChannel = inputStream.channel
        return fileDescriptor.use {
            inputStream.use {
                fileChannel.map(FileChannel.MapMode.READ_ONLY, fileDescriptor.startOffset, fileDescriptor.declaredLength)
            }
        }
    }

    fun releaseModel(useCase: ModelUseCase) {
        // Does nothing if nothing is cached.
        interpreterCache[useCase]?.close()
        interpreterCache.remove(useCase)
    }
}
