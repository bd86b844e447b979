/*
 * Shows the replies under one feed comment. Each row has the author's picture or initials, name
 * and block, text, date and a delete action. onBindViewHolder fills a row from subComments and
 * sends profile, delete and status events to the CommentClickInterFace set through
 * setOnClickListener. FeedCommentAdapter creates one instance per bound comment and forwards these
 * events upward. deleteComment and updateData change the list and rebind every row. The listener
 * must be set before a profile click, since those handlers call it without checking for null.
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

public class FeedSubCommentAdapter extends RecyclerView.Adapter<FeedSubCommentAdapter.myHolder> {
	/**
	 * Feed owner's id. When it equals the signed-in user's id, every reply shows its delete
	 * action.
	 */
	private final String userId;
	private final Context context;
	/**
	 * Supplied by the caller and changed in place by deleteComment.
	 */
	private List<NewsFeedResponse.SubComment> subComments;
	PreferenceManager preferenceManager;
	private CommentClickInterFace commentClickInterFace;

	public FeedSubCommentAdapter(List<NewsFeedResponse.SubComment> subComments, String userId, Context context) {
		this.subComments = subComments;
		this.context = context;
		this.userId = userId;
		preferenceManager = new PreferenceManager(context);
	}

	@SuppressLint("NotifyDataSetChanged")
	public void deleteComment(int i) {
		subComments.remove(i);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return subComments.size();
	}

	@NonNull
	@Override
	public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates the reply layout raw_feed_sub_comment, which RecyclerView attaches later.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_feed_sub_comment, parent, false);
		myHolder holder = new myHolder(view);
		// Fills the holder's @BindView fields through FeedSubCommentAdapter$myHolder_ViewBinding.
		ButterKnife.bind(holder, view);
		return holder;

	}

	public void setOnClickListener(CommentClickInterFace commentClickInterFace) {
		this.commentClickInterFace = commentClickInterFace;
	}

	@SuppressLint("NotifyDataSetChanged")
	public void updateData(List<NewsFeedResponse.SubComment> subComments) {
		// Swaps the list reference, so later deletes act on the new list.
		this.subComments = subComments;
		notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBindViewHolder(@NonNull myHolder holder, @SuppressLint("RecyclerView") int position) {
		// Follows the same rule as comment rows: a URL containing "user.png" shows the initials,
		// and any other URL loads the image.
		if (subComments.get(position).getUser_profile_pic().contains("user.png")) {
			holder.rlt_char.setVisibility(View.VISIBLE);
			holder.ivCommentProfile.setVisibility(View.GONE);
			holder.txtChar.setText(subComments.get(position).getShort_name());
		} else {
			holder.rlt_char.setVisibility(View.GONE);
			holder.ivCommentProfile.setVisibility(View.VISIBLE);
			Tools.displayImageProfile(context, holder.ivCommentProfile, subComments.get(position).getUser_profile_pic());
		}
		// Set on each bind so recycled rows don't keep an earlier border: "1" in any case gives
		// colorPrimary, and anything else gives white.
		if (subComments.get(position).getCommentByType() != null && subComments.get(position).getCommentByType().equalsIgnoreCase("1"))
			holder.ivCommentProfile.setBorderColor(context.getColor(R.color.colorPrimary));
		else
			holder.ivCommentProfile.setBorderColor(context.getColor(R.color.white));
		// The handlers capture the position from this bind, and the full refreshes after list
		// changes rebind them.
		holder.ivCommentProfile.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				commentClickInterFace.viewProfile(subComments.get(position).getUser_id());
			}
		});

		holder.tvUsername.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				commentClickInterFace.viewProfile(subComments.get(position).getUser_id());
			}
		});
		// Clearing the text when there is no date stops a recycled row from keeping another
		// reply's date.
		if (subComments.get(position).getModify_date() != null)
			holder.tvCommentDate.setText("" + subComments.get(position).getModify_date());
		else
			holder.tvCommentDate.setText("");

		// The reply's author or the feed's owner may delete the reply
		if (subComments.get(position).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) ||
				userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
			// Reported once per bound row, but FeedCommentAdapter's forwarding listener ignores
			// it.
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
					// Only the reply index is passed; the parent adapter adds its own position
					// before forwarding.
					commentClickInterFace.deleteComment(subComments.get(position).getComments_id(), subComments.get(position).getUser_id(), position);
				}
			}
		});

		// Shown as "name (Block)", with the block name passed through Tools.capitalize.
		holder.tvUsername.setText(subComments.get(position).getUser_name() + " (" + Tools.capitalize(subComments.get(position).getBlock_name()) + ")");
		holder.tvComment.setText(subComments.get(position).getMsg());
	}

	public interface CommentClickInterFace {
		void viewProfile(String user_id);

		void messageStatus(String status);

		void deleteComment(String comments_id, String user_id, int position);
	}

	/**
	 * Holds one reply row's views. ButterKnife.bind in onCreateViewHolder fills its fields.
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
		@BindView(R.id.tvCommentDelete)
		TextView tvCommentDelete;
		@BindView(R.id.rlt_char)
		RelativeLayout rlt_char;
		@BindView(R.id.txtChar)
		FincasysTextView txtChar;

		public myHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
