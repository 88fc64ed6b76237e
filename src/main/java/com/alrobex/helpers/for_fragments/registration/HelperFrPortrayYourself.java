/*
 * Keeps the set of selected checker item ids for the portray-yourself fragment and sends the
 * chosen answers as a profile update. On construction it seeds the set from the profile's social
 * info when that exists, saves it through mDefPrefs, and then reloads the set from those
 * preferences. Sending reads eleven checkers by position, builds a PortrayYourSelfInput, copies it
 * into the in-memory social info and fires an update_profile mutation.
 */
package com.alrobex.helpers.for_fragments.registration;

import androidx.annotation.NonNull;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.registration.FrPortrayYourself;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.PortrayYourSelfInput;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.SocialInfo;
import com.alrobex.models.SocialInfoType;
import com.alrobex.ui.views.CollapsibleChecker;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HelperFrPortrayYourself extends HelperBase {
    /**
     * Loaded from mDefPrefs at construction; saveCheckerItemsIds replaces its contents in place.
     */
    private Set<String> mCheckerItemIds;

    public HelperFrPortrayYourself(@NonNull FrPortrayYourself f) {
        super(f.getActivity());
        initCheckerItemIds();
    }

    /**
     * The eleven stored answers, with nulls skipped, replace any previously saved ids. When social
     * info is null, the saved ids are left as they are.
     */
    private void initCheckerItemIds() {
        SocialInfo socialInfo = Data.PROFILE.getSocialInfo();
        if (socialInfo != null) {
            Set<String> set = new HashSet<>();
            addIfNotNull(set, socialInfo.getIntent());
            addIfNotNull(set, socialInfo.getRelationshipStatus());
            addIfNotNull(set, socialInfo.getKidsAtHome());
            addIfNotNull(set, socialInfo.getWantsKids());
            addIfNotNull(set, socialInfo.getReligion());
            addIfNotNull(set, socialInfo.getEducation());
            addIfNotNull(set, socialInfo.getSmokes());
            addIfNotNull(set, socialInfo.getDrinks());
            addIfNotNull(set, socialInfo.getHeight());
            addIfNotNull(set, socialInfo.getEthnicity());
            addIfNotNull(set, socialInfo.getBodyType());
            saveCheckerItemsIds(set);
        }
        // Read back even right after saving, so the field ends up as whatever instance the
        // preferences return rather than the set built above.
        mCheckerItemIds = mDefPrefs.getCheckerItemIds();
    }

    private void addIfNotNull(Set<String> set, String s) {
        if (s != null) {
            set.add(s);
        }
    }

    /**
     * Relies on a fixed order of exactly eleven checkers: indexes 0 to 9 feed the constructor's
     * string arguments in order, and index 10's id must parse as an integer. A shorter list throws
     * IndexOutOfBoundsException, and a non-numeric id at index 10 throws NumberFormatException.
     */
    public void sendPortrayYourSelf(@NonNull List<CollapsibleChecker> checkers) {
        PortrayYourSelfInput input = new PortrayYourSelfInput(
                getCurrentCheckerItemId(checkers, 0),
                getCurrentCheckerItemId(checkers, 1),
                getCurrentCheckerItemId(checkers, 2),
                getCurrentCheckerItemId(checkers, 3),
                getCurrentCheckerItemId(checkers, 4),
                getCurrentCheckerItemId(checkers, 5),
                getCurrentCheckerItemId(checkers, 6),
                getCurrentCheckerItemId(checkers, 7),
                getCurrentCheckerItemId(checkers, 8),
                getCurrentCheckerItemId(checkers, 9),
                // cm
                Integer.parseInt(getCurrentCheckerItemId(checkers, 10)));
        // The local profile is updated before the request is sent, and nothing here restores it
        // afterwards.
        saveInProfile(input);
        GraphqlSingleton.mutation(new ObserverStub(this,
                new GraphqlMutation(R.string.update_profile, input)));
    }

    /**
     * Does nothing when social info is null. Height is stored both as the config id whose value
     * starts with the same centimetre number and as the raw centimetres.
     */
    private void saveInProfile(PortrayYourSelfInput input) {
        SocialInfo socialInfo = Data.PROFILE.getSocialInfo();
        if (socialInfo == null) {
            return;
        }
        socialInfo.setIntent(input.intent);
        socialInfo.setRelationshipStatus(input.relationshipStatus);
        socialInfo.setKidsAtHome(input.kidsAtHome);
        socialInfo.setWantsKids(input.wantsKids);
        socialInfo.setEthnicity(input.ethnicity);
        socialInfo.setReligion(input.religion);
        socialInfo.setEducation(input.education);
        socialInfo.setBodyType(input.bodyType);
        socialInfo.setSmokes(input.smokes);
        socialInfo.setDrinks(input.drinks);
        // Maps the centimetre value back to a config height id. Each option's value is split on a
        // space and its first token is compared, so cmHeight 180 matches a value "180 cm" and
        // takes that option's id.
        List<SocialInfoType> socialInfoTypes = Data.APP_CONFIG.getSocialInfoMeta().getHeight();
        String cmHeight = input.cmHeight.toString();
        String heightId = null;
        // The loop has no break, so if several options share the same number the last match wins;
        // with no match, heightId stays null and null is stored.
        for (SocialInfoType type : socialInfoTypes) {
            String cmFromBd = type.getValue().split(" ")[0];
            if (cmHeight.equals(cmFromBd)) {
                heightId = type.getId();
            }
        }
        socialInfo.setHeight(heightId);
        // Converting back from the string gives the same integer as input.cmHeight.
        socialInfo.setCmHeight(Integer.parseInt(cmHeight));
    }

    private String getCurrentCheckerItemId(@NonNull List<CollapsibleChecker> checkers, int index) {
        // Returns the id of whatever item is currently selected on the checker at that position.
        return checkers.get(index).getCurrentCheckerItem().getId();
    }

    public Set<String> getCheckerItemIds() {
        return mCheckerItemIds;
    }

    /**
     * An existing set is reused after clearing, so its contents are replaced rather than merged;
     * that same set is then written to preferences.
     */
    public void saveCheckerItemsIds(@NonNull Collection<String> ids) {
        if (mCheckerItemIds == null) {
            mCheckerItemIds = new HashSet<>();
        } else {
            mCheckerItemIds.clear();
        }
        mCheckerItemIds.addAll(ids);
        mDefPrefs.setCheckerItemIds(mCheckerItemIds);
    }

    public void clearCheckerItemIds() {
        // Only the stored preference is cleared, by writing null; mCheckerItemIds in memory keeps
        // its current contents.
        mDefPrefs.setCheckerItemIds(null);
    }
}
