/*
 * Shows an invoice page in a frameless dialog WebView and hands it to the system print service as
 * an A4 job. The URL comes from the constructor and survives recreation through the saved state.
 * When the page finishes loading, the print job starts at once and the dialog dismisses itself.
 * The download button, wired through InvoiceFragment_ViewBinding, starts the same job again.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

@SuppressLint("all")
public class InvoiceFragment extends DialogFragment {

    @BindView(R.id.InvoiceFragment_web_invoice)
    WebView webView;
    @BindView(R.id.InvoiceFragment_btn_download)
    Button btn_download;
    @BindView(R.id.InvoiceFragment_ps_bar)
    ProgressBar ps_bar;
    PreferenceManager preferenceManager;
    private String url;

    /**
     * The URL is held in a field and kept in the saved state. An instance made by the empty
     * constructor has a null url until that state is restored.
     */
    @SuppressLint("all")
    public InvoiceFragment(String url) {
        this.url = url;
        Tools.log("@@", "url bill: " + url);
    }

    public InvoiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A url set by the constructor takes priority. The saved copy is used only when the field
        // is still null after recreation.
        if (url == null && savedInstanceState != null) {
            url = savedInstanceState.getString("url");
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        return view;
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint("all")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws if the fragment is not shown as a dialog, because getDialog then returns null.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // Until the page finishes loading, the WebView and button are hidden and only the progress
        // bar is visible.
        ps_bar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        btn_download.setVisibility(View.GONE);
        // The label is the translated text stored under the download key in preferences.
        btn_download.setText("" + preferenceManager.getJSONKeyStringObject("download"));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ps_bar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                btn_download.setVisibility(View.VISIBLE);
                if (webView != null) {
                    try {
                        createWebPrintJob(webView);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }

        webView.loadUrl(url);
    }

    private void createWebPrintJob(WebView webView) {
        try {
            PrintManager printManager = (PrintManager) requireActivity().getSystemService(requireActivity().PRINT_SERVICE);
            // The name part runs from the last slash up to, but not including, the final
            // character. For example, a url ending in /inv42 gives the name printFile/inv4. A url
            // with no slash makes substring throw, and the catch below absorbs that.
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("printFile" + url.substring(url.lastIndexOf('/'), url.length() - 1));
            String jobName = getString(R.string.app_name);
            // The job is sent with ISO A4 media size, and the dialog closes as soon as the job is
            // handed over.
            printManager.print(jobName, printAdapter,
                    new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Also called through the debounced listener. While webView is null, as after unbind, a click
     * does nothing.
     */
    @OnClick(R.id.InvoiceFragment_btn_download)
    public void btn_download() {
        if (webView != null) {
            try {
                createWebPrintJob(webView);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
