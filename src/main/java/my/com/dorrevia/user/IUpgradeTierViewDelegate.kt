/*
 * Combines the upgrade-tier view contract with lifecycle observation and prototype scope, so each
 * user gets its own delegate; the host container is attached through bind.
 */
package my.com.dorrevia.user

import androidx.lifecycle.LifecycleObserver
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.user.contract.IUpgradeTierView

interface IUpgradeTierViewDelegate: IUpgradeTierView, IPrototype, LifecycleObserver {

    /**
     * 绑定父Container
     */
    fun bind(host: IFailureUpgradeTierViewHost)

}
