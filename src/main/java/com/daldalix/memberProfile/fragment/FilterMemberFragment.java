/*
 * Shows a frameless dialog where the user narrows a member list by city, area, radius, blood
 * group, business category and one of two mutually exclusive "show me" toggles, then hands every
 * choice to a FilterInterface callback. City, area and category choices come from the
 * MemberResponse given to the constructor. Without that response those spinners are never filled.
 * onCreateView binds the views and creates preferenceManager, which every spinner setup in
 * onViewCreated needs for its labels, so that order must hold. Spinner listeners and toggle taps
 * write into plain String fields, and Apply reads them all at once. setup() must run first for
 * Apply or Reset to do anything.
 */
package com.daldalix.memberProfile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AllDetailsResponse;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

/**
 * The dialog keeps no selection of its own beyond these fields, and they are read only when Apply
 * is tapped.
 */
public class FilterMemberFragment extends DialogFragment {

    /**
     * "-1" means no city or area is chosen (the "all" entry), and it is also what setUpAreaData
     * tests before restoring a selection.
     */
    String areaId = "-1";
    String cityId = "-1";
    /**
     * An empty radius is sent when "all" is chosen; otherwise it holds the spinner text, such as
     * "30 km".
     */
    String radius = "";
    /**
     * Each toggle flag is "1" when that toggle is on and "0" otherwise; the toggle handlers keep
     * at most one of them at "1".
     */
    String strMyTeam = "0";
    String strNewMember = "0";
    /**
     * The capitalised fields hold display labels that Apply sends next to the ids, so the caller
     * can show what was picked.
     */
    String CityName = "";
    String AreaName = "";
    String ShowMe = "";
    String Radius = "";
    String bloodType = "";
    String ProfessionalType = "";
    @BindView(R.id.lin_back)
    LinearLayout lin_back;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_loaction)
    TextView tv_loaction;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.spinner_city)
    Spinner spinner_city;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.spinner_area)
    Spinner spinner_area;

    @BindView(R.id.tv_redius)
    TextView tv_redius;
    @BindView(R.id.spinner_radius)
    Spinner spinner_radius;
    @BindView(R.id.tv_show_me)
    TextView tv_show_me;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.tv_team_member)
    FincasysTextView tv_team_member;
    @BindView(R.id.tv_new_member)
    FincasysTextView tv_new_member;
    @BindView(R.id.lyt_redius)
    LinearLayout lyt_redius;
    /**
     * setUpRadius reads this flag to show or hide the radius row, so it must be set before the
     * view is created.
     */
    public boolean showRadius = true;

    @BindView(R.id.spinner_blood_group)
    AppCompatSpinner spinner_blood_group;

    @BindView(R.id.tv_blood_group)
    TextView tv_blood_group;

    @BindView(R.id.lyt_business_category)
    LinearLayout lyt_business_category;

    @BindView(R.id.spinner_business_category)
    AppCompatSpinner spinner_business_category;

    @BindView(R.id.tv_business_category)
    TextView tv_business_category;

    /**
     * This is filled from memberResponce in onViewCreated, and setBusinessCategory reads it.
     */
    List<AllDetailsResponse.BusinessCategories> businessCategories;

    PreferenceManager preferenceManager;


    public RestCall callCommonUrl;
    public RestCall callMainUrl;


    /**
     * While true, the next tap on that toggle turns it on; each tap flips it.
     */
    boolean isFirstMyTeam = true;
    boolean isFirstNewMember = true;


    /**
     * This is null when the no-argument constructor was used, and every location or category setup
     * is skipped then.
     */
    private MemberResponse memberResponce;

    public FilterMemberFragment(MemberResponse memberResponce) {

        this.memberResponce = memberResponce;
    }

    /**
     * Android rebuilds fragments through a public no-argument constructor; in that case
     * memberResponce stays null.
     */
    public FilterMemberFragment() {
    }

    /**
     * Reset puts both toggles and the blood group back to "off". It rebuilds the spinners only
     * when a MemberResponse exists, which also sends their listeners back through the "all" branch
     * once new entries are selected.
     */
    private void newRest() {
        strMyTeam = "0";
        strNewMember = "0";
        isFirstMyTeam = true;
        isFirstNewMember = true;
        tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
        tv_team_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
        tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
        tv_new_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));

        ShowMe = "";
        bloodType = "";
        // The blood selection returns to index 0 here even when setUpBlood is skipped below.
        spinner_blood_group.setSelection(0);
        if (memberResponce != null) {
            setCityData();
            setUpBlood();
            setUpRadius();
            setBusinessCategory();
        }

    }

    /**
     * Index 0 is the "all" label, and each category sits one slot later. businessCategories must
     * already be set, which onViewCreated does before calling this.
     */
    private void setBusinessCategory() {
        final String[] arrayBusinessCategory = new String[businessCategories.size() + 1];


        arrayBusinessCategory[0] = preferenceManager.getJSONKeyStringObject("all");

        for (int i = 0; i < businessCategories.size(); i++) {
            arrayBusinessCategory[i + 1] = businessCategories.get(i).getProfessional_type();
        }


        Tools.setSpinnerValue(getActivity(), spinner_business_category, arrayBusinessCategory);


        spinner_business_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted back by one for the "all" entry; for example, position 3
                // reads businessCategories.get(2).
                if (position != 0) {
                    ProfessionalType = businessCategories.get(position - 1).getProfessional_type();
                } else {
                    // An empty ProfessionalType means no category filter.
                    ProfessionalType = "";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The city list has the same layout: "all" at 0 and each block one slot later. Picking a city
     * rebuilds the area spinner from that block's floors.
     */
    private void setCityData() {
        final String[] arrayCity = new String[memberResponce.getBlock().size() + 1];


        arrayCity[0] = preferenceManager.getJSONKeyStringObject("all_city");

        for (int i = 0; i < memberResponce.getBlock().size(); i++) {
            arrayCity[i + 1] = memberResponce.getBlock().get(i).getBlockName();
        }
        Tools.setSpinnerValue(getActivity(), spinner_city, arrayCity);

        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    cityId = memberResponce.getBlock().get(position - 1).getBlockId();
                    CityName = memberResponce.getBlock().get(position - 1).getBlockName();
                    // Each city choice replaces the area spinner's entries and listener with ones
                    // bound to this city's floors.
                    setUpAreaData(memberResponce.getBlock().get(position - 1).getFloors());
                } else {
                    cityId = "-1";
                    // With "all cities" chosen, the area spinner gets a single "all areas" entry.
                    final String[] arrayArea = {preferenceManager.getJSONKeyStringObject("all_area")};

                    Tools.setSpinnerValue(getActivity(), spinner_area, arrayArea);
                    CityName = preferenceManager.getJSONKeyStringObject("all_city");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Every visible heading text is looked up by key through preferenceManager.
     */
    private void setData() {
        tv_filter.setText(preferenceManager.getJSONKeyStringObject("filter"));
        tv_loaction.setText(preferenceManager.getJSONKeyStringObject("location"));
        tv_city.setText(preferenceManager.getJSONKeyStringObject("select_city"));
        tv_area.setText(preferenceManager.getJSONKeyStringObject("select_area"));
        tv_redius.setText(preferenceManager.getJSONKeyStringObject("radius"));
        tv_show_me.setText(preferenceManager.getJSONKeyStringObject("show_me"));
        tv_reset.setText(preferenceManager.getJSONKeyStringObject("reset"));
        tv_apply.setText(preferenceManager.getJSONKeyStringObject("apply"));
        tv_business_category.setText(preferenceManager.getJSONKeyStringObject("business_category"));
        tv_new_member.setText(preferenceManager.getJSONKeyStringObject("new_members"));
        tv_team_member.setText(preferenceManager.getJSONKeyStringObject("my_team"));
    }

    /**
     * This builds the area list for one city and restores areaId if it matches a floor. Example:
     * floor ids "5" and "7" with areaId "7" give index 1 and selection 2, which is the second
     * floor after "all".
     */
    private void setUpAreaData(List<MemberResponse.Floor> floors) {


        final String[] arrayArea = new String[floors.size() + 1];

        arrayArea[0] = preferenceManager.getJSONKeyStringObject("all_area");
        // index stays -1 when no floor matches, so the selection below becomes 0, which is "all".
        int index = -1;
        for (int i = 0; i < floors.size(); i++) {
            arrayArea[i + 1] = floors.get(i).getFloorName();
            if (areaId.equalsIgnoreCase(floors.get(i).getFloorId())) {
                index = i;
            }
        }
        Tools.setSpinnerValue(getActivity(), spinner_area, arrayArea);

        // The earlier choice is restored only when an area was chosen before.
        if (!areaId.equalsIgnoreCase("-1")) {
            spinner_area.setSelection(index + 1);
        }


        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the "all" entry; the listener captures this floors list, so
                // it always matches the entries now shown.
                if (position != 0) {
                    areaId = floors.get(position - 1).getFloorId();
                    AreaName = floors.get(position - 1).getFloorName();


                } else {
                    areaId = "-1";
                    AreaName = preferenceManager.getJSONKeyStringObject("all_area");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void setUpBlood() {

        // The "all" label takes index 0, so a position maps straight into this array; for example,
        // position 5 is "AB+".
        final String[] stBlood = {preferenceManager.getJSONKeyStringObject("all"), "A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-"};

        Tools.setSpinnerValue(getActivity(), spinner_blood_group, stBlood);


        spinner_blood_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    bloodType = "";
                } else {
                    bloodType = stBlood[position];
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // Clearing here means a lost selection behaves like "all".
                bloodType = "";
            }
        });
    }


    private void setUpRadius() {
        // The radius row is hidden but its spinner is still filled and listened to.
        if (showRadius) {
            lyt_redius.setVisibility(View.VISIBLE);
        } else {
            lyt_redius.setVisibility(View.GONE);
        }


        final String[] stRadius = {preferenceManager.getJSONKeyStringObject("all"), "40 km", "30 km", "20 km", "10 km"};

        Tools.setSpinnerValue(getActivity(), spinner_radius, stRadius);


        spinner_radius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // radius stays empty for "all" while Radius carries the translated label, so the
                // filter value and the shown text differ only in this case.
                if (position == 0) {
                    radius = "";

                    Radius = preferenceManager.getJSONKeyStringObject("all");
                } else {
                    // For example, position 2 sets both fields to "30 km".
                    radius = stRadius[position];
                    Radius = radius;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the platform Holo Light theme draws the dialog without a window
        // frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_filter_member, container, false);
        // ButterKnife.bind runs FilterMemberFragment_ViewBinding for this class, filling every
        // @BindView field; no view field may be touched before this.
        ButterKnife.bind(this, view);

        // preferenceManager is first created here, so every label lookup in onViewCreated depends
        // on this method having run.
        preferenceManager = new PreferenceManager(requireActivity());
        // The "all" labels are set up front, so Apply sends sensible names even if no spinner ever
        // reports a selection.
        CityName = preferenceManager.getJSONKeyStringObject("all_city");
        AreaName = preferenceManager.getJSONKeyStringObject("all_area");
        Radius = preferenceManager.getJSONKeyStringObject("all");

        tv_blood_group.setText(preferenceManager.getJSONKeyStringObject("blood_group"));


        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment is shown without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().setStatusBarColor(Color.TRANSPARENT);
        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        callMainUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);

        setData();

        // Without a MemberResponse, the city, area and category spinners are left empty.
        if (memberResponce != null) {
            // businessCategories must be assigned before setBusinessCategory reads it.
            businessCategories = memberResponce.getBusinessCategories();

            setCityData();
            setBusinessCategory();
        }

        // The blood and radius lists need no server data, so they are always built.
        setUpBlood();
        setUpRadius();


        // Each toggle is painted from its current flag. If both flags were "1", ShowMe ends as the
        // my-team label because that block runs second.
        if (strNewMember.equalsIgnoreCase("1")) {
            ShowMe = preferenceManager.getJSONKeyStringObject("new_members");

            tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_colorprimery));
            tv_new_member.setTextColor(requireActivity().getColor(R.color.white));
        } else {
            tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_new_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
        }

        if (strMyTeam.equalsIgnoreCase("1")) {
            ShowMe = preferenceManager.getJSONKeyStringObject("my_team");


            tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_colorprimery));
            ShowMe = preferenceManager.getJSONKeyStringObject("my_team");

            tv_team_member.setTextColor(requireActivity().getColor(R.color.white));
        } else {
            tv_team_member.setBackground(requireActivity().getDrawable(R.drawable.capsule_shape_white));
            tv_team_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
        }


        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });


        // Apply passes all eleven current values in FilterInterface order. The dialog stays open
        // unless the callback closes it.
        tv_apply.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (filterInterface != null) {
                    filterInterface.filter(cityId, areaId, radius, strMyTeam, strNewMember, CityName, AreaName, Radius, ShowMe, bloodType, ProfessionalType);
                }
            }
        });


        // Reset runs only once a callback has been set through setup().
        tv_reset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (filterInterface != null) {
                    newRest();
                }

            }
        });


        // Turning the new-member toggle on first switches my-team off, which keeps the two
        // mutually exclusive. A second tap turns it off and clears ShowMe.
        tv_new_member.setOnClickListener(v -> {
            tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_team_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
            strMyTeam = "0";
            isFirstMyTeam = true;
            if (isFirstNewMember) {
                strNewMember = "1";
                ShowMe = preferenceManager.getJSONKeyStringObject("new_members");

                tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_colorprimery_padding));
                tv_new_member.setTextColor(requireActivity().getColor(R.color.white));
                isFirstNewMember = false;
            } else {
                strNewMember = "0";
                ShowMe = "";
                tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
                tv_new_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
                isFirstNewMember = true;
            }
        });


        // This mirrors the new-member handler: new-member is switched off first, then this toggle
        // flips through isFirstMyTeam.
        tv_team_member.setOnClickListener(v -> {

            tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_new_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
            strNewMember = "0";
            isFirstNewMember = true;
            if (isFirstMyTeam) {
                strMyTeam = "1";
                ShowMe = preferenceManager.getJSONKeyStringObject("my_team");

                tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_colorprimery_padding));
                tv_team_member.setTextColor(requireActivity().getColor(R.color.white));
                isFirstMyTeam = false;
            } else {
                strMyTeam = "0";
                ShowMe = "";
                tv_team_member.setBackground(requireActivity().getDrawable(R.drawable.capsule_shape_white));
                tv_team_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));


                isFirstMyTeam = true;

            }


        });


    }

    /**
     * This stays null until setup() is called; Apply and Reset do nothing while it is null.
     */
    private FilterInterface filterInterface;

    /**
     * filter gets ids and raw values first, then the display labels, blood group and category. An
     * empty string or "-1" means "all".
     */
    public interface FilterInterface {

        void filter(String cityId, String areaId, String radius, String strMyTeam, String strNewMember, String CityName, String AreaName, String Radius, String ShowMe, String bloodGroup, String ProfessionalType);

        void removeFilter();
    }

    /**
     * Call this before the user can tap Apply, or the chosen filter is dropped.
     */
    public void setup(FilterInterface filterInterface) {
        this.filterInterface = filterInterface;
    }


}
