/*
 * Hosts the timeline screen: a two-page pager with the user timeline and the service-provider
 * timeline, plus the handling of content shared into the app. onViewReady checks the society and
 * login session, builds both fragments, attaches the tabs and, when launch extras exist, schedules
 * handleDelayedBundle two seconds later. That method reads the extras and the launching intent's
 * action and MIME type, then routes shared images or text through the handle and update methods
 * into the user fragment's setData. The filePath list is shared by those methods and is replaced
 * at the start of most of them.
 */
package com.daldalix.timeline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daldalix.R;
import com.daldalix.activity.SplashScreen;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.timeline.fragment.TimelineServiceFragment;
import com.daldalix.timeline.fragment.TimelineUserFragment;
import com.daldalix.utils.AndroidUtilities;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FileUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.videoplay.FullscreenVideoActivity;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The screen is registered in the static Delegate.newsFeedActivity field, and it uses the user
 * fragment that Delegate.timelineUserFragment points to when handling back presses.
 */
@SuppressLint({})
public class NewsFeedActivity extends BaseActivityClass{

    @BindView(R.id.toolbar_top)
    @SuppressLint({})
    Toolbar toolbar_top;

    @BindView(R.id.toolbar_title)
    @SuppressLint({})
    TextView toolbar_title;

    @BindView(R.id.player)
    @SuppressLint({})
    public ImageView player;

    @BindView(R.id.view_pager)
    @SuppressLint({})
    ViewPager2 view_pager;

    @BindView(R.id.tv_noti_count_timeline)
    @SuppressLint({})
    public TextView tv_noti_count_timeline;

    @BindView(R.id.rel_timline_noti)
    @SuppressLint({})
    public RelativeLayout rel_timline_noti;


    // Both fragments are created once in onViewReady, and CustomPagerAdapter returns these same
    // instances, so they stay null if the session check fails.
    TimelineServiceFragment timelineServiceFragment;
    TimelineUserFragment timelineUserFragment;

    @BindView(R.id.tb_view)
    TabLayout tb_view;


    @Override
    public int getContentView() {
        return R.layout.activity_news_feed;
    }

    // Any open popup menu on the user feed adapter is dismissed before leaving, so it does not
    // stay attached to this screen. Each step of the reference chain is null-checked because the
    // fragment or adapter may not exist yet.
    @SuppressLint({})
    @OnClick({R.id.tv_not_timeline})
    public void iv_not_timeline() {

        if (timelineUserFragment != null) {
            if (timelineUserFragment.newsFeedAdaptor != null) {
                if (timelineUserFragment.newsFeedAdaptor.powerMenu != null) {
                    timelineUserFragment.newsFeedAdaptor.powerMenu.dismiss();
                }
            }
        }

        startActivity(new Intent(NewsFeedActivity.this, TimelineNotificationActivity.class));

    }


