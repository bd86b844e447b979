/*
 * Lists the images of one gallery album in a three-column grid loaded from a remote call. onCreate
 * reads the album id and title from the launching intent, builds the service client and starts the
 * first load with a shimmer placeholder; pull-to-refresh reloads without it. The response arrives
 * on a background thread and is decoded and parsed on the UI thread. It then either fills the grid
 * through setDocuments or shows the no-data layout. Tapping an image opens GalleryViewActivity
 * with the whole list and the tapped position.
 */
package com.daldalix.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.gallery.adapter.ImageListAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.GalleryImageResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GalleryImageListActivity extends BaseActivityClass {
    /**
     * Album id from the launching intent. It stays null when the intent has no extras and is then
     * sent as null in the request.
     */
    String imageId;
    /**
     * Service client created once in onCreate and reused for every reload.
     */
    RestCall call;

    @BindView(R.id.imageRecyclerview)
    ShimmerRecyclerView imageRecyclerview;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.noDataLayout)
    LinearLayout noIdeaLayout;

    @BindView(R.id.noDataImg)
    ImageView noIdeaImg;

    @BindView(R.id.noDataTextView)
    TextView noIdeaTextView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public int getContentView() {
        return R.layout.activity_gallery_image_list;
    }


    /**
     * Rebuilt on each successful load that returns a non-empty list.
     */
    ImageListAdapter imageListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolBar);
        if (getIntent().getExtras() != null) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("title"));
            imageId = getIntent().getStringExtra("albumId");
        } else {
            // Without extras, the title falls back to the localized "gallery" text.
            Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("gallery"));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The client carries the base URL, API key and user id from preferences. It also carries a
        // value that Tools.getCurrentPassword derives from the society id, user id and stored
        // mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        Tools.displayImage(this, noIdeaImg, preferenceManager.getNoDataIcon());
        noIdeaTextView.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        imageRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // The first load passes true, so the shimmer placeholder covers the grid until the
        // response arrives.
        getDocumentData(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false, so the swipe spinner alone shows progress; the spinner is
                // reset once the asynchronous response or error is handled.
                getDocumentData(false);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
    }


    public void back(){
        // When Delegate.dashBoardActivity is null, the dashboard is started in a fresh, cleared
        // task before this screen finishes; otherwise this screen just finishes.
        if(Delegate.dashBoardActivity == null){
            Intent intent = new Intent(this, DashBoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow finishes directly, without the dashboard check that the back button
        // applies.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(GalleryImageListActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public void getDocumentData(boolean isLoading) {
        // The callbacks below capture isLoading, so only a load that showed the shimmer hides it
        // again.
        if (isLoading) {
            imageRecyclerview.showShimmer();
        }
        // The request runs on the IO scheduler and results arrive on a new background thread,
        // which is why every view change below is posted with runOnUiThread.
        call.getGalleryNew("getGalleryNew",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId(),
                        preferenceManager.getFloorId(),
                        imageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    // Nothing happens on completion; the indicators are reset in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the indicators stop, but the grid and the no-data
                        // layout keep their current visibility.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isLoading) {
                                    imageRecyclerview.hideShimmer();
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        };
                        runOnUiThread(runnable);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber delivers Object, and the body is expected to be a
                        // String.
                        String json = (String) o;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The response string goes through GzipUtils.decrypt before
                                    // Gson parses it. A parse failure lands in the catch below,
                                    // which resets the indicators and shows the no-data layout.
                                    GalleryImageResponse galleryImageResponse = new Gson().fromJson(GzipUtils.decrypt(json), GalleryImageResponse.class);


                                    if(isLoading){
                                        imageRecyclerview.hideShimmer();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);

                                    // Any status other than VariableBag.SUCCESS_CODE hides the
                                    // grid and shows the no-data layout.
                                    if (galleryImageResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                        imageRecyclerview.setVisibility(View.VISIBLE);
                                        noIdeaLayout.setVisibility(View.GONE);


                                        setDocuments(galleryImageResponse.getImages());


                                    } else {
                                        imageRecyclerview.setVisibility(View.GONE);
                                        noIdeaLayout.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    String ex = e.toString();
                                    if (isLoading) {
                                        imageRecyclerview.hideShimmer();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                    imageRecyclerview.setVisibility(View.GONE);
                                    noIdeaLayout.setVisibility(View.VISIBLE);

                                }
                            }
                        });

                    }
                });

    }


    public void setDocuments(List<GalleryImageResponse.Image> documentList) {
        // A null or empty list shows the no-data layout even when the status was success.
        if (documentList != null && documentList.size() > 0) {
            imageListAdapter = new ImageListAdapter(this, documentList);
            imageRecyclerview.setAdapter(imageListAdapter);
            imageListAdapter.onSetUp(new ImageListAdapter.OnAdapterClcik() {
                @Override
                public void onIamgeClick(int position, List<GalleryImageResponse.Image> galleryList) {
                    Bundle args = new Bundle();
                    // The cast assumes the list object is Serializable. The viewer receives the
                    // full list plus the tapped position under "pos".
                    args.putSerializable("galleries", (Serializable) galleryList);
                    args.putBoolean("isGallery", true);
                    args.putInt("pos", position);
                    startActivity(new Intent(GalleryImageListActivity.this, GalleryViewActivity.class).putExtras(args));
                }
            });
        }else {
          imageRecyclerview.setVisibility(View.GONE);
                noIdeaLayout.setVisibility(View.VISIBLE);
        }
    }
}
