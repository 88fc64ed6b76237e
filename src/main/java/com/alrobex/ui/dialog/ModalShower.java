/*
 * Shows two profile-related modal fragments by putting their inputs into an arguments Bundle and
 * showing them on the given FragmentManager with no tag. The profile and mode go into the
 * arguments, which the fragment framework keeps across recreation.
 */
package com.alrobex.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.alrobex.fragments.main.FrOutOfModal;
import com.alrobex.fragments.main.FrViewerBlockedUserModal;
import com.alrobex.models.PeopleAroundProfile;

public final class ModalShower {

    /**
     * The unblock listener goes through the constructor rather than the Bundle, so unlike the
     * profile it is not stored in the arguments.
     */
    public static void showViewerBlockedUserModal(FragmentManager fragmentManager, PeopleAroundProfile profile, FrViewerBlockedUserModal.OnClickUnblockListener unblockListener) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_around_profile", profile);
        FrViewerBlockedUserModal modal = new FrViewerBlockedUserModal(unblockListener);
        modal.setArguments(bundle);
        modal.show(fragmentManager, null);
    }

    public static void showOutOfModal(FragmentManager fragmentManager, FrOutOfModal.OutOfMode outOfMode, PeopleAroundProfile profile) {
        Bundle bundle = new Bundle();
        // The mode enum is stored as a Serializable, and the profile as a Parcelable under the
        // same key name the other modal uses.
        bundle.putSerializable("out_of_mode", outOfMode);
        bundle.putParcelable("people_around_profile", profile);
        FrOutOfModal frOutOfModal = new FrOutOfModal();
        frOutOfModal.setArguments(bundle);
        frOutOfModal.show(fragmentManager, null);
    }
}
