package com.alibaba.ariver.commonability.map.sdk.api;

/**
 * Used for receiving notifications when the device location has changed or can no longer be determined.
 */
public interface ILocationCallback<T> extends IMapSDKNode<T> {

    /**
     * IMapSDKFactory.newLocationCallback wraps this listener. Both methods also receive the
     * ILocationCallback, so a listener shared by several callbacks can tell which one fired.
     */
    interface onLocationCallback {

        /**
         * @param locationAvailability an instance of LocationAvailability which contains information about the availability of location data;
         * @param iLocationCallback    the location callback instance;
         */
        public void onLocationAvailability(ILocationAvailability locationAvailability, ILocationCallback iLocationCallback);

        /**
         * @param locationResult    result containing the computed location(s);
         * @param iLocationCallback the location callback instance.
         */
        public void onLocationResult(ILocationResult locationResult, ILocationCallback iLocationCallback);
    }
}
