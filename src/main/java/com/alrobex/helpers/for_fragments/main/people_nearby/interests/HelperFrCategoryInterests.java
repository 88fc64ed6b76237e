/*
 * Sends a GraphQL mutation that removes interests by id, with the helper tied to the fragment's
 * activity.
 */
package com.alrobex.helpers.for_fragments.main.people_nearby.interests;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.people_nearby.interests.FrCategoryInterests;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.InterestIdsMutation;
import com.alrobex.helpers.HelperBase;

import java.util.List;

public class HelperFrCategoryInterests extends HelperBase {

    public HelperFrCategoryInterests(FrCategoryInterests frCategoryInterests) {
        super(frCategoryInterests.getActivity());
    }

    public void removeInterests(List<String> ids) {
        // An empty list sends no request at all, and a null list would throw here.
        if (!ids.isEmpty()) {
            GraphqlSingleton.mutation(new ObserverStub(this, new InterestIdsMutation(R.string.remove_interests, ids)));
        }
    }

}
