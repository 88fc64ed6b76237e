/*
 * Variables object whose only content is a list of ids, held privately under input.
 */
package com.alrobex.graphql.request;

import java.util.List;

public class PrivatePhotosIdsVariables {

    private List<String> input;

    public PrivatePhotosIdsVariables(List<String> input) {
        this.input = input;
    }
}
