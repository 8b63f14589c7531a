/*
 * Result passed to OTAResultCallback: a card, a description text and a Short response code, all
 * nullable. The fields are capitalized, so the setters assign them without this.
 */
package com.evvenor.mobile.otamobilesdk.models;

public class OtaResult {
    private TnGCard Card;
    private String Descriptions;
    private Short Response;

    public TnGCard getCard() {
        return Card;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public Short getResponse() {
        return Response;
    }

    public void setCard(TnGCard card) {
        Card = card;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setResponse(Short response) {
        Response = response;
    }
}
