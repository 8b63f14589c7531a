package my.com.dorrevia.transportation.card.bridge

//card item of the tngdGetTNGCardList Bridge success response to H5
class CardDTO{
     /**
      * Every field stays a string, so balance reaches H5 already formatted in dollars rather than
      * as cents.
      */
     var mfgNumber: String? = null
     var name:String? = null
     var status:String? = null
     var balance:String? = null
     var expiryDate:String? = null
     var cardType:String? = null

}
