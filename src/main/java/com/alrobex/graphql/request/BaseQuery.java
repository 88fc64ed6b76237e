package com.alrobex.graphql.request;

/**
 * Body of every GraphQL request: the query text (a string resource) and its variables. Gson
 * writes both fields, and a null variables object is left out of the JSON.
 */
public class BaseQuery {

    protected String query;
    protected Object variables;
}
