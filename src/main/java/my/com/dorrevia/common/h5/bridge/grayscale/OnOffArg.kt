package my.com.dorrevia.common.h5.bridge.grayscale

/**
 * 基于开关的[OnOffGrayscaleMatcher]类arg.
 */
class OnOffArg(override val key: String) : GrayscaleArg
