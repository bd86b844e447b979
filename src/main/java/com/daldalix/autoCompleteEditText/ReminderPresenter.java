/*
 * Supplies quick-reminder text suggestions for an autocomplete popup, loaded once in the
 * constructor from the "quick_reminder" entry in preferences. As with the family list,
 * instantiateAdapter must create the Adapter before onQuery filters the strings into it and
 * refreshes it. Rows reuse the family member layout with the profile image hidden, and a tap
 * passes the string to dispatchClick.
 */
package com.daldalix.autoCompleteEditText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReminderPresenter extends RecyclerViewPresenter<String> {

    protected Adapter adapter;
    PreferenceManager preferenceManager;
    /**
     * Holds the reminder strings; Arrays.asList makes it a fixed-size list backed by the converted
     * array.
     */
    List<String> memberResponce = null;

    public ReminderPresenter(@NonNull Context context) {
        super(context);
        preferenceManager = new PreferenceManager(context);
        // There is no try/catch here, so any exception from reading or converting the stored value
        // propagates out of the constructor.
        memberResponce = Arrays.asList(Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("quick_reminder")));
    }

    @NonNull
    @Override
    public PopupDimensions getPopupDimensions() {
        PopupDimensions dimension = new PopupDimensions();
        dimension.width = 600;
        dimension.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        return dimension;
    }

    @NonNull
    @Override
    public RecyclerView.Adapter instantiateAdapter() {
        adapter = new Adapter();
        return adapter;
    }

    @Override
    public void onQuery(@Nullable CharSequence query) {
        // With no reminders loaded, the adapter keeps whatever it showed before.
        if (memberResponce != null
                && memberResponce.size() > 0) {

            List<String> source = memberResponce;
            // An empty query passes the whole list itself, not a copy.
            if (TextUtils.isEmpty(query)) adapter.setData(source);
            else {
                // Case-insensitive substring match: "call" keeps "Call the doctor" and "Recall
                // order".
                final String filterString = query.toString().toLowerCase();
                final ArrayList<String> filtered = new ArrayList<>();
                for (final String item : source)
                    if (item.toLowerCase().contains(filterString)) {
                        filtered.add(item);
                    }
                adapter.setData(filtered);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        public class Holder extends RecyclerView.ViewHolder {

            private View root;
            private TextView fullname;
            private CircleImageView cir_image_view_profile;

            public Holder(View itemView) {
                super(itemView);
                root = itemView;
                fullname = root.findViewById(R.id.tv_user_name_family);
                cir_image_view_profile = root.findViewById(R.id.cir_image_view_profile);

            }
        }

        /**
         * Null until the first onQuery, which getItemCount reports as zero rows.
         */
        private List<String> data;

        private boolean isEmpty() {
            return data == null || data.isEmpty();
        }

        @Override
        public int getItemCount() {
            if (isEmpty()) return 0;
            return data.size();
        }

        public void setData(@Nullable List<String> data) {
            this.data = data;
        }

        @Override
        @SuppressLint("RecyclerView")
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            holder.itemView.setVisibility(View.VISIBLE);
            String item = data.get(position);
            holder.fullname.setText(item);
            // GONE rather than INVISIBLE, so the image takes no space and the row shows only text.
            holder.cir_image_view_profile.setVisibility(View.GONE);
            // Looks up the string in data at the bound position when the click happens, unlike the
            // family adapter, which captures the item itself.
            holder.root.setOnClickListener(view -> dispatchClick(data.get(position)));
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Shares the family row layout, which is why Holder looks up the same view ids.
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.family_member_linear_row, parent, false));
        }
    }
}
