/*
 * Shows a full-screen member filter dialog: spinners for city, area, radius, blood group and
 * business category, plus two pills of which at most one is on, gather choices into fields, and
 * Apply passes them to the FilterMemberFragment.FilterInterface given through setup. The owner
 * passes the block, floor and category lists to the three-argument constructor. onCreateView
 * creates the PreferenceManager that every label lookup needs, and onViewCreated then fills the
 * spinners and wires the listeners. Picking a city filters the floor list into the area spinner.
 * Reset calls newRest, which moves the toggles and spinners back to their first rows and keeps the
 * dialog open.
 */
package com.daldalix.viewAllMembers;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.daldalix.memberProfile.fragment.FilterMemberFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AllDetailsResponse;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint({"StringFormatInvalid", "StringFormatMatches", "NonConstantResourceId"})

public class NewFilterFragment extends DialogFragment {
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
    // Service clients built in onViewCreated from VariableBag.COMMON_URL and VariableBag.MAIN_URL;
    // they stay null until then.
    public RestCall callCommonUrl;
    public RestCall callMainUrl;

    PreferenceManager preferenceManager;
    // Source lists from the three-argument constructor. All stay null when the no-arg constructor
    // is used, and onViewCreated then skips the city and category spinners. Row i+1 of each
    // spinner maps to element i of its list, because row 0 is an "all" entry.
    List<BlockResponse.Block> blocks;
    List<MemberResponse.Floor> floors;
    List<AllDetailsResponse.BusinessCategories> businessCategories;

    // "-1" means no city or area is chosen. setUpAreaData compares areaId against each floor id to
    // restore a previous area selection.
    String areaId = "-1";
    String cityId = "-1";
    // Radius value sent on apply. It holds "10" until the radius listener runs, then "" for row 0
    // or the row's text, such as "20 km".
    String radius = "10";
    // "1" marks a pill as on and "0" as off; the pill listeners keep at most one of the two at
    // "1".
    String strMyTeam = "0";
    String strNewMember = "0";
    // Display labels handed to the filter callback alongside the ids. onCreateView seeds the city,
    // area and radius labels with the localized "all" texts, while ShowMe, ProfessionalType and
    // bloodType start empty.
    String CityName = "";
    String AreaName = "";
    String ShowMe = "";
    String Radius = "";
    String ProfessionalType = "";
    String bloodType = "";

    // True means the pill is off, so its next tap turns it on; each flag stays the inverse of its
    // "1"/"0" string.
    boolean isFirstMyTeam = true;
    boolean isFirstNewMember = true;

    // Read only inside setUpRadius, so it must be set before onViewCreated or a reset to show or
    // hide the radius row.
    public boolean showRadius = false;

    public NewFilterFragment() {
        // Required empty public constructor
    }

    // Lint's check on non-default fragment constructors is suppressed. A fragment the framework
    // rebuilds goes through the no-arg constructor and so has no lists.
    @SuppressLint("ValidFragment")
    public NewFilterFragment(List<BlockResponse.Block> blocks, List<MemberResponse.Floor> floors, List<AllDetailsResponse.BusinessCategories> businessCategories) {
        this.blocks = blocks;
        this.floors = floors;
        this.businessCategories = businessCategories;
    }

    public interface FilterInterface {
        void filter(String id, String areaID, String radius, String strMyTeam, String newMember, String city, String area, String strRadius, String showMe);

        void removeFilter();
    }

    // Receiver for Apply, set by setup. While it is null, both Apply and Reset do nothing.
    private FilterMemberFragment.FilterInterface filterInterface;


