/*
 * Shows a web page chosen by the caller beneath a toolbar title. getInstance stores a string
 * resource ID and a URL in the arguments, which survive re-creation. onCreateView reads both back,
 * sets the title, installs a WebViewClient and then starts the load.
 */
package com.alrobex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrobex.dating.R;
import com.alrobex.dating.databinding.FrWebInformationBinding;
import com.alrobex.ui.views.Toolbar;

/**
 * A page of the web (terms, privacy policy, safety guide...) under a toolbar with its title. The
 * progress bar shows until the page has loaded.
 */
public class FrWebInformation extends FrBase {

    private static final String TITLE = "title";
    private static final String URL = "url";

    public static FrWebInformation getInstance(int titleRes, String url) {
        Bundle args = new Bundle();
        args.putInt(TITLE, titleRes);
        args.putString(URL, url);
        FrWebInformation fragment = new FrWebInformation();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_web_information);
        FrWebInformationBinding binding = FrWebInformationBinding.bind(view);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; without it the title argument goes unused.
        if (toolbar != null) {
            toolbar.setTitle(requireArguments().getInt(TITLE));
        }

        // With a client set, links the page follows open inside this WebView. onPageFinished can
        // fire more than once, and hiding the bar again is harmless.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                binding.progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, url);
            }
        });
        // Loading starts only after the client is set, so the first page's finish is seen.
        binding.webView.loadUrl(requireArguments().getString(URL));

        return view;
    }
}
