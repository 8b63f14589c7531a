/*
 * Reports a grayscale hit when isGrayScaleOpen holds for the switch key in arg.
 */
package my.com.dorrevia.common.h5.bridge.grayscale

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

/**
 * 基于灰度开关的matcher, [GrayscaleMatcher] 的实现类.
 *
 * @param arg        灰度入参参数对象
 */
class OnOffGrayscaleMatcher(override val arg: OnOffArg) : GrayscaleMatcher<OnOffArg> {

    override fun matchGrayscale(): Boolean {
        return arg.key.isGrayScaleOpen()
    }
}
