/*
 * Template for report screens that list reasons to pick from. A subclass stores its layout in
 * layoutResId and then calls super.onCreateView, which inflates that layout, sets the toolbar to
 * transparent mode and fills the recycler with the subclass's adapter. The layout must therefore
 * be assigned before the base method runs.
 */
package com.alrobex.fragments.main.people_nearby.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.DividerItemDecoration;
import com.alrobex.utils.UiUtils;

public abstract class FrReportBase extends FrBase {

    /**
     * Read only inside onCreateView. The layout it names must contain R.id.toolbar and
     * R.id.recycler_view, or findViewById returns null and the setup calls fail.
     */
    @LayoutRes
    protected int layoutResId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, layoutResId);
        initToolbar(view);
        initRecycler(view);
        return view;
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTransparentMode();
    }

    private void initRecycler(View view) {
        DraggableRecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // 24 dp converted to pixels is used as both the left and right divider margin, so rows are
        // separated by equally inset lines.
        int offset = UiUtils.convertDpToPx(24);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), R.drawable.divider_checker);
        divider.setMarginLeft(offset);
        divider.setMarginRight(offset);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached last, after the decoration and layout manager. The subclass also
        // gets the recycler view in case it needs it.
        recyclerView.setAdapter(getAdapter(recyclerView));
    }

    /**
     * Package-private, so only report fragments in this package can implement it.
     */
    abstract AdRecyclerBase getAdapter(DraggableRecyclerView recyclerView);
}
