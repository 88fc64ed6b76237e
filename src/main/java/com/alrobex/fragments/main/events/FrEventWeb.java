/*
 * Shows an event's link in a WebView with JavaScript on, under a toolbar titled with the event
 * name that also has a share button. getInstance puts the edge into the arguments, onCreate reads
 * it back, and onCreateView inflates the layout and sets up the toolbar and the web view. The web
 * view is made visible in onPageFinished.
 */
package com.alrobex.fragments.main.events;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrobex.dating.R;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.EventsEdge;
import com.alrobex.ui.views.Toolbar;
import com.alrobex.utils.UiUtils;

public class FrEventWeb extends FrBase {

    private EventsEdge mEventsEdge;

    public static Fragment getInstance(EventsEdge eventEdge) {
        Bundle args = new Bundle();
        args.putParcelable("event_edge", eventEdge);
        Fragment fragment = new FrEventWeb();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created through getInstance, since the arguments are read without a
        // null check.
        mEventsEdge = getArguments().getParcelable("event_edge");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_web_information);

        initToolBar(view);
        initWebView(view);

        return view;
    }

    private void initToolBar(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(mEventsEdge.getNode().getName());
        // The share button opens the same chooser as the details page, for this event's node.
        toolbar.addButton(R.drawable.ic_share_blue_24dp, (Toolbar.OnImageClickListener) () -> UiUtils.showEventShareChooser(getActivity(), mEventsEdge.getNode()));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View view) {
        final WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);

        // onPageFinished runs for every finished page, including later navigation inside the view;
        // each call sets the view to visible.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setVisibility(View.VISIBLE);

                super.onPageFinished(view, url);
            }
        });

        // Loads the node's link exactly as stored, with no check for null or an empty value.
        webView.loadUrl(mEventsEdge.getNode().getLink());
    }

}
