/*
 * Shows a list of event passes in a RecyclerView and lets the user share a pass that has not yet
 * been used as an image. onCreateViewHolder inflates a row and binds its views into a
 * MyPassesHolder. onBindViewHolder fills the labels and images from the pass at that position and
 * shows either a verified mark or a share icon, depending on entry status. Tapping share asks for
 * storage permissions, renders the pass card to a bitmap and writes it to a JPEG through
 * saveBitmap. onShareClick then sends that file with a composed text through a share chooser. The
 * file and the text pass between these steps in the imagePath and shareMessage fields, so
 * saveBitmap must run before onShareClick.
 */
package com.daldalix.guestEventBooking;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterImageView;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.PassResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuestMyPassesAdapter extends RecyclerView.Adapter<GuestMyPassesAdapter.MyPassesHolder> {
    private final Context context;
    /**
     * Passes behind the rows; getItemCount returns its size and each bind reads the entry at its
     * position.
     */
    private final List<PassResponse.Passes> list;
    private final String societyN;
    PreferenceManager preferenceManager;
    private final String eventLocation;
    /**
     * File written by the latest saveBitmap call and read by onShareClick; one field serves all
     * rows, so it holds the most recent image.
     */
    private File imagePath;
    /**
     * Text for the share intent, set by onClickApp just before onShareClick reads it.
     */
    private String shareMessage = "";
    public GuestMyPassesAdapter(Context context, List<PassResponse.Passes> list, String society, String eventLocation, Boolean isUpcoming) {
        this.context = context;
        this.list = list;
        societyN = society;
        this.eventLocation = eventLocation;
        preferenceManager = new PreferenceManager(context);
    }

    // Renders the view into a bitmap, on white when it has no background.
    private Bitmap getBitmapFromView(View view) {
        try {
            // A view that has not been laid out has zero width or height, which makes createBitmap
            // throw; the catch then returns null.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable drawable = view.getBackground();
            // The background is painted before view.draw so the view's content lands on top of it.
            if (drawable != null) drawable.draw(canvas);
            else canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private void onClickApp(String message, Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // A null bitmap or a failed write in saveBitmap throws before onShareClick, so the
            // catch shows the app_not_installed message and nothing is shared.
            saveBitmap(bitmap, context);
            shareMessage = message;
            onShareClick(context);
        }catch (Exception e) {
            Tools.log("$$$$$$$", e.getLocalizedMessage() + " ");
            Tools.toast(context, preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
        }
    }
    @NonNull
    @Override
    public MyPassesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_event_pass, parent, false);
        MyPassesHolder myPassesHolder = new MyPassesHolder(view);
        // Fills the holder's annotated fields from the row view, so they are usable once
        // onBindViewHolder runs.
        ButterKnife.bind(myPassesHolder, view);
        return myPassesHolder;
    }

    private void setData(MyPassesHolder holder){
        // Column titles are localized strings read from preferences and are set again on every
        // bind.
        holder.MyPassesAdapter_tvtitleDate.setText(preferenceManager.getJSONKeyStringObject("dates"));
        holder.MyPassesAdapter_tvtitleTicketNumber.setText(preferenceManager.getJSONKeyStringObject("pass_number"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void onShareClick(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath): Uri.fromFile(imagePath));
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Writes the image as a JPEG at quality 100 to a new output media file. Open or write errors
     * are logged and then rethrown unchecked.
     */
    public void saveBitmap(Bitmap image, Context context) {
        // Each call takes its target from Tools.getOutputMediaFile and stores it in the shared
        // imagePath before writing.
        imagePath = Tools.getOutputMediaFile(context);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
            // compress reports an encoding failure by returning false, so that is turned into an
            // IOException to follow the same path as a write error.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) throw new IOException("compress failed");
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            Tools.log("GREC", e.getMessage());
            throw new IllegalStateException(e);
        } catch (IOException e) {
            Tools.log("GREC", e.getMessage());
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyPassesHolder holder, int position) {
        setData(holder);
        // The QR code and the event image are loaded through Tools.displayImage from the values on
        // the pass.
        Tools.displayImage(context, holder.iv_pass, list.get(position).getQrCode());
        Tools.displayImage(context, holder.imgEventImage, list.get(position).getEventImage());
        // tv_pass_count is used here to show the event start date.
        holder.tv_pass_count.setText(list.get(position).getEventStartDate());
        holder.tv_pass_for.setText(list.get(position).getPassType());
        holder.tv_event_name.setText(list.get(position).getEventTitle());
        holder.tvTicketNo.setText(list.get(position).getPassNo());
        // An entry status of "1" marks a pass as already used, so it shows the verified mark and
        // hides the share icon. Any other value leaves the pass shareable.
        if (list.get(position).getEntryStatus().equalsIgnoreCase("1")) {
            holder.imgVerified.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(View.GONE);
        } else {
            holder.imgVerified.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind and replaces the one from the recycled row, so the
        // captured position and holder belong to the pass now shown.
        holder.iv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both storage permissions are requested, and the sharing work runs only in
                // onGranted.
                Permissions.check(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , context.getString(R.string.storege_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                holder.iv_pass.setDrawingCacheEnabled(true);
                                // The whole card layout relLayPass is rendered, not just the QR
                                // image, so the shared picture matches the card on screen.
                                Bitmap bitmap = getBitmapFromView(holder.relLayPass);
                                // The message joins, in order, the event title, the organized-by
                                // label, the society name, the on label, the start date, a
                                // newline, the at label, the location, a newline and the bring-QR
                                // label; labels come from preferences and no spaces are added
                                // between parts.
                                onClickApp(list.get(position).getEventTitle() + preferenceManager.getJSONKeyStringObject("event_organized_by")+ societyN +
                                        preferenceManager.getJSONKeyStringObject("on") +
                                        list.get(position).getEventStartDate() + "\n" +
                                        preferenceManager.getJSONKeyStringObject("at") +eventLocation+"\n"+
                                        preferenceManager.getJSONKeyStringObject("please_bring_QRCode_for_entry"), bitmap);
                            }

                            @Override
                            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                                super.onDenied(context, deniedPermissions);
                                // After the base handling, a storage_permission message is shown
                                // and nothing is shared.
                                Tools.toast(context, preferenceManager.getJSONKeyStringObject("storage_permission"), VariableBag.ERROR);
                            }
                        });
            }
        });


    }

    /**
     * Holds one row's views; the fields are package-private so the binding class in the same
     * package can assign and clear them.
     */
    public class MyPassesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.MyPassesAdapter_iv_pass)
        ImageView iv_pass;
        @BindView(R.id.MyPassesAdapter_imgVerified)
        ImageView imgVerified;
        @BindView(R.id.MyPassesAdapter_tv_pass_count)
        TextView tv_pass_count;
        @BindView(R.id.MyPassesAdapter_tv_pass_for)
        TextView tv_pass_for;
        @BindView(R.id.MyPassesAdapter_iv_share)
        ImageView iv_share;
        @BindView(R.id.MyPassesAdapter_tv_event_name)
        TextView tv_event_name;
        @BindView(R.id.MyPassesAdapter_tvTicketNo)
        TextView tvTicketNo;
        @BindView(R.id.MyPassesAdapter_tvtitleDate)
        TextView MyPassesAdapter_tvtitleDate;
        @BindView(R.id.MyPassesAdapter_tvtitleTicketNumber)
        TextView MyPassesAdapter_tvtitleTicketNumber;
        @BindView(R.id.MyPassesAdapter_relLayPass)
        RelativeLayout relLayPass;
        @BindView(R.id.MyPassesAdapter_eventImage)
        PorterImageView imgEventImage;
        public MyPassesHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
