/*
 * Shows a list of discussion comments as rows, each with the author's name, a photo or an initials
 * badge, an optional attachment preview, reply and delete labels and a nested list of
 * sub-comments. onCreateViewHolder inflates the row and has ButterKnife fill the holder's view
 * fields, then onBindViewHolder copies the comment at that position into them and attaches click
 * listeners. Reply, delete, report and file taps, including those raised inside the nested
 * SubCommentAdapter, are passed to the DiscussionCommentInterface given through setupInterface.
 * Profile taps start NewMemberDetailsActivity directly. The signed-in user id from
 * PreferenceManager decides whether a row shows the delete label or the more button.
 */
package com.daldalix.discussion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class DiscussionCommentAdapter extends RecyclerView.Adapter<DiscussionCommentAdapter.MyHolder> {
    /**
     * Held by reference, so the row count and each bind read whatever the caller's list holds at
     * that moment.
     */
    public List<DiscussionResponse.Comment> comment;
    private final Context context;
    /**
     * Supplies the signed-in user id for ownership checks and the localized "delete" and "reply"
     * labels.
     */
    private final PreferenceManager preferenceManager;
    /**
     * Stays null until setupInterface is called.
     */
    private DiscussionCommentInterface discussionCommentInterface;

    public DiscussionCommentAdapter(Context context, List<DiscussionResponse.Comment> comment) {
        this.context = context;
        this.comment = comment;
        preferenceManager = new PreferenceManager(context);
    }

    @Override
    public int getItemCount() {
        return comment.size();
    }

    @Override
    public @NonNull
    DiscussionCommentAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discussion_comment, parent, false);
        DiscussionCommentAdapter.MyHolder viewHolder = new DiscussionCommentAdapter.MyHolder(itemView);
        // MyHolder's constructor sets no fields, so without this binding every view field would
        // stay null and binding a row would fail.
        ButterKnife.bind(viewHolder, itemView);
        return viewHolder;
    }

    public void setupInterface(DiscussionCommentInterface discussionCommentInterface) {
        this.discussionCommentInterface = discussionCommentInterface;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Both branches set visibility because recycled rows keep whatever state the previous
        // comment left. Your own comment hides the more (report) button.
        if (comment.get(position).getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
            holder.iv_more.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
        }
        // A non-empty block name is appended after a space, e.g. creator "X" with block "B" shows
        // "X B".
        if (comment.get(position).getBlock_name() != null && comment.get(position).getBlock_name().length() > 0) {
            holder.tvUsername.setText(comment.get(position).getCreatedBy()+" "+comment.get(position).getBlock_name());
        } else {
            holder.tvUsername.setText(comment.get(position).getCreatedBy());
        }
        // Pick an icon by file extension; images are loaded as previews
        if (comment.get(position).getComment_attachment() != null && comment.get(position).getComment_attachment().length() > 0) {
            holder.ivCommentImage.setVisibility(View.VISIBLE);
            // Matching uses contains on the lowercased path, so the first matching branch wins:
            // "a.pdf.zip" gets the pdf icon, and ".doc" or ".xls" also match ".docx" or ".xlsx",
            // e.g. "SHEET.XLSX" lowercases to "sheet.xlsx" and gets ic_xls.
            if (comment.get(position).getComment_attachment().toLowerCase().contains(".pdf")) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pdf);
                holder.ivCommentImage.setImageDrawable(drawable);
            } else if (comment.get(position).getComment_attachment().toLowerCase().contains(".doc") || comment.get(position).getComment_attachment().toLowerCase().contains(".docx")) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.doc);
                holder.ivCommentImage.setImageDrawable(drawable);
            } else if (comment.get(position).getComment_attachment().toLowerCase().contains(".ppt") || comment.get(position).getComment_attachment().toLowerCase().contains(".pptx")) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_ppt);
                holder.ivCommentImage.setImageDrawable(drawable);
            } else if (comment.get(position).getComment_attachment().toLowerCase().contains(".xls")) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_xls);
                holder.ivCommentImage.setImageDrawable(drawable);
            } else if (comment.get(position).getComment_attachment().toLowerCase().contains(".jpg") || comment.get(position).getComment_attachment().toLowerCase().contains(".jpeg")) {
                // Only jpg, jpeg and png load the file itself as the preview; every other type
                // gets a fixed drawable.
                Tools.displayShapeableImageViewBanner(context, holder.ivCommentImage, comment.get(position).getComment_attachment());
            } else if (comment.get(position).getComment_attachment().toLowerCase().contains(".png")) {
                Tools.displayShapeableImageViewBanner(context, holder.ivCommentImage, comment.get(position).getComment_attachment());
            } else if (comment.get(position).getComment_attachment().toLowerCase().contains(".zip")) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.zip);
                holder.ivCommentImage.setImageDrawable(drawable);
            } else {
                // Any attachment whose extension matches none of the checks above gets a generic
                // document icon.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.document_new);
                holder.ivCommentImage.setImageDrawable(drawable);
            }
        } else {
            // No attachment means no preview, so taps on it cannot happen for this row.
            holder.ivCommentImage.setVisibility(View.GONE);
        }
        // A profile path containing "user.png" is treated as no photo, and the initials badge with
        // the short name is shown in its place.
        if (comment.get(position).getUserProfile().contains("user.png")) {
            holder.ivCommentProfile.setVisibility(View.GONE);
            holder.rlt_char.setVisibility(View.VISIBLE);
            holder.txtChar.setText(comment.get(position).getShort_name());
        } else {
            holder.ivCommentProfile.setVisibility(View.VISIBLE);
            holder.rlt_char.setVisibility(View.GONE);
            Tools.displayImageProfile(context, holder.ivCommentProfile, comment.get(position).getUserProfile());
        }
        holder.ivCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (discussionCommentInterface != null) {
                    // Passes the row position and the raw attachment path so the host can open or
                    // download the file.
                    discussionCommentInterface.clickViewfile(position, comment.get(position).getComment_attachment());
                }
            }
        });

        holder.tvComment.setText(comment.get(position).getCommentMessaage());
        holder.tvCommentDate.setText(comment.get(position).getCommentCreatedDate());
        holder.tvCommentDelete.setText(comment.get(position).getCommentCreatedDate());
        // Labels come from the stored language JSON under the keys "delete" and "reply".
        holder.tvCommentDelete.setText(preferenceManager.getJSONKeyStringObject("delete"));
        holder.tvCommentReply.setText(preferenceManager.getJSONKeyStringObject("reply"));

        // Only the author sees the delete label, and its listener is attached only in that case.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(comment.get(position).getUserId())) {
            holder.tvCommentDelete.setVisibility(View.VISIBLE);
            holder.tvCommentDelete.setOnClickListener(view -> onDeleteClick(position, view));
        } else {
            holder.tvCommentDelete.setVisibility(View.GONE);
        }

        holder.tvCommentReply.setOnClickListener(view -> onReplyClick(position, view));
        holder.lin_view_profile.setOnClickListener(view -> openProfileFromLayout(position, view));
        holder.tvUsername.setOnClickListener(view -> openProfileFromName(position, view));
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the comment's author id.
                discussionCommentInterface.clickReport(comment.get(position).getUserId());
            }
        });
        holder.ivCommentProfile.setOnClickListener(view -> openProfileFromAvatar(position, view));

        // Sub-comments get a fresh nested adapter and layout manager on every bind, so a recycled
        // row never shows the previous comment's replies.
        List<DiscussionResponse.SubComment> subComments = comment.get(position).getSubComments();

        if (subComments != null && subComments.size() > 0) {
            holder.rvSubComments.setVisibility(View.VISIBLE);
            holder.rvSubComments.setHasFixedSize(true);
            holder.rvSubComments.setLayoutManager(new LinearLayoutManager(context));

            SubCommentAdapter subCommentAdapter = new SubCommentAdapter(context, subComments);
            holder.rvSubComments.setAdapter(subCommentAdapter);

            // Sub-comment callbacks are wrapped so the host gets the parent row position together
            // with the index inside the nested list.
            subCommentAdapter.setUpInterface(new SubCommentAdapter.SubCommentInterface() {
                @Override
                public void clickDelete(int subPosition, DiscussionResponse.SubComment subComment) {
                    if (discussionCommentInterface != null) {
                        // The parent position plus subPosition identify which reply of which
                        // comment to delete.
                        discussionCommentInterface.clickDeleteSub(position, subPosition, subComment);
                    }
                }

                @Override
                public void clickReport(String createdBy) {
                    if (discussionCommentInterface != null) {
                        discussionCommentInterface.clickReport(createdBy);

                    }
                }
            });
            subCommentAdapter.setUpSubCategoryInterface(new SubCommentAdapter.clickInterface() {
                @Override
                public void clicksubCategoryImage(int position, String workImage) {
                    if (discussionCommentInterface != null) {
                        discussionCommentInterface.clickSubCommetViewfile(position,workImage);
                    }
                }
            });
        } else {
            // Hidden when the list is null or empty so no blank space is left under the comment.
            holder.rvSubComments.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the member profile only for a non-null user id other than "0", which is treated as
     * having no member page.
     */
    private void openProfileFromAvatar(int position, View view) {
        if (comment.get(position).getUserId() != null && !comment.get(position).getUserId().equalsIgnoreCase("0")) {
            Intent intent = new Intent(context, NewMemberDetailsActivity.class);
            intent.putExtra("recidentId", comment.get(position).getUserId());
            context.startActivity(intent);
        }
    }

    /**
     * Same check and target as the avatar tap, reached by tapping the name.
     */
    private void openProfileFromName(int position, View view) {
        if (comment.get(position).getUserId() != null && !comment.get(position).getUserId().equalsIgnoreCase("0")) {
            Intent intent = new Intent(context, NewMemberDetailsActivity.class);
            intent.putExtra("recidentId", comment.get(position).getUserId());
            context.startActivity(intent);
        }
    }

    /**
     * Same check and target again, reached by tapping the surrounding profile layout.
     */
    private void openProfileFromLayout(int position, View view) {
        if (comment.get(position).getUserId() != null && !comment.get(position).getUserId().equalsIgnoreCase("0")) {
            Intent intent = new Intent(context, NewMemberDetailsActivity.class);
            intent.putExtra("recidentId", comment.get(position).getUserId());
            context.startActivity(intent);
        }
    }

    /**
     * Forwards the whole comment so the host has the parent to reply to.
     */
    private void onReplyClick(int position, View view) {
        if (discussionCommentInterface != null) {
            discussionCommentInterface.clickReply(comment.get(position));
        }
    }

    /**
     * Forwards the whole comment so the host can identify which one to remove.
     */
    private void onDeleteClick(int position, View view) {
        if (discussionCommentInterface != null) {
            discussionCommentInterface.clickDelete(comment.get(position));
        }
    }


    /**
     * Implemented by the host screen. Positions are adapter indexes at the time the row was bound,
     * and the workImage arguments carry the attachment path.
     */
    public interface DiscussionCommentInterface {
        void clickReply(DiscussionResponse.Comment commentItem);

        void clickDelete(DiscussionResponse.Comment commentItem);

        void clickDeleteSub(int position, int subPosition, DiscussionResponse.SubComment subComment);

        void clickReport(String createdBy);

        void clickViewfile(int position,String workImage);

        void clickSubCommetViewfile(int position,String workImage);
    }

  

  

    /**
     * Its view fields are filled by the generated binding class called from onCreateViewHolder,
     * and the constructor adds nothing beyond the base holder.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivCommentProfile)
        CircularImageView ivCommentProfile;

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

        @BindView(R.id.rvSubComments)
        RecyclerView rvSubComments;

        @BindView(R.id.lin_view_profile)
        LinearLayout lin_view_profile;
        @BindView(R.id.ivCommentImage)
        ShapeableImageView ivCommentImage;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.rlt_char)
        RelativeLayout rlt_char;
        @BindView(R.id.txtChar)
        FincasysTextView txtChar;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

        }


    }
}
