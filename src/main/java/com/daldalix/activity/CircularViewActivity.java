/*
 * Shows one circular notice, passed as the Serializable extra "notice". setUpData fills the title,
 * time and HTML description and picks an attachment icon from the file name. Tapping the
 * attachment opens an image dialog for pictures, or hands the file to another app through
 * openFile. Finally it sends a single-notice request for that notice's board id, whose reply goes
 * to CircularNoticeSubscriber.
 */
package com.daldalix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import rx.schedulers.Schedulers;

@SuppressLint({})
public class CircularViewActivity extends BaseActivityClass {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.llAttachment)
    @SuppressLint({})
    LinearLayout llAttachment;
    @BindView(R.id.imgAttachment)
    @SuppressLint({})
    ImageView imgAttachment;
    @BindView(R.id.viewAttachment)
    @SuppressLint({})
    FincasysTextView viewAttachment;
    @BindView(R.id.tv_time)
    @SuppressLint({})
    FincasysTextView tv_time;

    // Set only from the intent extras; setUpData and everything after it run only when this is
    // non-null.
    SliderResponse.Notice notice;
    @BindView(R.id.web_notice)
    @SuppressLint({})
    WebView web_notice;

    @Override
    public int getContentView() {
        return R.layout.activity_circular_view;

    }

    @Override
    public void onViewReady(Bundle bundle, Intent intent) {
        super.onViewReady(bundle, intent);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("circular"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The extra must hold a SliderResponse.Notice, or the cast throws.
            notice = (SliderResponse.Notice) extras.getSerializable("notice");
            if (notice != null) setUpData();
        }
    }

    // Requests the single notice by id. The result goes to CircularNoticeSubscriber on a new
    // background thread, so that subscriber must not touch views.
    private void getApiCallCount(String nid) {
        // Every argument comes from PreferenceManager except nid, the board id of the notice
        // shown.
        getCallSociety().getNoticeSingle("getNoticeSingle",
                        preferenceManager.getUnitId(),
                        preferenceManager.getBlockId(),
                        preferenceManager.getRegisteredUserId(),
                        nid,
                        preferenceManager.getSocietyId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new CircularNoticeSubscriber());

    }

    @SuppressLint({"RequiresApi", "SetJavaScriptEnabled"})
    private void setUpData() {
        // A transparent background lets the activity's own background show behind the notice HTML.
        web_notice.setBackgroundColor(Color.TRANSPARENT);
        web_notice.setWebChromeClient(new WebChromeClient());

        // Setting a plain WebViewClient makes links inside the notice load in this WebView instead
        // of an external browser.
        final WebViewClient client = new WebViewClient();

        web_notice.setWebViewClient(client);
        WebSettings webSettings = web_notice.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Both branches load the description the same way; they differ only in Html.fromHtml,
        // whose flag-taking form exists from API 24 (N) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // URLEncoder percent-encodes the HTML and turns spaces into "+", and loadData
                // decodes percent escapes but not "+". So "+" is turned back into a space first.
                // For example "a b&c" becomes "a+b%26c", then "a b%26c", and is shown as "a b&c".
                // A literal "+" was already encoded as "%2B" and survives.
                web_notice.loadData(URLEncoder.encode(notice.getNoticeDescription(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tv_title.setText(Html.fromHtml(Tools.capitalize(notice.getNoticeTitle()), Html.FROM_HTML_MODE_LEGACY));
            tv_time.setText(Html.fromHtml(notice.getNoticeTime(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            try {
                web_notice.loadData(URLEncoder.encode(notice.getNoticeDescription(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tv_time.setText(Html.fromHtml(notice.getNoticeTime()));
            tv_title.setText(Html.fromHtml(Tools.capitalize(notice.getNoticeTitle())));
        }


        // The row appears only when the trimmed name has more than two characters. Null, empty or
        // "ab" hide it, and "a.pdf" shows it.
        if (notice.getNoticeAttachment() != null && notice.getNoticeAttachment().trim().length() > 2)
            llAttachment.setVisibility(View.VISIBLE);
        else llAttachment.setVisibility(View.GONE);


        // The first matching test wins, on the lowercased name. So "report.pdf.zip" gets the PDF
        // icon, and a name with no known extension gets the generic document icon.
        if (notice.getNoticeAttachment() == null) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.document_new));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".pdf")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pdf));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".doc") || notice.getNoticeAttachment().toLowerCase().contains(".docx")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.doc));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".ppt") || notice.getNoticeAttachment().toLowerCase().contains(".pptx")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ppt));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".xls") || notice.getNoticeAttachment().toLowerCase().contains(".xlsx") || notice.getNoticeAttachment().toLowerCase().contains(".csv")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.xls));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".jpg") || notice.getNoticeAttachment().toLowerCase().contains(".jpeg")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.jpg));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".png")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.png));
        } else if (notice.getNoticeAttachment().toLowerCase().contains(".zip")) {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zip));
        } else {
            imgAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.document_new));
        }

        // Images are detected by "jpg", "jpeg" or "png" anywhere in the lowercased name, with no
        // dot needed, and are shown in an in-app dialog. Every other file goes to openFile.
        viewAttachment.setOnClickListener(v -> {
            String file = notice.getNoticeAttachment();
            if (file.toLowerCase().contains("jpg") || file.toLowerCase().contains("jpeg") || file.toLowerCase().contains("png"))
                new ImageViewFragment(file, false, true).show(getSupportFragmentManager(), "dialogPop");
            else openFile(file);
        });

        // The request is sent only after the screen has been filled from the local notice.
        getApiCallCount(notice.getNoticeBoardId());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow closes the keyboard and the screen.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public void openFile(String file) {

        try {

            Uri path = Uri.parse(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Check what kind of file you are trying to open, by comparing the url with extensions.
            // The matching intent (mime) type is set,
            // so Android knows what application to use to open the file
            if (file.contains(".doc") || file.contains(".docx")) {
                // Word document
                intent.setDataAndType(path, "application/msword");
            } else if (file.contains(".pdf")) {
                // PDF file
                intent.setDataAndType(path, "application/pdf");
            } else if (file.contains(".ppt") || file.contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(path, "application/vnd.ms-powerpoint");
            } else if (file.contains(".xls") || file.contains(".xlsx") || file.contains(".csv")) {
                // Excel file
                intent.setDataAndType(path, "application/vnd.ms-excel");
            } else if (file.contains(".zip")) {
                // Archive file
                intent.setDataAndType(path, "application/zip");
            } else if (file.contains(".rar")) {
                // Archive file
                intent.setDataAndType(path, "application/x-rar-compressed");
            } else if (file.contains(".rtf")) {
                // RTF file
                intent.setDataAndType(path, "application/rtf");
            } else if (file.contains(".wav") || file.contains(".mp3")) {
                // WAV audio file
                intent.setDataAndType(path, "audio/x-wav");
            } else if (file.contains(".gif")) {
                // GIF file
                intent.setDataAndType(path, "image/gif");
            } else if (file.contains(".jpg") || file.contains(".jpeg") || file.contains(".png")) {
                // Image file
                intent.setDataAndType(path, "image/jpeg");
            } else if (file.contains(".txt")) {
                // Text file
                intent.setDataAndType(path, "text/plain");
            } else if (file.contains(".3gp") || file.contains(".mpg") || file.contains(".mpeg") || file.contains(".mpe") || file.contains(".mp4") || file.contains(".avi")) {
                // Video files
                intent.setDataAndType(path, "video/*");
            } else {
                // Unknown extension: Android shows all installed applications to choose from
                intent.setDataAndType(path, "*/*");
            }

            // NEW_TASK opens the viewer in its own task rather than on top of this activity's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception ex) {

            ex.printStackTrace();
            // Without a type, the system resolves a viewer from the URI itself, which can succeed
            // where the guessed type found no app.
            try {
                Intent defaultIntent = new Intent(Intent.ACTION_VIEW);
                defaultIntent.setData(Uri.parse(file));
                startActivity(defaultIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Tools.toast(this, "No any document viewer found", Toast.LENGTH_LONG);
            }

        }


    }

}
