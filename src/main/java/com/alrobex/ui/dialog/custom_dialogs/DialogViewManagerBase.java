/*
 * Base for helpers that inflate a dialog content view from a layout and hand it to a dialog
 * through getCustomView.
 */
package com.alrobex.ui.dialog.custom_dialogs;

import android.app.Activity;
import android.view.View;

import com.alrobex.activities.AcBase;

abstract class DialogViewManagerBase {

    AcBase mActivity;

    DialogViewManagerBase(Activity act) {
        // The cast requires every activity passed in to be an AcBase.
        mActivity = (AcBase) act;
    }

    public abstract View getCustomView();

    View getRootView(int resId) {
        // The view is inflated with no parent, because the dialog attaches it later.
        return mActivity.getLayoutInflater().inflate(resId, null);
    }
}
