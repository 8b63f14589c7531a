/*
 * Adapts the view model's source-input handler into a plain String callback.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

private class FxCalculatorSrcInputChanged(
    private val viewModel: FxCalculatorViewModel
) : (String) -> Unit by viewModel::onSrcInputChanged
