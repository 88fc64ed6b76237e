/*
 * Screen for reporting a user. getInstance packs the reported profile into the arguments. onCreate
 * creates the presenter, and onCreateView sets the layout before the base class builds the reason
 * list. Reasons come from the app config, sorted by ascending priority. A tap sends the profile id
 * and reason id to the presenter, shows the report dialog and closes the screen.
 */
package com.alrobex.fragments.main.people_nearby.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdReportUser;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.UserReason;
import com.alrobex.presenters.for_fragments.main.people_nearby.reports.PresenterFrReportUser;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.utils.ComparatorFabric;
import com.alrobex.utils.UiUtils;

import java.util.Collections;
import java.util.List;

public class FrReportUser extends FrReportBase {

    private PresenterFrReportUser mPresenter;

    /**
     * Stores the profile under "people_around_profile", the same key the click handler reads back
     * later.
     */
    public static FrReportUser getInstance(PeopleAroundProfile profile) {
        Bundle args = new Bundle();
        args.putParcelable("people_around_profile", profile);
        FrReportUser frReportUser = new FrReportUser();
        frReportUser.setArguments(args);
        return frReportUser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PresenterFrReportUser(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before the super call because the base onCreateView inflates layoutResId.
        layoutResId = R.layout.fr_report_user;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    AdReportUser getAdapter(DraggableRecyclerView recyclerView) {
        List<UserReason> reasons = Data.APP_CONFIG.getReportReasons().getUserReason();
        // Sorted in place, so the config's own list is reordered, ascending by priority.
        Collections.sort(reasons, ComparatorFabric.getUserReasonByPriorityAsc());
        List<AdapterItem> items = UiUtils.convertToAdapterItems(reasons);
        AdReportUser adapter = new AdReportUser(items);
        // The profile is fetched from the arguments on each click. If it is null, the tap does
        // nothing: no report is sent, no dialog appears and the screen stays open.
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<UserReason>) (reason, view) -> {
            PeopleAroundProfile peopleAroundProfile = getArguments().getParcelable("people_around_profile");
            if (peopleAroundProfile != null) {
                mPresenter.reportUser(peopleAroundProfile.getId(), reason.getId());
                // The same dialog helper as the photo report screen is used here, and it is shown
                // only after the report call has been made.
                DialogShower.showReportPhotoDialog(getFragmentManager());
                close();
            }
        });
        return adapter;
    }
}
