/*
 * Request taken by linkCardV2, adding metaInfo and bizSecurityId to the LinkCardRequest fields.
 */
package my.com.dorrevia.transportation.card.data.source.remote

class Ev2LinkCardRequest: LinkCardRequest() {

    var metaInfo: String? = null
    var bizSecurityId: String? = null
}
