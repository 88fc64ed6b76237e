/*
 * Mutation whose input carries only a photo id, plus the clientMutationId it inherits from Input.
 */
package com.alrobex.graphql.request

class PhotoMutation(queryId: Int, photoId: String) : GraphqlMutation(queryId, MutationInput(photoId)){

    private data class MutationInput(val photoId: String): Input()
}
