/*
 * Adapts the view model's destination-input handler into a plain String callback.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

private class FxCalculatorDestInputChanged(
    private val viewModel: FxCalculatorViewModel
) : (String) -> Unit by viewModel::onDestInputChanged
