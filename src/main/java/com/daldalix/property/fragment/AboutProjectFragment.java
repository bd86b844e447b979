/*
 * Shows the current property's about text as HTML in a WebView. The text is read from the shared
 * VariableBag.propertyDetailsResponse, which must already be set when this fragment's view is
 * created.
 */
package com.daldalix.property.fragment;

import android.annotation.SuppressLint;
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

@SuppressLint("NonConstantResourceId")
public class AboutProjectFragment extends Fragment {

    WebView webView;

    @SuppressLint("NonConstantResourceId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_project, container, false);
        webView = view.findViewById(R.id.web_about_project);
        try {
            // URLEncoder percent-encodes the HTML but writes spaces as "+", so those are turned
            // back into spaces. A literal plus in the text is already "%2B" and is left alone: "a
            // b+c" becomes "a+b%2Bc", then "a b%2Bc".
            webView.loadData(URLEncoder.encode(VariableBag.propertyDetailsResponse.getPropertyAbout(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (UnsupportedEncodingException ex) {
        }
        return view;
    }

}
