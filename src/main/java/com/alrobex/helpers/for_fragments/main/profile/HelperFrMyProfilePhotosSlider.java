/*
 * Sends one-shot GraphQL mutations on the user's own photos: privacy flag, main photo and removal.
 * It also reads the preference that controls the make-private note. Each mutation gets its values
 * from a small input object. PhotoPrivateInput extends PhotoInput, so the privacy request carries
 * both photoId and isPrivate.
 */
package com.alrobex.helpers.for_fragments.main.profile;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverStub;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.Input;

public class HelperFrMyProfilePhotosSlider extends HelperFrMyProfile {

    public HelperFrMyProfilePhotosSlider(FrBase fragment) {
        super(fragment);
    }

    public void makePhotoPrivate(String photoId, boolean isPrivate) {
        GraphqlSingleton.mutation(
                new ObserverStub(this, new GraphqlMutation(R.string.photo_private, new PhotoPrivateInput(photoId, isPrivate))));
    }

    public void makePhotoMain(String photoId) {
        GraphqlSingleton.mutation(
                new ObserverStub(this, new GraphqlMutation(R.string.make_photo_main, new PhotoInput(photoId))));
    }

    public void removePhoto(String photoId) {
        GraphqlSingleton.mutation(new ObserverStub(this, new GraphqlMutation(R.string.remove_photo, new PhotoInput(photoId))));
    }

    /**
     * Read from the default preferences object held by the base helper, with no request.
     */
    public boolean isShowMakePrivateNote() {
        return mDefPrefs.isShowMakePrivateNote();
    }


    /**
     * Adds the isPrivate flag to the inherited photoId, so the photo_private mutation gets both
     * values in one input.
     */
    private static class PhotoPrivateInput extends PhotoInput {
        boolean isPrivate;

        PhotoPrivateInput(String photoId, boolean isPrivate) {
            super(photoId);
            this.isPrivate = isPrivate;
        }
    }

    private static class PhotoInput extends Input {
        String photoId;

        PhotoInput(String photoId) {
            this.photoId = photoId;
        }
    }

}
