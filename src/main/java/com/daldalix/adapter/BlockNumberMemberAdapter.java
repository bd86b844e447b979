/*
 * Shows a list of units in a RecyclerView, one row per MemberResponse.Unit, with the unit name,
 * the occupant's names and a circular profile picture. Each bind reads the unit at its position
 * from the list given to the constructor, fills the holder's views, and uses the unit status to
 * decide whether the row reacts to taps. Taps go to the RecyclerOnclick registered through
 * ClickIt, so that callback must be set before a tappable row is tapped.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.LanguagePreferenceManager;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;

import java.util.List;

public class BlockNumberMemberAdapter extends RecyclerView.Adapter<BlockNumberMemberAdapter.MyViewHolder> {
    private final Context context;
    /**
     * The constructor keeps this reference as given, and the row count and every bound row are
     * read from it.
     */
    private final List<MemberResponse.Unit> units;
    private RecyclerOnclick recyclerOnclick;
    /**
     * Supplies the localized text shown for units whose user type is neither "0" nor "1".
     */
    private LanguagePreferenceManager languagePreferenceManager;

    public BlockNumberMemberAdapter(Context context, List<MemberResponse.Unit> units) {
        this.context = context;
        this.units = units;
        this.languagePreferenceManager = new LanguagePreferenceManager(context);
    }

    /**
     * Registers the one callback for row taps; a later call replaces the earlier one.
     */
    public void ClickIt(RecyclerOnclick recyclerOnclick) {
        this.recyclerOnclick = recyclerOnclick;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_blocknumber_layout, parent, false);
        return new BlockNumberMemberAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TextView textView = holder.textView;
        TextView textView1 = holder.textViewTv;
        textView.setText(units.get(position).getUnitName());
        TextView tv_name_fl = holder.tv_name_fl;
        // Visibility is reset on every bind because a recycled row may have been hidden by the
        // else branch for an earlier unit.
        tv_name_fl.setVisibility(View.VISIBLE);
        // User types "0" and "1" get the same text: the full name in textViewTv, and the first and
        // last name joined by a space in tv_name_fl. Any other value, such as "2", hides
        // tv_name_fl and shows the localized "empty" string. getUserType must not be null here.
        if (units.get(position).getUserType().equalsIgnoreCase("0")) {
            textView1.setText(units.get(position).getUserFullName());
            tv_name_fl.setText(units.get(position).getUserFirstName() + " " + units.get(position).getUserLastName());
        } else if (units.get(position).getUserType().equalsIgnoreCase("1")) {
            textView1.setText(units.get(position).getUserFullName());
            tv_name_fl.setText(units.get(position).getUserFirstName() + " " + units.get(position).getUserLastName());
        } else {
            tv_name_fl.setVisibility(View.GONE);
            textView1.setText(languagePreferenceManager.getJSONKeyStringObject("empty", ""));
        }
        // Only unit statuses "1", "2", "3" and "5" make the row tappable; for "4" or any other
        // value the listener is cleared below. getUnitStatus must not be null.
        if (units.get(position).getUnitStatus().equalsIgnoreCase("2") || units.get(position).getUnitStatus().equalsIgnoreCase("3") || units.get(position).getUnitStatus().equalsIgnoreCase("1") || units.get(position).getUnitStatus().equalsIgnoreCase("5")) {
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onSingleClick(View view) {
                    // Passes the name, id, position and the unit itself; the position is the one
                    // captured when this row was bound.
                    recyclerOnclick.ClickNext(units.get(position).getUnitName(), units.get(position).getUnitId(), position, units.get(position));
                }
            });
        } else {
            // a recycled view must not keep the listener of a previous unit
            holder.itemView.setOnClickListener(null);
        }
        // The profile picture value and the holder's image view are handed to Tools on every bind,
        // including for recycled rows.
        String profilePic = units.get(position).getUserProfilePic();
        Tools.displayImageProfileCir(context, holder.iv_logo, profilePic);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final TextView textViewTv;
        public final TextView tv_name_fl;
        public final CircularImageView iv_logo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so later binds do not search the layout again.
            textView=itemView.findViewById(R.id.textview_blocknumber);
            textViewTv=itemView.findViewById(R.id.tv_name);
            tv_name_fl=itemView.findViewById(R.id.tv_name_fl);
            iv_logo=itemView.findViewById(R.id.iv_logo);
        }


    }


    /**
     * Implemented by the hosting screen to receive taps on rows whose unit status allows them.
     */
    public interface RecyclerOnclick {
        void ClickNext(String unitName, String unitId, int position, MemberResponse.Unit unit);

    }
}
