package my.com.dorrevia.ewallet.zxing.camera.open;

/**
 * <p>
 * Indicates which direction the camera is physically pointing relative to the user.
 */
public enum CameraFacing {

    /**
     * The camera is on the back side of the device.
     **/
    BACK,

    /**
     * The camera is on the front side of the device.
     **/
    FRONT

}
