/*
 * Matches grayscale per module. It gives ModuleBasedAmcsConverter the config key from arg and the
 * stored mobile number as the whitelist identifier, then asks whether the module named by
 * arg.moduleKey is on.
 */
package my.com.dorrevia.common.h5.bridge.grayscale

import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * 基于模块灰度开关的matcher, [GrayscaleMatcher] 的实现类.
 *
 * @param arg        灰度入参参数对象
 */
class ModuleBasedGrayscaleMatcher(override var arg: ModuleBasedArg,
                                  private val mobileInfoStorage: IMobileInfoStorage = provideIMobileInfoStorage())
    : GrayscaleMatcher<ModuleBasedArg>, ModuleBasedAmcsConverter() {

    /**
     * Read from storage on each access, not cached.
     */
    override val whiteListIdentifier: String
        get() = mobileInfoStorage.queryMobileNumber()

    override val amcsMasterKey: String = arg.key

    override fun matchGrayscale(): Boolean {
        return arg.moduleKey.isModuleOn()
    }
}
