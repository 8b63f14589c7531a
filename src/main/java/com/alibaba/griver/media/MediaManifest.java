/*
 * Declares the bridge extensions the media module contributes. getBridgeExtensions builds a new
 * list on each call with two entries, each tying an extension class name to the bridge method
 * names it answers and scoping it to App. No plain extensions or proxies are added.
 */
package com.alibaba.griver.media;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.griver.base.GriverBaseManifest;
import com.alibaba.griver.media.audio.AudioForegroundPlayExtension;
import com.alibaba.griver.media.recorder.RecorderManagerExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers the media bridge extensions under the bundle name "com-alibaba-pelnevan-media", so every
 * extension listed here shares that bundle.
 */
public class MediaManifest extends GriverBaseManifest {
    protected static final String BUNDLE_NAME = "com-alibaba-pelnevan-media";


    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {

        List<RVManifest.BridgeExtensionManifest> extensions = new ArrayList<>();
        // Foreground audio playback has nine method names: play, pause, stop, seek, destroy,
        // option set and get, and start and stop of progress monitoring.
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, AudioForegroundPlayExtension.class.getName(),
                Arrays.asList(new String[]{"playForegroundAudio", "pauseForegroundAudio", "stopForegroundAudio",
                "seekForegroundAudio", "destroyForegroundAudio", "setForegroundAudioOption", "getForegroundAudioOption",
                        "startMonitorForegroundAudio", "stopMonitorForegroundAudio"}), App.class));
        // The recorder has eight names, and the page events h5PagePause and h5PageClosed are
        // listed beside the record controls.
        extensions.add(RVManifest.BridgeExtensionManifest.makeRaw(BUNDLE_NAME, RecorderManagerExtension.class.getName(),
                Arrays.asList(new String[]{"startAudioRecord", "stopAudioRecord", "cancelAudioRecord", "pauseAudioRecord",
                "resumeAudioRecord", "getAvailableAudioSources", "h5PagePause", "h5PageClosed"}), App.class));

        return extensions;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        // No plain extensions are declared, and null is returned here rather than an empty list.
        return null;
    }

    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        // An empty list means the module declares no proxies.
        return new ArrayList<>();
    }
}
