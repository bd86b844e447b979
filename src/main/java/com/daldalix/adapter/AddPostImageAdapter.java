/*
 * Shows a grid of chosen images or video covers for a new post, each with a delete button. The
 * constructor takes the shared list of UpdateImageHelper items and two flags: isVideoSelection
 * picks which item field is loaded as the thumbnail, and isFirst decides whether the delete button
 * shows. Taps on delete go through the Clickdelete callback, which the owner registers with
 * setUpInterFace before any row can be tapped.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldalix.R;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class AddPostImageAdapter extends RecyclerView.Adapter<AddPostImageAdapter.myHolder> {


    List<UpdateImageHelper> list;
    Context context;

    public AddPostImageAdapter(Context context, List<UpdateImageHelper> list , boolean isFirst , boolean isVideoSelection) {
        this.list = list;
        this.context = context;
        this.isFirst = isFirst;
        this.isVideoSelection = isVideoSelection;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image,viewGroup,false);
       myHolder holder =new AddPostImageAdapter.myHolder(view);
       // The holder constructor does no lookups itself, so this call is what fills holder.image
       // and holder.iv_delete; without it both stay null and binding fails.
       ButterKnife.bind(holder,view);
       return holder;

    }

    public interface Clickdelete{
        void click(String url,int position);
    }
       boolean isFirst;
    boolean isVideoSelection ;
    private AddPostImageAdapter.Clickdelete clickdelete;

    public void setUpInterFace(AddPostImageAdapter.Clickdelete Clicks) {
        this.clickdelete = Clicks;
    }

    public class myHolder extends RecyclerView.ViewHolder {
           @BindView(R.id.image)
           ImageView image;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public myHolder(@NonNull View itemView) {
            super(itemView);



        }
    }

    @Override
    public void onBindViewHolder(@NonNull AddPostImageAdapter.myHolder holder, final int position) {
        // Image items load their URL through Tools.displayImageBanner; video items load the cover
        // photo through Glide, with the banner placeholder shown while loading and on error.
        if (!isVideoSelection) {
            Tools.displayImageBanner(context, holder.image, list.get(position).getUrl());
        }
        else {

            try {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.banner_placeholder)
                        .error(R.drawable.banner_placeholder);

                Glide.with(context).load(list.get(position).getCoverPhoto()).apply(options).into(holder.image);


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        holder.iv_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Reports the item's URL, not its cover photo, and the position captured when the
                // row was bound; clickdelete is called without a null check.
                clickdelete.click(list.get(position).getUrl(),position);

            }
        });
       // Visibility is set on every bind in both branches, so a recycled holder never keeps the
       // state of the row it showed before.
       if (!isFirst){
           holder.iv_delete.setVisibility(View.GONE);
       }else {
           holder.iv_delete.setVisibility(View.VISIBLE);
       }

    }
}
