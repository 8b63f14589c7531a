// Stand-in for the app's wrapper of the Griver ("Pelnevan") mini-program container, a proprietary
// host that can't be had: it keeps what the app registers and lets a caller run a JS API by name
// through the registered bridge's own code.
package my.com.dorrevia.kit.pelnevan

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.ariver.commonability.device.CommonAbilityDeviceManifest
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.Extension
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension
import com.alibaba.ariver.kernel.api.node.NodeAware
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.api.common.GriverExtensionManifest
import com.alibaba.griver.base.GriverBaseManifest
import com.alibaba.griver.base.common.env.GriverEnv
import com.alibaba.griver.bluetooth.BluetoothManifest
import com.alibaba.griver.file.FileManifest
import com.alibaba.griver.image.ImageManifest
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import com.alibaba.griver.core.point.GriverEventManifest
import com.alibaba.griver.media.MediaManifest
import java.lang.ref.WeakReference
import java.lang.reflect.Method

object PelnevanManager {

    private val bridges = mutableListOf<GriverBridgeManifest>()
    private val bridgeInstances = mutableMapOf<Class<*>, Any>()
    private val extensions = mutableMapOf<Class<*>, Any>()
    private val events = mutableListOf<GriverEventManifest>()
    private val openPages = mutableListOf<String>()

    var appId: String? = null
        private set

    /**
     * Keeps the container settings, loads the bridge extensions its own modules' manifests declare
     * (the media, bluetooth, file, image and common-ability device modules), then runs the app's bridge registration, as the container does once it
     * is up.
     */
    fun initPelnevan(
        application: Application,
        appId: String?,
        envType: String?,
        version: String?,
        authCode: String?,
        registerBridges: () -> Unit,
        listener: Any?
    ) {
        this.appId = appId
        GriverEnv.setApplicationContext(application)
        loadManifest(MediaManifest())
        loadManifest(BluetoothManifest())
        loadManifest(CommonAbilityDeviceManifest())
        loadManifest(FileManifest())
        loadManifest(ImageManifest())
        registerBridges()
    }

    private fun loadManifest(manifest: GriverBaseManifest) {
        manifest.bridgeExtensions.forEach {
            registerBridges(GriverBridgeManifest(Class.forName(it.className), it.filter))
        }
    }

    fun registerBridges(manifest: GriverBridgeManifest) {
        bridges.add(manifest)
    }

    fun registerExtension(manifest: GriverExtensionManifest) {
        extensions[manifest.extensionClass] = manifest.extension
    }

    fun registerEvent(manifest: GriverEventManifest) {
        events.add(manifest)
    }

    fun <T> getExtension(extensionClass: Class<T>): T? = extensionClass.cast(extensions[extensionClass])

    fun getEvents(): List<GriverEventManifest> = events.toList()

    /** The JS API names registered so far. */
    fun getApiNames(): Set<String> = bridges.flatMap { it.apis }.toSet()

    fun openUrl(context: Context?, url: String?, params: Bundle?) {
        url?.let { openPages.add(it) }
    }

    fun openMiniApp(context: Context?, url: String?, params: Bundle?) {
        url?.let { openPages.add(it) }
    }

    fun closeMiniProgram(url: String?) {
        openPages.remove(url)
    }

    fun getOpenPages(): List<String> = openPages.toList()

    /**
     * Runs the JS API [name] as a page would: finds the bridge registered for it, then its
     * action method (ActionFilter value, or the method name), and fills the parameters from their
     * Binding annotations. False when no bridge answers the name.
     */
    fun callBridge(
        name: String,
        apiContext: ApiContext?,
        params: JSONObject?,
        callback: BridgeCallback?,
        node: Any? = null
    ): Boolean {
        val manifest = bridges.lastOrNull { name in it.apis } ?: return false
        val bridge = bridgeInstances.getOrPut(manifest.bridgeClass) {
            manifest.bridgeClass.getDeclaredConstructor().newInstance().also {
                when (it) {
                    is Extension -> it.onInitialized()
                    is SimpleBridgeExtension -> it.onInitialized()
                }
            }
        }
        // A bridge that serves a node (the page, or the page's app) is told which one.
        @Suppress("UNCHECKED_CAST")
        (bridge as? NodeAware<Any>)?.let { aware ->
            listOf(node, (node as? Page)?.app).firstOrNull { aware.nodeType.isInstance(it) }
                ?.let { aware.setNode(WeakReference(it)) }
        }
        val method = findAction(manifest.bridgeClass, name) ?: return false
        val bindings = bindingsOf(method)
        val args = bindings.mapIndexed { index, annotations ->
            bindArgument(method.parameterTypes[index], annotations, apiContext, params, callback, node)
        }
        method.isAccessible = true
        method.invoke(bridge, *args.toTypedArray())
        return true
    }

    private fun findAction(bridgeClass: Class<*>, name: String): Method? =
        bridgeClass.methods.firstOrNull { method ->
            val filter = method.getAnnotation(ActionFilter::class.java) ?: return@firstOrNull false
            (filter.value.ifEmpty { method.name }) == name
        }

    /** An override that leaves out the Binding annotations takes those of the method it overrides. */
    private fun bindingsOf(method: Method): Array<Array<Annotation>> {
        var type: Class<*>? = method.declaringClass
        while (type != null) {
            val declared = runCatching { type.getDeclaredMethod(method.name, *method.parameterTypes) }.getOrNull()
            if (declared != null && declared.parameterAnnotations.any { it.isNotEmpty() }) {
                return declared.parameterAnnotations
            }
            type = type.superclass
        }
        return method.parameterAnnotations
    }

    private fun bindArgument(
        type: Class<*>,
        annotations: Array<Annotation>,
        apiContext: ApiContext?,
        params: JSONObject?,
        callback: BridgeCallback?,
        node: Any?
    ): Any? {
        for (annotation in annotations) {
            when (annotation) {
                is BindingApiContext -> return apiContext
                is BindingCallback -> return callback
                is BindingRequest -> return params
                is BindingNode -> return node?.takeIf { annotation.value.java.isInstance(it) }
                is BindingParam -> {
                    val key = annotation.value.firstOrNull() ?: annotation.name
                    val value = params?.get(key)
                    return when {
                        type == Boolean::class.javaPrimitiveType ->
                            (value as? Boolean) ?: annotation.booleanDefault
                        // A number the page leaves out takes the annotation's default.
                        value == null -> when (type) {
                            Int::class.javaPrimitiveType -> annotation.intDefault
                            Long::class.javaPrimitiveType -> annotation.intDefault.toLong()
                            Float::class.javaPrimitiveType -> annotation.floatDefault
                            else -> null
                        }
                        type == String::class.java -> value.toString()
                        else -> params.getObject(key, type)
                    }
                }
            }
        }
        return null
    }
}
