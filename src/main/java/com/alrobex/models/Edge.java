package com.alrobex.models;

/**
 * One entry of a user list page.
 */
public class Edge {

    public PeopleAroundProfile node;
}
