/*
 * Loads the block list of one society and moves the registration flow on to
 * PrimaryUserRegistrationActivity with a chosen block. onViewReady copies the society context from
 * the launching intent into fields, then calls initCode. initCode requests the blocks on an IO
 * thread, parses the reply on the UI thread and picks one of three outcomes: the no-data text, a
 * one-column list of blocks, or a direct jump when exactly one block exists. The list-tap path and
 * the single-block path forward the same context extras and both finish this screen.
 */
package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("NewApi")
public class SelectBlockRegistrationActivity extends BaseActivityClass {
    /**
     * The four views are assigned by SelectBlockRegistrationActivity_ViewBinding, looked up by
     * these ids; its unbind sets them back to null.
     */
    @BindView(R.id.selectBlockActivitySelectblockrecycler) RecyclerView selectBlockActivitySelectblockrecycler;
    @BindView(R.id.selectBlockActivityPs_bar) @SuppressLint("NewApi") ProgressBar selectBlockActivityPs_bar;
    @BindView(R.id.selectBlockActivityTv_no_data) @SuppressLint("NewApi") TextView selectBlockActivityTv_no_data;
    @BindView(R.id.toolBar) Toolbar toolBar;

    /**
     * Set in the single-block branch and from the tapped row of the block list; setUpData forwards
     * them with whatever values they hold at that point.
     */
    String blockId1,blockName1;

    /**
     * Created anew for each list reply; its tap callback drives the forward navigation.
     */
    SelectBlockAdapter selectBlockAdapter;
    /**
     * Context copied from the launching intent and passed on as it is; type and userType both come
     * from the "type" extra, userType choosing the tap branch and type being forwarded.
     */
    String from, societyId, type, apiKey, baseUrl,userType;

    /**
     * Set only in the single-block branch, to that block's id, and sent as "BlockNo".
     */
    String strData = " ";
    String societyIdStr;
    /**
     * Starts as true, but onViewReady overwrites it with the intent value, which is false when the
     * extra is absent.
     */
    boolean isSociety = true;
    String societyAddress;
    /**
     * Read from the intent with false as the default and forwarded on each path.
     */
    boolean isAddMoreUnit = false;
    boolean isAddMore = false;


    @Override
    public int getContentView() {
        return R.layout.activity_select_block;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setSupportActionBar(toolBar);

        // requireNonNull throws if no action bar exists after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The title joins the localized words stored under the keys "select" and "block" with one
        // space.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("select") +" "+preferenceManager.getJSONKeyStringObject("block"));

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the screen keeps its layout defaults.
        if (bundle != null) {

            societyId=bundle.getString("societyId");
            userType=bundle.getString("type");
            from=bundle.getString("from");
            baseUrl=bundle.getString("baseUrl");
            apiKey=bundle.getString("apiKey");
            societyAddress=bundle.getString("societyAddress","");
            isAddMore=bundle.getBoolean("isAddMore",false);
            isAddMoreUnit=bundle.getBoolean("isAddMoreUnit",false);
            isSociety=bundle.getBoolean("isSociety",false);

            societyIdStr=bundle.getString("societyId");

            // Show only the spinner while the block request runs.
            selectBlockActivityPs_bar.setVisibility(View.VISIBLE);
            selectBlockActivitySelectblockrecycler.setVisibility(View.GONE);
            selectBlockActivityTv_no_data.setVisibility(View.GONE);

            // baseUrl and apiKey are read again with the same keys, so they keep the values set
            // above; type gets the same value as userType.
            baseUrl = bundle.getString("baseUrl");
            apiKey = bundle.getString("apiKey");
            type = bundle.getString("type");

            // initCode needs societyIdStr, baseUrl and apiKey set above, so it runs last.
            initCode();
        }
    }

