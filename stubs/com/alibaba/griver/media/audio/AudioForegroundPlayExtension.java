// Stand-in for the Griver mini-program container API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.griver.media.audio;

import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;

/** The container's foreground audio player bridge; its player is not here, so it answers no action. */
public class AudioForegroundPlayExtension extends SimpleBridgeExtension {
}
