/*
 * Switches the user's profile visibility on the server and reads or writes the incognito setting
 * in local preferences.
 */
package com.alrobex.helpers.for_fragments.main.profile.settings;

import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.settings.FrAccountSettings;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.helpers.HelperBase;

public class HelperFrAccountSettings extends HelperBase {

    public HelperFrAccountSettings(FrAccountSettings fragment) {
        super(fragment.getActivity());
    }

    public void hideProfile(boolean hide) {
        // true sends hide_viewer and false sends unhide_viewer. Neither mutation passes an input
        // object, so the server works on the current viewer.
        if (hide) {
            GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.hide_viewer)));
        } else {
            GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.unhide_viewer)));
        }
    }

    public boolean getIncognitoMode() {
        return mDefPrefs.getIncognitoMode();
    }

    /**
     * Stored only in the default preferences, and no server request is made here.
     */
    public void setIncognitoMode(boolean incognitoMode) {
        mDefPrefs.setIncognitoMode(incognitoMode);
    }

}