    // Builds rows as a localized "all" entry followed by each category's professional type, so
    // position p maps to businessCategories.get(p - 1). Any exception, such as one from a null
    // businessCategories list, is printed and leaves the spinner unfilled.
    private void setBusinessCategory() {
        try {
            String[] professionalType = new String[businessCategories.size() + 1];
            professionalType[0] = preferenceManager.getJSONKeyStringObject("all");
            for (int i = 0; i < businessCategories.size(); i++) {
                professionalType[i + 1] = businessCategories.get(i).getProfessional_type();
            }

            Tools.setSpinnerValue(getActivity(), spinner_business_category, professionalType);

            spinner_business_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Row 0 clears the category; for example, position 2 stores the type of
                    // businessCategories.get(1).
                    if (position != 0) {
                        ProfessionalType = businessCategories.get(position - 1).getProfessional_type();
                    } else {
                        ProfessionalType = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Fills the city spinner from the block list after a localized "all city" row, so position p
    // refers to blocks.get(p - 1). There is no try/catch here, and a null blocks list would throw,
    // which is why both callers check blocks first.
    private void setCityData() {
        String[] areas = new String[blocks.size() + 1];
        areas[0] = preferenceManager.getJSONKeyStringObject("all_city");
        for (int i = 0; i < blocks.size(); i++) {
            areas[i + 1] = blocks.get(i).getBlockName();
        }

        Tools.setSpinnerValue(getActivity(), spinner_city, areas);


        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A real city stores its id and name and rebuilds the area spinner from that
                // city's floors. Row 0 shrinks the area spinner to the single "all area" row.
                if (position != 0) {
                    cityId = blocks.get(position - 1).getBlockId();
                    CityName = blocks.get(position - 1).getBlockName();
                    setUpAreaData(blocks.get(position - 1).getBlockId());
                } else {
                    cityId = "-1";
                    String[] floor = new String[1];
                    floor[0] = preferenceManager.getJSONKeyStringObject("all_area");
                    Tools.setSpinnerValue(getActivity(), spinner_area, floor);
                    CityName = preferenceManager.getJSONKeyStringObject("all_city");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // Sets the header, section and button texts from keys looked up through PreferenceManager, so
    // it needs the instance created in onCreateView.
    private void setData() {

        tv_filter.setText(preferenceManager.getJSONKeyStringObject("filter"));
        tv_loaction.setText(preferenceManager.getJSONKeyStringObject("location"));
        tv_city.setText(preferenceManager.getJSONKeyStringObject("select_city"));
        tv_area.setText(preferenceManager.getJSONKeyStringObject("select_area"));
        tv_redius.setText(preferenceManager.getJSONKeyStringObject("radius"));
        tv_show_me.setText(preferenceManager.getJSONKeyStringObject("show_me"));
        tv_reset.setText(preferenceManager.getJSONKeyStringObject("reset"));
        tv_apply.setText(preferenceManager.getJSONKeyStringObject("apply"));

        tv_new_member.setText(preferenceManager.getJSONKeyStringObject("new_members"));
        tv_team_member.setText(preferenceManager.getJSONKeyStringObject("my_team"));

    }

    // Keeps only floors whose block id matches the chosen city, ignoring case, and lists them
    // after an "all area" row. j records the index of the floor matching the current areaId, so an
    // earlier choice survives a rebuild. With areaId "7" and filtered ids "3", "7", j is 1 and row
    // 2 is selected; if no floor matches, j stays -1 and row 0 is selected.
    private void setUpAreaData(String id) {
        ArrayList<MemberResponse.Floor> filterFloor = new ArrayList<>();
        for (int i = 0; i < this.floors.size(); i++) {
            if (this.floors.get(i).getBlockId().equalsIgnoreCase(id)) {
                filterFloor.add(this.floors.get(i));
            }
        }
        String[] floor = new String[filterFloor.size() + 1];
        floor[0] = preferenceManager.getJSONKeyStringObject("all_area");
        int j = -1;
        for (int i = 0; i < filterFloor.size(); i++) {
            floor[i + 1] = filterFloor.get(i).getFloorName();
            if (areaId.equalsIgnoreCase(filterFloor.get(i).getFloorId())) {
                j = i;
            }
        }
        Tools.setSpinnerValue(getActivity(), spinner_area, floor);

        if (!areaId.equalsIgnoreCase("-1")) {
            spinner_area.setSelection(j + 1);
        }

        // The listener closes over filterFloor, so positions refer to this city's filtered list,
        // not to floors.
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    areaId = filterFloor.get(position - 1).getFloorId();
                    AreaName = filterFloor.get(position - 1).getFloorName();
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

    // Row 0 is the localized "all". There is no listener, because Apply reads the selected row
    // directly.
    private void setUpBlood() {
        String bloodTypes[] = {
                preferenceManager.getJSONKeyStringObject("all"),
                "A+", "A-",
                "B+", "B-",
                "AB+", "AB-",
                "O+", "O-"};
        Tools.setSpinnerValue(getActivity(), spinner_blood_group, bloodTypes);
    }

    // Shows or hides the radius row according to showRadius, then fills the spinner with "all" and
    // four fixed distances.
    private void setUpRadius() {
        if (showRadius) {
            lyt_redius.setVisibility(View.VISIBLE);
        } else {
            lyt_redius.setVisibility(View.GONE);
        }
        // This local array shadows the radius field, which is why the listener writes
        // NewFilterFragment.this.radius.
        final String radius[] = {preferenceManager.getJSONKeyStringObject("all"), "40 km", "30 km", "20 km", "10 km",};

        Tools.setSpinnerValue(getActivity(), spinner_radius, radius);

        spinner_radius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 sends an empty radius with the "all" label. Position 1, for example, sends
                // "40 km" as both value and label.
                if (position == 0) {
                    NewFilterFragment.this.radius = "";
                    Radius = preferenceManager.getJSONKeyStringObject("all");
                } else {
                    NewFilterFragment.this.radius = radius[position];
                    Radius = radius[position];
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // Clears the toggle strings and pills, blood group and category, and puts the two AppCompat
    // spinners back on row 0. It then rebuilds the city, area, radius and blood spinners, but only
    // when the lists are present.
    public void newRest() {
        // A failure partway, for example before onCreateView has set preferenceManager, is
        // printed, and the remaining steps are skipped.
        try {
            strMyTeam = "0";
            strNewMember = "0";
            isFirstMyTeam = true;
            isFirstNewMember = true;
            ShowMe = "";
            this.bloodType = "";
            ProfessionalType = "";

            spinner_blood_group.setSelection(0);
            spinner_business_category.setSelection(0);

            if (blocks != null) {
                setCityData();
                setUpRadius();
                setUpBlood();
            }
            // Puts both pills back to the off look, matching the "0" strings set above.
            tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_team_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
            tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_new_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Frameless style with the light Holo theme; onViewCreated later makes the window
        // background transparent.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound fields stay null until ButterKnife.bind runs, and the lines below depend on
        // them.
        View view = inflater.inflate(R.layout.fragment_filter_member, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());

        // Default labels, so Apply sends readable "all" texts even if no spinner listener has run.
        CityName = preferenceManager.getJSONKeyStringObject("all_city");
        AreaName = preferenceManager.getJSONKeyStringObject("all_area");
        Radius = preferenceManager.getJSONKeyStringObject("all");

        tv_blood_group.setText(preferenceManager.getJSONKeyStringObject("blood_group"));
        tv_business_category.setText(preferenceManager.getJSONKeyStringObject("business_category"));

        return view;
    }

    @SuppressLint("InvalidColorFromResource")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when this fragment is added as a plain fragment rather than shown as a
        // dialog, and requireNonNull then throws.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        callMainUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        setData();

        // The category spinner is filled only together with the city list, so a null blocks list
        // leaves both empty. The radius and blood spinners need no lists.
        if (blocks != null) {
            setCityData();
            setBusinessCategory();
        }
        setUpRadius();
        setUpBlood();

        // Styles the pills from the current toggle strings. If both were "1", ShowMe ends as the
        // my-team label, because that check runs second.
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
            ShowMe =preferenceManager.getJSONKeyStringObject("my_team");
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

        // Blood group is read from the spinner at click time: row 0 sends "", any other row sends
        // its text, such as "AB+". Apply leaves the dialog open.
        tv_apply.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (filterInterface != null) {
                    if (spinner_blood_group.getSelectedItemPosition() == 0) {
                        bloodType = "";
                    } else {
                        bloodType = spinner_blood_group.getSelectedItem().toString();
                    }

                    filterInterface.filter(cityId, areaId, radius, strMyTeam, strNewMember, CityName, AreaName, Radius, ShowMe, bloodType, ProfessionalType);
                }
            }
        });

        // Reset needs a receiver set through setup, even though newRest never calls it.
        tv_reset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (filterInterface != null) {
                    newRest();
                }
            }
        });

        // Selecting "new members" clears "my team" and toggles its own state
        tv_new_member.setOnClickListener(v -> {
            // Trace: with both pills off, a tap sets strNewMember to "1" and isFirstNewMember to
            // false, and a second tap reverts both. If my team was on, it is switched off first,
            // so at most one pill stays on.
            tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_team_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
            strMyTeam = "0";
            isFirstMyTeam = true;
            if (isFirstNewMember) {
                strNewMember = "1";
                ShowMe = preferenceManager.getJSONKeyStringObject("new_members");
                tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_colorprimery));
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

        // Selecting "my team" clears "new members" and toggles its own state
        tv_team_member.setOnClickListener(v -> {
            tv_new_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_white));
            tv_new_member.setTextColor(requireActivity().getColor(R.color.textPrimaryColor));
            strNewMember = "0";
            isFirstNewMember = true;
            // Same toggle as for new members: ShowMe holds the my-team label only while strMyTeam
            // is "1".
            if (isFirstMyTeam) {
                strMyTeam = "1";
                ShowMe = preferenceManager.getJSONKeyStringObject("my_team");
                tv_team_member.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.capsule_shape_colorprimery));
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

    // Must be called before Apply or Reset can do anything; the receiver is held until it is
    // replaced.
    public void setup(FilterMemberFragment.FilterInterface filterInterface) {
        this.filterInterface = filterInterface;
    }


}
