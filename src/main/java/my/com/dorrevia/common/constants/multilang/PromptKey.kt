/*
 * Holds the keys for a language prompt in three parallel groups, one each for Chinese, English and
 * Malay, as compile-time constants in a companion object. Every group has the same five roles:
 * title, welcome, message, change and keep. Each value is base.multilingual.prompt followed by the
 * role and a language code of zh, en or ms.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class PromptKey {

    companion object {
        /**
         * 多语言中文模式的提示信息
         */
        const val BASE_MULTILINGUAL_PROMPT_TITLE_ZH = "base.multilingual.prompt.title.zh"

        /**
         * Keys within a group differ only in the role segment, for example welcome.zh versus
         * message.zh, so a mistyped role would fetch another text of the same language.
         */
        const val BASE_MULTILINGUAL_PROMPT_WELCOME_ZH = "base.multilingual.prompt.welcome.zh"

        const val BASE_MULTILINGUAL_PROMPT_MESSAGE_ZH = "base.multilingual.prompt.message.zh"

        const val BASE_MULTILINGUAL_PROMPT_CHANGE_ZH = "base.multilingual.prompt.change.zh"

        const val BASE_MULTILINGUAL_PROMPT_KEEP_ZH = "base.multilingual.prompt.keep.zh"

        /**
         * 多语言英文模式的提示信息
         */
        const val BASE_MULTILINGUAL_PROMPT_TITLE_EN = "base.multilingual.prompt.title.en"

        const val BASE_MULTILINGUAL_PROMPT_WELCOME_EN = "base.multilingual.prompt.welcome.en"

        const val BASE_MULTILINGUAL_PROMPT_MESSAGE_EN = "base.multilingual.prompt.message.en"

        const val BASE_MULTILINGUAL_PROMPT_CHANGE_EN = "base.multilingual.prompt.change.en"

        const val BASE_MULTILINGUAL_PROMPT_KEEP_EN = "base.multilingual.prompt.keep.en"


        /**
         * 多语言马来语模式的提示信息
         */
        const val BASE_MULTILINGUAL_PROMPT_TITLE_MS = "base.multilingual.prompt.title.ms"

        const val BASE_MULTILINGUAL_PROMPT_WELCOME_MS = "base.multilingual.prompt.welcome.ms"

        const val BASE_MULTILINGUAL_PROMPT_MESSAGE_MS = "base.multilingual.prompt.message.ms"

        const val BASE_MULTILINGUAL_PROMPT_CHANGE_MS = "base.multilingual.prompt.change.ms"

        const val BASE_MULTILINGUAL_PROMPT_KEEP_MS = "base.multilingual.prompt.keep.ms"    }
}
