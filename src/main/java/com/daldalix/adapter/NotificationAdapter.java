/*
 * Shows the notifications held in a NotificationResponse as RecyclerView rows, using one of two
 * row layouts chosen by the timeline flag. Every method reads the rows by position from the
 * response's notification list. updateData swaps in a whole new response and deleteNotification
 * removes one entry, and both then redraw all rows. Taps on the delete icon, on the row, or on the
 * title and description of custom_notification items go to the listener set through
 * setUpInterFace, and they are dropped while no listener is set.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    /**
     * Row tap callbacks. ClickNext carries a delete tap with the item's user notification id.
     * ClickAction carries row and text taps with the item's action, its feed id and the whole
     * item.
     */
    public interface RecyclerOnclickInterFace {
        void ClickNext(int position, String userNotificationId);

        void ClickAction(int position, String action, String id, NotificationResponse.Notification notification);
    }

    /**
     * Source of every row. getItemCount and each bind read getNotification() from it, so it must
     * be set before the list is laid out.
     */
    private NotificationResponse notificationResponce;
    private final Context context;
    private RecyclerOnclickInterFace recyclerOnclick;
    /**
     * Fixed in the constructor. It picks the layout in onCreateViewHolder and the avatar handling
     * in onBindViewHolder.
     */
    boolean isTimeLine = false;

    /**
     * The position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException. All
     * rows are then rebound, which also refreshes the positions captured by the click listeners.
     */
    public void deleteNotification(int position) {
        notificationResponce.getNotification().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Can be called after rows are bound, because each click handler checks for a listener only at
     * tap time.
     */
    public void setUpInterFace(RecyclerOnclickInterFace listener) {
        recyclerOnclick = listener;
    }

    public void updateData(NotificationResponse responce) {
        notificationResponce = responce;
        notifyDataSetChanged();
    }

    public NotificationAdapter(NotificationResponse notificationResponce, Context context, boolean isTimeLine) {
        this.notificationResponce = notificationResponce;
        this.context = context;
        this.isTimeLine = isTimeLine;
    }

    @Override
    public int getItemCount() {
        return notificationResponce.getNotification().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationAdapter.MyViewHolder holder, int position) {
        // Final copy so the listeners below can capture it. It stays correct after
        // deleteNotification and updateData because both redraw every row.
        final int pos = position;
        // A null logo is turned into an empty string before loading. In timeline mode the same
        // image view is loaded again below through displayImageProfile.
        Tools.displayImageNotification(context, holder.cIV, notificationResponce.getNotification().get(position).getNotificationLogo() != null ? notificationResponce.getNotification().get(position).getNotificationLogo() : "");
        if (!isTimeLine) {
            holder.NotificationTitle.setText(notificationResponce.getNotification().get(position).getNotificationTitle());
        } else {
            // A logo path containing user.png shows the short name in the rlt_char box instead of
            // the image. For example, a logo ending in /user.png hides cIV and shows txtChar.
            if (notificationResponce.getNotification().get(position).getNotificationLogo() != null && notificationResponce.getNotification().get(position).getNotificationLogo().contains("user.png")) {
                holder.rlt_char.setVisibility(View.VISIBLE);
                holder.cIV.setVisibility(View.GONE);
                holder.txtChar.setText(notificationResponce.getNotification().get(position).getShort_name());

            } else {
                holder.rlt_char.setVisibility(View.GONE);
                holder.cIV.setVisibility(View.VISIBLE);
            }
            Tools.displayImageProfile(context, holder.cIV, notificationResponce.getNotification().get(position).getNotificationLogo() != null ? notificationResponce.getNotification().get(position).getNotificationLogo() : "");
        }
        // The delete icon is hidden only when the user id equals "0"; a null or any other id keeps
        // it visible.
        if (notificationResponce.getNotification().get(position).getUserId() != null && notificationResponce.getNotification().get(position).getUserId().equalsIgnoreCase("0")) {
            holder.NotificationDelete.setVisibility(View.GONE);
        } else {
            holder.NotificationDelete.setVisibility(View.VISIBLE);
        }
        // A delete tap only reports the bound position and the item's user notification id.
        // Removing the row is left to the listener, which can call deleteNotification.
        holder.NotificationDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (recyclerOnclick != null) {
                    recyclerOnclick.ClickNext(pos, notificationResponce.getNotification().get(pos).getUserNotificationId());
                }
            }
        });
        holder.tv_time_date.setText(notificationResponce.getNotification().get(position).getNotificationDate());
        // Only custom_notification items get shortened, clickable title and description text. The
        // null and length checks send a null or empty action to the plain branch.
        if (notificationResponce.getNotification().get(position).getNotificationAction() != null && notificationResponce.getNotification().get(position).getNotificationAction().length() > 0 && notificationResponce.getNotification().get(position).getNotificationAction().equalsIgnoreCase("custom_notification")) {
            // Descriptions longer than 70 characters are cut to their first 70 plus "...". For
            // example, a 100-character text shows 73 characters. LinkMovementMethod is set only on
            // the cut text.
            if (notificationResponce.getNotification().get(position).getNotificationDesc().length() > 70) {
                holder.NotificationDescription.setText(notificationResponce.getNotification().get(position).getNotificationDesc().substring(0, 70) + "...");
                holder.NotificationDescription.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.NotificationDescription.setText(notificationResponce.getNotification().get(position).getNotificationDesc());
            }
            // Titles are cut at 30 characters the same way, so a 45-character title shows its
            // first 30 characters followed by "...".
            if (notificationResponce.getNotification().get(position).getNotificationTitle().length() > 30) {
                holder.NotificationTitle.setText(notificationResponce.getNotification().get(position).getNotificationTitle().substring(0, 30) + "...");
                holder.NotificationTitle.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.NotificationTitle.setText(notificationResponce.getNotification().get(position).getNotificationTitle());
            }
            // Title and description taps send the same ClickAction as a tap on the whole row.
            holder.NotificationTitle.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (recyclerOnclick != null) {
                        recyclerOnclick.ClickAction(pos, notificationResponce.getNotification().get(pos).getNotificationAction(), notificationResponce.getNotification().get(pos).getFeedId(), notificationResponce.getNotification().get(pos));
                    }
                }
            });
            holder.NotificationDescription.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (recyclerOnclick != null) {
                        recyclerOnclick.ClickAction(pos, notificationResponce.getNotification().get(pos).getNotificationAction(), notificationResponce.getNotification().get(pos).getFeedId(), notificationResponce.getNotification().get(pos));
                    }
                }
            });
        } else {
            // Non-custom items show the full description. The listeners are cleared because a
            // recycled view may still hold those set for a custom item. setClickable(false) is
            // needed too, because clearing a listener leaves the view clickable.
            holder.NotificationDescription.setText(notificationResponce.getNotification().get(position).getNotificationDesc());
            holder.NotificationTitle.setOnClickListener(null);
            holder.NotificationTitle.setClickable(false);
            holder.NotificationDescription.setOnClickListener(null);
            holder.NotificationDescription.setClickable(false);

        }
        // The row tap is wired for every item whatever its action; the listener decides what the
        // action means.
        holder.lin_click.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (recyclerOnclick != null) {
                    recyclerOnclick.ClickAction(pos, notificationResponce.getNotification().get(pos).getNotificationAction(), notificationResponce.getNotification().get(pos).getFeedId(), notificationResponce.getNotification().get(pos));
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout depends only on isTimeLine and not on viewType, so every row in one adapter
        // uses the same layout.
        if (isTimeLine)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_notification_timeline, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_notification, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Caches the row's views, looked up once per inflated row. rlt_char and txtChar are read only
     * in timeline mode.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView NotificationDescription;
        public final TextView NotificationTitle;
        public final ImageView NotificationDelete;
        public final ImageView cIV;
        public final TextView tv_time_date;
        public final LinearLayout lin_click;
        public final RelativeLayout rlt_char;
        public final FincasysTextView txtChar;

        public MyViewHolder(@NonNull View parent) {
            super(parent);
            tv_time_date = parent.findViewById(R.id.tv_time_date);
            NotificationTitle = parent.findViewById(R.id.notification_title);
            NotificationDescription = parent.findViewById(R.id.notification_description);
            LinearLayout linClick = parent.findViewById(R.id.linClick);
            NotificationDelete = parent.findViewById(R.id.notification_delete);
            cIV = parent.findViewById(R.id.cIV);
            lin_click = parent.findViewById(R.id.lin_click);
            rlt_char = parent.findViewById(R.id.rlt_char);
            txtChar = parent.findViewById(R.id.txtChar);
        }


    }
}
