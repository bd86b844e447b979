/*
 * Reads its four extras, sets the title and back icon, shows the download icon only for a usable
 * DOWNLOADURL, then loads the content into a JavaScript-enabled WebView. The progress bar is
 * hidden when a page finishes, or at once when WEBURL is absent and nothing loads. Back walks the
 * WebView history before leaving, and the download icon queues the file with the system
 * DownloadManager.
 */
package com.daldalix.dailyNews;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.R;

/**
 * Shows a document or a web page. WEBURL is a page address when ISWEBSITE is true, otherwise
 * HTML to show (an embedded viewer frame). DOCNAME is the title; DOWNLOADURL, when given, is the
 * file the download icon saves to Downloads.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ImageView ivDownload = findViewById(R.id.ivDownload);

        String webUrl = getIntent().getStringExtra("WEBURL");
        boolean isWebsite = getIntent().getBooleanExtra("ISWEBSITE", false);
        String docName = getIntent().getStringExtra("DOCNAME");
        String downloadUrl = getIntent().getStringExtra("DOWNLOADURL");

        tvTitle.setText(docName);
        ivBack.setOnClickListener(v -> finish());
        // The trimmed check hides the icon for blank values such as "  " as well as for null.
        if (downloadUrl != null && downloadUrl.trim().length() > 0) {
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setOnClickListener(v -> download(downloadUrl, docName));
        } else {
            ivDownload.setVisibility(View.GONE);
        }

        // JavaScript is on for both web pages and HTML content, which is what the lint suppression
        // on onCreate covers.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        if (webUrl == null) {
            progressBar.setVisibility(View.GONE);
        } else if (isWebsite) {
            webView.loadUrl(webUrl);
        } else {
            // With a null base URL the HTML has no origin to resolve relative links against.
            webView.loadDataWithBaseURL(null, webUrl, "text/html", "UTF-8", null);
        }
    }

    private void download(String url, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The name is guessed from the URL alone, with no Content-Disposition or MIME type, and
        // doubles as the title when DOCNAME is null or empty.
        String fileName = URLUtil.guessFileName(url, null, null);
        request.setTitle(name != null && name.length() > 0 ? name : fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the shared public Downloads directory under the guessed name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // If the service is unavailable the request is dropped without any message.
        if (manager != null) {
            manager.enqueue(request);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView and closes the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
