/*
 * Shared base for the answer tabs. It reads the profile from arguments, builds a divided vertical
 * list from the answers a subclass picks, and pages in more as the user scrolls. Near the end of
 * the list it appends a progress footer and asks the subclass to load the page after the last
 * cursor; hideFooterProgress then drops the footer and adds the newly loaded edges. Subclasses
 * must set mResIdTextEmptyView in onCreate and assign mAdapter inside getAdapter, since both are
 * read here.
 */
package com.alrobex.fragments.main.people_nearby.pages.answers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Answers;
import com.alrobex.models.AnswersEdge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.ui.views.recycler_view.DraggableRecyclerView;
import com.alrobex.ui.views.recycler_view.decorations.DividerItemDecoration;
import com.alrobex.utils.UiUtils;

import java.util.List;

public abstract class FrTabAnswersBase extends FrBase {

  protected PeopleAroundProfile mPeopleAroundProfile;
  protected AdRecyclerBase mAdapter;
  /**
   * String resource for the empty view's text, set by each subclass.
   */
  int mResIdTextEmptyView;

  /**
   * Fills the arguments of the given tab instance, so every subclass is created through this one
   * factory.
   */
  public static Fragment getInstance(PeopleAroundProfile peopleAroundProfile, Fragment fragment) {
    Bundle args = new Bundle();
    args.putParcelable("people_around_profile", peopleAroundProfile);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPeopleAroundProfile = getArguments().getParcelable("people_around_profile");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = initView(inflater, container, R.layout.fr_page_answers);
    initRecycler(view);
    return view;
  }

  private void initRecycler(View view) {
    DraggableRecyclerView recycler = view.findViewById(R.id.recycler_view);
    recycler.setEmptyView(UiUtils.getEmptyView(R.drawable.ic_no_result_answers_136dp, mResIdTextEmptyView));

    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recycler.setLayoutManager(layoutManager);

    DividerItemDecoration decorationDivider = new DividerItemDecoration(getActivity(), R.drawable.divider);
    decorationDivider.setMarginLeft(UiUtils.convertDpToPx(24));
    recycler.addItemDecoration(decorationDivider);

    recycler.setAdapter(getAdapter());

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        Answers answers = getAnswers();
        boolean hasNextPage = answers.getPageInfo().getHasNextPage();
        // True when the last fully visible position plus one reaches two short of the item count.
        // With 20 items, position 17 gives 18 >= 18, so it is true. On an empty list, position -1
        // gives 0 >= -2, which is also true.
        boolean lastItemReached = layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= layoutManager.getItemCount() - 2;
        // The footer check keeps a second request from starting while a page is still loading.
        if (hasNextPage && lastItemReached && !mAdapter.hasRecyclerFooterProgress()) {
          AdapterItem adapterItem = new AdapterItem<>(new AdRecyclerBase.Progress(), AdapterItemTypes.FOOTER_PROGRESS);
          List<AdapterItem> items = mAdapter.getItems();
          items.add(adapterItem);
          mAdapter.notifyItemInserted(items.size() - 1);

          String lastCursor = answers.getLastCursor();
          getUserAnswers(lastCursor);
        }
      }
    };
    recycler.addOnScrollListener(onScrollListener);
    // An empty list can't scroll, so the listener is called once by hand to start the first load.
    if (mAdapter.getItemCount() == 0) onScrollListener.onScrolled(recycler, 0, 0);
  }

  /**
   * Removes the last item, which is taken to be the progress footer. On success it expects the
   * model's edges to end with the loadedCount new ones: with 30 edges and a loadedCount of 10, the
   * edges at 20 to 29 are added. On failure only the footer goes, so a later scroll can request
   * the page again.
   */
  public void hideFooterProgress(boolean success, int loadedCount) {
    List<AdapterItem> items = mAdapter.getItems();
    if (!items.isEmpty()) {
      int position = items.size() - 1;
      items.remove(position);
      mAdapter.notifyItemRemoved(position);

      if (success) {
        Answers answers = getAnswers();
        List<AnswersEdge> edges = answers.getEdges();
        int start = edges.size() - loadedCount;
        int end = edges.size();
        List<AdapterItem> newItems = UiUtils.convertToAdapterItems(edges.subList(start, end));
        mAdapter.addItems(newItems);
      }
    }
  }

  protected abstract AdRecyclerBase getAdapter();

  protected abstract Answers getAnswers();

  protected List<AdapterItem> getAdapterItems() {
    return UiUtils.convertToAdapterItems(getAnswers().getEdges());
  }

  /**
   * Rebuilds every adapter item from the current model.
   */
  public void updateAnswers() {
    mAdapter.setItems(getAdapterItems());
  }

  protected abstract void getUserAnswers(String lastCursor);

}
