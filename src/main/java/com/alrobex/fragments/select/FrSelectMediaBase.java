/*
 * Shared base for the folder and photo picker screens. It holds the selection list, reads the
 * design flag and the remaining-photos limit from the arguments, and builds the photo grid and the
 * footer. Subclasses call initFooter after inflating their layout and call updateFooter whenever
 * mPhotosSelected changes, so the count, label and buttons stay in step. Done and Cancel both
 * finish with RESULT_OK and carry a flag extra that the caller inspects; Done also carries the
 * selection.
 */
package com.alrobex.fragments.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.Photo;
import com.alrobex.ui.views.Badge;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.GridItemDecoration;
import com.alrobex.utils.UiUtils;

import java.util.ArrayList;

abstract class FrSelectMediaBase extends FrBase {

    /**
     * Must be set by the subclass before initPhotosRecycler, which attaches it and asks it for
     * view types.
     */
    AdRecyclerBase mPhotosAdapter;
    DraggableRecyclerView mRecyclerView;
    GridLayoutManager mPhotosGridLayoutManager;
    /**
     * Shared selection; subclasses swap in a list that was passed in or returned, so it is not
     * always this initial instance.
     */
    ArrayList<Photo> mPhotosSelected = new ArrayList<>();
    private Badge mSelectedCountBadge;
    private TextView mSelectLabel, mSelectDone, mSelectCancel, mSelectSelected;
    protected boolean mIsNewDesign;
    /**
     * Shown as the denominator in the new-design footer, and used by FrSelectPhotos as the cap on
     * new selections.
     */
    protected int mRemainingPhotos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsNewDesign = requireArguments().getBoolean("is_new_design");
        mRemainingPhotos = requireArguments().getInt("remaining_photos");
    }

    void initPhotosRecycler(View view) {
        int margin = UiUtils.convertDpToPx(4f);
        final int spanCount = getInteger(R.integer.span_count_select_photos);
        GridItemDecoration divider = new GridItemDecoration(spanCount, margin);
        divider.enableTopMargin();
        mPhotosGridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        mPhotosGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    switch (mPhotosAdapter.getItemViewType(position)) {
                        case AdapterItemTypes.ITEM:
                            return 1;
                        default:
                            return spanCount;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return spanCount;
                }
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(mPhotosGridLayoutManager);
        mRecyclerView.setAdapter(mPhotosAdapter);
    }

    /**
     * Inflates the old or new footer into the placeholder frame, then looks its views up from the
     * fragment root; this works because the footer is already added to that tree. Chat mode
     * relabels Done as send and gives it a send icon. Only the badge or the selected-count text is
     * looked up, matching the branch that updateFooter takes.
     */
    void initFooter(View view) {
        FrameLayout frameLayout = view.findViewById(R.id.layout_select_media_footer);
        frameLayout.addView(View.inflate(getContext(), mIsNewDesign ? R.layout.layout_select_media_footer : R.layout.layout_select_media_footer_old, null));
        mSelectDone = view.findViewById(R.id.select_photos_done);
        if (requireArguments().getBoolean("is_chat_mode")) {
            mSelectDone.setText(R.string.footer_button_send);
            mSelectDone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_send_blue_24dp, 0);
        }
        mSelectLabel = view.findViewById(R.id.select_photos_label);
        mSelectCancel = view.findViewById(R.id.select_photos_cancel);
        if (!mIsNewDesign) mSelectedCountBadge = view.findViewById(R.id.select_photos_count);
        else mSelectSelected = view.findViewById(R.id.select_photos_selected);
        updateFooter();
    }

    /**
     * With nothing selected only the label shows; with any selection the label hides and Done and
     * Cancel appear. In the new design the text shows the count over the limit, for example 2
     * selected with a limit of 5 gives 2/5. The listeners are set again on every call and replace
     * the previous ones.
     */
    void updateFooter() {
        if (!mIsNewDesign) {
            mSelectedCountBadge.updateBadge(mPhotosSelected.size());
        } else {
            if (mPhotosSelected.size() > 0) {
                mSelectSelected.setText(getString(R.string.client_text_selected, mPhotosSelected.size() + "/" + mRemainingPhotos));
                mSelectSelected.setVisibility(View.VISIBLE);
            } else {
                mSelectSelected.setVisibility(View.GONE);
            }
        }
        if (mPhotosSelected.size() > 0) {
            mSelectLabel.setVisibility(View.GONE);
            mSelectDone.setVisibility(View.VISIBLE);
            mSelectCancel.setVisibility(View.VISIBLE);
        } else {
            mSelectLabel.setVisibility(View.VISIBLE);
            mSelectDone.setVisibility(View.GONE);
            mSelectCancel.setVisibility(View.GONE);
        }
        mSelectDone.setOnClickListener(v -> done());
        mSelectCancel.setOnClickListener(v -> {
            // Cancel still returns RESULT_OK; the caller tells it apart by the
            // select_photos_cancel flag and then cancels itself.
            Intent data = new Intent();
            data.putExtra("select_photos_cancel", true);
            setResult(Activity.RESULT_OK, data);
            close();
        });
    }

    void done() {
        // The done flag tells FrSelectFolders to publish the selection and finish as well.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selected_photos", mPhotosSelected);
        data.putExtra("select_photos_done", true);
        setResult(Activity.RESULT_OK, data);
        close();
    }
}
