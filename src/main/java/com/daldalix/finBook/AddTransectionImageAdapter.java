/*
 * Feeds a RecyclerView with one row per UpdateImageHelper. Each row loads the entry's url into the
 * image and passes taps on the image or the delete icon to the Clickdelete callback, along with
 * the entry's position and isUri flag. isFirst decides for the whole adapter whether delete icons
 * are shown. A Clickdelete must be set through setUpInterFace before a delete icon is tapped,
 * while an image tap is simply skipped when none is set.
 */
package com.daldalix.finBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.utils.Tools;

import java.util.List;

public class AddTransectionImageAdapter extends RecyclerView.Adapter<AddTransectionImageAdapter.myHolder> {

    private final List<UpdateImageHelper> list;
    private final Context context;
    private final boolean isFirst;

    private Clickdelete clickdelete;

    public AddTransectionImageAdapter(Context context, List<UpdateImageHelper> list, boolean isFirst) {

        this.list = list;
        this.context = context;
        this.isFirst = isFirst;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_khata_bill, parent, false);
        myHolder holder1 = new myHolder(view);
        // ButterKnife fills iv_delete and image here, because myHolder's constructor does not bind
        // its own fields.
        ButterKnife.bind(holder1, view);
        return holder1;
    }

    public void setUpInterFace(Clickdelete clickdelete) {
        this.clickdelete = clickdelete;
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {

        Tools.displayImageBanner(context, holder.image, list.get(position).getUrl());
        Tools.log("@@", "onBindViewHolder: " + list.get(position));
        // The listener keeps the position from bind time and sends the entry's id rather than its
        // url.
        holder.iv_delete.setOnClickListener(view -> clickdelete.click(list.get(position).getId(), position, list.get(position).isUri()));

        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // state from its previous row.
        if (isFirst) {
            holder.iv_delete.setVisibility(View.VISIBLE);
        }else {
            holder.iv_delete.setVisibility(View.GONE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickdelete != null) {
                    clickdelete.clickImage(list.get(position).getUrl(), position, list.get(position).isUri());
                }
            }
        });
    }

    public static class myHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.image)
        ImageView image;

        public myHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * click receives the entry id and clickImage receives the url; both also get the adapter
     * position and the entry's isUri flag.
     */
    public interface Clickdelete {
        void click(String programid, int position, boolean uri);

        void clickImage(String url, int position, boolean isUri);
    }

}
