package my.com.dorrevia.funding.cbr.page

import javax.inject.Inject
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCommonModel

/**
 * Base of the DuitNow cross-border transfer pages (animation, edit, confirm, result, bank
 * verification), each over its own CBRCommonModel; DuitNowCBRNavigator opens them with their
 * payload under "data" and is injected here for all of them.
 */
abstract class CBRCommonActivity<V : CBRCommonModel> : BaseActivity() {

    @Inject
    lateinit var navigator: DuitNowCBRNavigator
}
