/*
 * Shows a full-height modal that lets the user report a nearby profile by choosing one reason from
 * the configured list, or by switching to a free-form screen through a trailing "other" row. The
 * profile comes from the fragment arguments in onCreate, and the views are wired in
 * onActivityCreated. The recycler's click handler holds the single selected reason in
 * mCheckedUserReasons and enables the footer button on the first pick. The footer then sends the
 * report with that reason's id. setCurrentFragment must be called before the "other" row is
 * tapped, because that row opens the next screen through the stored fragment.
 */
package com.alrobex.fragments.main.people_nearby;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.people_nearby.AdReportUser;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.fragments.main.FrModalBase;
import com.alrobex.fragments.main.profile.settings.FrReportReason;
import com.alrobex.helpers.HelperBase;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.UserReason;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.DividerItemDecoration;
import com.alrobex.utils.ComparatorFabric;
import com.alrobex.utils.ToastUtils;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrReportUserModal extends FrModalBase {
    private HelperBase mHelper;
    private PeopleAroundProfile mPeopleAroundProfile;
    private Button mFooterButton;
    private FrBase mCurrentFragment;
    private UserReason mCheckedUserReasons;
    private List<UserReason> mTempUserReasons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new HelperBase(getActivity());
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets every listed reason's checked flag, including the configured ones, to null, which
        // the click handler treats the same as unchecked.
        for (UserReason UserReason : mTempUserReasons) {
            UserReason.setChecked(null);
        }

        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_report_user_modal, container, false);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sizes the modal to the screen height minus the status bar, e.g. 1920 − 63 = 1857 px.
        int height = getResources().getDisplayMetrics().heightPixels - UiUtils.getStatusBarHeight(getActivity());

        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        if (view != null) {
            initClose(view);
            // The recycler is built before the footer button, but its click handler reads
            // mFooterButton only when a row is tapped, after both exist.
            initRecycler(view);
            initFooterButton(view);
        }
    }

    public void setCurrentFragment(FrBase fragment) {
        mCurrentFragment = fragment;
    }

    private void initClose(View view) {
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initRecycler(View view) {
        DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // 24dp converted to pixels, used as the divider's left inset.
        int headerOffset = UiUtils.convertDpToPx(24.0F);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), R.drawable.divider_thin);
        divider.setMarginLeft(headerOffset);
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(getAdapter());
    }

    private AdReportUser getAdapter() {
        List<UserReason> userReasons = Data.APP_CONFIG.getReportReasons().getUserReason();
        // Sorts in place the list returned by the config, by ascending priority, so the "other"
        // row added below always comes last.
        Collections.sort(userReasons, ComparatorFabric.getUserReasonByPriorityAsc());

        final String USER_REASON_OTHER = getString(R.string.user_reason_other);

        UserReason UserReasonOther = new UserReason();
        UserReasonOther.setValue(USER_REASON_OTHER);

        // Holds the configured reasons plus "other", so onDismiss can reset the same objects the
        // adapter shows.
        mTempUserReasons = new ArrayList<>(userReasons.size() + 1);
        mTempUserReasons.addAll(userReasons);
        mTempUserReasons.add(UserReasonOther);
        List items = UiUtils.convertToAdapterItems(mTempUserReasons);

        AdReportUser adapter = new AdReportUser(items);
        // A reason with an id acts like a radio button: tapping the checked one does nothing, and
        // tapping another unchecks the previous one.
        adapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<UserReason>) (item, v) -> {
            if (item.getId() != null) {
                if (item.getChecked() == null || !item.getChecked()) {
                    if (mCheckedUserReasons != null) {
                        mCheckedUserReasons.setChecked(false);
                    } else {
                        // Runs only on the first selection, because afterwards there is always a
                        // previous reason to uncheck.
                        mFooterButton.setEnabled(true);
                    }

                    mCheckedUserReasons = item;
                    mCheckedUserReasons.setChecked(true);

                    adapter.notifyDataSetChanged();
                }
            } else {
                // The "other" reason has no id and opens a free-form report screen
                mCurrentFragment.openFragment(FrReportReason.getInstance(USER_REASON_OTHER, null, "", mPeopleAroundProfile));
                // Dismissed right after opening, so the free-form screen replaces this modal.
                dismissAllowingStateLoss();
            }
        });

        return adapter;
    }

    private void initFooterButton(View view) {
        mFooterButton = view.findViewById(R.id.footer_button);
        mFooterButton.setOnClickListener(v -> {
            // Relies on a reason having been picked, since the button is enabled only in the click
            // handler that sets mCheckedUserReasons.
            mHelper.reportUser(mPeopleAroundProfile.getId(), mCheckedUserReasons.getId(), null);
            ToastUtils.showTextToast(getActivity(), R.string.dialog_title_report_sent, R.string.dialog_message_report_sent);
            dismissAllowingStateLoss();
        });
    }
}
