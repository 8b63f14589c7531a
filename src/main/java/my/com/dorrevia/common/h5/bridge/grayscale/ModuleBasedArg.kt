package my.com.dorrevia.common.h5.bridge.grayscale

/**
 * 基于模块的[ModuleBasedGrayscaleMatcher]类arg.
 *
 * @property moduleKey 模块中用以判断指定功能是否灰度打开需传递的补充信息key-value中的key.
 */
class ModuleBasedArg(override val key: String, val moduleKey: String) : GrayscaleArg
