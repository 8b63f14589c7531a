/*
 * Defines a closed hierarchy of label states in three groups: amount, corner and primary. Primary
 * splits further into light and dark.
 */
package my.com.dorrevia.uikit_v2.label.model

/**
 * Every level is sealed, so a when over CLabelState or any subgroup can be exhaustive without an
 * else branch.
 */
sealed class CLabelState {
    sealed class Amount : CLabelState() {
        object Default : Amount()
    }

    sealed class Corner : CLabelState() {
        object Alert : Corner()
        object Active : Corner()
        object Disabled : Corner()
        object Fail : Corner()
        object Success : Corner()
    }

    sealed class Primary : CLabelState() {
        sealed class Light : Primary() {
            object Active : Light()
            object Default : Light()
            object Pending : Light()
            object Alert : Light()
            object Fail : Light()
            object Success : Light()
            object Disabled : Light()
        }

        /**
         * Dark holds only the three promo states.
         */
        sealed class Dark : Primary() {
            object PromoPrimary : Dark()
            object PromoSecondary : Dark()
            object PromoTertiary : Dark()
        }
    }
}
