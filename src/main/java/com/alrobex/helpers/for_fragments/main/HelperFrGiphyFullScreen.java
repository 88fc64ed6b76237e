/*
 * Fetches one Giphy GIF by id for the full-screen GIF fragment and loads its original-size
 * rendition into the given ImageView.
 */
package com.alrobex.helpers.for_fragments.main;

import android.widget.ImageView;

import com.giphy.sdk.core.network.api.GPHApi;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrGiphyFullScreen;
import com.alrobex.helpers.HelperBase;
import com.alrobex.utils.GiphyNetworkSession;
import com.alrobex.utils.ImageUtils;

public class HelperFrGiphyFullScreen extends HelperBase {

    private FrGiphyFullScreen mFragment;
    private GPHApi mGiphyClient;

    public HelperFrGiphyFullScreen(FrGiphyFullScreen frGiphyFullScreen) {
        super(frGiphyFullScreen.getActivity());
        mFragment = frGiphyFullScreen;
        mGiphyClient = new GPHApiClient(getActivity().getString(R.string.giphy_api_key), new GiphyNetworkSession());
    }

    public void searchGifById(String gifId, final ImageView ivGiphy) {
        // When the response or its data is null the callback does nothing, so the view keeps
        // whatever it already showed.
        mGiphyClient.gifById(gifId, (mediaResponse, e) -> {
            if (mediaResponse != null && mediaResponse.getData() != null) {
                String url = mediaResponse.getData().getImages().getOriginal().getGifUrl();
                ImageUtils.setGifByUrl(mFragment, url, ivGiphy, 0, null);
            }
        });
    }
}
