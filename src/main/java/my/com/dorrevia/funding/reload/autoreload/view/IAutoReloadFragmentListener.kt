package my.com.dorrevia.funding.reload.autoreload.view

/**
 * What the activity hosting the auto reload fragments must be: AutoReloadSettingFragment hands it
 * a limit error of its requests (status "1002"), closing the page when [onLimit] is asked to.
 */
interface IAutoReloadFragmentListener {
    fun onLimit(isClosePage: Boolean)
}
