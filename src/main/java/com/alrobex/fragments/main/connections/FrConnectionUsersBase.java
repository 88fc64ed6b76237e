package com.alrobex.fragments.main.connections;

import android.os.Bundle;
import android.view.View;

import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrUsersListBase;
import com.alrobex.models.Counters;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.views.Toolbar;

public abstract class FrConnectionUsersBase extends FrUsersListBase {
    protected View mMarkAll;
    protected Counters mCounters;
    protected int mMarkAllMessageId;

    public FrConnectionUsersBase() {
        mMarkAllMessageId = R.string.notification_users_mark_all_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutId = R.layout.fr_connections_users_list;
        mCounters = Data.PROFILE.getCounters();
    }

    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);
        if (mToolbar != null) {
            mMarkAll = mToolbar.addButton(R.drawable.ic_check_double_24dp, (Toolbar.OnImageClickListener) () -> getDialogBuilder()
                    .setMessage(mMarkAllMessageId)
                    .setMessageTextColor(android.R.color.black)
                    .setMessageFont(R.font.noto_sans_regular)
                    .setNegativeButton(R.string.dialog_button_cancel)
                    .setPositiveButton(R.string.notification_users_mark_all, (dialog, which) -> markAllNotificationsAsViewed())
                    .showDialog());

            updateMarkAllVisibility();
        }
    }

    @Override
    public void hideFooterProgress(boolean filtered) {
        super.hideFooterProgress(filtered);

        updateMarkAllVisibility();
    }

    protected void updateMarkAllVisibility() {
        if (mMarkAll != null) {
            if (isMarkAllVisible()) {
                mMarkAll.setVisibility(View.VISIBLE);
            } else {
                mMarkAll.setVisibility(View.GONE);
            }
        }
    }

    public void notifyUsersChanged() {
        swapAdapterItems();
        updateMarkAllVisibility();
    }

    protected abstract void markAllNotificationsAsViewed();

    protected abstract void decrementCounters(int value);

    protected abstract boolean isMarkAllVisible();

    public abstract void markNotificationAsViewed(PeopleAroundProfile profile);
}
