/*
 * Shows one card per event pass in a RecyclerView and lets the user share a card as a picture.
 * onCreateViewHolder inflates and binds a row, and onBindViewHolder fills it from the pass at that
 * position and sets up the share icon. A share goes through a chain of steps: the storage
 * permission check, a bitmap drawn from the card layout, saveBitmap writing it to a JPEG file,
 * then onShareClick sending that file through a chooser. The last two steps share imagePath, so
 * saveBitmap must run before onShareClick.
 */
package com.daldalix.events;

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

public class MyPassesAdapter extends RecyclerView.Adapter<MyPassesAdapter.MyPassesHolder> {

    PreferenceManager preferenceManager;
    private final Context context;
    /**
     * getItemCount and onBindViewHolder read this list by position. The adapter keeps the caller's
     * list object, so the caller must notify the adapter after changing it.
     */
    private final List<PassResponse.Passes> list;
    /**
     * Society name and location that onGranted puts into the share message.
     */
    private final String societyN;
    private final String eventLocation;
    /**
     * Written by saveBitmap and read by onShareClick. It holds the last saved image, or null after
     * a failed write, so a share must follow a save.
     */
    private File imagePath;


    public MyPassesAdapter(Context context, List<PassResponse.Passes> list, String societyN, String eventLocation, Boolean isUpdate) {
        this.context = context;
        this.list = list;
        this.societyN=societyN;
        this.eventLocation=eventLocation;
         // Gives the localized labels that the adapter reads by key.
         preferenceManager =new PreferenceManager(context);


    }



    /**
     * Makes a new ARGB_8888 bitmap the size of the view and paints the background before the view,
     * so areas the view leaves blank are not transparent. Returns null on any failure; a view not
     * yet laid out has width 0, which Bitmap.createBitmap rejects.
     */
    private Bitmap getBitmapFromView(View view)
    {
        try {
            //Define a bitmap with the same size as the view
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            //Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);

            //Get the view's background
            Drawable bgDrawable = view.getBackground();
            // A view with no background drawable gets plain white behind it.
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // draw the view on the canvas
            view.draw(canvas);
            //return the bitmap
            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Saves the bitmap and opens the share chooser; every failure ends in the same error toast. A
     * null bitmap from getBitmapFromView makes the compress call throw and also ends in that
     * catch.
     */
    private void onClickApp(String shareBody,Bitmap bitmap) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            saveBitmap(bitmap, context);
            // saveBitmap signals a failed write only by leaving imagePath null. This check stops
            // onShareClick from building a URI for a file that was never written.
            if (imagePath == null) {
                throw new IOException("Image not saved");
            }
            onShareClick(context);
        } catch (Exception e) {
            Tools.log("$$$$$$$", e.getLocalizedMessage() + " ");
            Tools.toast(context,preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
        }
    }

    /**
     * Sets the two caption labels from localized strings on every bind, because recycled rows
     * reuse the same views.
     */
    private void setData(MyPassesHolder holder) {

        holder.MyPassesAdapter_tvtitleDate.setText(preferenceManager.getJSONKeyStringObject("dates"));
        holder.MyPassesAdapter_tvtitleTicketNumber.setText(preferenceManager.getJSONKeyStringObject("pass_number"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyPassesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_event_pass, parent, false);
        MyPassesHolder holder = new MyPassesHolder(view);
        // Sets the holder's @BindView fields through the generated binding class. Without this
        // call every field stays null.
        ButterKnife.bind(holder, view);
        return holder;
    }
    /**
     * Sends the file in imagePath as an image stream, with a localized text, through a system
     * chooser. imagePath must already be set by a call to saveBitmap.
     */
    public  void onShareClick(Context context) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, preferenceManager.getJSONKeyStringObject("share_from_app"));
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
        } else {
            uri = Uri.fromFile(imagePath);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding a storage permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share with"));
    }


