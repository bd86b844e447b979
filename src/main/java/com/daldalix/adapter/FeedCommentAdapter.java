/*
 * Shows a feed's comments in a RecyclerView. Each row has the author's picture or initials, name
 * and block, text, date, reply and delete actions, and a nested list of replies. onBindViewHolder
 * fills a row from comments and wires its clicks to the CommentClickInterFace set with
 * setOnClickListener. Replies get their own FeedSubCommentAdapter, whose events are forwarded to
 * the same listener with the parent row's position added. deleteComment and updateData change the
 * data and rebind every row. The listener should be set before any profile click, because those
 * handlers call it without a null check.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.List;

public class FeedCommentAdapter extends RecyclerView.Adapter<FeedCommentAdapter.myHolder> {
	/**
	 * Gives the signed-in user's id, which each bind compares with the comment's author and the
	 * feed owner.
	 */
	PreferenceManager preferenceManager;
	private CommentClickInterFace commentClickInterFace;
	private final Context context;
	private List<NewsFeedResponse.Comment> comments;
	/**
	 * Id of the feed's owner. It is also handed to every nested reply adapter so replies follow
	 * the same delete rule.
	 */
	private final String userId;

	public FeedCommentAdapter(List<NewsFeedResponse.Comment> comments, String userId, Context activity) {
		this.comments = comments;
		this.context = activity;
		this.userId = userId;
		preferenceManager = new PreferenceManager(activity);

	}

	// Removes either the sub comment j of comment i, or comment i itself
	public void deleteComment(int i, int j, boolean isSubComment) {
		// With isSubComment, j indexes the reply list of comment i; otherwise j is ignored. For
		// example, (2, 0, true) drops the first reply under the third comment, while (2, 0, false)
		// drops the third comment together with its replies.
		if (isSubComment)
			comments.get(i).getSubComment().remove(j);
		else
			comments.remove(i);

		// A full refresh is needed because the click handlers capture their bound position.
		// Rebinding every row gives the rows after the removed one their new positions.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return comments.size();
	}

	@NonNull
	@Override
	public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
		// Inflated with attachToRoot false because RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feed_comment, parent, false);
		myHolder holder = new myHolder(view);
		// Fills the holder's @BindView fields through FeedCommentAdapter$myHolder_ViewBinding.
		ButterKnife.bind(holder, view);
		return holder;

	}

	public void setOnClickListener(CommentClickInterFace commentClickInterFace) {
		this.commentClickInterFace = commentClickInterFace;
	}


	@SuppressLint("NewApi")
	@Override
	public void onBindViewHolder(@NonNull myHolder holder, @SuppressLint("RecyclerView") int position) {
		// A picture URL containing "user.png" switches the row to the initials layout with the
		// short name. Any other URL is loaded into the round image. getUser_profile_pic must not
		// return null here.
		if (comments.get(position).getUser_profile_pic().contains("user.png")) {
			holder.rlt_char.setVisibility(View.VISIBLE);
			holder.ivCommentProfile.setVisibility(View.GONE);
			holder.txtChar.setText(comments.get(position).getShort_name());
		} else {
			holder.rlt_char.setVisibility(View.GONE);
			holder.ivCommentProfile.setVisibility(View.VISIBLE);
			Tools.displayImageProfile(context, holder.ivCommentProfile, comments.get(position).getUser_profile_pic());
		}
		// "1" in any letter case gives a colorPrimary border, and null or anything else gives
		// white. The colour is set on every bind so a recycled row never keeps the previous
		// colour.
		if (comments.get(position).getCommentByType() != null && comments.get(position).getCommentByType().equalsIgnoreCase("1"))
			holder.ivCommentProfile.setBorderColor(context.getColor(R.color.colorPrimary));
		else
			holder.ivCommentProfile.setBorderColor(context.getColor(R.color.white));

		holder.ivCommentProfile.setOnClickListener(view -> commentClickInterFace.viewProfile(comments.get(position).getUser_id()));
		holder.tvUsername.setOnClickListener(view -> commentClickInterFace.viewProfile(comments.get(position).getUser_id()));
		// Resetting to an empty string when there is no date keeps a recycled row from showing
		// another comment's date.
		if (comments.get(position).getModify_date() != null)
			holder.tvCommentDate.setText("" + comments.get(position).getModify_date());
		else
			holder.tvCommentDate.setText("");
		// The comment's author or the feed's owner may delete the comment
		if (comments.get(position).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
				userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
			// messageStatus is reported on every bind: "1" when the delete action is shown and "0"
			// otherwise. The latest report therefore comes from the row bound last.
			if (commentClickInterFace != null)
				commentClickInterFace.messageStatus("1");
			holder.tvCommentDelete.setVisibility(View.VISIBLE);
		} else {
			if (commentClickInterFace != null)
				commentClickInterFace.messageStatus("0");
			holder.tvCommentDelete.setVisibility(View.GONE);
		}

		holder.tvCommentDelete.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (commentClickInterFace != null) {
					// -1 and false mark a top-level comment, and the position pair matches this
					// adapter's deleteComment(i, j, isSubComment).
					commentClickInterFace.deleteComment(comments.get(position).getComments_id(), comments.get(position).getUser_id(), position, -1, false);
				}
			}
		});

		holder.tvCommentReply.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void onSingleClick(View v) {
				if (commentClickInterFace != null) {
					commentClickInterFace.onReplyComment(comments.get(position).getComments_id(), comments.get(position).getUser_id(), position);
				}
			}
		});

		// Shown as "name (Block)", with the block name passed through Tools.capitalize.
		holder.tvUsername.setText(comments.get(position).getUser_name() + " (" + Tools.capitalize(comments.get(position).getBlock_name()) + ")");
		holder.tvComment.setText(comments.get(position).getMsg());
		// A null or empty reply list hides the nested list. Otherwise each bind builds a new
		// layout manager and a new FeedSubCommentAdapter over this comment's reply list.
		if (comments.get(position).getSubComment() != null && comments.get(position).getSubComment().size() > 0) {
			holder.rvSubComments.setVisibility(View.VISIBLE);
			holder.rvSubComments.setHasFixedSize(true);
			holder.rvSubComments.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

			FeedSubCommentAdapter feedSubCommentAdapter = new FeedSubCommentAdapter(comments.get(position).getSubComment(), userId, context);
			holder.rvSubComments.setAdapter(feedSubCommentAdapter);
			feedSubCommentAdapter.setOnClickListener(new FeedSubCommentAdapter.CommentClickInterFace() {
				@Override
				public void viewProfile(String user_id) {
					if (commentClickInterFace != null)
						commentClickInterFace.viewProfile(user_id);
				}

				// Status reports from reply rows are dropped, so only top-level rows reach the
				// outer listener.
				@Override
				public void messageStatus(String status) {

				}

				@Override
				public void deleteComment(String comments_id, String user_id, int i) {
					if (commentClickInterFace != null) {
						// The parent position, the reply index i and true together address the
						// reply. For example, reply 1 under comment 3 arrives as (id, user, 3, 1,
						// true).
						commentClickInterFace.deleteComment(comments_id, user_id, position, i, true);
					}
				}
			});

		} else
			holder.rvSubComments.setVisibility(View.GONE);
	}

	/**
	 * Replaces the list reference rather than its contents, then rebinds every row.
	 */
	public void updateData(List<NewsFeedResponse.Comment> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	public interface CommentClickInterFace {
		void viewProfile(String user_id);

		void messageStatus(String status);

		/**
		 * i is the comment's position, and adapterPosition is the reply index, or -1 for a
		 * top-level comment. b is true only for a reply.
		 */
		void deleteComment(String comments_id, String user_id, int i, int adapterPosition, boolean b);

		/**
		 * adapterPosition is the position of the comment being replied to.
		 */
		void onReplyComment(String comments_id, String user_id, int adapterPosition);


	}

	/**
	 * Holds one comment row's views. ButterKnife.bind in onCreateViewHolder fills its fields.
	 */
	@SuppressLint("NonConstantResourceId")
	public static class myHolder extends RecyclerView.ViewHolder {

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
		@BindView(R.id.rlt_char)
		RelativeLayout rlt_char;
		@BindView(R.id.txtChar)
		FincasysTextView txtChar;

		public myHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
