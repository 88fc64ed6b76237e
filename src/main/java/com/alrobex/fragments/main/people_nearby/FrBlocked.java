/*
 * Shows a screen whose description text is filled with a nearby person's first name, with a
 * transparent toolbar and a footer button that calls backToPeople. The profile is passed as a
 * parcelable argument: getInstance writes it under "people_around_profile", and onCreate reads it
 * back before onCreateView builds the text.
 */
package com.alrobex.fragments.main.people_nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.views.Toolbar;

public class FrBlocked extends FrBase {

    private PeopleAroundProfile mPeopleAroundProfile;

    /**
     * The bundle key must match the one read in onCreate, so this factory is the way to create the
     * fragment.
     */
    public static Fragment getInstance(PeopleAroundProfile peopleAroundProfile) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("people_around_profile", peopleAroundProfile);
        Fragment fragment = new FrBlocked();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null for an instance made without getInstance, and this line would
        // then throw.
        mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.fr_blocked);
        initToolbar(rootView);
        initDescription(rootView);
        initFooterButton(rootView);

        return rootView;
    }

    private void initToolbar(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTransparentMode();
    }

    private void initDescription(View rootView) {
        TextView description = rootView.findViewById(R.id.blocked_description);
        // mPeopleAroundProfile is already set here because onCreate runs before onCreateView.
        description.setText(getString(R.string.blocked_description, mPeopleAroundProfile.getFirstName()));
    }

    private void initFooterButton(View rootView) {
        Button footerButton = rootView.findViewById(R.id.footer_button);
        footerButton.setOnClickListener(view -> backToPeople());
    }
}
