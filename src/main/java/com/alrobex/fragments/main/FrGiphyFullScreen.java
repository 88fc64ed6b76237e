/*
 * Shows a GIF chosen by the caller. getInstance puts its id in the arguments, onCreate builds the
 * helper, and onCreateView hands the id and the bound giphy view to the helper's searchGifById.
 * The helper must exist before onCreateView, and the fragment lifecycle ensures this by calling
 * onCreate first.
 */
package com.alrobex.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrobex.dating.R;
import com.alrobex.dating.databinding.FrGiphyFullScreenBinding;
import com.alrobex.fragments.FrBase;
import com.alrobex.helpers.for_fragments.main.HelperFrGiphyFullScreen;

/**
 * Shows one GIF of the chat over the whole screen, loaded in its original size by its Giphy id.
 * Back returns to the chat.
 */
public class FrGiphyFullScreen extends FrBase {

    private static final String GIPHY_ID = "giphy_id";

    /**
     * Made once per fragment instance in onCreate, so it outlives each view, while the binding
     * stays local to onCreateView.
     */
    private HelperFrGiphyFullScreen mHelperGiphy;

    public static FrBase getInstance(String giphyId) {
        FrGiphyFullScreen fragment = new FrGiphyFullScreen();
        Bundle data = new Bundle();
        data.putString(GIPHY_ID, giphyId);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelperGiphy = new HelperFrGiphyFullScreen(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_giphy_full_screen);
        FrGiphyFullScreenBinding binding = FrGiphyFullScreenBinding.bind(view);

        // Runs again for every new view, so returning from the back stack searches the id anew.
        mHelperGiphy.searchGifById(requireArguments().getString(GIPHY_ID), binding.giphy);

        return view;
    }
}
