/*
 * Shows discussion posts in a RecyclerView, with a title search that narrows which rows appear and
 * per-row actions passed to a listener. The adapter keeps the full list and a shown list;
 * counting, binding and every click callback read only the shown list, which search() swaps out.
 * onCreateViewHolder inflates a row and binds its fields through ButterKnife, and onBindViewHolder
 * fills the texts, picks a file-type icon, and builds a three-item menu of report and block
 * actions. Clicks are forwarded to the DiscussionInterFace set through setUInterface; while none
 * is set, they do nothing.
 */
package com.daldalix.discussion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.MyHolder> {
    /**
     * Used to build the popup menu and to load drawables and colors during binding.
     */
    private final Context context;
    /**
     * Full list of posts; search() always filters from this one.
     */
    public List<DiscussionResponse.Discussion> discussion;
    /**
     * Rows actually shown; starts as the same list object as discussion and becomes a filtered
     * copy while a search matches.
     */
    public List<DiscussionResponse.Discussion> searchDiscussion;

    private final PreferenceManager preferenceManager;

    DiscussionInterFace discussionInterFace;
    /**
     * Holds the menu most recently opened from any row; the item listener dismisses through this
     * shared field.
     */
    public PowerMenu powerMenu;

    public DiscussionAdapter(Context context, List<DiscussionResponse.Discussion> discussion) {
        this.context = context;
        this.discussion = discussion;
        this.searchDiscussion = discussion;
        // Supplies the localized menu labels by key and the signed-in user's id compared in
        // onBindViewHolder.
        preferenceManager = new PreferenceManager(context);

    }

    @Override
    public int getItemCount() {
        // Counts shown rows, so a filtered search shrinks the list without touching discussion.
        return searchDiscussion.size();
    }

    @NonNull
    @Override
    public DiscussionAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discussion, parent, false);
        DiscussionAdapter.MyHolder holder = new DiscussionAdapter.MyHolder(view);
        // Fills the holder's annotated fields; onBindViewHolder relies on them being non-null.
        ButterKnife.bind(holder, view);
        return holder;
    }

    @SuppressLint({})
    public void search(CharSequence text, RelativeLayout noRecord, RecyclerView recycVisitor) {
        try {
            text = text.toString().trim();
            // Blank or all-space input restores the full list and shows the RecyclerView again.
            if (text.toString().isEmpty()) {
                searchDiscussion = discussion;
                recycVisitor.setVisibility(View.VISIBLE);
                noRecord.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                boolean status = false;
                List<DiscussionResponse.Discussion> searchdiscussion = new ArrayList<>();
                // A null title is searched as an empty title. Any other exception is only printed
                // by the catch below, leaving the previous rows shown.
                for (DiscussionResponse.Discussion list : discussion) {
                    String title = list.getDiscussionForumTitle() == null ? "" : list.getDiscussionForumTitle().toLowerCase();
                    if (title.contains(text.toString().toLowerCase())) {
                        searchdiscussion.add(list);
                        status = true;
                    }
                }
                // With no match, searchDiscussion keeps its previous contents and only the
                // visibility switches to the no-record view.
                if (status == true) {
                    searchDiscussion = searchdiscussion;
                    recycVisitor.setVisibility(View.VISIBLE);
                    noRecord.setVisibility(View.GONE);

                } else {
                    recycVisitor.setVisibility(View.GONE);
                    noRecord.setVisibility(View.VISIBLE);

                }
                notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fields are package-private so the generated binding class can assign and clear them.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_dis_resi_name)
        TextView tv_dis_resi_name;
        @BindView(R.id.tv_dis_title)
        TextView tv_dis_title;
        @BindView(R.id.lin_comment)
        LinearLayout lin_comment;
        @BindView(R.id.lin_hide)
        LinearLayout lin_hide;
        @BindView(R.id.iv_hide)
        ImageView iv_hide;
        @BindView(R.id.imgType)
        ImageView imgType;
        @BindView(R.id.iv_more)
        ImageView iv_more;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Must be called before clicks can reach the screen; every callback checks for null first.
     */
    public void setUInterface(DiscussionInterFace discussionInterFace) {
        this.discussionInterFace = discussionInterFace;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@SuppressLint("RecyclerView") @NonNull DiscussionAdapter.MyHolder holder,
                                 @SuppressLint({"RecyclerView", "SetTextI18n"}) final int position) {
        // Concatenating with an empty string turns the title into a String for setText.
        holder.tv_dis_title.setText("" + searchDiscussion.get(position).getDiscussionForumTitle());
        holder.tv_desc.setText(searchDiscussion.get(position).getDiscussionForumDescription());
        holder.tv_dis_resi_name.setText(searchDiscussion.get(position).getCreatedBy() + " " + searchDiscussion.get(position).getCreatedUnit());
        holder.tv_date.setText(searchDiscussion.get(position).getCreatedDate());
        // Concatenation converts the comment total to text before setText.
        holder.tv_comment.setText("" + searchDiscussion.get(position).getTotalComents());
        // The attachment icon shows only when the trimmed file name is longer than one character;
        // "" or "a" hides it. The file name is read without a null check here and below.
        if (searchDiscussion.get(position).getDiscussion_file().trim().length() > 1) {
            holder.imgType.setVisibility(View.VISIBLE);
        } else {
            holder.imgType.setVisibility(View.GONE);
        }

        // A user id of "0" hides the menu button; the own-post branch further down may hide it as
        // well.
        if (searchDiscussion.get(position).getUserId().equalsIgnoreCase("0")) {
            holder.iv_more.setVisibility(View.GONE);
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
        }

        // Rebuilt on every bind; the order added here fixes the indexes 0, 1 and 2 that the item
        // listener tests.
        final ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<>();
        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_post")));
        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_user")));

        // A null or "0" block status offers "block_user"; any other value offers "unblock_user".
        if (searchDiscussion.get(position).getBlock_status() != null && !searchDiscussion.get(position).getBlock_status().equalsIgnoreCase("0")) {
            powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("unblock_user")));
        } else {
            powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("block_user")));
        }


        holder.iv_more.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // A new menu is built on each tap from the items captured at bind time and stored
                // in the shared powerMenu field.
                powerMenu = new PowerMenu.Builder(context)
                        .addItemList(powerMenuItems)
                        .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                        .setMenuRadius(10f)
                        .setMenuShadow(10f)
                        .setTextColor(ContextCompat.getColor(context, R.color.black))
                        .setTextGravity(Gravity.CENTER_VERTICAL)
                        .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                        .setSelectedTextColor(Color.WHITE)
                        .setMenuColor(Color.WHITE)
                        .setAutoDismiss(true)
                        .setLifecycleOwner(context instanceof LifecycleOwner ? (LifecycleOwner) context : null)
                        .setSelectedMenuColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onItemClick(int index, Object item) {
                                PowerMenuItem pItem = (PowerMenuItem) item;

                                // menu rows: 0 report post, 1 report user, 2 block or unblock user
                                if (index == 0) {
                                    if (discussionInterFace != null) {
                                        discussionInterFace.clickReport(searchDiscussion.get(position));
                                    }
                                } else if (index == 1) {

                                    if (discussionInterFace != null) {
                                        discussionInterFace.ReportUser(searchDiscussion.get(position));
                                    }

                                } else if (index == 2) {

                                    if (discussionInterFace != null) {
                                        discussionInterFace.BlockUnblockUser(searchDiscussion.get(position), position);
                                    }
                                }
                                if (powerMenu != null) {
                                    powerMenu.dismiss();
                                }
                            }
                        })
                        .build();

                // Opens the menu anchored below the row's more button.
                powerMenu.showAsDropDown(holder.iv_more);
            }
        });


        // Tests run in order and the first substring match wins, so "notes.pdf.zip" shows the PDF
        // icon. ".doc", ".ppt" and ".xls" already match ".docx", ".pptx" and ".xlsx"; any name
        // matching none of the tests, including an empty one, gets the generic document icon.
        if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".pdf")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf));
        } else if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".doc") ||
                searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".docx")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.doc));
        } else if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".ppt") ||
                searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".pptx")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ppt));
        } else if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".xlsx") ||
                searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".xls")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.xls));
        } else if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".jpg") ||
                searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".jpeg")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jpg));
        } else if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".png")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.png));
        } else if (searchDiscussion.get(position).getDiscussion_file().toLowerCase().contains(".zip")) {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zip));
        } else {
            holder.imgType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.document_new));
        }

        // Each listener captures the position from bind time and reads searchDiscussion at that
        // index when clicked.
        holder.lin_comment.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (discussionInterFace != null) {
                    discussionInterFace.clickComment(searchDiscussion.get(position));
                }
            }
        });
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (discussionInterFace != null) {
                    discussionInterFace.clickView(searchDiscussion.get(position));
                }
            }
        });
        // The signed-in user's own post shows a delete icon, hides the menu and reports clickHide
        // with false and "0". This branch uses a plain lambda rather than OnSingleClickListener.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(searchDiscussion.get(position).getUserId())) {

            holder.iv_hide.setImageResource(R.drawable.ic_delete_black_24dp);
            holder.iv_more.setVisibility(View.GONE);
            holder.lin_hide.setOnClickListener(v -> {
                if (discussionInterFace != null) {
                    discussionInterFace.clickHide(position, searchDiscussion.get(position), false, "0");
                }
            });
        } else if (searchDiscussion.get(position).isMute()) {
            holder.iv_hide.setImageResource(R.drawable.ic_mute);
            holder.lin_hide.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (discussionInterFace != null) {
                        discussionInterFace.clickHide(position, searchDiscussion.get(position), true, "1");
                    }
                }
            });
        } else {
            holder.iv_hide.setImageResource(R.drawable.ic_unmute);
            holder.lin_hide.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (discussionInterFace != null) {
                        discussionInterFace.clickHide(position, searchDiscussion.get(position), true, "0");
                    }
                }
            });
        }

    }

    /**
     * Receives row actions; every method gets the item from searchDiscussion, and the hide and
     * block calls also get its position in that list.
     */
    public interface DiscussionInterFace {
        void clickComment(DiscussionResponse.Discussion discussion);

        void clickView(DiscussionResponse.Discussion discussion);

        void clickHide(int position, DiscussionResponse.Discussion discussion, boolean isForHideOrunhide, String status);

        void ReportUser(DiscussionResponse.Discussion discussion);

        void BlockUnblockUser(DiscussionResponse.Discussion discussion, int position);

        void clickReport(DiscussionResponse.Discussion discussion);

    }
}
