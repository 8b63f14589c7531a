/*
 * Root of the parsed remote config: fallback section ids plus the list of experiments.
 */
package my.com.dorrevia.home.uxtest

import java.io.Serializable

class UxTestConfig : Serializable {

    var defaultComponents: List<String> = listOf()

    var experiments: List<Experiment> = listOf()
}
