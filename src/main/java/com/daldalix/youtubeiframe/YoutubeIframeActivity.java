/*
 * Shows a black WebView whose HTML page holds a single iframe for YouTube's embed player, set to
 * autoplay. videoId turns the "youtube_id" extra into the id in that frame's address.
 */
package com.daldalix.youtubeiframe;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a YouTube video, given by its id in the "youtube_id" extra (a watch or share link is also
 * read for its id), in YouTube's embedded player frame.
 */
public class YoutubeIframeActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        // The embedded player runs on JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets autoplay start without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A WebChromeClient is set so the frame's full-screen request is passed to the app.
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);

        String videoId = videoId(getIntent().getStringExtra("youtube_id"));
        String html = "<html><body style='margin:0;background:#000'>"
                + "<iframe width='100%' height='100%' src='https://www.youtube.com/embed/" + videoId
                + "?autoplay=1' frameborder='0' allow='autoplay; encrypted-media' allowfullscreen></iframe>"
                + "</body></html>";
        // The page is given a YouTube base address, so the frame is loaded from a page on that
        // origin rather than a blank one.
        webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null);
    }

    private static String videoId(String value) {
        // A missing extra gives an empty id, so the frame address ends at embed/.
        if (value == null) {
            return "";
        }
        String id = value.trim();
        int v = id.indexOf("v=");
        if (v >= 0) {
            id = id.substring(v + 2);
        } else if (id.contains("/")) {
            id = id.substring(id.lastIndexOf('/') + 1);
        }
        int end = id.indexOf('&');
        // "?" is looked for only when there is no "&", so "abc123&t=5" becomes "abc123" and
        // "abc123?si=x" becomes "abc123".
        if (end < 0) {
            end = id.indexOf('?');
        }
        return end >= 0 ? id.substring(0, end) : id;
    }
}
