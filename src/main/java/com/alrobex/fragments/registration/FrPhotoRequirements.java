/*
 * Shows the photo requirements screen, whose footer button opens the add-photos dialog from
 * FrPhotoBase; a successful camera or gallery result is then passed to the target fragment and
 * this screen closes.
 */
package com.alrobex.fragments.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.alrobex.constants.RequestCodes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrPhotoBase;

public class FrPhotoRequirements extends FrPhotoBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_photo_requirements);
        initFooterButton(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are handed over to the target fragment
        if (requestCode == RequestCodes.PHOTO_CAPTURE || requestCode == RequestCodes.SELECT_PHOTOS) {
            // Only OK results are forwarded; for these two request codes any other result is
            // dropped without reaching the base class.
            if (resultCode == Activity.RESULT_OK) {
                Fragment targetFragment = getTargetFragment();
                ((FrPhotoBase) targetFragment).setCurrentPhotoPathFromCamera(mCurrentPhotoPathFromCamera);
                targetFragment.onActivityResult(requestCode, resultCode, data);
                // Closes this screen after the target fragment has received the result.
                closeLastFragment();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initFooterButton(View view) {
        Button button = view.findViewById(R.id.footer_button);
        button.setOnClickListener(v -> showAddPhotosDialog());
    }
}
