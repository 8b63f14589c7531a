/*
 * Registers no components with the Firebase component system, because getComponents always returns
 * an empty list.
 */
package com.google.firebase.ml.modeldownloader

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

internal class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {
    override fun getComponents() = emptyList<Component<*>>()
}
