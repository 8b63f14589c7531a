/*
 * Gives back an IEvent only for the "go-yang" business type, otherwise null.
 */
package my.com.dorrevia.ewallet.manager

object PermissionEvent {
    fun getBizEvent(bizType: String): IEvent? {
      if(bizType == "go-yang"){
          return EventGoYang();
      }
        return null;
    }
}
