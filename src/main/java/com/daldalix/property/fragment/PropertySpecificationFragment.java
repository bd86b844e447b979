/*
 * Renders the property specification HTML from VariableBag.propertyDetailsResponse in a WebView
 * with JavaScript turned off.
 */
package com.daldalix.property.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.daldalix.R;
import com.daldalix.utils.VariableBag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PropertySpecificationFragment extends Fragment {
    WebView webView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_property_specification, viewGroup, false);
        this.webView = inflate.findViewById(R.id.web_specifications);
        try {
            // URLEncoder turns spaces into '+', so those are turned back into spaces, and loadData
            // gets percent-encoded HTML. For example, "<b>2 BHK</b>" becomes "%3Cb%3E2
            // BHK%3C%2Fb%3E". A literal '+' in the source is encoded as %2B, so it survives the
            // replace.
            this.webView.loadData(URLEncoder.encode(VariableBag.propertyDetailsResponse.getPropertySpecification(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
            this.webView.getSettings().setJavaScriptEnabled(false);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return inflate;
    }
}