    /**
     * Writes the bitmap as quality-100 JPEG to a fresh file from Tools.getOutputMediaFile and
     * remembers it in imagePath. Write errors are logged and leave imagePath null.
     */
    public void saveBitmap(Bitmap bitmap, Context context) {

        // Replaced on every save, so a share always uses the newest file.
        imagePath = Tools.getOutputMediaFile(context);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // Quality 100 is the top of the JPEG scale, which runs from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Tools.log("GREC", e.getMessage());
            // A null value here is the failure signal that onClickApp checks.
            imagePath = null;
        } catch (IOException e) {
            Tools.log("GREC", e.getMessage());
            imagePath = null;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull MyPassesAdapter.MyPassesHolder holder, int position) {

        setData(holder);

        Tools.displayImage(context, holder.iv_pass, list.get(position).getQrCode());
        Tools.displayImage(context, holder.imgEventImage, list.get(position).getEventImage());
        holder.tv_pass_count.setText(list.get(position).getEventStartDate());
        holder.tv_pass_for.setText(list.get(position).getPassType());
        holder.tv_event_name.setText(list.get(position).getEventTitle());
        holder.tvTicketNo.setText(list.get(position).getPassNo());

        // An entry status of "1", compared without regard to case, shows the verified icon and
        // hides the share icon. Any other value does the opposite. Both branches set both views,
        // because a recycled row keeps the visibility it had before.
        if (list.get(position).getEntryStatus().equalsIgnoreCase("1")) {
            holder.imgVerified.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(View.GONE);
        } else {
            holder.imgVerified.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every bind, so the position it captures is the
        // row's current position.
        holder.iv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // Asks for both storage permissions in one request. The rationale text comes from
                // resources, and no options are passed.
                String[] p=new String[2];
                p[0]=Manifest.permission.READ_EXTERNAL_STORAGE;
                p[1]=Manifest.permission.WRITE_EXTERNAL_STORAGE;
                Permissions.check(context/*context*/, p, context.getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {


                    @Override
                    public void onGranted() {




                        holder.iv_pass.setDrawingCacheEnabled(true);
                        // Captures the whole card layout, not only the pass image, so the shared
                        // picture also shows the title, date and number.
                        Bitmap bitmap=getBitmapFromView(holder.relLayPass);



                        // The message joins, in order: the event title, the event_organized_by
                        // label, the society name, the on label, the start date, then on new lines
                        // the at label with the location and the please_bring_QRCode_for_entry
                        // label.
                        onClickApp(list.get(position).getEventTitle()+
                                preferenceManager.getJSONKeyStringObject("event_organized_by")+
                                societyN +
                                preferenceManager.getJSONKeyStringObject("on")+
                                list.get(position).getEventStartDate()+
                                "\n"+preferenceManager.getJSONKeyStringObject("at")+
                                eventLocation +
                                "\n"+preferenceManager.getJSONKeyStringObject("please_bring_QRCode_for_entry"),bitmap);


                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        // Lets the base handler deal with the denial first, then shows the
                        // localized storage toast.
                        super.onDenied(context, deniedPermissions);
                        Tools.toast(context,preferenceManager.getJSONKeyStringObject("storage_permission"), VariableBag.ERROR);
                    }

                });







            }
        });


    }

    /**
     * Holds one row's views. The fields are package-private so the generated binding class in the
     * same package can assign them.
     */
    public class MyPassesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.MyPassesAdapter_tv_pass_for)
        TextView tv_pass_for;

        @BindView(R.id.MyPassesAdapter_tv_pass_count)
        TextView tv_pass_count;

        @BindView(R.id.MyPassesAdapter_iv_pass)
        ImageView iv_pass;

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

        @BindView(R.id.MyPassesAdapter_imgVerified)
        ImageView imgVerified;

        @BindView(R.id.MyPassesAdapter_eventImage)
        PorterImageView imgEventImage;

        public MyPassesHolder(View itemView) {
            super(itemView);
        }
    }
}
