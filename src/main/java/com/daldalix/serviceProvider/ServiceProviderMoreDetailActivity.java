/*
 * Shows one local service provider's profile and lets the user act on it: call, email, navigate,
 * open social links, share a captured digital card, rate, report, or ask for a callback. onCreate
 * either takes a provider object from the launching intent's extras or, given only an "sp_id"
 * extra, fetches one through getServiceProviderData. Both routes end in setServiceProviderData,
 * which fills the views and leaves the object in localServiceProvider and its user id in
 * localServiceProviderID for the later API calls. Network replies arrive off the main thread, and
 * each handler moves to it with runOnUiThread before touching views. A location grant with
 * location switched on sets locationgranted, which gates the SimpleLocation updates in onResume
 * and onPause and the coordinates sent with the detail request.
 */
package com.daldalix.serviceProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.fireChat.model.MembersData;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import im.delight.android.location.SimpleLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NonConstantResourceId"})
public class ServiceProviderMoreDetailActivity extends AppCompatActivity implements LocationListener {

    // 0.0 stands for "no fix yet". Requests send both as empty strings while both are still 0.0.
    double Latitude = 0.0;
    double Longitude = 0.0;
    // Provider photo. A tap opens it full screen in an ImageViewFragment, but only when the image
    // URL is longer than four characters.
    @BindView(R.id.ServiceProviderMoreDetailActivityivMain)
    ImageView ivMain;
    // Main content. It stays hidden, with ps_bar shown, while details load, and it is revealed
    // whether the reply parses or not.
    @BindView(R.id.rel_data)
    RelativeLayout rel_data;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.ServiceProviderMoreDetailActivitylin_email)
    LinearLayout lin_email;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvTitle)
    TextView ServiceProviderMoreDetailActivitytvTitle;
    @BindView(R.id.ServiceProviderMoreDetailActivityrate)
    RatingBar rate;
    @BindView(R.id.lin_diastance)
    LinearLayout lin_diastance;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvAddress)
    TextView tvAddress;

    @BindView(R.id.ServiceProviderMoreDetailActivitytvNumber)
    TextView tvNumber;
    // Set from getServiceProviderUserId in setServiceProviderData. The rating, complaint and
    // callback requests all send it, so those actions rely on details having been shown first.
    String localServiceProviderID;
    @BindView(R.id.ServiceProviderMoreDetailActivitytv_catName)
    FincasysTextView ServiceProviderMoreDetailActivitytv_catName;
    @BindView(R.id.lin_rate)
    LinearLayout lin_rate;
    @BindView(R.id.ServiceProviderMoreDetailActivitylineartime)
    LinearLayout lineartime;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvDistance)
    TextView tvDistance;
    @BindView(R.id.lin_desc)
    LinearLayout lin_desc;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvDesc)
    FincasysTextView ServiceProviderMoreDetailActivitytvDesc;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvTime)
    TextView tvTime;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvServiceProviderEmail)
    TextView tvServiceProviderEmail;

    @BindView(R.id.ServiceProviderMoreDetailActivityaverageRating)
    TextView averageRating;
    @BindView(R.id.ServiceProviderMoreDetailActivitytv_review_count)
    TextView tv_review_count;
    // The user's own rating on the page. It is preset from the stored previous rating and changes
    // each time Done is pressed in the rating dialog, even when the entry is then refused.
    @BindView(R.id.ServiceProviderMoreDetailActivityrtAddRatingBar)
    RatingBar rtAddRatingBar;
    @BindView(R.id.ServiceProviderMoreDetailActivitytvOpenStatus)
    TextView tvOpenStatus;

    @BindView(R.id.ServiceProviderMoreDetailActivitylinearLocation)
    LinearLayout linearLocation;
    @BindView(R.id.ServiceProviderMoreDetailActivitylinearPhone)
    LinearLayout linearPhone;
    @BindView(R.id.ServiceProviderMoreDetailActivitylinearEmail)
    LinearLayout linearEmail;
    @BindView(R.id.ServiceProviderMoreDetailActivitylinearShare)
    LinearLayout linearShare;

    @BindView(R.id.ServiceProviderMoreDetailActivitylinearBro)
    LinearLayout ServiceProviderMoreDetailActivitylinearBro;

    @BindView(R.id.ServiceProviderMoreDetailActivitylinearChat)
    LinearLayout linearChat;

    @BindView(R.id.ServiceProviderMoreDetailActivityllSSData)
    LinearLayout llSSData;

    @BindView(R.id.ServiceProviderMoreDetailActivitylinearWebsite)
    LinearLayout ServiceProviderMoreDetailActivitylinearWebsite;

    @BindView(R.id.ServiceProviderMoreDetailActivityimgKyc)
    ImageView imgKyc;

    @BindView(R.id.img_facebook)
    ImageView img_facebook;

    @BindView(R.id.img_insta)
    ImageView img_insta;

    @BindView(R.id.img_linkedIn)
    ImageView img_linkedIn;

    @BindView(R.id.img_youtube)
    ImageView img_youtube;

    @BindView(R.id.img_twitter)
    ImageView img_twitter;

    @BindView(R.id.ServiceProviderMoreDetailActivity_bro)
    FincasysTextView ServiceProviderMoreDetailActivity_bro;

    @BindView(R.id.ServiceProviderMoreDetailActivitybtnSendReport)
    TextView ServiceProviderMoreDetailActivitybtnSendReport;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvCall)
    TextView ServiceProviderMoreDetailActivity_tvCall;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvEmail)
    TextView ServiceProviderMoreDetailActivity_tvEmail;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvDircetion)
    TextView ServiceProviderMoreDetailActivity_tvDircetion;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvShare)
    TextView ServiceProviderMoreDetailActivity_tvShare;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvRateThis)
    TextView ServiceProviderMoreDetailActivity_tvRateThis;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvTitle)
    TextView ServiceProviderMoreDetailActivity_tvTitle;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvRequestCallback)
    TextView ServiceProviderMoreDetailActivity_tvRequestCallback;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvWebsite)
    FincasysTextView ServiceProviderMoreDetailActivity_tvWebsite;

    @BindView(R.id.ServiceProviderMoreDetailActivity_tvChat)
    TextView ServiceProviderMoreDetailActivity_tvChat;

    @BindView(R.id.img_visiting_card)
    ImageView img_visiting_card;

    @BindView(R.id.txt_digital_business_card)
    FincasysTextView txt_digital_business_card;

    @BindView(R.id.lyt_digital_card)
    LinearLayout lyt_digital_card;

    @BindView(R.id.llShareVisitingCard)
    LinearLayout llShareVisitingCard;

    @BindView(R.id.tvShareVisitingCard)
    FincasysTextView tvShareVisitingCard;

    // Layout that getBitmapFromView captures when the visiting card is shared.
    @BindView(R.id.lytSSVisiting)
    LinearLayout lytSSVisiting;

    // Both are looked up again on every opening of the rating dialog, because setContentView
    // inflates a new layout each time.
    TextView ServiceProviderMoreDetailActivitytv1;
    TextView mRatingScale;
    // REST service proxy built once in onCreate from stored settings. It serves the detail, rating
    // and complaint requests; requestCall builds its own with the same arguments.
    RestCall call;
    // Callback-request dialog. It is kept in a field so that requestCall's reply handler can
    // dismiss it after a "200" status.
    Dialog dialog;

    LocationManager locationManager;
    // Created only in the location grant callback. locationgranted becomes true only after it
    // exists and location is enabled, so code guarded by that flag never meets it unset.
    SimpleLocation simpleLocation;

    String name;
    String mobile;

    ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider;

    Tools tools;

    // True only after location permission is granted and location is switched on. It gates
    // nextStep, the update start and stop in onResume and onPause, and the coordinate read before
    // a fetch.
    boolean locationgranted = false;
    // The single rating dialog, created in onCreate and reused. Every opening replaces its content
    // view.
    Dialog dialogBuilder;
    private String facebook;
    private String intagram;
    private String linkedin;
    private String youtube;
    private String twitter;

    // Written by saveBitmap and read by shareResult and saveImage as the file to share.
    private File imagePath;

    PreferenceManager preferenceManager;

    // Fills the static labels with localized strings that PreferenceManager looks up by JSON key.
    // The "share" string is used twice, for the share action and for the visiting-card share
    // button.
    private void setData() {
        ServiceProviderMoreDetailActivity_tvCall.setText(preferenceManager.getJSONKeyStringObject("call"));
        ServiceProviderMoreDetailActivity_tvEmail.setText(preferenceManager.getJSONKeyStringObject("email_contact_finca"));
        ServiceProviderMoreDetailActivity_tvDircetion.setText(preferenceManager.getJSONKeyStringObject("direction"));
        ServiceProviderMoreDetailActivity_tvShare.setText(preferenceManager.getJSONKeyStringObject("share"));
        ServiceProviderMoreDetailActivity_tvRateThis.setText(preferenceManager.getJSONKeyStringObject("rate_this"));
        ServiceProviderMoreDetailActivity_tvRequestCallback.setText(preferenceManager.getJSONKeyStringObject("request_for_callback"));
        ServiceProviderMoreDetailActivitybtnSendReport.setText(preferenceManager.getJSONKeyStringObject("btn_report_serviceprovider"));
        ServiceProviderMoreDetailActivity_tvChat.setText(preferenceManager.getJSONKeyStringObject("chat"));
        ServiceProviderMoreDetailActivity_tvWebsite.setText(preferenceManager.getJSONKeyStringObject("website"));
        ServiceProviderMoreDetailActivity_bro.setText(preferenceManager.getJSONKeyStringObject("brochure"));
        tvShareVisitingCard.setText(preferenceManager.getJSONKeyStringObject("share"));
        txt_digital_business_card.setText(preferenceManager.getJSONKeyStringObject("digital_business_card"));
    }

    // Great-circle distance by the spherical law of cosines. The central angle in degrees times 60
    // gives nautical miles, and times 1.1515 turns that into statute miles. "K" converts to
    // kilometres and "N" to nautical miles; any other unit returns miles. Example: (0,0) to (1,0)
    // gives an angle of 1°, which is 60 × 1.1515 = 69.09 miles, or about 111.19 km with "K".
    private static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        // Equal points return 0 at once, without calling acos. Rounding could push acos's argument
        // just above 1 for such points, and acos would then return NaN.
        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0;
        } else {
            double theta = lon1 - lon2;
            // Cosine of the central angle from both latitudes and the longitude difference theta,
            // all converted to radians first.
            double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(theta));
            dist = Math.acos(dist);
            dist = Math.toDegrees(dist);
            // 60 nautical miles per degree of arc, scaled by 1.1515 into statute miles.
            dist = dist * 60 * 1.1515;
            if (unit.equals("K")) {
                dist = dist * 1.609344;
            } else if (unit.equals("N")) {
                dist = dist * 0.8684;
            }
            return (dist);
        }
    }

    // Renders a laid-out view into a new ARGB_8888 bitmap of the view's size. The background
    // drawable is painted first, or plain white when there is none, and then the view itself.
    // Bitmap.createBitmap throws for a zero width or height, for example on a view not yet
    // measured. That case returns null, which the caller checks before saving.
    private Bitmap getBitmapFromView(View view) {
        try {
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Requests one provider's details by id, together with society, user, language and the current
    // coordinates. The progress bar shows until a reply or an error arrives. On status "200" the
    // first entry of the returned list goes to setServiceProviderData.
    private void getServiceProviderData(String serviceProviderDataId) {
        ps_bar.setVisibility(View.VISIBLE);
        // Work runs on the io scheduler and results are observed on a new thread. That is why
        // every callback below posts its view changes with runOnUiThread.
        call.getServiceProviderSingleDetail("getVendorDetails", serviceProviderDataId,
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                Latitude == 0.0 && Longitude == 0.0 ? "" : Latitude + "",
                Latitude == 0.0 && Longitude == 0.0 ? "" : Longitude + "",
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the spinner; rel_data keeps the visibility it
                        // had.
                        runOnUiThread(() -> ps_bar.setVisibility(View.GONE));
                    }

                    @Override
                    public void onNext(String servicelistData) {
                        runOnUiThread(() -> {
                            try {
                                // The reply text goes through GzipUtils.decrypt before Gson maps
                                // it onto ServiceProviderDetailsResponse.
                                ServiceProviderDetailsResponse response = new Gson().fromJson(GzipUtils.decrypt(servicelistData), ServiceProviderDetailsResponse.class);
                                // Status is compared as the string "200"; any other value shows
                                // the server's message. A "200" reply with an empty provider list
                                // throws at get(0) and ends up in the catch below.
                                if (response.getStatus().equals("200")) {
                                    localServiceProvider = response.getLocalServiceProvider().get(0);
                                    setServiceProviderData(localServiceProvider);
                                } else {
                                    Toast.makeText(ServiceProviderMoreDetailActivity.this, "" + response.getMessage(), Toast.LENGTH_LONG).show();
                                }
                                // Both outcomes hide the spinner and reveal the content.
                                ps_bar.setVisibility(View.GONE);
                                rel_data.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                rel_data.setVisibility(View.VISIBLE);
                                ps_bar.setVisibility(View.GONE);
                                // A failed parse is logged and its message is shown.
                                e.printStackTrace();
                                Toast.makeText(ServiceProviderMoreDetailActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                });
    }

    // getPackageInfo throws NameNotFoundException when no package has that name, and that case
    // becomes false.
    private boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Handles three forms of the stored link. An empty value does nothing. A value without
    // "facebook.com" is treated as a page path and opened in the Facebook app through its
    // facewebmodal link, or in a browser when the app is missing. A value containing
    // "facebook.com" opens only if Tools.isValidUrl accepts it, and otherwise nothing happens.
    private void openFacebook(View view) {

        try {
            if (facebook.isEmpty()) {
                return;
            } else if (!facebook.contains("facebook.com")) {
                try {
                    // Used only as an installation probe. It throws when the app is absent, which
                    // sends control to the browser fallback.
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    String orginalurl = "https://www.facebook.com/" + facebook;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + orginalurl)));
                } catch (Exception e) {
                    try {
                        // Browser fallback for the same page path, on the site without "www".
                        String orginalurl = "https://facebook.com/" + facebook;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(orginalurl));
                        startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (Tools.isValidUrl(facebook)) {
                if (facebook.contains("https:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
                } else {
                    facebook = "https://" + facebook;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
                }
            }
        } catch (Exception e) {
            // Any failure, including no activity to handle the intent, shows the localized
            // not-installed message.
            e.printStackTrace();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
        }
    }

    // Same three cases as openFacebook. A bare handle is first sent to the Instagram app through
    // its "_u/" profile URL, pinned to the app with setPackage. If no activity in that package
    // handles it, the plain profile URL opens in any browser.
    private void openInstagram(View view) {
        try {
            if (intagram.isEmpty()) {
                return;
            } else if (!intagram.contains("instagram.com")) {
                Uri uri = Uri.parse("https://instagram.com/_u/" + intagram);
                Intent insta = new Intent(Intent.ACTION_VIEW, uri);

                // setPackage limits resolution to the app. That is why a missing app surfaces as
                // ActivityNotFoundException just below.
                insta.setPackage("com.instagram.android");

                try {
                    startActivity(insta);
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://instagram.com/" + intagram)));
                }
            } else if (Tools.isValidUrl(intagram)) {
                // Full URLs follow the same prefix rule as in openFacebook, and the rewritten
                // value is stored back.
                if (intagram.contains("https:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intagram)));
                } else {
                    intagram = "https://" + intagram;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intagram)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
        }
    }

    private void openLinkedin(View view) {
        try {
            if (linkedin.isEmpty()) {
                return;
            } else if (!linkedin.contains("linkedin.com")) {
                String orginalurl = "https://www.linkedin.com/in/" + linkedin;
                if (isPackageInstalled(this.getPackageManager(), "com.linkedin.android")) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("linkedin://" + linkedin));
                        myIntent.setPackage("com.linkedin.android");
                        // FLAG_ACTIVITY_NEW_TASK starts the app's activity in its own task.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(orginalurl)));
                    }
                } else {
                    //Run the link in your web browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(orginalurl)));
                }
            } else if (Tools.isValidUrl(linkedin)) {
                if (linkedin.contains("https:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin)));
                } else {
                    linkedin = "https://" + linkedin;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
        }


    }

    private void openYoutube(View view) {
        try {
            if (youtube.isEmpty()) {
                return;
            } else if (!youtube.contains("youtube.com") &&
                    !youtube.contains("youtu.be")) {
                String orginalurl = "https://youtube.com/" + youtube;
                if (isPackageInstalled(this.getPackageManager(), "com.google.android.youtube")) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("youtube://" + youtube));
                        myIntent.setPackage("com.google.android.youtube");
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } catch (Exception e) {
                        // If the app cannot take the link, the web address built above is opened
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(orginalurl)));
                    }
                } else {
                    //Run the link in your web browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(orginalurl)));
                }
            } else if (Tools.isValidUrl(youtube)) {
                if (youtube.contains("https:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtube)));
                } else {
                    youtube = "https://" + youtube;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtube)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
        }
    }

    private void openTwitter(View view) {
        try {
            if (twitter.isEmpty()) {
                return;
            } else if (!twitter.contains("twitter.com")) {
                String orginalurl = "https://twitter.com/" + twitter;
                if (isPackageInstalled(this.getPackageManager(), "com.twitter.android")) {
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("linkedin://" + twitter));
                        myIntent.setPackage("com.twitter.android");
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(orginalurl)));
                    }
                } else {
                    //Run the link in your web browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(orginalurl)));
                }
            } else if (Tools.isValidUrl(twitter)) {
                if (twitter.contains("https:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));
                } else {
                    twitter = "https://" + twitter;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
        }
    }

    // Does anything only after location access was granted in onCreate. It repeats the permission
    // check and reads the network provider's last known fix into Latitude and Longitude through
    // onLocationChanged. It then logs the distance in kilometres to the provider's stored
    // coordinates.
    @SuppressLint("SetTextI18n")
    final void nextStep() {
        if (locationgranted) {
            Permissions.check(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, null, null
                    , new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            // With both permissions missing no location can be read, so nothing
                            // more happens.
                            if (ContextCompat.checkSelfPermission(ServiceProviderMoreDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(ServiceProviderMoreDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            } else {
                                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                                // getLastKnownLocation can return null when the provider has no
                                // cached fix. onLocationChanged ignores null, so earlier
                                // coordinates stay in place.
                                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                onLocationChanged(location);
                                try {
                                // The provider coordinates are strings. A null or non-numeric
                                // value makes parsing throw, and the exception is only logged.
                                double test = distance(Latitude,
                                        Longitude
                                        , Double.parseDouble(localServiceProvider.getService_provider_latitude())
                                        , Double.parseDouble(localServiceProvider.getService_provider_logitude())
                                        , "K");
                                Tools.log("### distance : ", "" + test);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                DecimalFormat df = new DecimalFormat("0.0");
                            }
                        }

                        @Override
                        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                            super.onDenied(context, deniedPermissions);
                            // On denial the method calls itself, which runs the permission check
                            // again while locationgranted is still true.
                            nextStep();

                        }
                    });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final void setServiceProviderData(ServiceProviderDetailsResponse.LocalServiceProvider localServiceProvider) {
        // The enabled icon and the click listener come together. A missing link only swaps in the
        // disabled icon and attaches no listener here.
        if (localServiceProvider.getFacebook_link() != null && !localServiceProvider.getFacebook_link().equalsIgnoreCase("")) {
            facebook = localServiceProvider.getFacebook_link();
            Tools.displayImageOriginal(this, img_facebook, R.drawable.enable_facebook);
            img_facebook.setOnClickListener(this::openFacebook);

        } else {
            Tools.displayImageOriginal(this, img_facebook, R.drawable.disable_facebook);
        }

        if (localServiceProvider.getInstagram_link() != null && !localServiceProvider.getInstagram_link().equalsIgnoreCase("")) {
            intagram = localServiceProvider.getInstagram_link();
            Tools.displayImageOriginal(this, img_insta, R.drawable.enable_instagram);
            img_insta.setOnClickListener(this::openInstagram);

        } else {
            Tools.displayImageOriginal(this, img_insta, R.drawable.disable_instagram);
        }

        if (localServiceProvider.getLinked_in_link() != null && !localServiceProvider.getLinked_in_link().equalsIgnoreCase("")) {
            linkedin = localServiceProvider.getLinked_in_link();
            Tools.displayImageOriginal(this, img_linkedIn, R.drawable.enable_linkedin);
            img_linkedIn.setOnClickListener(this::openLinkedin);

        } else {
            Tools.displayImageOriginal(this, img_linkedIn, R.drawable.disable_linkedin);
        }

        if (localServiceProvider.getYoutube_link() != null && !localServiceProvider.getYoutube_link().equalsIgnoreCase("")) {
            youtube = localServiceProvider.getYoutube_link();
            Tools.displayImageOriginal(this, img_youtube, R.drawable.youtube);
            img_youtube.setOnClickListener(this::openYoutube);

        } else {
            Tools.displayImageOriginal(this, img_youtube, R.drawable.disable_youtube);
        }

        if (localServiceProvider.getTwitter_link() != null && !localServiceProvider.getTwitter_link().equalsIgnoreCase("")) {
            twitter = localServiceProvider.getTwitter_link();
            Tools.displayImageOriginal(this, img_twitter, R.drawable.enable_twitter);
            img_twitter.setOnClickListener(this::openTwitter);

        } else {
            Tools.displayImageOriginal(this, img_twitter, R.drawable.disable_twitter);
        }
        // trim() makes a card URL of only whitespace count as missing, which hides the whole
        // digital card block.
        if (localServiceProvider.getVisiting_card() != null && !localServiceProvider.getVisiting_card().trim().equalsIgnoreCase("")) {
            lyt_digital_card.setVisibility(View.VISIBLE);
            Tools.displayImage(this, img_visiting_card, localServiceProvider.getVisiting_card());

            llShareVisitingCard.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Storage permission is requested on every tap. On grant, the card layout is
                    // captured and, if capture returned a bitmap, saved and shared.
                    Permissions.check(ServiceProviderMoreDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null
                            , new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    Bitmap b = getBitmapFromView(lytSSVisiting);
                                    if (b != null)
                                        saveBitmap(b);

                                }

                            });

                }
            });
        } else {
            lyt_digital_card.setVisibility(View.GONE);
        }

        if (localServiceProvider.getToken() != null && localServiceProvider.getToken().length() > 4) {
            linearChat.setVisibility(View.GONE);
            linearEmail.setVisibility(View.VISIBLE);
        } else {
            linearChat.setVisibility(View.GONE);
            linearEmail.setVisibility(View.VISIBLE);
        }

        // The image helper is called even for a null or short URL; only the click-to-enlarge
        // depends on the checks below.
        Tools.displayImageServiceProvider(this, ivMain, localServiceProvider.getServiceProviderUserImage());
        if (localServiceProvider.getServiceProviderUserImage() != null) {
            // Only URLs longer than four characters get the full-screen viewer; anything shorter
            // keeps the photo static.
            if (localServiceProvider.getServiceProviderUserImage().length() > 4) {
                ivMain.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        new ImageViewFragment(localServiceProvider.getServiceProviderUserImage(), false, false, true).show(getSupportFragmentManager(), "dialogPop");

                    }
                });
            }
        }
        // The KYC badge appears only for the string "1". Null or any other value hides it.
        if (localServiceProvider.getIsKyc() != null && localServiceProvider.getIsKyc().equalsIgnoreCase("1")) {
            imgKyc.setVisibility(View.VISIBLE);
        } else {
            imgKyc.setVisibility(View.GONE);
        }

        // A description of only spaces counts as empty and hides its row.
        if (localServiceProvider.getServiceProviderDesc() != null && !localServiceProvider.getServiceProviderDesc().trim().isEmpty()) {
            ServiceProviderMoreDetailActivitytvDesc.setText(localServiceProvider.getServiceProviderDesc());
            lin_desc.setVisibility(View.VISIBLE);
        } else {
            lin_desc.setVisibility(View.GONE);
        }

        if (localServiceProvider.getServiceProviderWebsite() == null || localServiceProvider.getServiceProviderWebsite().trim().isEmpty()) {
            ServiceProviderMoreDetailActivitylinearWebsite.setVisibility(View.GONE);
        } else {
            ServiceProviderMoreDetailActivitylinearWebsite.setVisibility(View.VISIBLE);
        }

        ServiceProviderMoreDetailActivitytvTitle.setText(localServiceProvider.getServiceProviderName());
        tvAddress.setText(localServiceProvider.getServiceProviderAddress());
        ServiceProviderMoreDetailActivity_tvTitle.setText(localServiceProvider.getServiceProviderName());
        tvNumber.setText(localServiceProvider.getServiceProviderPhoneView());

        ServiceProviderMoreDetailActivitytv_catName.setText(localServiceProvider.getServiceProviderCategoryName());
        // The distance shown is the text the server sent, not a value from the local distance
        // method.
        if (localServiceProvider.getDistance() != null && !localServiceProvider.getDistance().isEmpty()) {
            lin_diastance.setVisibility(View.VISIBLE);
            tvDistance.setText(localServiceProvider.getDistance());
        } else {
            lin_diastance.setVisibility(View.GONE);
        }

        averageRating.setText(localServiceProvider.getAverageRating());
        // The count and the localized "ratings" label are joined with a space, so a total of 12
        // shows as 12 followed by that label.
        tv_review_count.setText(localServiceProvider.getTotalRatings() + " " + preferenceManager.getJSONKeyStringObject("ratings"));
        // A missing or blank timing hides the whole row, including the open status.
        if (localServiceProvider.getTiming() == null || localServiceProvider.getTiming().trim().isEmpty()) {
            lineartime.setVisibility(View.GONE);
        } else {
            lineartime.setVisibility(View.VISIBLE);
            tvTime.setText(localServiceProvider.getTiming());
            tvOpenStatus.setText(localServiceProvider.getOpenStatus());
            // Status is matched to "Open" ignoring case. A match is shown in green; anything else
            // is red, so "Closed" and also "OPEN now" are both red.
            if (localServiceProvider.getOpenStatus().equalsIgnoreCase("Open")) {
                tvOpenStatus.setTextColor(ContextCompat.getColor(this, R.color.green_500));
            } else {
                tvOpenStatus.setTextColor(ContextCompat.getColor(this, R.color.red_500));
            }
        }

        // The email row is hidden for null or empty text. Here spaces alone count as present,
        // unlike in linearEmail.
        if (localServiceProvider.getServiceProviderEmail() == null || localServiceProvider.getServiceProviderEmail().isEmpty()) {
            lin_email.setVisibility(View.GONE);
        } else {
            lin_email.setVisibility(View.VISIBLE);
            tvServiceProviderEmail.setText(localServiceProvider.getServiceProviderEmail());
        }

        // getAverageRating must hold a number such as "4.5". Float.parseFloat throws on null or
        // other text.
        rate.setRating(Float.parseFloat(localServiceProvider.getAverageRating()));
        // The user's own bar is preset only when a previous rating exists; otherwise it keeps its
        // layout value.
        if (localServiceProvider.getUserPreviousRating() != null && !localServiceProvider.getUserPreviousRating().trim().isEmpty()) {
            rtAddRatingBar.setRating(Float.parseFloat(localServiceProvider.getUserPreviousRating()));
        }

        name = localServiceProvider.getServiceProviderName();
        mobile = localServiceProvider.getServiceProviderPhone();
        // This id is what the rating, complaint and callback requests send as the provider.
        localServiceProviderID = localServiceProvider.getServiceProviderUserId();

        // The brochure row appears only with a non-empty link, which opens through openWebPage.
        if (localServiceProvider.getBrochureProfile() == null || localServiceProvider.getBrochureProfile().isEmpty()) {
            ServiceProviderMoreDetailActivitylinearBro.setVisibility(View.GONE);
        } else {
            ServiceProviderMoreDetailActivitylinearBro.setVisibility(View.VISIBLE);
            ServiceProviderMoreDetailActivitylinearBro.setOnClickListener(view -> openWebPage(localServiceProvider.getBrochureProfile()));
        }

        // Opens the rating dialog, prefilled with the user's previous rating and comment when they
        // exist.
        lin_rate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The shared dialog gets a fresh layout on each opening, so the views found below
                // belong to this opening only.
                dialogBuilder.setContentView(R.layout.rate_serviceprovider);
                dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RatingBar ratingBarr = dialogBuilder.findViewById(R.id.ServiceProviderMoreDetailActivityratingServiceProDia);
                final EditText EditText_MessageReview = dialogBuilder.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview);
                mRatingScale = dialogBuilder.findViewById(R.id.ServiceProviderMoreDetailActivitymRatingScale);
                ServiceProviderMoreDetailActivitytv1 = dialogBuilder.findViewById(R.id.ServiceProviderMoreDetailActivitytv1);
                Button btn_done = dialogBuilder.findViewById(R.id.ServiceProviderMoreDetailActivitydone_btn);
                Button btn_cancel = dialogBuilder.findViewById(R.id.ServiceProviderMoreDetailActivitycancel_bt);
                ServiceProviderMoreDetailActivitytv1.setText(preferenceManager.getJSONKeyStringObject("write_your_review"));
                btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
                btn_done.setText(preferenceManager.getJSONKeyStringObject("done"));
                EditText_MessageReview.setHint(preferenceManager.getJSONKeyStringObject("write_here"));
                // The label follows the integer part of the rating. 3.5 truncates to 3 and shows
                // "good"; 0.5 truncates to 0 and takes the default, the same text as one star. The
                // listener is registered before the preset below so that the change made by
                // setRating can reach the label too.
                ratingBarr.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                    switch ((int) ratingBar.getRating()) {
                        case 1:
                            mRatingScale.setText(preferenceManager.getJSONKeyStringObject("very_bad"));
                            break;
                        case 2:
                            mRatingScale.setText(preferenceManager.getJSONKeyStringObject("need_some_improvement"));
                            break;
                        case 3:
                            mRatingScale.setText(preferenceManager.getJSONKeyStringObject("good"));
                            break;
                        case 4:
                            mRatingScale.setText(preferenceManager.getJSONKeyStringObject("great"));
                            break;
                        case 5:
                            mRatingScale.setText(preferenceManager.getJSONKeyStringObject("awesome"));
                            break;
                        default:
                            mRatingScale.setText(preferenceManager.getJSONKeyStringObject("very_bad"));
                            break;
                    }
                });
                // A stored rating above zero is restored. Otherwise the bar starts at half a star,
                // so a user who touches nothing still submits 0.5.
                if (localServiceProvider.getUserPreviousRating() != null && !localServiceProvider.getUserPreviousRating().trim().equals("") && Float.parseFloat(localServiceProvider.getUserPreviousRating()) > 0.0f) {
                    ratingBarr.setRating(Float.parseFloat(localServiceProvider.getUserPreviousRating()));
                } else {
                    ratingBarr.setRating(0.5f);
                }
                if (localServiceProvider.getUserPreviousComment() != null && localServiceProvider.getUserPreviousComment().length() > 0) {
                    EditText_MessageReview.setText(localServiceProvider.getUserPreviousComment());
                }
                // Not cancelable, so it closes only through Cancel or a successful submission.
                dialogBuilder.setCancelable(false);

                btn_done.setOnClickListener(v1 -> {
                    float stars = ratingBarr.getRating();
                    // The page bar takes the chosen value before validation, so it changes even if
                    // the submission is refused below.
                    rtAddRatingBar.setRating(stars);
                    // Zero stars shows a hint toast, and an empty review marks the text field with
                    // an error. Only a rating with a review reaches the API. The text is not
                    // trimmed, so a review of spaces alone is sent.
                    if (stars <= 0.0) {
                        Tools.toast(ServiceProviderMoreDetailActivity.this, "Give Your Review", VariableBag.INFO);
                    } else if (EditText_MessageReview.getText().toString().isEmpty()) {
                        EditText_MessageReview.setError("Enter Your Review");
                        EditText_MessageReview.requestFocus();
                    } else {
                        reviewAndRatingApi(stars, EditText_MessageReview);
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                });
                dialogBuilder.show();
            }
        });

        // The website is read at click time from the provider this method was given, and
        // openWebPage adds a scheme when it has none.
        ServiceProviderMoreDetailActivitylinearWebsite.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String website = localServiceProvider.getServiceProviderWebsite();
                openWebPage(website);
            }
        });
    }

    // simpleLocation is never null while locationgranted is true, so the flag also guards against
    // it being absent.
    @Override
    public void onPause() {
        super.onPause();
        if (locationgranted)
            simpleLocation.endUpdates();
    }

    // Restarts location updates that onPause stopped, under the same flag.
    @Override
    public void onResume() {
        super.onResume();
        if (locationgranted)
            simpleLocation.beginUpdates();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_more_detail_new);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Built from the stored base URL, API key and user id, plus a password that
        // Tools.getCurrentPassword derives from society id, user id and the stored mobile.
        call = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);

        // The permission result decides locationgranted. Later reads of that flag in this method
        // see only what the callback has set by then.
        Permissions.check(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, getString(R.string.location_per), null
                , new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        try {
                            simpleLocation = new SimpleLocation(ServiceProviderMoreDetailActivity.this);
                            // With location switched off, the settings screen opens and
                            // locationgranted stays false, so no updates start.
                            if (!simpleLocation.hasLocationEnabled()) {
                                SimpleLocation.openSettings(ServiceProviderMoreDetailActivity.this);
                            } else {
                                locationgranted = true;
                                simpleLocation.beginUpdates();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        locationgranted = false;
                    }

                });
        dialogBuilder = new Dialog(this);

        Bundle bundle = getIntent().getExtras();
        // Spinner on and content hidden until one of the loading paths below finishes. With no
        // extras, or with neither a provider nor a non-empty "sp_id", they stay that way.
        ps_bar.setVisibility(View.VISIBLE);
        rel_data.setVisibility(View.GONE);
        if (bundle != null) {

            // A complete provider passed by the caller is shown straight away, with no network
            // request.
            localServiceProvider = (ServiceProviderDetailsResponse.LocalServiceProvider) bundle.getSerializable("serviceProviderDetails");

            if (localServiceProvider != null) {

                setServiceProviderData(localServiceProvider);

                if(locationgranted) {
                    nextStep();
                }
                ps_bar.setVisibility(View.GONE);
                rel_data.setVisibility(View.VISIBLE);

            } else {
                // Only a non-empty "sp_id" leads to a fetch.
                if (bundle.getString("sp_id") != null && bundle.getString("sp_id").length() > 0) {
                    ps_bar.setVisibility(View.VISIBLE);
                    rel_data.setVisibility(View.GONE);
                    if (locationgranted) {
                        try {
                            if (!simpleLocation.hasLocationEnabled()) {
                                SimpleLocation.openSettings(ServiceProviderMoreDetailActivity.this);
                            }
                            // These values feed getServiceProviderData, where 0.0 for both is
                            // sent as empty.
                            Latitude = simpleLocation.getLatitude();
                            Longitude = simpleLocation.getLongitude();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The detail request goes out even without location; the coordinates are then
                    // still 0.0 and are sent as empty.
                    getServiceProviderData(bundle.getString("sp_id"));
                }
            }
        }
        // Labels are set last, once the views are bound.
        setData();
    }

    // Sends the star value and review text for localServiceProviderID, with the user's name,
    // country code, mobile and language. The stars go through String.valueOf, so 4.0f is sent as
    // "4.0". On status "200" (any case) the rating and comment are recorded on
    // localServiceProvider, so reopening the dialog restores them, and the dialog closes. Other
    // statuses keep it open and show the server message.
    public void reviewAndRatingApi(float stars, EditText EditText_MessageReview) {
        tools.showLoading();
        call.addRatingServiceProvider("addReview",
                preferenceManager.getSocietyId(),
                localServiceProviderID,
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUserName(),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),
                String.valueOf(stars),
                EditText_MessageReview.getText().toString(),
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop the loader and show the exception message on the main
                        // thread.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Toast.makeText(ServiceProviderMoreDetailActivity.this,
                                    e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                // Loading is stopped before the status check, so both outcomes
                                // clear it. A reply that fails to decode or parse is rethrown as a
                                // RuntimeException on the main thread rather than shown.
                                CommonResponse localRatingAddResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                tools.stopLoading();
                                if (localRatingAddResponse.getStatus().equalsIgnoreCase("200")) {
                                    Tools.toast(ServiceProviderMoreDetailActivity.this, localRatingAddResponse.getMessage(), VariableBag.SUCCESS);
                                    localServiceProvider.setUserPreviousRating(String.valueOf(stars));
                                    localServiceProvider.setUserPreviousComment(EditText_MessageReview.getText().toString());
                                    dialogBuilder.dismiss();
                                } else {
                                    Tools.toast(ServiceProviderMoreDetailActivity.this, localRatingAddResponse.getMessage(), Toast.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });

                    }
                });

    }

    // Closes the activity when the bound view is tapped.
    @OnClick(R.id.ServiceProviderMoreDetailActivi80_share)
    public void ivBack() {
        finish();
    }


    // Builds a new, non-cancelable complaint dialog on every tap. It sends the typed description
    // for localServiceProviderID and closes only on success or Cancel.
    @OnClick(R.id.ServiceProviderMoreDetailActivitybtnSendReport)
    public void ServiceProviderMoreDetailActivitybtnSendReport() {
        Dialog dialogBuilderemptype = new Dialog(this);
        dialogBuilderemptype.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialogBuilderemptype.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBuilderemptype.setContentView(R.layout.report_serviceprovider_dialog);
        EditText etDescription = dialogBuilderemptype.findViewById(R.id.ServiceProviderMoreDetailActivitytvDescription);
        etDescription.setHint(preferenceManager.getJSONKeyStringObject("description"));
        Button btn_done = dialogBuilderemptype.findViewById(R.id.ServiceProviderMoreDetailActivitydone_btn);
        Button btn_cancel = dialogBuilderemptype.findViewById(R.id.ServiceProviderMoreDetailActivitycancel_bt);
        btn_done.setText(preferenceManager.getJSONKeyStringObject("done"));
        btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialogBuilderemptype.setCancelable(false);

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least two characters are required, counted untrimmed: "a" is refused, while
                // "ab" or two spaces are sent.
                if (etDescription.getText().toString().length() > 1) {
                    tools.showLoading();
                    call.addComplainServiceProvider("addComplain", preferenceManager.getSocietyId(),
                            localServiceProviderID,
                            preferenceManager.getRegisteredUserId(),
                            preferenceManager.getUserName(),
                            preferenceManager.getKeyValueString(VariableBag.Country_Code),
                            preferenceManager.getKeyValueString("mobile"),
                            etDescription.getText().toString(),
                            preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onError(Throwable e) {
                                    runOnUiThread(() -> {
                                        tools.stopLoading();
                                        Toast.makeText(ServiceProviderMoreDetailActivity.this,
                                            e.getMessage(),
                                            Toast.LENGTH_LONG).show();
                                    });
                                }

                                @Override
                                public void onNext(String Data) {
                                    runOnUiThread(() -> {
                                        try {
                                            CommonResponse localRatingAddResponse = new Gson().fromJson(GzipUtils.decrypt(Data), CommonResponse.class);
                                            tools.stopLoading();
                                            // A "200" status closes the dialog. Every status shows
                                            // the server's message, and a failed parse is rethrown
                                            // as a RuntimeException.
                                            if (localRatingAddResponse.getStatus().equalsIgnoreCase("200")) {
                                                Tools.toast(ServiceProviderMoreDetailActivity.this, localRatingAddResponse.getMessage(), Toast.LENGTH_LONG);
                                                dialogBuilderemptype.dismiss();
                                            } else {
                                                Tools.toast(ServiceProviderMoreDetailActivity.this, localRatingAddResponse.getMessage(), Toast.LENGTH_LONG);
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    });
                                }
                            });
                } else {
                    Tools.toast(ServiceProviderMoreDetailActivity.this,
                            preferenceManager.getJSONKeyStringObject("please_enter_description"),
                            Toast.LENGTH_LONG);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilderemptype.dismiss();
            }
        });

        dialogBuilderemptype.show();
    }

    // Opens a non-cancelable callback dialog with the stored mobile prefilled and a country code
    // picker. A valid number goes to requestCall together with the trimmed requirement text.
    @OnClick(R.id.ServiceProviderMoreDetailActivity_tvRequestCallback)
    public void btnRequestForCall() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_service_provider_callback);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView TvCallBackNumber = dialog.findViewById(R.id.TvCallBackNumber);
        EditText EtRequirement = dialog.findViewById(R.id.EtRequirement);
        CountryCodePicker EditActivityCcp = dialog.findViewById(R.id.EditActivityCcp);
        EditText contactInfoFragmentEtMobileNo = dialog.findViewById(R.id.contactInfoFragmentEtMobileNo);
        FincasysButton btn_ok = dialog.findViewById(R.id.btn_ok);
        FincasysButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TvCallBackNumber.setText(preferenceManager.getJSONKeyStringObject("call_back_mobile_number"));
        btn_cancel.setText(preferenceManager.getJSONKeyStringObject("no"));
        btn_ok.setText(preferenceManager.getJSONKeyStringObject("yes"));
        tv_title.setText(preferenceManager.getJSONKeyStringObject("callback_to_service_provider"));
        contactInfoFragmentEtMobileNo.setText(preferenceManager.getKeyValueString("mobile"));
        EtRequirement.setHint(preferenceManager.getJSONKeyStringObject("requirement"));
        btn_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Length must be 8 to 16 characters inclusive. A 7-digit entry is refused with an
                // error on the field; a 10-digit one is sent with the picker's code, for example
                // "+1".
                if (contactInfoFragmentEtMobileNo.getText() == null || contactInfoFragmentEtMobileNo.length() < 8 || contactInfoFragmentEtMobileNo.length() > 16) {
                    contactInfoFragmentEtMobileNo.requestFocus();
                    contactInfoFragmentEtMobileNo.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                } else {
                    requestCall(contactInfoFragmentEtMobileNo.getText().toString(), EditActivityCcp.getSelectedCountryCodeWithPlus(), EtRequirement.getText().toString().trim());
                }
            }
        });
        dialog.show();
    }


    // Posts a callback request for localServiceProviderID through a service built here with the
    // same settings as the call field. Loading stops on completion, on error and on reply. The
    // dialog field is dismissed only for status "200", while the server's message is shown either
    // way.
    public void requestCall(String mobile, String code, String requirement) {
        tools.showLoading();
        RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile))).requestForCall("addCallRequest", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                code,
                mobile,
                preferenceManager.getUserName(),
                requirement,
                localServiceProviderID,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Also stops the loader after normal completion, after onNext has already
                        // done so.
                        tools.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Toast.makeText(ServiceProviderMoreDetailActivity.this,
                                    e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                // Decoded and parsed like the other replies. A parse failure is
                                // rethrown as a RuntimeException.
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                tools.stopLoading();
                                if (response.getStatus().equals("200")) {
                                    dialog.dismiss();
                                }
                                Tools.toast(ServiceProviderMoreDetailActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });

                    }
                });

    }

    // Both coordinates must be non-blank. For example, latitude "23.02" and longitude "72.57" give
    // google.navigation:q=23.02,72.57, sent only to the Google Maps app. If that app is missing,
    // startActivity throws, and the exception becomes a toast.
    @OnClick(R.id.ServiceProviderMoreDetailActivitylinearLocation)
    public void linearLocation() {

        if (localServiceProvider.getService_provider_logitude() == null || localServiceProvider.getService_provider_latitude() == null || localServiceProvider.getService_provider_logitude().trim().length() <= 0 || localServiceProvider.getService_provider_latitude().trim().length() <= 0) {
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("navigation_service_not_available"), Toast.LENGTH_SHORT).show();
        } else {
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + localServiceProvider.getService_provider_latitude() + "," + localServiceProvider.getService_provider_logitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                startActivity(mapIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Tools.toast(this, "Google Map App not installed", Toast.LENGTH_LONG);
            }
        }
    }

    @OnClick(R.id.ServiceProviderMoreDetailActivitylinearPhone)
    public void linearPhone() {
        // The display form of the phone is what gets dialed, not getServiceProviderPhone.
        if (localServiceProvider.getServiceProviderPhoneView() == null || localServiceProvider.getServiceProviderPhoneView().trim().length() <= 0) {
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("call_service_not_available"), Toast.LENGTH_SHORT).show();
        } else {
            Tools.callDialer(ServiceProviderMoreDetailActivity.this, localServiceProvider.getServiceProviderPhoneView());
        }
    }

    @OnClick(R.id.ServiceProviderMoreDetailActivitylinearEmail)
    @SuppressLint({"QueryPermissionsNeeded", "IntentReset"})
    public void linearEmail() {

        // A blank address shows a not-available toast instead of opening mail.
        if (localServiceProvider.getServiceProviderEmail() == null || localServiceProvider.getServiceProviderEmail().trim().length() <= 0) {
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("email_service_not_available"), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/html");
            intent.putExtra(Intent.EXTRA_EMAIL, localServiceProvider.getServiceProviderEmail());
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intent.putExtra(Intent.EXTRA_TEXT, " ");
            // Intent.setData clears the type set above, so the intent resolves only on the mailto:
            // address. The chooser then lists apps that handle that scheme.
            intent.setData(Uri.parse("mailto:" + localServiceProvider.getServiceProviderEmail()));
            startActivity(Intent.createChooser(intent, "Send Email"));
        }
    }

    @OnClick(R.id.ServiceProviderMoreDetailActivitylinearChat)
    public void linearChat() {
        // Opens a chat with the provider. The chat id is the provider's user id joined directly to
        // its phone, so id "12" and phone "5550100" give "125550100". The same values go both as
        // extras and inside the serialized MembersData.
        Intent fireChatInt = new Intent(ServiceProviderMoreDetailActivity.this, FireChatViewActivity.class);
        fireChatInt.putExtra("userType", VariableBag.SERVICE_PROVIDER);
        fireChatInt.putExtra("userChatId", localServiceProvider.getServiceProviderUserId() + localServiceProvider.getServiceProviderPhone());
        fireChatInt.putExtra("userProfileUrl", localServiceProvider.getServiceProviderUserImage());
        fireChatInt.putExtra("userName", localServiceProvider.getServiceProviderName());
        fireChatInt.putExtra("sentTo", VariableBag.CHAT_WITH_SERVICE_PROVIDER);
        fireChatInt.putExtra("userBlockUnitName", VariableBag.SERVICE_PROVIDER);
        fireChatInt.putExtra("userMobile", localServiceProvider.getServiceProviderPhone());
        fireChatInt.putExtra("userPublicMobile", "0");
        Bundle bundle = new Bundle();
        MembersData data = new MembersData();
        data.setUserChatId(localServiceProvider.getServiceProviderUserId() + localServiceProvider.getServiceProviderPhone());
        data.setUserId(localServiceProvider.getServiceProviderUserId());
        data.setPublicMobile("0");
        data.setUserMobile(localServiceProvider.getServiceProviderPhone());
        data.setUserProfile(localServiceProvider.getServiceProviderUserImage());
        data.setUserType(VariableBag.SERVICE_PROVIDER);
        data.setGender("male");
        data.setUserBlockName(VariableBag.SERVICE_PROVIDER);
        data.setUserName(localServiceProvider.getServiceProviderName());

        // The provider's token travels with the member data; a null token is passed through
        // unchanged.
        data.setUserToken(localServiceProvider.getToken());

        bundle.putSerializable("UserData", data);
        fireChatInt.putExtras(bundle);
        startActivity(fireChatInt);
    }

    @OnClick(R.id.ServiceProviderMoreDetailActivitylinearShare)
    public void linearShare() {
        // The share sheet is a fragment built around the whole provider object.
        ServiceProviderShareFragment fragment = new ServiceProviderShareFragment(localServiceProvider);
        fragment.show(getSupportFragmentManager(), "shareVendor");


    }

    // Writes the bitmap as a JPEG at quality 100 to a new file from Tools.getOutputMediaFile and
    // records it in imagePath. Write errors are only logged.
    public void saveBitmap(Bitmap bitmap) {
        imagePath = Tools.getOutputMediaFile(ServiceProviderMoreDetailActivity.this);
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Tools.log("GREC", e.getMessage());
        }
        // Sharing runs even when writing failed, with whatever file imagePath names.
        shareResult();
    }

    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target activity
            // forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setData(webpage);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
        }
    }

    // Shares the image in imagePath with a text summary of the provider. The text has a name line,
    // then email, phone and address lines when present, then the app's share footer.
    private void shareResult() {
        // Installing a VmPolicy built with no options replaces any VM checks set earlier,
        // including file URI exposure detection.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Information:");
        String shareMessage = "";
        shareMessage += preferenceManager.getJSONKeyStringObject("company_name") + " : " + (localServiceProvider.getServiceProviderName() + "\n");
        // Each optional line is added only when its value is longer than one character, so a
        // single-character value is dropped.
        if (localServiceProvider.getServiceProviderEmail() != null && localServiceProvider.getServiceProviderEmail().length() > 1)
            shareMessage += preferenceManager.getJSONKeyStringObject("email_id") + " : " + (localServiceProvider.getServiceProviderEmail() + "\n");
        if (localServiceProvider.getServiceProviderPhoneView() != null && localServiceProvider.getServiceProviderPhoneView().length() > 1)
            shareMessage += preferenceManager.getJSONKeyStringObject("mobile_number") + " : " + (localServiceProvider.getServiceProviderPhoneView() + "\n");
        if (localServiceProvider.getServiceProviderAddress() != null && localServiceProvider.getServiceProviderAddress().length() > 1)
            shareMessage += preferenceManager.getJSONKeyStringObject("address") + " : " + (localServiceProvider.getServiceProviderAddress());
        shareMessage += "\n " + preferenceManager.getJSONKeyStringObject("share_from_app");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // From API 24 a content URI from FileProvider under VariableBag.FILE_PROVIDER_AUTHORITY is
        // shared; older versions share a plain file URI. FLAG_GRANT_READ_URI_PERMISSION lets the
        // receiving app read that content URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath) : Uri.fromFile(imagePath));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    // Builds the same share intent and message as shareResult, using the file already named by
    // imagePath.
    public void saveImage(Bitmap finalBitmap, String name) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Information:");
        String shareMessage = "";
        shareMessage += preferenceManager.getJSONKeyStringObject("company_name")+ " : " + (localServiceProvider.getServiceProviderName() + "\n");
        if (localServiceProvider.getServiceProviderEmail() != null && localServiceProvider.getServiceProviderEmail().length() > 1)
            shareMessage += preferenceManager.getJSONKeyStringObject("email_id")+ " : " + (localServiceProvider.getServiceProviderEmail() + "\n");
        if (localServiceProvider.getServiceProviderPhoneView() != null && localServiceProvider.getServiceProviderPhoneView().length() > 1)
            shareMessage += preferenceManager.getJSONKeyStringObject("mobile_number")+ " : " + (localServiceProvider.getServiceProviderPhoneView() + "\n");
        if (localServiceProvider.getServiceProviderAddress() != null && localServiceProvider.getServiceProviderAddress().length() > 1)
            shareMessage += preferenceManager.getJSONKeyStringObject("address")+ " : " + (localServiceProvider.getServiceProviderAddress());
        shareMessage += "\n " + preferenceManager.getJSONKeyStringObject("share_from_app");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // Same version split as in shareResult: a FileProvider URI from API 24, a file URI before.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath) : Uri.fromFile(imagePath));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share with"));

    }

    // Called directly by nextStep with the last known fix. Null is ignored, so the previous
    // coordinates, possibly still 0.0, remain.
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Longitude = location.getLongitude();
            Latitude = location.getLatitude();
            Tools.log("### latitude :? ", "" + Latitude);
            Tools.log("### longitude :? ", "" + Longitude);
        }
    }

    // The remaining LocationListener callbacks take no action.
    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    // Compresses the bitmap to JPEG in memory, inserts it into the shared image collection through
    // MediaStore with the title "Title", and returns the resulting URI. insertImage returns null
    // on failure, and Uri.parse then throws a NullPointerException.
    public Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
