/*
 * Holds a snapshot of one apply flow as nullable text fields that callers fill in step by step,
 * and renders them as one flat line for the tracker's log messages. Only started is in the primary
 * constructor, so the data-class equals, hashCode, toString and copy use started alone; fields set
 * in the body are left out of them and appear only through detailsString.
 */
package com.pellatia.onlineleasing.ecom.Logger

data class ApplyModel(var started: String) {
    var getAppUserHasApplication: String? = null
    var getTUExamErrorCode:String? = null
    var getTUExamSucceed:String? = null
    var applicantKey: String? = null
    var userKey: String? = null
    var listingKey: String? = null
    var createAppUserHasApplication:String? = null
    var externalKey:String? = null
    var sendTUExamErrorCode:String? = null
    var sendTUExamSucceed:String? = null
    var stripeID:String? = null
    var createOrderStatus:String? = null
    var createOrderIsSuccess:String? = null
    var paymentChargeIsSuccess:String? = null
    var confirmPaymentSuccess:String? = null
    var termsAccepted:String? = null
    var numberOfCredit:String? = null


    /**
     * Builds the line by appending " name : value" pairs in a fixed order, and started is not
     * among them. An unset field prints as null, so with only userKey set to 7 the text begins "
     * userKey : 7 listingKey : null".
     */
    fun detailsString(): String {
        var string = " userKey : $userKey"
        string += " listingKey : $listingKey"
        string += " applicantKey : $applicantKey"
        string += " getAppUserHasApplication : $getAppUserHasApplication"
        string += " termsAccepted : $termsAccepted"
        string += " createAppUserHasApplication : $createAppUserHasApplication"
        string += " numberOfCredit : $numberOfCredit"
        string += " externalKey : $externalKey"
        string += " getTUExamErrorCode : $getTUExamErrorCode"
        string += " getTUExamSucceed : $getTUExamSucceed"
        string += " sendTUExamErrorCode : $sendTUExamErrorCode"
        string += " sendTUExamSucceed : $sendTUExamSucceed"
        string += " stripeID : $stripeID"
        string += " createOrderStatus : $createOrderStatus"
        string += " createOrderIsSuccess : $createOrderIsSuccess"
        string += " paymentChargeIsSuccess : $paymentChargeIsSuccess"
        string += " confirmPaymentSuccess : $confirmPaymentSuccess"
        return string
    }
}
