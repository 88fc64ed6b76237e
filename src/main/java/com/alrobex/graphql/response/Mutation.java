/*
 * One payload shape shared by mutation replies: an errors list, which GraphqlResponse scans for
 * the first error, plus result fields grouped by the feature that reads them.
 */
package com.alrobex.graphql.response;

import com.alrobex.models.Message;
import com.alrobex.models.Viewer;

import java.util.List;

public class Mutation {
    public List<Error> errors;
    public Message message;
    public Viewer viewer;
    public Object node;

    // buy vip
    public Boolean profileCreated;
    public String paymentIntentSecret;
    public String pendingSetupSecret;

    // add card
    public String paymentMethodId;

    // reactivation
    public Boolean reactivationReg;
    public Float amountReceived;

    // credits v2
    public Boolean subscriptionMoved;
}
