/*
 * Bundles an environment name, two auth codes and a workspace id as read-only values, and prints
 * all four on one line for logging.
 */
package my.com.dorrevia.kit.rpc.environment

abstract class AbsTngdEnv(
    val amcsEnv: String,
    val amcsAuthCode: String = "",
    val quakeAuthCode: String,
    val amcsWorkspaceId: String
) {
    override fun toString(): String {
        return "javaClass name=$amcsEnv amcsAuthCode=$amcsAuthCode quakeAuthCode=$quakeAuthCode workspaceId=$amcsWorkspaceId"
    }
}
