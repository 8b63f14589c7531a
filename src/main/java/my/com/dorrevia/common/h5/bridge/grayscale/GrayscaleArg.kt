package my.com.dorrevia.common.h5.bridge.grayscale

/**
 * Base arg interface.
 * @property key amcs 中灰度开关对应的key
 */
interface GrayscaleArg {
    /**
     * Must be non-null; the factory enforces this with !!.
     */
    val key: String
}
