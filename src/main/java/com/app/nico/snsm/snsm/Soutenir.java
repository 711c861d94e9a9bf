/*
 * Shows a single web page inside the fragment's own WebView.
 */
package com.app.nico.snsm.snsm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.nico.snsm.R;

public class Soutenir extends Fragment{

    public WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soutenir, container, false);

        mWebView = view.findViewById(R.id.webview);
        mWebView.loadUrl("https://donate.example");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps the pages the user follows loading inside this view
        // instead of handing them to an external browser.
        mWebView.setWebViewClient(new WebViewClient());

        return view;
    }
}
