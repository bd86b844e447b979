/*
 * Fills a list of image addresses from the intent's extras and shows them one per page in a
 * ViewPager2, placed inside the layout's gallery view. Share and download both act on the address
 * of the current page. A download fills a progress card from the downloader's callbacks. On
 * success it records the file for the "open file" button; on error it hides the card and shows the
 * message.
 */
package com.daldalix.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.networkResponce.GalleryImageResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.utils.scrollGalleryView.ScrollGalleryView;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of images to swipe through, starting at "pos". With "isGallery" true the
 * images are gallery photos under "galleries", otherwise feed images under "images". The current
 * image can be shared (its address) or downloaded, with a card that shows the progress and then
 * opens the file.
 */
public class GalleryViewActivity extends AppCompatActivity {

    @BindView(R.id.scroll_gallery_view)
    ScrollGalleryView scroll_gallery_view;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.cardProgress)
    CardView cardProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvPercentageView)
    FincasysTextView tvPercentageView;
    @BindView(R.id.tvClose)
    FincasysTextView tvClose;
    @BindView(R.id.tvOpenFile)
    FincasysTextView tvOpenFile;
    @BindView(R.id.tvDownloading)
    FincasysTextView tvDownloading;

    /**
     * Filled once in onCreate. Page i shows entry i, and both PageAdapter and currentUrl read from
     * it.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private ViewPager2 viewPager;
    /**
     * Null until a download finishes. After that it holds the last file that finished downloading.
     */
    private File downloadedFile;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        ButterKnife.bind(this);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        tvDownload.setText(preferenceManager.getJSONKeyStringObject("download"));
        tvShare.setText(preferenceManager.getJSONKeyStringObject("share"));

        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            position = extras.getInt("pos", getIntent().getIntExtra("pos", 0));
            if (extras.getBoolean("isGallery", false)) {
                // An album's photos (NewGalleryAdapter) or an image list's (GalleryImageListActivity).
                List<?> galleries = (List<?>) extras.getSerializable("galleries");
                if (galleries != null) {
                    for (Object image : galleries) {
                        // Any element that is not a GalleryImageResponse.Image must be an
                        // EventDetailsDataResponse.Gallery, otherwise the cast throws
                        // ClassCastException.
                        imageUrls.add(image instanceof GalleryImageResponse.Image ? ((GalleryImageResponse.Image) image).getGalleryPhoto()
                                : ((EventDetailsDataResponse.Gallery) image).getGalleryPhoto());
                    }
                }
            } else {
                List<NewsFeedResponse.FeedImg> images = (List<NewsFeedResponse.FeedImg>) extras.getSerializable("images");
                if (images != null) {
                    for (NewsFeedResponse.FeedImg image : images) {
                        imageUrls.add(image.getFeedImg());
                    }
                }
            }
        }

        // The pager is built in code and added to scroll_gallery_view. The adapter reads
        // imageUrls, which is complete by this point.
        viewPager = new ViewPager2(this);
        viewPager.setAdapter(new PageAdapter());
        // The gallery view may sit in a scrolling parent, so the pages get a fixed share of the
        // screen height rather than "fill the parent".
        int pageHeight = getResources().getDisplayMetrics().heightPixels * 3 / 4;
        scroll_gallery_view.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight));
        // Position 0 is already the first page. An index outside the list is ignored, so the pager
        // stays on the first image. false skips the scroll animation.
        if (position > 0 && position < imageUrls.size()) {
            viewPager.setCurrentItem(position, false);
        }

        // The card stays hidden until a download starts.
        cardProgress.setVisibility(View.GONE);
        View.OnClickListener share = v -> shareCurrent();
        iv_share.setOnClickListener(share);
        tvShare.setOnClickListener(share);
        View.OnClickListener download = v -> downloadCurrent();
        iv_download.setOnClickListener(download);
        tvDownload.setOnClickListener(download);
        // Kind 1 takes GalleryClickListener's default branch, which calls closeDownloadCard with
        // this activity.
        tvClose.setOnClickListener(new GalleryClickListener(this, 1));
        tvOpenFile.setOnClickListener(v -> openDownloaded());
    }

    private String currentUrl() {
        int current = viewPager.getCurrentItem();
        // Gives null when the list is empty, so share and download do nothing.
        return current < imageUrls.size() ? imageUrls.get(current) : null;
    }

    private void shareCurrent() {
        String url = currentUrl();
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // Only the address is shared as text, not the image file.
        startActivity(Intent.createChooser(intent, null));
    }

    private void downloadCurrent() {
        String url = currentUrl();
        // The app's own pictures folder on external storage. It is null when that storage is not
        // available, and then nothing is downloaded.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (url == null || dir == null) {
            return;
        }
        // The last segment of the address names the file: ".../photos/a.jpg" gives "a.jpg". A
        // time-stamped name is used when there is no segment.
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || fileName.isEmpty()) {
            fileName = "image_" + System.currentTimeMillis() + ".jpg";
        }
        final File target = new File(dir, fileName);
        // Each download resets the card: progress at 0, the "downloading" text shown and the open
        // button hidden.
        cardProgress.setVisibility(View.VISIBLE);
        tvDownloading.setVisibility(View.VISIBLE);
        tvOpenFile.setVisibility(View.GONE);
        progressBar.setProgress(0);
        tvPercentageView.setText("0%");
        PRDownloader.download(url, dir.getAbsolutePath(), fileName).build()
                .setOnProgressListener(progress -> {
                    // Progress is skipped while the total size is unknown or zero, which also
                    // avoids dividing by zero. The long product comes before the division: 512 of
                    // 2048 bytes gives 51200 / 2048 = 25.
                    if (progress.totalBytes > 0) {
                        int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                        // The views are only changed on the UI thread.
                        runOnUiThread(() -> {
                            progressBar.setProgress(percent);
                            tvPercentageView.setText(percent + "%");
                        });
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        runOnUiThread(() -> {
                            // Set only on success, so the open button never points at a failed
                            // download.
                            downloadedFile = target;
                            progressBar.setProgress(100);
                            tvPercentageView.setText("100%");
                            tvDownloading.setVisibility(View.GONE);
                            tvOpenFile.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onError(Error error) {
                        runOnUiThread(() -> {
                            // The card is hidden, and any earlier downloadedFile is left as it
                            // was.
                            cardProgress.setVisibility(View.GONE);
                            Tools.toast(GalleryViewActivity.this, error.getServerErrorMessage(), VariableBag.ERROR);
                        });
                    }
                });
    }

    private void openDownloaded() {
        if (downloadedFile == null) {
            return;
        }
        // The authority must match a FileProvider declared for a path that contains the pictures
        // folder, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, downloadedFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Lets the chosen viewer read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    /** Closes the download card. */
    public static void closeDownloadCard(GalleryViewActivity activity, View view) {
        activity.cardProgress.setVisibility(View.GONE);
    }

    /**
     * One page per address; each page is a bare ImageView.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 needs every page to fill the pager and throws IllegalStateException if a
            // page does not.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loads the address at the page's index; the view is reused as the pager recycles
            // pages.
            Tools.displayImage(GalleryViewActivity.this, (ImageView) holder.itemView, imageUrls.get(position));
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }
}
