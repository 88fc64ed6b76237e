package com.alrobex.models;

/**
 * The chat message a mutation created; only its id is read.
 */
public class Message {

    public String id;
}
