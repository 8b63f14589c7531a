package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivitySelectQuestionBinding

/**
 * The security question picker that UserSelectNavigator opens for a result (QuestionType, SelectResult).
 * Its screen code is not in the tree; this holds what the code around it calls and shows the screen's layout.
 */
class SelectQuestionActivity : BaseActivity() {

    private val binding by lazy { UserActivitySelectQuestionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