    /**
     * Calls the "getBlocks" action for societyIdStr, in the user's language, through a service
     * built from baseUrl and apiKey. Subscribing on io and observing on a new thread means each
     * callback runs off the main thread, which is why every view change below goes through
     * runOnUiThread.
     */
    private void initCode() {

        selectBlockActivityPs_bar.setVisibility(View.VISIBLE);
        selectBlockActivitySelectblockrecycler.setVisibility(View.GONE);
        getCallSocietyWithCustomValue(baseUrl,apiKey).getBlockList("getBlocks",
                        "android", societyIdStr, preferenceManager.getLanguageId())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Any request failure shows a no-connection toast plus the no-data text.
                        runOnUiThread(() -> {
                            selectBlockActivityPs_bar.setVisibility(View.GONE);
                            selectBlockActivitySelectblockrecycler.setVisibility(View.GONE);
                            selectBlockActivityTv_no_data.setVisibility(View.VISIBLE);
                            Tools.toast(SelectBlockRegistrationActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                        });

                    }

                    @Override
                    public void onNext(Object o) {

                        // The raw reply is a String that passes through GzipUtils.decrypt before
                        // Gson maps it to BlockResponse.
                        String responce = (String) o;


                        runOnUiThread(() -> {
                            // Any exception while decoding or reading the response, such as a null
                            // status or block name lookup failing, lands in the catch and shows
                            // the no-data text.
                            try {
                                Gson gson = new Gson();
                                BlockResponse response = gson.fromJson(GzipUtils.decrypt(responce), BlockResponse.class);

                                // Status is compared as text, so it must be "200" apart from
                                // letter case.
                                if (response.getStatus().equalsIgnoreCase("200")) {


                                    // With exactly one block the selection step is skipped
                                    if (response.getBlock() == null) {
                                        // A missing block list counts as no data.
                                        selectBlockActivityPs_bar.setVisibility(View.GONE);
                                        selectBlockActivitySelectblockrecycler.setVisibility(View.GONE);
                                        selectBlockActivityTv_no_data.setVisibility(View.VISIBLE);
                                    } else if (response.getBlock().size() != 1) {

                                        // Two or more blocks take this branch, and so does an
                                        // empty list, which shows the list view with no rows
                                        // rather than the no-data text.
                                        selectBlockActivityPs_bar.setVisibility(View.GONE);
                                        selectBlockActivitySelectblockrecycler.setVisibility(View.VISIBLE);
                                        selectBlockActivityTv_no_data.setVisibility(View.GONE);

                                        selectBlockActivitySelectblockrecycler.setHasFixedSize(true);
                                        // A grid with span 1 lays out one block per row.
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectBlockRegistrationActivity.this, 1);
                                        selectBlockActivitySelectblockrecycler.setLayoutManager(gridLayoutManager);
                                        selectBlockAdapter = new SelectBlockAdapter(SelectBlockRegistrationActivity.this, response);
                                        selectBlockActivitySelectblockrecycler.setAdapter(selectBlockAdapter);

                                        // The callback reads response when tapped; position
                                        // indexes the same block list the adapter was given.
                                        selectBlockAdapter.setUpInterFace((String tempSelectedBlock, String floorId, String unitId, int position) -> {
                                            FloorUnitResponse.Unit unitData = null; // a block row carries no unit
                                            // The tapped block goes on as in the single-block branch; no
                                            // floor or unit is chosen at this step, so both go as "0".
                                            blockId1 = response.getBlock().get(position).getBlockId();
                                            blockName1 = response.getBlock().get(position).getBlockName();

                                            // userType picks the handler: SignUp_AddMember and any
                                            // unmatched type both use setUpData, while the other
                                            // three receive the floorId and unitId the adapter
                                            // reported.
                                            if (userType.equalsIgnoreCase("SignUp_AddMember")) {
                                                setUpData(tempSelectedBlock, "0", "0", unitData);
                                            } else if (userType.equalsIgnoreCase("SignUp_AddFamilyMembers")) {
                                                setUpDataFamily(tempSelectedBlock, floorId, unitId, unitData);
                                            } else if (userType.equalsIgnoreCase("SignUp_AddTenantOnly")) {
                                                setUpDataTenantOnly(tempSelectedBlock, floorId, unitId, unitData);
                                            } else if (userType.equalsIgnoreCase("SignUp_AddOwnerOrFamily")) {

                                                setUpDataOwnerFamily(tempSelectedBlock, floorId, unitId, unitData);

                                            } else {

                                                setUpData(tempSelectedBlock, "0", "0", unitData);
                                            }
                                        });

                                    } else {

                                        // Example: a reply holding one block with id "7" sends "7"
                                        // as both BlockNo and blockId, with floorId and unitId "0"
                                        // and isFamily false.
                                        strData = response.getBlock().get(0).getBlockId();

                                        blockId1= response.getBlock().get(0).getBlockId();
                                        blockName1= response.getBlock().get(0).getBlockName();

                                        Intent intent = new Intent(SelectBlockRegistrationActivity.this, PrimaryUserRegistrationActivity.class);
                                        intent.putExtra("BlockNo", strData);
                                        intent.putExtra("blockId", blockId1);
                                        intent.putExtra("blockName", blockName1);
                                        intent.putExtra("floorId", "0");
                                        intent.putExtra("unitId", "0");
                                        intent.putExtra("isFamily", false);

                                        // Same context extras as setUpData, so both paths reach
                                        // the next screen with identical keys.
                                        intent.putExtra("societyId", societyId);
                                        intent.putExtra("type", type);
                                        intent.putExtra("from", from);
                                        intent.putExtra("baseUrl", baseUrl);
                                        intent.putExtra("apiKey", apiKey);
                                        intent.putExtra("isAddMore", isAddMore);
                                        intent.putExtra("isAddMoreUnit", isAddMoreUnit);
                                        intent.putExtra("isSociety", isSociety);
                                        intent.putExtra("societyAddress", societyAddress);
                                        intent.putExtra("open_member_registration", societyAddress);
                                        SelectBlockRegistrationActivity.this.startActivity(intent);
                                        // finish removes this screen, so going back from the next
                                        // one does not return to block selection.
                                        finish();

                                    }

                                } else {
                                    // A non-200 reply shows the server's message plus the no-data
                                    // text.
                                    Tools.toast(SelectBlockRegistrationActivity.this, response.getMessage(), VariableBag.ERROR);
                                    selectBlockActivityPs_bar.setVisibility(View.GONE);
                                    selectBlockActivitySelectblockrecycler.setVisibility(View.GONE);
                                    selectBlockActivityTv_no_data.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {
                                selectBlockActivityPs_bar.setVisibility(View.GONE);
                                selectBlockActivitySelectblockrecycler.setVisibility(View.GONE);
                                selectBlockActivityTv_no_data.setVisibility(View.VISIBLE);
                            }

                        });

                    }
                });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow hides the keyboard and closes the screen; super is still called
        // for every item.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Starts PrimaryUserRegistrationActivity for the tapped block. BlockNo comes from the caller
     * while blockId and blockName come from the fields, so the tap callback assigns those fields
     * before calling. The society context and flags are forwarded as received, and
     * "open_member_registration" also carries societyAddress.
     */
    public void setUpData(String tempSelectedBlock, String floorId, String unitId, FloorUnitResponse.Unit unitData) {

        Intent intent = new Intent(SelectBlockRegistrationActivity.this, PrimaryUserRegistrationActivity.class);
        intent.putExtra("BlockNo", tempSelectedBlock);
        intent.putExtra("blockId", blockId1);
        intent.putExtra("blockName", blockName1);
        intent.putExtra("floorId", floorId);
        intent.putExtra("unitId", unitId);
        intent.putExtra("isFamily", false);

        intent.putExtra("societyId", societyId);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        intent.putExtra("baseUrl", baseUrl);
        intent.putExtra("apiKey", apiKey);
        intent.putExtra("isAddMore", isAddMore);
        intent.putExtra("isAddMoreUnit", isAddMoreUnit);
        intent.putExtra("isSociety", isSociety);
        intent.putExtra("societyAddress", societyAddress);
        intent.putExtra("open_member_registration", societyAddress);

        // unitData is stored as a Serializable under "unitData"; the callers shown pass null.
        // putExtras merges this bundle into the extras set above, so those keys stay.
        Bundle bundle = new Bundle();
        bundle.putSerializable("unitData", unitData);
        intent.putExtras(bundle);

        SelectBlockRegistrationActivity.this.startActivity(intent);
        // As in the single-block branch, this screen is closed once the next one starts.
        finish();
    }


    public void setUpDataFamily(String tempSelectedBlock, String floorId, String unitId, FloorUnitResponse.Unit unitData) {
    }

    public void setUpDataOwnerFamily(String tempSelectedBlock, String floorId, String unitId, FloorUnitResponse.Unit unitData) {
    }

    public void setUpDataTenantOnly(String tempSelectedBlock, String floorId, String unitId, FloorUnitResponse.Unit unitData) {
    }
}
