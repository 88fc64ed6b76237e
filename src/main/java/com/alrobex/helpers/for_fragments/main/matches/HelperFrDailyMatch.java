/*
 * Sends daily-match like or pass decisions through the dm_like mutation and keeps the local coin
 * balance in step. A paid like takes its coin before the request, so the balance changes at once.
 * The coin goes back on error, and on success the server's coin count and next free like time
 * replace the local values.
 */
package com.alrobex.helpers.for_fragments.main.matches;

import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.matches.FrDailyMatch;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.UserLikeMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrDailyMatch extends HelperBase {

    public HelperFrDailyMatch(FrDailyMatch fragment) {
        super(fragment.getActivity());
    }

    public void likeProfile(String profileId, boolean isLiked) {
        // Seconds since the epoch, in the same units as the profile's next free like time.
        int currentTime = (int)(System.currentTimeMillis() / 1000L);
        // A like costs coins only for credits-model users whose next free like time has not come
        // yet. For example, with now at 1000 and the next like at 1200 a coin is taken; with the
        // next like at 900 the like is free.
        if (isLiked && Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt().intValue())
            Data.PROFILE.decrementCoins(Constants.CreditsFeature.LIKE);
        GraphqlSingleton.mutation(
                new ObserverBase(this,
                        new UserLikeMutation(R.string.dm_like, profileId, isLiked)) {
                    @Override
                    public void onError(Exception e) {
                        // Returns the coin under the same test, using the time captured before the
                        // request was sent.
                        if (isLiked && Data.PROFILE.isUserInCreditsModel() && currentTime < Data.PROFILE.getNextLikeDt().intValue())
                            Data.PROFILE.incrementCoins(Constants.CreditsFeature.LIKE);
                    }

                    @Override
                    public void onSuccess(GraphqlData data) {
                        // The server's numbers overwrite the local estimate made before the
                        // request.
                        Data.PROFILE.setCoins(data.dmLike.viewer.getProfile().getCoins());
                        Data.PROFILE.setNextLikeDt(data.dmLike.viewer.getProfile().getNextLikeDt());
                    }
                });
    }
}
