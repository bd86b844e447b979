/*
 * RecyclerView adapter that shows the replies under a discussion comment, one
 * DiscussionResponse.SubComment per row of raw_comment_sub, with views bound by Butter Knife.
 * onBindViewHolder fills in the name, text, date, avatar or initials, and attachment icon. It
 * shows delete only on the logged-in user's own replies and the more menu only on other users'
 * replies. Taps go to two optional callbacks set through setUpInterface and
 * setUpSubCategoryInterface, and profile taps open NewMemberDetailsActivity. updateData replaces
 * the list and redraws every row.
 */
package com.daldalix.discussion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class SubCommentAdapter extends RecyclerView.Adapter<SubCommentAdapter.MyHolder> {

    /**
     * Caller's list, kept by reference; getItemCount and every tap handler read it, so handlers
     * see the list as it is at tap time.
     */
    private List<DiscussionResponse.SubComment> subComments;
    private final Context context;
    /**
     * Supplies the logged-in user's id for ownership checks and the localized "delete" and "reply"
     * labels.
     */
    private final PreferenceManager preferenceManager;
    /**
     * Callbacks stay null until the matching setUp method is called.
     */
    private SubCommentInterface subCommentInterface;
    private clickInterface clickInterface;

    @Override
    public int getItemCount() {
        // The list given to the constructor or to updateData must not be null, since its size is
        // read here.
        return subComments.size();
    }

    public SubCommentAdapter(Context context, List<DiscussionResponse.SubComment> subComments) {
        this.subComments = subComments;
        this.context = context;
        preferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_comment_sub, parent, false);
        SubCommentAdapter.MyHolder myHolder = new SubCommentAdapter.MyHolder(view);
        // Fills the holder's @BindView fields through SubCommentAdapter$MyHolder_ViewBinding;
        // until then they are null.
        ButterKnife.bind(myHolder, view);
        return myHolder;
    }

    public void setUpInterface(SubCommentInterface subCommentInterface) {
        this.subCommentInterface = subCommentInterface;
    }

    public void setUpSubCategoryInterface(SubCommentAdapter.clickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public void updateData(List<DiscussionResponse.SubComment> subComments) {
        this.subComments = subComments;
        // No finer change is reported, so every row is rebound against the new list.
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SubCommentAdapter.MyHolder holder, final int position) {


        // Ids are compared ignoring case; the more menu is hidden on the user's own replies and
        // shown on everyone else's, and it is set in both branches because holders are recycled.
        if (subComments.get(position).getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
            holder.iv_more.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
        }

        // A non-empty block name is appended after a space, so creator X in block Y shows as "X
        // Y".
        if (subComments.get(position).getBlock_name() != null && subComments.get(position).getBlock_name().length() > 0) {
            holder.tvUsername.setText(subComments.get(position).getCreatedBy() + " " + subComments.get(position).getBlock_name());
        } else {
            holder.tvUsername.setText(subComments.get(position).getCreatedBy());
        }


        // The icon comes from the first substring found in the lower-cased path, so order decides:
        // ".doc" also catches ".docx", ".xls" catches ".xlsx", and "a.pdf.zip" gets the PDF icon.
        // JPEG and PNG paths load the picture itself through Tools, and unknown types get a
        // generic document icon.
        if (subComments.get(position).getComment_attachment() != null && subComments.get(position).getComment_attachment().length() > 0) {
            holder.ivSubCommentImage.setVisibility(View.VISIBLE);

            if (subComments.get(position).getComment_attachment().toLowerCase().contains(".pdf")) {
                holder.ivSubCommentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf));
            } else if (subComments.get(position).getComment_attachment().toLowerCase().contains(".doc") || subComments.get(position).getComment_attachment().toLowerCase().contains(".docx")) {
                holder.ivSubCommentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc));
            } else if (subComments.get(position).getComment_attachment().toLowerCase().contains(".ppt") || subComments.get(position).getComment_attachment().toLowerCase().contains(".pptx")) {
                holder.ivSubCommentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ppt));
            } else if (subComments.get(position).getComment_attachment().toLowerCase().contains(".xls")) {
                holder.ivSubCommentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xls));
            } else if (subComments.get(position).getComment_attachment().toLowerCase().contains(".jpg") || subComments.get(position).getComment_attachment().toLowerCase().contains(".jpeg")) {
                Tools.displayShapeableImageViewBanner(context, holder.ivSubCommentImage, subComments.get(position).getComment_attachment());
            } else if (subComments.get(position).getComment_attachment().toLowerCase().contains(".png")) {
                Tools.displayShapeableImageViewBanner(context, holder.ivSubCommentImage, subComments.get(position).getComment_attachment());

            } else if (subComments.get(position).getComment_attachment().toLowerCase().contains(".zip")) {
                holder.ivSubCommentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zip));
            } else {
                holder.ivSubCommentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.document_new));
            }
        } else {
            holder.ivSubCommentImage.setVisibility(View.GONE);
        }

        // Attached on every bind, even while the image is hidden; a tap passes the bind-time
        // position and the attachment path to clickInterface if one is set.
        holder.ivSubCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickInterface != null) {
                    clickInterface.clicksubCategoryImage(position, subComments.get(position).getComment_attachment());
                }

            }
        });

        holder.tvComment.setText(subComments.get(position).getCommentMessaage());
        holder.tvCommentDate.setText(subComments.get(position).getCommentCreatedDate());


        // A profile path containing "user.png" counts as the default picture, so the initials from
        // getShort_name are shown in rlt_char instead; both views are set each time because
        // holders are recycled.
        if (subComments.get(position).getUserProfile().contains("user.png")) {
            holder.ivCommentProfile.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.txtChar.setText(subComments.get(position).getShort_name());
        } else {
            holder.ivCommentProfile.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            Tools.displayImageProfile(context, holder.ivCommentProfile, subComments.get(position).getUserProfile());
        }


        // Labels are read from preferences again on every bind.
        holder.tvCommentDelete.setText(preferenceManager.getJSONKeyStringObject("delete"));
        holder.tvCommentReply.setText(preferenceManager.getJSONKeyStringObject("reply"));

        // Only the author of a reply sees delete; the callback receives the row position and the
        // reply item.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(subComments.get(position).getUserId())) {
            holder.tvCommentDelete.setVisibility(View.VISIBLE);
            holder.tvCommentDelete.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (subCommentInterface != null) {
                        subCommentInterface.clickDelete(position, subComments.get(position));
                    }
                }
            });
        } else {
            holder.tvCommentDelete.setVisibility(View.GONE);
        }

        holder.lin_view_profile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // A null id or "0" does nothing; otherwise the member details open with the id
                // under "recidentId".
                if (subComments.get(position).getUserId() != null && !subComments.get(position).getUserId().equalsIgnoreCase("0")) {
                    Intent mIntent = new Intent(context, NewMemberDetailsActivity.class);
                    mIntent.putExtra("recidentId", subComments.get(position).getUserId());
                    context.startActivity(mIntent);
                }
            }
        });


        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tap calls subCommentInterface without checking it, so setUpInterface must
                // have run before another user's reply can be reported.
                subCommentInterface.clickReport(subComments.get(position).getUserId());
            }
        });


        holder.tvUsername.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Same navigation as the profile area, so the name is a second way to open the
                // member details.
                if (subComments.get(position).getUserId() != null && !subComments.get(position).getUserId().equalsIgnoreCase("0")) {
                    Intent mIntent = new Intent(context, NewMemberDetailsActivity.class);
                    mIntent.putExtra("recidentId", subComments.get(position).getUserId());
                    context.startActivity(mIntent);
                }
            }
        });


    }


    /**
     * Fields are package-private so the binding class in this package can assign them; their ids
     * and types must match that class.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvCommentDate)
        TextView tvCommentDate;
        @BindView(R.id.tvCommentReply)
        TextView tvCommentReply;
        @BindView(R.id.tvCommentDelete)
        TextView tvCommentDelete;
        @BindView(R.id.ivCommentProfile)
        CircularImageView ivCommentProfile;
        @BindView(R.id.ivSubCommentImage)
        ShapeableImageView ivSubCommentImage;
        @BindView(R.id.lin_view_profile)
        LinearLayout lin_view_profile;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;


        public MyHolder(View view) {
            // Only stores the item view; the fields stay empty until ButterKnife.bind runs in
            // onCreateViewHolder.
            super(view);
        }
    }


    /**
     * clickDelete receives the row position and the reply; clickReport receives the id of the
     * reply's author.
     */
    public interface SubCommentInterface {

        void clickDelete(int position, DiscussionResponse.SubComment subComment);

        void clickReport(String userId);
    }

    public interface clickInterface {

        /**
         * Receives a tap on a reply's attachment with its row position and path, which may point
         * to an image or a document.
         */
        void clicksubCategoryImage(int position, String comment_attachment);

    }

}
