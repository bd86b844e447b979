/*
 * Shows gatekeeper entries in a RecyclerView, each row with a capitalized name, a profile picture,
 * an optional status text and an optional message line, plus tap targets for the row, audio call
 * and video call. The adapter keeps two list references: list holds the full data, and listSearch
 * holds what is displayed. Both point to the same list after construction or upDateData, and
 * search either swaps listSearch for a filtered copy or restores it. Taps go to the
 * MyCallHistoryInterface given to setUpInterface, which has to be set before the first tap.
 */
package com.daldalix.chat.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.GatekeeperListResponse;
import com.daldalix.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CallListAdapter extends RecyclerView.Adapter<CallListAdapter.MyCallListHolder> {

    private final Context ctx;
    private MyCallHistoryInterface myCallHistoryInterface;
    /**
     * Rows currently displayed. getItemCount and onBindViewHolder read only this list.
     */
    private List<GatekeeperListResponse.Gatekeeper> listSearch;
    /**
     * Full data that search filters from. Search never modifies it.
     */
    private List<GatekeeperListResponse.Gatekeeper> list;

    public CallListAdapter(Context ctx, List<GatekeeperListResponse.Gatekeeper> list) {
        this.ctx = ctx;
        this.list = list;
        listSearch = list;
    }

    public void setUpInterface(MyCallHistoryInterface myCallHistoryInterface) {
        this.myCallHistoryInterface = myCallHistoryInterface;
    }

    /**
     * Pointing listSearch back at the new list also drops any active filter.
     */
    public void upDateData(List<GatekeeperListResponse.Gatekeeper> list) {
        this.list = list;
        listSearch = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listSearch.size();
    }

    @NonNull
    @Override
    public MyCallListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_list_history_custome_layout, parent, false);
        MyCallListHolder holder = new MyCallListHolder(root);
        // Binding happens here rather than in the holder's constructor, so a holder made elsewhere
        // has null view fields.
        ButterKnife.bind(holder, root);
        return holder;
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(@NonNull MyCallListHolder holder, int position) {
        holder.tv_username.setText(Tools.capitalize(listSearch.get(position).getEmpName()));
        Tools.displayImageProfile(ctx, holder.circleImageView, listSearch.get(position).getEmpProfile());
        holder.tv_time.setVisibility(View.VISIBLE);
        // A missing chat status or "0" hides the time field. Any other value is shown as text.
        if (listSearch.get(position).getChat_status() == null || listSearch.get(position).getChat_status().equalsIgnoreCase("0")) {
            holder.tv_time.setVisibility(View.GONE);
        } else {
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText("" + listSearch.get(position).getChat_status());
        }

        // The lambdas capture the bind-time position. Each rebind replaces them, so a recycled
        // holder reports its current row.
        holder.itemView.setOnClickListener(view -> {
            myCallHistoryInterface.Click("", position, listSearch.get(position));
        });
        // The audio icon passes (true, false) and the video icon passes (false, true) as the audio
        // and video flags.
        holder.iv_call.setOnClickListener(v -> myCallHistoryInterface.Call(true, false, listSearch.get(position)));
        holder.iv_vid_call.setOnClickListener(v -> myCallHistoryInterface.Call(false, true, listSearch.get(position)));
        // A recycled holder keeps its last visibility, so both branches set it.
        if (listSearch.get(position).getMsg_data() != null && listSearch.get(position).getMsg_data().length() > 0) {
            holder.tv_block_number.setVisibility(View.VISIBLE);
            holder.tv_block_number.setText(listSearch.get(position).getMsg_data());
        } else {
            holder.tv_block_number.setVisibility(View.GONE);
        }
    }

    /**
     * Filters rows by case-insensitive substring match of the trimmed keyword against each
     * employee name, and toggles the list against the error view. For example, the keyword " ab "
     * becomes "ab" and matches "Abdul".
     */
    public void search(CharSequence keyword, TextView tv_error, RecyclerView rv_history) {
        try {
            String charString = keyword.toString().trim();
            // A blank keyword shows the full list again and hides the error view.
            if (charString.isEmpty()) {
                listSearch = list;
                rv_history.setVisibility(View.VISIBLE);
                tv_error.setVisibility(View.GONE);
                notifyDataSetChanged();
                return;
            }

            List<GatekeeperListResponse.Gatekeeper> filtered = new ArrayList<>();
            boolean isCollect = false;
            for (GatekeeperListResponse.Gatekeeper item : list) {
                if (item.getEmpName().toLowerCase().contains(charString.toLowerCase())) {
                    isCollect = true;
                    filtered.add(item);
                }
            }
            // When nothing matches, listSearch keeps its previous rows. Only the RecyclerView is
            // hidden and the error text shown.
            if (isCollect == true) {
                listSearch = filtered;
                rv_history.setVisibility(View.VISIBLE);
                tv_error.setVisibility(View.GONE);
            } else {
                rv_history.setVisibility(View.GONE);
                tv_error.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface MyCallHistoryInterface {
        void Click(String tx, int position, GatekeeperListResponse.Gatekeeper item);

        void Call(boolean audio, boolean video, GatekeeperListResponse.Gatekeeper item);
    }

    @SuppressLint({})
    public static class MyCallListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_user_pic)
        CircleImageView circleImageView;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_block_number)
        TextView tv_block_number;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_call)
        ImageView iv_call;
        @BindView(R.id.iv_vid_call)
        ImageView iv_vid_call;
        @BindView(R.id.tv_chat_count)
        TextView tv_chat_count;

        public MyCallListHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
