/*
 * Sends the registration form for the main registration fragment and handles the two outcomes of
 * the reply. Earlier subscriptions are dropped first, then a UserRegistrationMutation is built
 * from the form, with the birth date formatted by the server pattern. When the reply reports a
 * created profile, the helper connects the socket, stores the viewer and access token and sends
 * analytics; otherwise the reply is handled like a login.
 */
package com.alrobex.helpers.for_fragments.registration;

import androidx.annotation.NonNull;

import com.alrobex.activities.AcRegistration;
import com.alrobex.constants.Constants;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrRegistrationMain;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.Headers;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.request.UserRegistrationInput;
import com.alrobex.graphql.request.UserRegistrationMutation;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.Viewer;
import com.alrobex.utils.AnalyticsUtils;
import com.alrobex.utils.DateFormatter;

import java.util.Date;

public class HelperFrRegistrationMain extends HelperBase {
    private final FrRegistrationMain mFragment;

    public HelperFrRegistrationMain(@NonNull FrRegistrationMain f) {
        super(f.getActivity());
        mFragment = f;
    }

    public void registerUser(
            Constants.Sex sex,
            Constants.Sex lookingFor,
            String name,
            String email,
            String cityId,
            Date birthDate,
            boolean emailNotifications
    ) {
        // Drops the earlier subscriptions this helper holds before a new registration request
        // starts.
        unsubscribeAll();
        GraphqlSingleton.mutation(new ObserverBase(HelperFrRegistrationMain.this,
                new UserRegistrationMutation(new UserRegistrationInput(
                        name,
                        email,
                        cityId,
                        sex,
                        lookingFor,
                        DateFormatter.formatDate(birthDate, R.string.pattern_date_user_birthday_for_server),
                        emailNotifications
                ))) {
            @Override
            public void onError(Exception e) {
                mFragment.errorRegisterUser(e);
            }

            @Override
            public void onNext(GraphqlData graphqlData) {
                // In both branches the viewer comes from the addInstallationInfo part of the
                // reply, not from userRegistration.
                Viewer viewer = graphqlData.addInstallationInfo.viewer;
                if (graphqlData.userRegistration.profileCreated) {
                    ((AcRegistration) getActivity()).connectToSocket();
                    setProfile(viewer);
                    String accessToken = viewer.getAccessToken();
                    // The same token is saved to mDefPrefs and also set on Headers.
                    mDefPrefs.setAccessToken(accessToken);
                    // Marks the photo step to be shown; HelperFrUploadPhotos.resetShowPhotoStep
                    // sets it back to false.
                    mDefPrefs.setShowPhotoStep(true);
                    Headers.setAccessToken(accessToken);
                    AnalyticsUtils.sendCreateProfile(graphqlData.userRegistration.reactivationReg);
                    // Branches on the emailNotifications argument captured from registerUser, not
                    // on a value from the reply.
                    if (emailNotifications) {
                        AnalyticsUtils.sendEmailOn();
                    } else {
                        AnalyticsUtils.sendEmailOff();
                    }
                    mFragment.successRegisterUser();
                } else {
                    // When no profile was created, the reply is handled like a login: the viewer
                    // is stored and the fragment receives the registration steps to open.
                    onSuccessLogin(viewer);
                    mFragment.successLogIn(openRegistrationSteps());
                }
            }
        });
    }
}
