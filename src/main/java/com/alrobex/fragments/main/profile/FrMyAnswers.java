/*
 * Lists the user's own answers with paged loading. The list is driven by the answers and page info
 * held in Data.PROFILE. While scrolling near the end, and only if another page exists, a footer
 * progress item is appended and the next page is requested with the last cursor.
 * notifyAnswersInserted then either refreshes all items or drops that footer. Tapping an answer
 * opens FrRevote for result. When the result comes back, the whole list is redrawn, because
 * FrRevote edits answer nodes inside Data.PROFILE.
 */
package com.alrobex.fragments.main.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.adapters.main.profile.AdMyAnswers;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.constants.Data;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.presenters.for_fragments.main.profile.PresenterFrMyAnswers;

import java.util.List;

public class FrMyAnswers extends FrBase {

    /**
     * The adapter is created once in onCreate, so it outlives view recreation and keeps its items.
     */
    private PresenterFrMyAnswers mPresenter;
    private AdMyAnswers mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PresenterFrMyAnswers(this);
        mAdapter = new AdMyAnswers();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_my_answers);

        RecyclerView recyclerView = view.findViewById(R.id.my_answers_list);

        // Request code 16 is the value onActivityResult checks to know the revote screen has
        // finished.
        mAdapter.setOnItemClickListener(AdapterItemListenerTypes.ITEM, (AdRecyclerBase.OnItemClickListener<AnswersEdge>) (answersEdge, view1) -> openFragmentForResult(FrRevote.getInstance(answersEdge), 16));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The answers are re-read from Data.PROFILE on every scroll event, so hasNextPage
                // reflects the most recently loaded page.
                Answers answers = Data.PROFILE.getAnswers();
                if (answers.getPageInfo().getHasNextPage()) {
                    int totalItems = manager.getItemCount();
                    // The +1 turns a zero-based position into a count. With 20 items, isEndOfList
                    // holds once position 17 or later is the last fully visible one.
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition() + 1;
                    boolean isEndOfList = lastVisibleItem >= totalItems - 2;

                    // Append a footer progress item and request the next page
                    if (isEndOfList && !mAdapter.hasRecyclerFooterProgress()) {
                        AdapterItem<AdRecyclerBase.Progress> progress = new AdapterItem<>(new AdRecyclerBase.Progress(), AdapterItemTypes.FOOTER_PROGRESS);
                        mAdapter.getItems().add(progress);
                        // After the add, the footer sits at size - 1. For example, 20 answers
                        // place it at index 20.
                        mAdapter.notifyItemInserted(mAdapter.getItems().size() - 1);
                        mPresenter.getMyAnswers(answers.getLastCursor());
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 16 is handled here, and every other code goes to super. A full redraw is used
        // because the revote changed a node in place rather than inserting or removing a row.
        if (requestCode == 16) {
            mAdapter.notifyDataSetChanged();
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If isRefresh is false, the last item is taken to be the footer progress added by the scroll
     * listener. For example, with 21 items, index 20 is removed. The footer must be present: on an
     * empty list lastIndex is -1 and remove throws.
     */
    public void notifyAnswersInserted(boolean isRefresh) {
        if (isRefresh) {
            mAdapter.refreshItems();
        } else {
            List<AdapterItem> items = mAdapter.getItems();
            int lastIndex = items.size() - 1;
            items.remove(lastIndex);
            mAdapter.notifyItemRemoved(lastIndex);
        }
    }
}
