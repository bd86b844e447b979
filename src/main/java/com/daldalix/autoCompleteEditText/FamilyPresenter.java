/*
 * Supplies the suggestion list for a family-member autocomplete popup, reading the members from a
 * response object cached in preferences when constructed. The base class's hooks run in turn:
 * instantiateAdapter creates the Adapter, then each onQuery filters the cached members into it and
 * refreshes it, and a tapped row hands its member to dispatchClick. The cached response and the
 * adapter are the state shared between these steps.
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
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyPresenter extends RecyclerViewPresenter<FamilyMemberResponse.Member> {

    protected Adapter adapter;
    PreferenceManager preferenceManager;
    /**
     * Stays null if reading the cache throws, and then every onQuery returns without touching the
     * adapter.
     */
    FamilyMemberResponse memberResponce = null;

    public FamilyPresenter(@NonNull Context context) {
        super(context);
        try {
            preferenceManager = new PreferenceManager(context);
            // The key is the fully qualified class name of FamilyMemberResponse, so this reads
            // whatever was stored under that name.
            memberResponce = preferenceManager.getObject(FamilyMemberResponse.class.getName(), FamilyMemberResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public PopupDimensions getPopupDimensions() {
        PopupDimensions dimension = new PopupDimensions();
        // Width is fixed at 600 while height wraps the rows, so the popup grows with the number of
        // matches.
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

    @SuppressLint("DefaultLocale")
    @Override
    public void onQuery(@Nullable CharSequence query) {
        // onQuery uses adapter, which is only assigned in instantiateAdapter, so that must run
        // first; with no cached members the adapter keeps whatever it showed last.
        if (memberResponce != null
                && memberResponce.getMember() != null && memberResponce.getMember().size() > 0) {

            List<FamilyMemberResponse.Member> source = memberResponce.getMember();
            // An empty or null query shows every member, and the adapter holds this same list
            // rather than a copy.
            if (TextUtils.isEmpty(query)) adapter.setData(source);
            else {
                // Both sides are lowercased, so the match ignores case: query "AN" becomes "an"
                // and matches first name "Anna" or last name "Logan".
                final String filterString = query.toString().toLowerCase();
                final ArrayList<FamilyMemberResponse.Member> filtered = new ArrayList<>();
                for (final FamilyMemberResponse.Member item : source)
                    if (item.getUserFirstName().toLowerCase().contains(filterString)
                            || item.getUserLastName().toLowerCase().contains(filterString)) {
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
        private List<FamilyMemberResponse.Member> data;

        private boolean isEmpty() {
            return data == null || data.isEmpty();
        }

        @Override
        public int getItemCount() {
            if (isEmpty()) return 0;
            return data.size();
        }

        public void setData(@Nullable List<FamilyMemberResponse.Member> data) {
            this.data = data;
        }

        @Override
        @SuppressLint("RecyclerView")
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            holder.itemView.setVisibility(View.VISIBLE);

            FamilyMemberResponse.Member item = data.get(position);
            // Shows first and last name separated by one space.
            holder.fullname.setText(item.getUserFirstName() + " " + item.getUserLastName());
            holder.cir_image_view_profile.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(getContext(), holder.cir_image_view_profile, item.getUserProfile());


            // The member captured at bind time is what the click passes on.
            holder.root.setOnClickListener(view -> dispatchClick(item));
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching to parent, because RecyclerView attaches the row itself.
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.family_member_linear_row, parent, false));
        }
    }
}
