/*
 * Shows the Instagram authorization page in a WebView and watches its redirects for the configured
 * return URL. When one arrives, the text between its first and second '=' is taken as the token.
 * The top back-stack entry is then popped, and that entry's target fragment receives the token
 * through onActivityResult with RESULT_OK and this fragment's own target request code.
 */
package com.alrobex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alrobex.dating.R;
import com.alrobex.ui.views.Toolbar;

public class FrInstagramAuthentication extends FrBase {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_web_information);
        initToolBar(view);
        initWebView(view);
        return view;
    }

    private void initToolBar(View view){
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Instagram");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View view) {
        String id = getString(R.string.instagram_client_id);
        String returnUrl = getString(R.string.instagram_return_url);
        // The authorize URL asks for response_type=token, so the token comes back in the redirect
        // URL itself.
        String url = "https://api.instagram.com/oauth/authorize/?client_id=" + id + "&redirect_uri=" + returnUrl + "&response_type=token";
        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The WebView is made visible as soon as any page has finished loading.
                webView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            // Newer WebView builds call this overload, and it forwards to the string version so
            // both paths run one check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(returnUrl)) {
                    // For a redirect like returnUrl#access_token=abc, split gives two parts and
                    // parts[1] is abc. Returning true keeps the WebView from loading the redirect,
                    // and redirects without '=' fall through and load normally.
                    String[] parts = url.split("=");
                    if (parts.length > 1) {
                        String accessToken = parts[1];
                        closeAuthentication(accessToken);
                        return true;
                    }
                }
                return false;
            }
        });
        webView.loadUrl(url);
    }

    private void closeAuthentication(String accessToken) {
        try {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                int backStackIndex = manager.getBackStackEntryCount();
                if (backStackIndex > 0) {
                    String tag = manager.getBackStackEntryAt(backStackIndex - 1).getName();
                    // popBackStack only queues the pop, so the fragment under the same tag can
                    // still be looked up right after.
                    manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((FrBase) manager.findFragmentByTag(tag))
                            .getTargetFragment()
                            .onActivityResult(
                                    getTargetRequestCode(),
                                    Activity.RESULT_OK,
                                    new Intent().putExtra("instagram_access_token", accessToken));
                    setTargetFragment(null, -1);
                }
            }
        } catch (IllegalStateException e){
            e.printStackTrace();
        }
    }
}
