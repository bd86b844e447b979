/*
 * Shows a two-column grid of entertainment menu entries built from the home menu cached in
 * preferences under "menuHome". onCreateView inflates the layout, binds the views, creates the
 * PreferenceManager and fills the no-data text and icon. onViewCreated then needs that
 * PreferenceManager: it lifts the sub-items of each top-level entry whose click target is
 * "EntertainmentFragment" into one flat list. It then shows either the grid or the no-data layout.
 * Tapping a grid item starts one of two activities, chosen by the item's click name.
 */
package com.daldalix.entertainment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.KBG.KBGListNewActivity;
import com.daldalix.R;
import com.daldalix.adapter.EntertainmentMenuAdapter;
import com.daldalix.housie.HosieInfoPageActivity;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

@SuppressLint({})
public class EntertainmentFragment extends Fragment {

    @BindView(R.id.recy_home_menu)
    RecyclerView recyclerView;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_Data)
    TextView tv_no_Data;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    // Set in onCreateView and read in onViewCreated, so it is null until the view has been
    // created.
    PreferenceManager preferenceManager;

    public EntertainmentFragment() {
    }

    public EntertainmentFragment(String title) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_entertainment, container, false);

        // Fills every @BindView field through EntertainmentFragment_ViewBinding; the bound views
        // must not be touched before this call.
        ButterKnife.bind(this, v);

        preferenceManager = new PreferenceManager(requireContext());

        // The message is looked up by key in the preference-held JSON strings rather than taken
        // from a string resource.
        tv_no_Data.setText(preferenceManager.getJSONKeyStringObject("no_child_added"));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When nothing is cached or the cached menu has no entries, the whole block below is
        // skipped. Neither the grid nor the no-data layout then changes its visibility, so both
        // keep what the layout declares.
        HomeMenuResponse dataResponse= preferenceManager.getObject("menuHome",HomeMenuResponse.class);

        if (dataResponse!=null && dataResponse.getAppmenu()!=null&&!dataResponse.getAppmenu().isEmpty()){

            ArrayList<HomeMenuResponse.Appmenu> appmenu=new ArrayList<>();


            for (HomeMenuResponse.Appmenu data : dataResponse.getAppmenu()) {

                // Only parents whose click target equals "EntertainmentFragment" (ignoring case)
                // and that have at least one sub-item contribute. If several parents match, their
                // sub-items are appended in list order.
                if (data.getMenuClick().equalsIgnoreCase("EntertainmentFragment") && data.getAppmenuSub()!=null && !data.getAppmenuSub().isEmpty()){

                    // Flatten the entertainment sub-menus into top-level menu items
                    for (int i = 0; i < data.getAppmenuSub().size(); i++) {

                        // The sub-item's id, title, click, icon, sequence, new flag and tutorial
                        // video are copied; false and R.drawable.logo_finca are fixed, and the
                        // search title comes from the parent. For example, a parent with 3
                        // sub-items yields 3 entries that share the parent's search title.
                        appmenu.add(new HomeMenuResponse.Appmenu(
                                data.getAppmenuSub().get(i).getAppMenuId(),
                                data.getAppmenuSub().get(i).getMenuTitle(),
                                data.getAppmenuSub().get(i).getMenuClick(),
                                data.getAppmenuSub().get(i).getMenuIcon(),
                                data.getAppmenuSub().get(i).getMenuSequence(),
                                data.getAppmenuSub().get(i).isNew(),
                                data.getAppmenuSub().get(i).getTutorialVideo(),
                                false,
                                R.drawable.logo_finca,
                                data.getMenuTitleSearch()

                        ));

                    }
                 }

        }

            // Reached with an empty list when no parent matched, or when every matching parent had
            // a null or empty sub-list.
            if (!appmenu.isEmpty()) {

                recyclerView.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);

            // With 2 columns, 5 items fill 3 rows, and the last row holds a single cell.
            GridLayoutManager layout_manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layout_manager);
            // A null animator turns off item add, remove and change animations.
            recyclerView.setItemAnimator(null);
            EntertainmentMenuAdapter entertainmentMenuAdapter = new EntertainmentMenuAdapter(getActivity(), appmenu);
            recyclerView.setAdapter(entertainmentMenuAdapter);

            // The adapter passes the tapped item's click name. Only "HosieInfoPageActivity" and
            // "KBGActivity" (ignoring case) open a screen; any other name is just logged.
            entertainmentMenuAdapter.setUpListner(
                    (menuName, menuId, position, item) -> {
                        Tools.log("##", menuName);

                        if (menuName.equalsIgnoreCase("HosieInfoPageActivity")) {

                            Intent i = new Intent(getActivity(), HosieInfoPageActivity.class);
                            startActivity(i);
                        } else  if (menuName.equalsIgnoreCase("KBGActivity")) {

                              Intent i=new Intent(getActivity(), KBGListNewActivity.class);
                              startActivity(i);
                        }
                    }
                    );
        }

        else {
                // The grid is hidden so only the no-data text and icon set in onCreateView are
                // shown.
                recyclerView.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.VISIBLE);
            }

        }
    }
}