    // The user feed's popup menu is closed in the same way before the saved-posts screen opens.
    @SuppressLint({})
    @OnClick({R.id.tv_save_post})
    public void iv_save_post() {

        if (timelineUserFragment != null) {
            if (timelineUserFragment.newsFeedAdaptor != null) {
                if (timelineUserFragment.newsFeedAdaptor.powerMenu != null) {
                    timelineUserFragment.newsFeedAdaptor.powerMenu.dismiss();
                }
            }
        }

        startActivity(new Intent(NewsFeedActivity.this, SavedFeedActivity.class));

    }


    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up-arrow setup.
        setSupportActionBar(toolbar_top);

        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab);
        ab.setDisplayHomeAsUpEnabled(true);

        Delegate.newsFeedActivity = this;

        String title = preferenceManager.getJSONKeyStringObject("timeline");
        toolbar_title.setText(title);

        String check4 = preferenceManager.getKeyValueString(VariableBag.ShowServiceProviderTimelineSeprate);
        String check3 = preferenceManager.getCurrentSociety("currentSociety");

        // The pager is set up only when a current society is stored with a non-blank value and a
        // login session exists; otherwise the else branch sends the user to the splash screen and
        // closes this one.
        if (check3 != null && check3.trim().length() > 0 && preferenceManager.getLoginSession()) {

            // FLAG_SECURE stops screenshots and screen recording of the timeline while the society
            // preference is set.
            if (preferenceManager.getKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE)) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }



            Bundle bundle = getIntent().getExtras();

            timelineUserFragment = new TimelineUserFragment();
            timelineServiceFragment = new TimelineServiceFragment();

            CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(this);
            view_pager.setAdapter(pagerAdapter);

            // Tab titles are indexed by pager position: 0 is the user timeline and 1 is the vendor
            // timeline, so the array must keep at least as many entries as getItemCount can
            // return.
            String[] tabTitles = new String[]{preferenceManager.getJSONKeyStringObject("timeline").toUpperCase(),
                    preferenceManager.getJSONKeyStringObject("vendor_timeline").toUpperCase()};

            new TabLayoutMediator(tb_view, view_pager,
                    (tab, position) -> setTabText(tabTitles, tab, position)
            ).attach();


            // Swiping is turned off, so pages change only through tab taps or setCurrentItem.
            view_pager.setUserInputEnabled(false);
            // When the separate service-provider timeline is switched off with "0", the tabs are
            // hidden and the adapter reports a single page.
            if (check4.equalsIgnoreCase("0")) {
                tb_view.setVisibility(View.GONE);
            }

            if (bundle != null) {
                if (!preferenceManager.getMenuTimeline()) {
                    // The extras are handled two seconds after setup, presumably so the fragments
                    // have time to be created before setData or showCustomDialog is called on
                    // them. The "pos" extra, 0 when absent, selects the starting page right away.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> handleDelayedBundle(bundle), 2000);

                    int pos = bundle.getInt("pos", 0);

                    view_pager.setCurrentItem(pos);

                } else {
                    Tools.toast(NewsFeedActivity.this, "Timeline feature is disable for this society", VariableBag.ERROR);
                }

            }


            String timeVideo = VariableBag.timeVideo;

            // A video button is shown only for a value that is non-null, not "0" and longer than
            // three characters; for example "abcd" qualifies and "abc" does not.
            if (timeVideo != null && !timeVideo.equalsIgnoreCase("0") && VariableBag.timeVideo.length() > 3) {
                player.setVisibility(View.VISIBLE);

                player.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        Intent i;

                        if (VariableBag.timeVideo.startsWith("https://")) {
                            i = new Intent(NewsFeedActivity.this, FullscreenVideoActivity.class);
                            i.putExtra("url", VariableBag.timeVideo);
                        } else {
                            i = new Intent(NewsFeedActivity.this, YoutubeIframeActivity.class);
                            i.putExtra("youtube_id", VariableBag.timeVideo);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        startActivity(i);
                    }
                });

            } else {
                player.setVisibility(View.GONE);
            }

        } else {

            startActivity(new Intent(NewsFeedActivity.this, SplashScreen.class));
            tools.activity_anim(this);
            finish();

        }

        // The system back press is routed through onBack, so it follows the same scroll-to-top
        // rule.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });

    }

    // The tab titles, as LikeListCallbacks forwards the mediator's callback.
    static void configureTab(String[] tabTitles, TabLayout.Tab tab, int position) {
        setTabText(tabTitles, tab, position);
    }

    // position comes from the mediator, so it ranges over 0 to getItemCount() - 1.
    private static void setTabText(String[] tabTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    // A back press first closes any popup menu. If the feed is scrolled past item 10, it scrolls
    // to the top and clears Delegate.timelineUserFragment instead of finishing. For example, at
    // first visible item 15, the first back press scrolls up. The next one finds the Delegate
    // reference null, skips both checks and finishes.
    public void onBack() {

        try{
            if (Delegate.timelineUserFragment != null) {
                if (Delegate.timelineUserFragment.newsFeedAdaptor != null) {
                    if (Delegate.timelineUserFragment.newsFeedAdaptor.powerMenu != null) {
                        Delegate.timelineUserFragment.newsFeedAdaptor.powerMenu.dismiss();
                    }
                }
            }


            if (Delegate.timelineUserFragment != null && Delegate.timelineUserFragment.snappyLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 10) {

                Delegate.timelineUserFragment.recy_feed.smoothScrollToPosition(0);

                if (Delegate.timelineUserFragment.newsFeedAdaptor != null) {
                    if (Delegate.timelineUserFragment.newsFeedAdaptor.powerMenu != null) {
                        Delegate.timelineUserFragment.newsFeedAdaptor.powerMenu.dismiss();
                    }
                }

                Delegate.timelineUserFragment = null;

                return;

            }

            finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }




    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    // Holds the local paths of the media being shared and is passed to the user fragment's
    // setData. Most share handlers replace it with a new list first, so paths from one share do
    // not carry into the next.
    public List<String> filePath = new ArrayList<>();

    // Handles one shared stream. If the extra is not a Uri, its string form is parsed. Internal
    // URIs are ignored.
    public void handleSendImage(Intent intent) {
        try {

            filePath = new ArrayList<>();
            Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            if (parcelable == null)
                return;

            Uri data = parcelable instanceof Uri ? (Uri) parcelable : Uri.parse(parcelable.toString());

            if (data == null || AndroidUtilities.isInternalUri(data)) {
                return;
            }

            // URIs not using the content scheme are turned into a file path by
            // FileUtils.getRealPath. Only content URIs are decoded and copied below.
            if (!(data.toString()).startsWith("content:")) {

                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {

                    String path = null;
                    try {
                        path = FileUtils.getRealPath(NewsFeedActivity.this, imageUri);

                        filePath.add(path);

                        String res = intent.getStringExtra(Intent.EXTRA_TEXT);

                        if (res != null) {

                            timelineUserFragment.setData(filePath, res, 1);

                        } else {

                            timelineUserFragment.setData(filePath, "", 1);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                return;
            }


            try {

                Bitmap bmp;
                // The shared content is decoded into a bitmap, then written as a JPEG at quality
                // 100 into a new cache-directory file, so the fragment receives a readable local
                // path.
                try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(data.toString()))) {
                    bmp = BitmapFactory.decodeStream(inputStream);
                }


                File file = Tools.getOutputMediaFileFromCacheDir(NewsFeedActivity.this);

                try {
                    FileOutputStream stream = new FileOutputStream(file);

                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    // A failed decode or write is logged and nothing is sent.
                    Tools.log("GREC", e.getMessage());
                    return;
                }


                filePath.add(file.getAbsolutePath());

                String res = intent.getStringExtra(Intent.EXTRA_TEXT);

                if (res != null) {

                    // The third setData argument is 1 whenever a media path is passed; any
                    // EXTRA_TEXT goes along as the caption, or an empty string when there is none.
                    timelineUserFragment.setData(filePath, res, 1);

                    return;

                }


                timelineUserFragment.setData(filePath, "", 1);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            return;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // At most the first five list entries are considered. Null or internal URIs among them are
    // skipped but still use up a slot. For example, seven URIs with index 1 internal give four
    // paths. setData is called even if no path was added.
    public void handleSendMultipleImages(Intent intent) {

        try {

            filePath = new ArrayList<>();
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null) {

                for (int i = 0; i < imageUris.size(); i++) {

                    if (i < 5) {
                        if (imageUris.get(i) == null || AndroidUtilities.isInternalUri(imageUris.get(i))) {
                            continue;
                        }
                        String path = FileUtils.getRealPath(NewsFeedActivity.this, imageUris.get(i));

                        filePath.add(path);
                    } else {

                        break;
                    }
                }

                timelineUserFragment.setData(filePath, "", 1);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only text is passed here, with type 0. filePath is not reset, so it holds whatever the last
    // handler left in it.
    public void handleSendText(Intent intent) {

        String res = intent.getStringExtra(Intent.EXTRA_TEXT);

        if (res != null) {

            timelineUserFragment.setData(filePath, res, 0);

        }
    }

    // Holds the "check" extra from the last delayed bundle and is set back to false once the
    // dialog has been shown.
    boolean check;

    // Entry point used by the delayed runnable that handles the launch extras
    public static void runDelayedBundle(NewsFeedActivity activity, Bundle bundle) {
        activity.handleDelayedBundle(bundle);
    }

    // A true "check" extra opens the fragment's post dialog. Otherwise a timeline share is
    // accepted unless USER_ROLE is "1", which shows the access-denied message, opens the guest
    // homepage and returns early.
    private void handleDelayedBundle(Bundle bundle) {

        check = bundle.getBoolean("check");
        if (check) {
            timelineUserFragment.showCustomDialog(true, null);
            check=false;
        }

        else {


            if (bundle.getBoolean("is_share_timeline")) {

                if (preferenceManager.getJSONKeyStringObject(VariableBag.USER_ROLE).equalsIgnoreCase("1")) {

                    Toast.makeText(this, "" + preferenceManager.getJSONKeyStringObject("access_denied"), Toast.LENGTH_LONG).show();
                    Intent i = new Intent(this, GuestUserHomepageActivity.class);
                    startActivity(i);
                    finish();
                    return;

                }

                Uri imageUri = null;
                try {
                    // A "uri" extra that is not a Uri throws, which is caught, so the share goes
                    // ahead with text only.
                    imageUri = (Uri) bundle.get("uri");
                } catch (Exception e) {
                    e.printStackTrace();
                }


                shareOnTimeLine(imageUri, bundle.getString("text"));

            }
        }


        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        // The launching intent is checked even after a bundle was handled. The "ShareSS" extra
        // takes priority and goes through the single-image path whatever the action or type.
        boolean stest = intent.getBooleanExtra("ShareSS", false);
        String type = intent.getType();

        if (stest) {
            String[] PERMISSIONS = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Each route asks for storage permissions first, and its handler runs only from
            // onGranted, so nothing is shared when the request is refused.
            Permissions.check(this/*context*/, PERMISSIONS, getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                @Override
                public void onGranted() {
                    handleSendImage(intent); // Handle single image being sent
                }
            });

        } else if (Intent.ACTION_SEND.equals(action) && type != null) {

            if ("text/plain".equals(type)) {

                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                Permissions.check(this/*context*/, PERMISSIONS, getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        handleSendText(intent); // Handle text being sent
                    }
                });


            } else if (type.startsWith("image/")) {

                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                Permissions.check(this/*context*/, PERMISSIONS, getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        handleSendImage(intent); // Handle single image being sent
                    }
                });

            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {

                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                Permissions.check(this/*context*/, PERMISSIONS, getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        handleSendMultipleImages(intent); // Handle multiple images being sent

                    }
                });
            }

        }
    }

    public void shareOnTimeLine(Uri uri, String msg) {

        // runOnUiThread runs the update at once on the main thread, or posts it from other
        // threads, because setData works with the fragment's views.
        runOnUiThread(() -> updateSharedFiles(uri, msg));

    }

    private void updateSharedFiles(Uri uri, String message) {

        filePath = new ArrayList<>();

        try {
            if (uri != null) {
                String path = FileUtils.getRealPath(NewsFeedActivity.this, uri);
                filePath.add(path);
            }

            if (message != null) {
                // Type 1 is sent when a path was resolved and 0 when only the message is shared. A
                // null message becomes an empty string.
                timelineUserFragment.setData(filePath, message, filePath.size() > 0 ? 1 : 0);
            } else {
                timelineUserFragment.setData(filePath, "", filePath.size() > 0 ? 1 : 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // Supplies the pre-built fragment instances to the ViewPager2 rather than creating new ones
    // per position.
    public class CustomPagerAdapter extends FragmentStateAdapter {

        public CustomPagerAdapter(@NonNull NewsFeedActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {

            Fragment fragment = new Fragment();
            switch (position) {
                case 0:
                    return timelineUserFragment;
                case 1:

                    // Page 1 is the service timeline only when the setting is "1". Any other value
                    // falls through to an empty Fragment.
                    if (preferenceManager.getKeyValueString(VariableBag.ShowServiceProviderTimelineSeprate).equalsIgnoreCase("1")) {
                        return timelineServiceFragment;
                    }

            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            // "0" gives one page. Any other value gives two, matching the hidden or shown tab bar
            // from onViewReady.
            return preferenceManager.getKeyValueString(VariableBag.ShowServiceProviderTimelineSeprate).equalsIgnoreCase("0") ? 1 : 2;
        }
    }
}
