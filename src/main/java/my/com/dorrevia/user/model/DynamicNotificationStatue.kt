/*
 * Holds an optional id, set in the constructor or later.
 */
package my.com.dorrevia.user.model

class DynamicNotificationStatue {

    var id: String? = null

    constructor() {}

    constructor(id: String?) {
        this.id = id
    }
}
