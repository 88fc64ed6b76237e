package com.alrobex.graphql;

import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.helpers.HelperBase;

/**
 * An observer for requests whose answer nothing reads: both outcomes are ignored (the error
 * handling of ObserverBase still runs). Subclasses override only what they need.
 */
public class ObserverStub extends ObserverBase {

    public ObserverStub(HelperBase helperBase, BaseQuery baseQuery) {
        super(helperBase, baseQuery);
    }

    @Override
    public void onSuccess(GraphqlData data) {

    }

    @Override
    public void onError(Exception e) {

    }
}
