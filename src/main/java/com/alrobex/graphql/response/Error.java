/*
 * Plain holder for one error entry: a key and two message strings.
 */
package com.alrobex.graphql.response;

public class Error {
    public String key;
    public String message;
    public String messageEn;
}
