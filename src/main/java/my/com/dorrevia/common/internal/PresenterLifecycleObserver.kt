/*
 * Ties a presenter to a lifecycle owner. On create the view is attached before presenter.onCreate
 * runs, and on resume presenter.onResume is forwarded. On destroy the view is detached. Pause,
 * start and stop only call the default implementations.
 */
package my.com.dorrevia.common.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.contract.IBase

class PresenterLifecycleObserver<V : IBase.View, P : IBase.Presenter<in V>> constructor(
    private val view: V,
    private val presenter: P
) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        presenter.attachView(view)
        presenter.onCreate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter.detachView()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        presenter.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
