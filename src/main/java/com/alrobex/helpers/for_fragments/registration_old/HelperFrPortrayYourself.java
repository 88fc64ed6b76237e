/*
 * Keeps the set of chosen social-info ids for the portray-yourself screen, backed by default
 * preferences, and sends the user's selections as a profile update. On construction the ids are
 * rebuilt from the profile's SocialInfo when present, stored in preferences and read back. Sending
 * reads eleven checkers by fixed position, copies the values into the local SocialInfo and then
 * fires the mutation.
 */
package com.alrobex.helpers.for_fragments.registration_old;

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
     * This is the live set that getCheckerItemIds returns. saveCheckerItemsIds empties and refills
     * it in place, while clearCheckerItemIds clears only the stored preference, not this set.
     */
    private Set<String> mCheckerItemIds;

    public HelperFrPortrayYourself(FrPortrayYourself frPortrayYourself) {
        super(frPortrayYourself.getActivity());
        initCheckerItemIds();
    }

    private void initCheckerItemIds() {
        SocialInfo socialInfo = Data.PROFILE.getSocialInfo();
        // Without SocialInfo the preferences are not rewritten, so ids saved earlier are used as
        // they stand.
        if (socialInfo != null){
            Set<String> ids = new HashSet<>();
            addIfNotNull(ids, socialInfo.getIntent());
            addIfNotNull(ids, socialInfo.getRelationshipStatus());
            addIfNotNull(ids, socialInfo.getKidsAtHome());
            addIfNotNull(ids, socialInfo.getWantsKids());
            addIfNotNull(ids, socialInfo.getReligion());
            addIfNotNull(ids, socialInfo.getEducation());
            addIfNotNull(ids, socialInfo.getSmokes());
            addIfNotNull(ids, socialInfo.getDrinks());
            addIfNotNull(ids, socialInfo.getHeight());
            addIfNotNull(ids, socialInfo.getEthnicity());
            addIfNotNull(ids, socialInfo.getBodyType());
            saveCheckerItemsIds(ids);
        }
        // Reads the ids back from preferences, replacing the set that saveCheckerItemsIds just
        // filled.
        mCheckerItemIds = mDefPrefs.getCheckerItemIds();
    }

    private void addIfNotNull(Set<String> ids, String id) {
        if (id != null) {
            ids.add(id);
        }
    }

    public void sendPortrayYourSelf(List<CollapsibleChecker> checkers) {
        // Precondition: checkers holds at least eleven entries in a fixed order. The eleventh id
        // must be a decimal integer, since parseInt throws NumberFormatException otherwise.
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
                Integer.parseInt(getCurrentCheckerItemId(checkers,10))
        );

        // The local profile is updated before the request is sent, and nothing here reverts it on
        // failure.
        saveInProfile(input);

        GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.update_profile, input)));
    }

    private void saveInProfile(PortrayYourSelfInput input) {
        // Does nothing when the profile holds no SocialInfo yet.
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

        // The height is turned into text to compare against the config entries, then parsed back
        // for setCmHeight.
        String cm = input.cmHeight.toString();
        String height = null;
        List<SocialInfoType> socialHeightList = Data.APP_CONFIG.getSocialInfoMeta().getHeight();
        // The loop has no break, so the last matching item wins, and height stays null when none
        // match. For cmHeight 170, an item matches when the first space-separated token of its
        // value is "170".
        for (SocialInfoType heightItem : socialHeightList) {
            if(cm.equals(heightItem.getValue().split(" ")[0])){
                height = heightItem.getId();
            }
        }
        socialInfo.setHeight(height);
        socialInfo.setCmHeight(Integer.parseInt(cm));
    }

    private String getCurrentCheckerItemId(List<CollapsibleChecker> checkers, int position) {
        return checkers.get(position).getCurrentCheckerItem().getId();
    }

    public Set<String> getCheckerItemIds() {
        return mCheckerItemIds;
    }

    public void saveCheckerItemsIds(Collection<String> ids) {
        // Duplicates in ids collapse because the target is a set.
        if (mCheckerItemIds == null) {
            mCheckerItemIds = new HashSet<>();
        } else {
            mCheckerItemIds.clear();
        }
        mCheckerItemIds.addAll(ids);
        mDefPrefs.setCheckerItemIds(mCheckerItemIds);
    }

    public void clearCheckerItemIds() {
        mDefPrefs.setCheckerItemIds(null);
    }

}
