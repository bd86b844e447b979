/*
 * Shows one notice-board entry fetched by id and lets the user open its attachment. onCreate
 * builds the REST service from PreferenceManager values, reads NoticeBoardId from the launching
 * intent and calls GetDetails. The reply is a String that is run through GzipUtils.decrypt and
 * parsed by Gson. Only the first notice in the parsed list fills the title, the time, the WebView
 * body and the attachment row. Back and toolbar-up both finish the screen; when
 * Delegate.dashBoardActivity is null they first start DashBoardActivity in a cleared task. A click
 * on the attachment goes to openFile, which picks a MIME type from the path and hands the file to
 * a viewer app.
 */
package com.daldalix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.NoticeBoardResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({"Registered", "CheckResult"})
public class FullDetailsNotificationActivity extends AppCompatActivity {

    // Each @BindView field is filled by ButterKnife.bind in onCreate and stays null before that
    // call, so no view may be used earlier.
    @BindView(R.id.web_notice)
    WebView web_notice;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.llAttachment)
    LinearLayout llAttachment;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.viewAttachment)
    TextView viewAttachment;

    @BindView(R.id.imgAttachment)
    ImageView imgAttachment;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.card)
    CardView card;

    // Both helpers are created in onCreate before the REST service, which takes its settings from
    // preferenceManager.
    PreferenceManager preferenceManager;
    Tools tools;

    // Set from the NoticeBoardId intent extra, and GetDetails runs only after it has been set to a
    // non-null value.
    String NoticeBoardId;

    // Built once in onCreate, and it must exist before GetDetails uses it.
    RestCall call;


    // Requests the single notice on an IO thread and handles the result on the main thread. The
    // loader shown first is stopped either in onError or after onNext has parsed the reply;
    // onCompleted does nothing.
    public void GetDetails() {
        tools.showLoading();
        // After the action name, the ids from PreferenceManager are passed in this fixed order,
        // with NoticeBoardId last.
        call.getNoticeSingle("getNoticeSingle", preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), preferenceManager.getFloorId(), preferenceManager.getBlockId(),
                preferenceManager.getSocietyId(), preferenceManager.getLanguageId(), NoticeBoardId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // observeOn already delivers this callback on the main thread, so
                        // runOnUiThread runs the task at once. Only the loader is stopped, and
                        // nothing is shown to the user.
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                            }
                        };
                        runOnUiThread(task);
                    }

                    @SuppressLint("Recycle")
                    @Override
                    public void onNext(Object o) {
                        // The reply must be a String, and it is decoded only inside the UI task
                        // below.
                        final String encData = (String) o;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    // If decoding or parsing fails, stopLoading is skipped and the
                                    // catch at the end rethrows the failure.
                                    NoticeBoardResponse NoticeBoardResponse1 = new Gson().fromJson(GzipUtils.decrypt(encData), NoticeBoardResponse.class);
                                    tools.stopLoading();
                                    // Any status other than SUCCESS_CODE (case ignored) leaves the
                                    // screen as it was, apart from the stopped loader.
                                    if (NoticeBoardResponse1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                        // Only the first notice is used; an empty list makes
                                        // get(0) throw, and the outer catch rethrows that.
                                        if (NoticeBoardResponse1.getNotice().get(0).isShow_this_notice()) {
                                            card.setVisibility(View.VISIBLE);
                                            List<NoticeBoardResponse.Notice> noticeBoardModelArrayList = new ArrayList<>();

                                            try {

                                                // Hands the server message back with RESULT_OK to a
                                                // caller that started this screen for a result.
                                                Intent returnIntent = new Intent();
                                                returnIntent.putExtra("message", NoticeBoardResponse1.getMessage());
                                                setResult(Activity.RESULT_OK, returnIntent);
                                            } catch (Exception ignored) {

                                            }

                                            // The parsed list replaces the empty ArrayList created
                                            // above.
                                            noticeBoardModelArrayList = NoticeBoardResponse1.getNotice();


                                            // Scripts inside the notice HTML run only because of
                                            // this setting.
                                            web_notice.getSettings().setJavaScriptEnabled(true);
                                            // Both branches load the same body and differ only in
                                            // the Html.fromHtml overload, because the form that
                                            // takes a flag exists only from API 24 (N) on.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                // loadData reads its data as a URL, so '#' and '%'
                                                // must be percent-encoded. For example, 'a b#c'
                                                // encodes to 'a+b%23c', and the replace turns that
                                                // into 'a b%23c'.
                                                try {
                                                    // URL-encode the HTML but keep spaces as plain spaces
                                                    web_notice.loadData(URLEncoder.encode(noticeBoardModelArrayList.get(0).getNoticeDescription(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }

                                                // In compact mode block elements are separated by
                                                // single line breaks, and tags in the time and title
                                                // render as styled text.
                                                tv_time.setText(Html.fromHtml(noticeBoardModelArrayList.get(0).getNoticeTime(), Html.FROM_HTML_MODE_COMPACT));
                                                tv_title.setText(Html.fromHtml(noticeBoardModelArrayList.get(0).getNoticeTitle(), Html.FROM_HTML_MODE_COMPACT));
                                            } else {
                                                try {
                                                    web_notice.loadData(URLEncoder.encode(noticeBoardModelArrayList.get(0).getNoticeDescription(), "utf-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                // Before API 24 the one-argument fromHtml is the
                                                // only form available.
                                                tv_time.setText(Html.fromHtml(noticeBoardModelArrayList.get(0).getNoticeTime()));
                                                tv_title.setText(Html.fromHtml(noticeBoardModelArrayList.get(0).getNoticeTitle()));
                                            }


                                            // The row shows only for a value longer than two
                                            // characters after trimming. For example, ' - ' trims
                                            // to '-' and 'NA' has two characters, so both hide it,
                                            // while 'a.pdf' shows it.
                                            if (noticeBoardModelArrayList.get(0).getNoticeAttachment() != null && noticeBoardModelArrayList.get(0).getNoticeAttachment().trim().length() > 2) {
                                                llAttachment.setVisibility(View.VISIBLE);
                                            } else {
                                                llAttachment.setVisibility(View.GONE);
                                            }

                                            // Icons are chosen by the first matching substring of
                                            // the lowercased path, so 'Scan.JPG' gets the jpg icon
                                            // and 'x.pdf.zip' gets the pdf icon.
                                            if (noticeBoardModelArrayList.get(0).getNoticeAttachment() == null) {
                                                llAttachment.setVisibility(View.GONE);
                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".pdf")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.pdf));
                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".doc") || noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".docx")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.doc));

                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".ppt") || noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".pptx")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.ppt));

                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".xls") || noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".xlsx") || noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".csv")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.xls));

                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".jpg") || noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".jpeg")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.jpg));

                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".png")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.png));


                                            } else if (noticeBoardModelArrayList.get(0).getNoticeAttachment().toLowerCase().contains(".zip")) {
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.zip));

                                            } else {
                                                // A path that contains none of the listed extensions
                                                // gets the generic document icon.
                                                imgAttachment.setImageDrawable(ContextCompat.getDrawable(FullDetailsNotificationActivity.this, R.drawable.document_new));

                                            }

                                            // The path is captured for the click listener, which
                                            // is attached whether or not the row is visible.
                                            String finalPath = noticeBoardModelArrayList.get(0).getNoticeAttachment();
                                            viewAttachment.setOnClickListener(view -> {
                                                openFile(finalPath);
                                            });

                                        } else {
                                            // When the notice is not to be shown, the user is sent
                                            // to DashBoardActivity with the AnnouncementFragment
                                            // extra and this screen closes.
                                            Intent intent = new Intent(FullDetailsNotificationActivity.this, DashBoardActivity.class);
                                            intent.putExtra("AnnouncementFragment", "AnnouncementFragment");
                                            startActivity(intent);
                                            finish();
                                        }

                                    }


                                } catch (Exception e) {
                                    // Any failure inside the UI task, including a parse error, is
                                    // rethrown as an unchecked exception on the main thread.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }

    // Called by the back-press callback. When Delegate.dashBoardActivity is null, it starts
    // DashBoardActivity in a cleared new task with callVid set to "10"; in both cases the screen
    // finishes.
    public void onBackPress() {
        if (Delegate.dashBoardActivity == null) {
            Intent intent = new Intent(FullDetailsNotificationActivity.this, DashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("callVid", "10");
            startActivity(intent);

        }
        finish();
    }


    @SuppressLint({"MissingInflatedId", "InflateParams"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_details_notification);

        // setContentView must come first, because bind looks the views up in the layout it
        // inflated.
        ButterKnife.bind(this);

        // The preference manager comes first because the title, the REST service and GetDetails
        // all read from it.
        preferenceManager = new PreferenceManager(FullDetailsNotificationActivity.this);
        tools = new Tools(FullDetailsNotificationActivity.this);
        setSupportActionBar(toolBar);
        // With up enabled, the arrow sends android.R.id.home to onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("notice_board"));
        // The service carries the base URL, the API key, the user id and the value of
        // Tools.getCurrentPassword, which is built from the society id, the user id and the stored
        // mobile number. It has to exist before GetDetails runs below.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                ));

        Bundle bundle = getIntent().getExtras();
        // Without a NoticeBoardId extra no request is made, and the layout stays as it was
        // inflated.
        if (bundle != null && bundle.getString("NoticeBoardId") != null) {

            NoticeBoardId = bundle.getString("NoticeBoardId");
            GetDetails();
        }

        // The callback is enabled from the start, so every system back press goes to onBackPress
        // instead of the default finish.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow repeats the logic of onBackPress. The case has no break, but home is the
        // only case, and super is still called after finish.
        switch (item.getItemId()) {

            case android.R.id.home:
                if (Delegate.dashBoardActivity == null) {
                    Intent intent = new Intent(FullDetailsNotificationActivity.this, DashBoardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("callVid", "10");
                    startActivity(intent);

                }
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void openFile(String finalPath) {
        try {
            Uri url = Uri.parse(finalPath);

            Intent install = new Intent(Intent.ACTION_VIEW);
            // Order matters here: '.doc' also matches '.docx', and 'x.pdf.doc' is typed as a Word
            // file.
            if (finalPath.contains(".doc") || finalPath.contains(".docx")) {
                // Word document
                install.setDataAndType(url, "application/msword");
            } else if (finalPath.contains(".pdf")) {
                // PDF file
                install.setDataAndType(url, "application/pdf");
            } else if (finalPath.contains(".ppt") || finalPath.contains(".pptx")) {
                // Powerpoint file
                install.setDataAndType(url, "application/vnd.ms-powerpoint");
            } else if (finalPath.contains(".xls") || finalPath.contains(".xlsx") || finalPath.contains(".csv")) {
                // Excel file
                install.setDataAndType(url, "application/vnd.ms-excel");
            } else if (finalPath.contains(".zip") || finalPath.contains(".rar")) {
                // A path that contains both '.zip' and '.rar' gets application/zip.
                install.setDataAndType(url, finalPath.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
            } else if (finalPath.contains(".rtf")) {
                // RTF file
                install.setDataAndType(url, "application/rtf");
            } else if (finalPath.contains(".wav") || finalPath.contains(".mp3")) {
                // WAV audio file
                install.setDataAndType(url, "audio/x-wav");
            } else if (finalPath.contains(".gif")) {
                // GIF file
                install.setDataAndType(url, "image/gif");
            } else if (finalPath.contains(".jpg") || finalPath.contains(".jpeg") || finalPath.contains(".png")) {
                // Image file
                install.setDataAndType(url, "image/jpeg");
            } else if (finalPath.contains(".txt")) {
                // Text file
                install.setDataAndType(url, "text/plain");
            } else if (finalPath.contains(".3gp") || finalPath.contains(".mpg") || finalPath.contains(".mpeg") || finalPath.contains(".mpe") || finalPath.contains(".mp4") || finalPath.contains(".avi")) {
                // Video files
                install.setDataAndType(url, "video/*");
            } else {

                // With the wildcard type, any app that can view the URI may offer itself.
                install.setDataAndType(url, "*/*");
            }
            // NEW_TASK starts the viewer in its own task.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If no app handles this type, the exception sends control to the fallback below.
            startActivity(install);

        } catch (Exception e) {
            e.printStackTrace();

            try {

                // The retry drops the MIME type, so the system resolves an app from the URI alone,
                // for example a browser for an http link.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(finalPath));
                startActivity(i);
            } catch (Exception e1) {
                e1.printStackTrace();
                // Shown only when both attempts fail.
                Tools.toast(FullDetailsNotificationActivity.this, "No any document viewer found", VariableBag.ERROR);

            }
        }

    }
}
