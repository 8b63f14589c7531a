/*
 * Subclasses RequestBridgeExtension without adding or overriding anything, so it behaves like the
 * base.
 */
package app.pelnevan.ui;

import com.alibaba.griver.core.jsapi.device.network.RequestBridgeExtension;

public class AppRequestBridgeExtension extends RequestBridgeExtension {

}
