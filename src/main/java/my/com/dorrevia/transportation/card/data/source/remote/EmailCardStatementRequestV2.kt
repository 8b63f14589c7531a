/*
 * Adds nothing to EmailCardStatementRequest; it is the request type taken by emailCardStatementV2.
 */
package my.com.dorrevia.transportation.card.data.source.remote

class EmailCardStatementRequestV2 : EmailCardStatementRequest()
