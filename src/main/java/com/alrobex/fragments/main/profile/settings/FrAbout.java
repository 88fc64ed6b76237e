package com.alrobex.fragments.main.profile.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrobex.constants.Data;
import com.alrobex.dating.BuildConfig;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.BuildTypeUtil;

import java.util.Calendar;

public class FrAbout extends FrBase {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = initView(inflater, container, R.layout.fr_about);
        initToolbar(parentView);
        initLogo(parentView);
        TextView version = parentView.findViewById(R.id.about_version);
        // The formatted version name is followed by the suffix from getVersionSuffix, so a QA
        // build ends in " (QA)" and a build matching none of the checks adds nothing.
        String textVersion = getString(R.string.about_version, BuildConfig.VERSION_NAME) + getVersionSuffix();
        version.setText(textVersion);
        TextView copyright = parentView.findViewById(R.id.about_copyright);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String textCopyright = getString(R.string.about_copyright, year, getString(R.string.app_name));
        copyright.setText(textCopyright);
        return parentView;
    }

    private void initToolbar(View parentView) {
        Toolbar toolbar = parentView.findViewById(R.id.toolbar);
        String title = getString(R.string.toolbar_title_about, getString(R.string.app_name));
        toolbar.setTitle(title);
    }

    private void initLogo(View parentView) {
        // Outside dev builds no click listener is set, so the logo does nothing.
        if (BuildTypeUtil.isDev()) {
            ImageView logo = parentView.findViewById(R.id.logo);
            logo.setOnClickListener(v -> {
                // Each tap inverts the current flag on Data.PROFILE, and the toast then reads the
                // new value back.
                Data.PROFILE.setIsVip(!Data.PROFILE.getIsVip());
                Toast toast = Toast.makeText(getActivity(), Data.PROFILE.getIsVip()
                        ? "Congratulations!\nYou are a VIP person!"
                        : "Ha ha!\nYou are a BEGGAR!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            });
        }
    }

    /**
     * The checks run in this order and the first match wins, so a build reported as dev never gets
     * a QA suffix.
     */
    private String getVersionSuffix() {
        if (BuildTypeUtil.isDev()) {
            return " (DEV)";
        } else if (BuildTypeUtil.isQa()) {
            return " (QA)";
        } else if (BuildTypeUtil.isQaAnalytics()) {
            return " (QA Analytics)";
        } else if (BuildTypeUtil.isQaStage()) {
            return " (QA Stage)";
        } else if (BuildTypeUtil.isQaStageAnalytics()) {
            return " (QA Stage Analytics)";
        }
        return "";
    }
}
