/*
 * Runs the main screen's network work through GraphqlSingleton and reports the results back to
 * AcMain. Each request is wrapped in an anonymous ObserverBase whose onSuccess and onError
 * callbacks update the shared Data.PROFILE, the People daily-matches list or the screen.
 * updateDailyMatches chains two queries: counters are fetched only after daily matches succeed,
 * and a non-null listener is called once at the end of either path.
 */
package com.alrobex.helpers.for_activities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.SharedFieldsUtils;
import com.alrobex.graphql.request.GenerateAccessTokenMutation;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.helpers.HelperBase;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.PeopleAroundProfile;

public class HelperAcMain extends HelperBase {
    private final AcMain mAcMain;

    public HelperAcMain(AcMain acMain) {
        super(acMain);
        mAcMain = acMain;
    }

    public interface UpdateDailyMatchesListener {
        void onUpdated();
    }

    public void generateAccessToken(final String token) {
        // Only the token is supplied; the first two arguments are empty strings. On success the
        // returned viewer is saved before openRegistrationSteps is evaluated, and its result is
        // passed to successLogIn.
        GenerateAccessTokenMutation request = new GenerateAccessTokenMutation("", "", token);
        GraphqlSingleton.mutation(new ObserverBase(this, request) {
            @Override
            public void onError(Exception exc) {
                mAcMain.errorLogIn();
            }

            @Override
            public void onSuccess(GraphqlData data) {
                saveProfile(data.generateAccessToken.viewer);
                mAcMain.successLogIn(openRegistrationSteps());
            }
        });
    }

    public interface Listener { void onProfileLoaded(PeopleAroundProfile profile); }
    /**
     * The splash layout is hidden on both success and error, but the listener is called only on
     * success.
     */
    public void downloadProfile(final String userId, final Listener listener) {
        GraphqlQuery request = new GraphqlQuery(R.string.user_profile_single, new GraphqlQuery.Variables(userId));
        GraphqlSingleton.query(new ObserverBase(this, request) {
            @Override
            public void onSuccess(GraphqlData data) {
                mAcMain.hideSplashImageLayout();
                Gson gson = new Gson();
                // The node is converted by serializing it to a JSON tree and then reading that
                // tree back as a PeopleAroundProfile.
                JsonElement userProfileJson = gson.toJsonTree(data.node);
                PeopleAroundProfile peopleAroundProfile = gson.fromJson(userProfileJson, PeopleAroundProfile.class);
                SharedFieldsUtils.initEmptyFields(peopleAroundProfile);
                listener.onProfileLoaded(peopleAroundProfile);
            }

            @Override
            public void onError(Exception exc) { mAcMain.hideSplashImageLayout(); }
        });
    }

    public void updateDailyMatches(final UpdateDailyMatchesListener listener) {
        GraphqlQuery dailyMatchesRequest = new GraphqlQuery(R.string.daily_matches);
        GraphqlSingleton.query(new ObserverBase(this, dailyMatchesRequest) {
            @Override
            public void onError(Exception exc) {
                if (listener != null) {
                    listener.onUpdated();
                }
            }

            @Override
            public void onSuccess(GraphqlData data) {
                // Shared fields are resolved against data.nodes first. The list is then cleared
                // before the new profiles are added, so the old matches are not mixed in with
                // them.
                SharedFieldsUtils.initSharedFields(data.viewer.dailyMatches, data.nodes);
                People.getDailyMatches().clear();
                People.getDailyMatches().addProfiles(data.viewer.dailyMatches);
                People.getDailyMatches().setNextGenerationTime(data.viewer.dailyMatches.nextGenerationTime);

                // The counters query runs only here. A failure of the daily-matches query skips it
                // entirely and goes straight to the listener.
                GraphqlQuery countersRequest = new GraphqlQuery(R.string.get_counters);
                GraphqlSingleton.query(new ObserverBase(HelperAcMain.this, countersRequest) {
                    @Override
                    public void onError(Exception exc) {
                        if (listener != null) {
                            listener.onUpdated();
                        }
                    }

                    @Override
                    public void onSuccess(GraphqlData data) {
                        // Counter values are copied into the existing Data.PROFILE counters
                        // object, then the navigation is told to refresh its notification
                        // counters.
                        Data.PROFILE.getCounters().copy(data.viewer.getProfile().getCounters());
                        mAcMain.getNavigation().updateNotificationsCounters();
                        if (listener != null) {
                            listener.onUpdated();
                        }
                    }
                });
            }
        });
    }

    public void finishRegistration() {
        // The date is set locally before the request, in whole seconds (1234567 ms becomes 1234).
        // Because of that, the mutation is sent at most once, and a failed request is not retried
        // by later calls.
        if (Data.PROFILE.getFinishedRegistrationDt() == null) {
            Data.PROFILE.setFinishedRegistrationDt((int) (System.currentTimeMillis() / 1000));
            GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.finish_registration)));
        }
    }
}
