package my.com.dorrevia.common.view.contingency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import my.com.dorrevia.common.databinding.CommonActivityContingencyBinding
import my.com.dorrevia.common.view.BaseActivity

/**
 * A page with one picture, a title, a message and a close button, filled by an
 * ISingleImgPageManager: the one navigateToCommonContingencyActivity handed over, or the one a
 * subclass sets in initManager. Closing finishes the page.
 */
open class SingleButtonImgActivity : BaseActivity() {

    companion object {
        private const val EXTRA_MANAGER_KEY = "singleImgPageManagerKey"

        /**
         * Managers waiting for the page that shows them, by the key in the page's intent.
         */
        private val pendingManagers = ConcurrentHashMap<String, ISingleImgPageManager>()

        fun newIntent(
            context: Context,
            manager: ISingleImgPageManager,
            target: Class<out SingleButtonImgActivity> = SingleButtonImgActivity::class.java
        ): Intent {
            val key = UUID.randomUUID().toString()
            pendingManagers[key] = manager
            return Intent(context, target).putExtra(EXTRA_MANAGER_KEY, key)
        }
    }

    protected val binding: CommonActivityContingencyBinding by lazy {
        CommonActivityContingencyBinding.inflate(layoutInflater)
    }

    protected var manager: ISingleImgPageManager? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener {
            manager?.getTracker()?.onCloseBtnClicked()
            finish()
        }
        initManager()
    }

    /**
     * Takes the manager handed over in the intent; subclasses set their own with setManager.
     */
    protected open fun initManager() {
        val key = intent.getStringExtra(EXTRA_MANAGER_KEY) ?: return
        pendingManagers[key]?.let { setManager(it) }
    }

    override fun onDestroy() {
        if (isFinishing) {
            intent.getStringExtra(EXTRA_MANAGER_KEY)?.let { pendingManagers.remove(it) }
        }
        super.onDestroy()
    }

    protected fun setManager(manager: ISingleImgPageManager) {
        this.manager = manager
        manager.setImg(binding.ivIcon)
        manager.setTitle(binding.tvTitle)
        manager.setContent(binding.tvSubtitle, this)
        manager.setButton(binding.btnClose, this)
        binding.ftvLink.visibility = View.GONE
        manager.getTracker()?.onCreateTracker()
    }
}
