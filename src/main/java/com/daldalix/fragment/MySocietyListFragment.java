/*
 * Shows a bottom sheet for choosing either a society or a unit, with a check mark on the currently
 * selected entry. The constructor serializes its values with Gson into the arguments, and onCreate
 * reads them back, so a recreated sheet restores the same lists. onCreateView then picks one of
 * two inner adapters according to isSociety. A row tap reports to the caller's OnClickListener and
 * closes the sheet. In unit mode, a delete icon on pending units sends a delete request, and
 * UnitSubscriber handles the reply.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalix.R;
import com.daldalix.helper.UnitItem;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

import rx.schedulers.Schedulers;

public class MySocietyListFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listViewMember)
    ListView listViewMember;
    @BindView(R.id.tvNoMember)
    TextView tvNoMember;

    /**
     * societyName and societyId are parallel lists: row n shows societyName at n and uses
     * societyId at n. societyId must therefore hold at least as many entries, in the same order.
     */
    private List<String> societyName;
    private List<String> societyId;
    PreferenceManager preferenceManager;
    RestCall call;
    private boolean isSociety;
    /**
     * Units shown in unit mode. Each one needs a non-null unitId and unitStatus for the row checks
     * in CustomSpinnerAdapter.
     */
    private List<UnitItem> rowItems;

    Tools tools;

    private String selectedId;


    public MySocietyListFragment() {
    }

    /**
     * selectedId is the currently selected id: a society id when isSociety, otherwise a unit id. Rows
     * matching it get a check mark. The values are kept in the arguments too, so that a sheet the
     * system recreates through the empty constructor reads them back in onCreate.
     */
    public MySocietyListFragment(String selectedId, List<String> societyName, List<String> societyId, boolean isSociety, List<UnitItem> rowItems) {
        this.selectedId = selectedId;
        this.societyName = societyName;
        this.societyId = societyId;
        this.isSociety = isSociety;
        this.rowItems = rowItems;
        Bundle args = new Bundle();
        args.putString("selectedId", selectedId);
        args.putString("societyName", new Gson().toJson(societyName));
        args.putString("societyId", new Gson().toJson(societyId));
        args.putBoolean("isSociety", isSociety);
        args.putString("rowItems", new Gson().toJson(rowItems));
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            selectedId = getArguments().getString("selectedId");
            // Arguments are required: without them the lists stay null, and the size checks in
            // onCreateView would throw.
            societyName = new Gson().fromJson(getArguments().getString("societyName"), new TypeToken<List<String>>() {}.getType());
            societyId = new Gson().fromJson(getArguments().getString("societyId"), new TypeToken<List<String>>() {}.getType());
            isSociety = getArguments().getBoolean("isSociety");
            rowItems = new Gson().fromJson(getArguments().getString("rowItems"), new TypeToken<List<UnitItem>>() {}.getType());
        }
    }

    @SuppressLint("all")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_society_list, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // The REST service is built here for the unit delete icon. Society mode sends no request
        // from this class.
        call = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(getActivity());

        // isSociety chooses both the title and the adapter. An empty source list shows the
        // no-member text instead of the list.
        if (isSociety) {
            tv_title.setText(preferenceManager.getJSONKeyStringObject("select_society"));
            if (societyName.size() > 0) {
                listViewMember.setVisibility(View.VISIBLE);
                tvNoMember.setVisibility(View.GONE);
                UsersAdapter usersAdapter = new UsersAdapter(getContext(), societyName, societyId);
                listViewMember.setAdapter(usersAdapter);
            } else {
                tvNoMember.setVisibility(View.VISIBLE);
                listViewMember.setVisibility(View.GONE);
            }
        } else {
            tv_title.setText(preferenceManager.getJSONKeyStringObject("select_unit"));
            if (rowItems.size() > 0) {
                listViewMember.setVisibility(View.VISIBLE);
                tvNoMember.setVisibility(View.GONE);
                CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(Objects.requireNonNull(getActivity()), rowItems, selectedId);
                listViewMember.setAdapter(customSpinnerAdapter);
            } else {
                tvNoMember.setVisibility(View.VISIBLE);
                listViewMember.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * The caller's listener. It is not stored in the arguments, so a recreated sheet has none
     * until it is set again. While it is null, row taps neither report nor dismiss.
     */
    OnClickListener onClickListener = null;

    public class UsersAdapter extends ArrayAdapter<String> {


        /**
         * Rows come from users. The ids used for the check mark and the callback come from the
         * sheet's societyId field at the same position.
         */
        public UsersAdapter(Context context, List<String> users, List<String> society_Id) {
            super(context, 0, users);
        }

        @SuppressLint("all")
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            String user = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Rows are recycled, which is why the check mark visibility below is set in both
                // branches.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_society_names, parent, false);
            }
            // Lookup view for data population
            FincasysTextView tvName = convertView.findViewById(R.id.tvName);
            // selectedId must be non-null, because the comparison below calls a method on it.
            ImageView img_check = convertView.findViewById(R.id.img_check);

            // The check mark goes on the row whose id equals selectedId, ignoring case.
            if (selectedId.equalsIgnoreCase(societyId.get(position))) {
                img_check.setVisibility(View.VISIBLE);
            } else {
                img_check.setVisibility(View.GONE);
            }

            LinearLayout lin_view = convertView.findViewById(R.id.lin_view);
            // Populate the data into the template view using the data object
            if (user != null) {
                tvName.setTextWithMarquee(user);
            }

            // A new listener is set on every bind, so a recycled row reports its current position.
            lin_view.setOnClickListener(view -> {
                onItemClick(position, view);
            });

            // Return the completed view to render on screen
            return convertView;
        }

        /**
         * Reports the society id at this position and then closes the sheet. For example, tapping
         * row 2 with ids [s1, s2, s3] passes s3 and 2.
         */
        private void onItemClick(int position, View view) {
            if (onClickListener != null) {
                onClickListener.onClick(societyId.get(position), position);
                dismiss();
            }
        }

    }

    /**
     * Unit-mode adapter: each row shows a unit name, a check mark for the selected unit and, for
     * pending units, a delete icon.
     */
    public class CustomSpinnerAdapter extends ArrayAdapter<String> {
        final MySocietyListFragment fragment = MySocietyListFragment.this;
        private final Context mContext;
        private final List<UnitItem> items;
        private final String selectedId;
        private final LayoutInflater mInflater;

        /**
         * objects must be a list of UnitItem. It is passed raw to the superclass and also kept as
         * items for the row logic.
         */
        public CustomSpinnerAdapter(@NonNull Context context, @NonNull List objects, @NonNull String selectedId) {
            super(context, 0, objects);
            mContext = context;
            mInflater = LayoutInflater.from(context);
            items = objects;
            this.selectedId = selectedId;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @SuppressLint("all")
        private View createItemView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not used, so no state
            // carries over between rows.
            final View view = mInflater.inflate(R.layout.item_society_names, parent, false);
            FincasysTextView tvName = view.findViewById(R.id.tvName);
            final ImageView img_check = view.findViewById(R.id.img_check);
            final ImageView ivDelete = view.findViewById(R.id.ivDelete);
            final View lin_view = view.findViewById(R.id.lin_view);
            final UnitItem current = items.get(position);

            // This compares the adapter's own selectedId, which shadows the sheet's field of the
            // same name, with unitId, ignoring case.
            if (selectedId.equalsIgnoreCase(current.unitId)) {
                img_check.setVisibility(View.VISIBLE);
            } else {
                img_check.setVisibility(View.GONE);
            }

            // Status "4" marks a unit still awaiting approval, which may be deleted
            if (current.unitStatus.equalsIgnoreCase("4")) {
                // A pending unit named A-101 reads A-101 followed by the translated
                // approval_pending text.
                ivDelete.setVisibility(View.VISIBLE);
                tvName.setTextWithMarquee(current.unitName + " " + preferenceManager.getJSONKeyStringObject("approval_pending"));
            } else {
                ivDelete.setVisibility(View.GONE);
                tvName.setTextWithMarquee(current.unitName);
            }

            lin_view.setOnClickListener(view1 -> {
                onItemSelected(current, position, view1);
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request carries the unit id plus the society, user and language
                    // ids from preferences. UnitSubscriber reports its result back to this sheet.
                    call.deleteUnit("delete_unit",
                                    current.unitId,
                                    preferenceManager.getSocietyId(),
                                    preferenceManager.getRegisteredUserId(),
                                    preferenceManager.getLanguageId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new UnitSubscriber(MySocietyListFragment.this));
                }
            });


            return view;
        }


        /**
         * Reports the unit's unitStatus together with the position, then closes the sheet. Without
         * a listener, nothing happens.
         */
        private void onItemSelected(UnitItem item, int position, View v) {
            if (onClickListener != null) {
                onClickListener.onClick(item.unitStatus, position);
                dismiss();
            }
        }
    }

    /**
     * Must be called before rows are tapped or units deleted, because each of those checks for a
     * non-null listener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onClick receives a society id in society mode or a unit status in unit mode, along with the
     * row position. onUnitDelete receives true once the server confirms a deletion.
     */
    public interface OnClickListener {
        void onClick(String s, int position);

        void onUnitDelete(boolean unitDeleted);
    }
}
