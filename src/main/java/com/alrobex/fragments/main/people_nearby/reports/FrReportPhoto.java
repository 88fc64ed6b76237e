/*
 * Screen for reporting a photo. It shows the photo report reasons from the app config, sorted by
 * ascending priority. Tapping a reason sends a report for the photo node id found in the
 * arguments, shows the report dialog and closes the screen. The presenter is created in onCreate,
 * so it exists before any row can be clicked.
 */
package com.alrobex.fragments.main.people_nearby.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.reports.AdReportPhoto;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.PhotoReason;
import com.alrobex.presenters.for_fragments.main.people_nearby.reports.PresenterFrReportPhoto;
import com.alrobex.ui.dialog.DialogShower;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.utils.ComparatorFabric;
import com.alrobex.utils.UiUtils;

import java.util.Collections;
import java.util.List;

public class FrReportPhoto extends FrReportBase {

    private PresenterFrReportPhoto mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PresenterFrReportPhoto(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must come before the super call, because the base class inflates whatever
        // layoutResId holds.
        layoutResId = R.layout.fr_report_photo;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    AdReportPhoto getAdapter(DraggableRecyclerView recyclerView) {
        List<PhotoReason> reasons = Data.APP_CONFIG.getReportReasons().getPhotoReason();
        // Collections.sort reorders the list it is given in place, so the list returned by the
        // config itself ends up sorted.
        Collections.sort(reasons, ComparatorFabric.getPhotoReasonByPriorityAsc());
        List<AdapterItem> items = UiUtils.convertToAdapterItems(reasons);
        AdReportPhoto adapter = new AdReportPhoto(items);
        // The cast types the lambda so the clicked item arrives as a PhotoReason. The node id is
        // read from the arguments under "photo_node_id" at click time, not when the adapter is
        // built. The report is sent before the dialog is shown and the fragment is closed.
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<PhotoReason>) (reason, view) -> {
            String nodeId = getArguments().getString("photo_node_id");
            mPresenter.reportPhoto(nodeId, reason.getId());
            DialogShower.showReportPhotoDialog(getFragmentManager());
            close();
        });
        return adapter;
    }
}
