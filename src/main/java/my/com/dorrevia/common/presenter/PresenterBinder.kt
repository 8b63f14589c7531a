package my.com.dorrevia.common.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.contract.IBase

/**
 * Makes the presenter for a view: the implementation registered for the interface in
 * Hummingbird, or, for a class nobody registered, a new instance of it; then binds it.
 */
fun <V : IBase.View, P : IBase.Presenter<in V>> createPresenter(view: IBase.View, cls: Class<P>): P {
    val presenter = if (Hummingbird.contains(cls)) Hummingbird.provide(cls) else cls.newInstance()
    return bindPresenter<V, P>(view, presenter)
}

/**
 * Attaches the view to the presenter and, when the view has a lifecycle, drives the presenter
 * with it: onCreate and onResume follow the view's, and the view is detached when it is destroyed.
 */
@Suppress("UNCHECKED_CAST")
fun <V : IBase.View, P : IBase.Presenter<in V>> bindPresenter(view: IBase.View, presenter: P): P {
    presenter.attachView(view as V)
    (view as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            presenter.onCreate()
        }

        override fun onResume(owner: LifecycleOwner) {
            presenter.onResume()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            presenter.detachView()
        }
    })
    return presenter
}
