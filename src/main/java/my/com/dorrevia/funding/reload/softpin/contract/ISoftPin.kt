/*
 * Contract between the PIN reload view and its presenter: the presenter submits a PIN and checks
 * input as it changes, and the view shows the outcome, toggles the submit button and shows or
 * hides input errors.
 */
package my.com.dorrevia.funding.reload.softpin.contract

import my.com.dorrevia.common.contract.IBase

interface ISoftPin {
    interface View : IBase.View {

        fun onReloadSuccess(amount: String)

        fun onReloadFail(data: String, errCode: String)

        fun onReloadFailRiskReject(riskReject: Boolean?)

        fun setSubmitBtnClickable(clickable: Boolean)

        fun fixInput(text: CharSequence)

        /**
         * 显示输入信息错误
         *
         * @return : void
         */
        fun showInputError()

        /**
         * 隐藏输入错误信息
         *
         * @return : void
         */
        fun hideInputError()
    }

    interface Presenter : IBase.Presenter<View> {

        /**
         * @param pinCode :  提交的数据内容
         * @return : void
         */
        fun reloadPin(pinCode: String)

        /**
         * Takes the arguments of a text watcher's onTextChanged: the text, where the change
         * starts, and the counts of replaced and inserted characters.
         */
        fun verifyInput(s: CharSequence?, start: Int, before: Int, count: Int)

        /**
         * @param content : 输入的数据内容
         * @return : void
         */
        fun processInputTextChanged(content: String)

        /**
         * @param content : 待检查的数据
         * @return : void
         */
        fun verifyContent(content: String)
    }
}
