/*
 * Host contract for upgrade-tier failure handling. It supplies its activity, lifecycle,
 * UpgradeView, business scene, monthly-limit-error flag and optional error code.
 */
package my.com.dorrevia.user

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.torlador.uikitsdk.view.UpgradeView
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.model.IUpgradeTierBizScene

interface IFailureUpgradeTierViewHost : IBase.View, LifecycleOwner {

    val upgradeTierView: UpgradeView

    val activity: Activity

    /**
     * 升级档业务场景
     */
    val bizScene: IUpgradeTierBizScene

    /**
     * 是否是有关额度问题的错误
     */
    val isMonthlyLimitError: Boolean

    /**
     * 错误码
     */
    val errorCode: String?
}
