/*
 * Builds a GraphQL mutation whose input nests the card details under creditCardInput, with the
 * query id passed straight through to GraphqlMutation.
 */
package com.alrobex.graphql.request

/**
 * Expiry month and year arrive as Int and are passed on as plain strings, so a month of 3 becomes
 * "3" with no zero padding.
 */
class CreateStripePaymentMethodMutation(
        queryId: Int,
        cardNumber: String?,
        expMonth: Int,
        expYear: Int,
        cvcCvv: String?,
        cardholderName: String?
) : GraphqlMutation(queryId, CreateStripePaymentMethodInput(CreateStripePaymentMethodInput.CreditCardInputType(cardNumber, expMonth.toString(), expYear.toString(), cvcCvv, cardholderName))) {

    class CreateStripePaymentMethodInput(
            val creditCardInput: CreditCardInputType
    ) : Input() {

        class CreditCardInputType(
                val number: String?,
                val expMonth: String,
                val expYear: String,
                val cvc: String?,
                val cardholderName: String?)
    }

}
