/*
 * Builds its layout in code, a toolbar above a WebView that fills the rest, instead of inflating a
 * layout file. The toolbar's back icon finishes the screen. A WebViewClient is set so that links
 * load inside this WebView rather than being handed to another app.
 */
package com.daldalix.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daldalix.utils.VariableBag;

/**
 * Shows the terms and conditions (or the privacy policy) page: "load_url" is the page, the terms
 * page when none is given, and "page_title" the title.
 */
public class TermAndConditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // A missing "page_title" leaves the toolbar without a title.
        toolbar.setTitle(getIntent().getStringExtra("page_title"));
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(v -> finish());
        root.addView(toolbar);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        String url = getIntent().getStringExtra("load_url");
        // The length check also sends an empty "load_url" to the terms page, not just a null one.
        webView.loadUrl(url != null && url.length() > 0 ? url : VariableBag.TERMS_CON_URL);
    }
}
