/*
 * Shows a two-column grid of predefined SOS events and sends an SOS request to recipients the user
 * picks in a bottom sheet. onViewCreated builds the REST client, asks for location permission and
 * calls initCode. initCode shows the cached event list at once and refreshes it from the server,
 * or loads from the server when nothing is cached. Tapping an event, or the separate "other" tile,
 * opens openDialog, where the user toggles one scope (flag 1 to 4) and, independently, the
 * committee and members groups. The send button then passes these fields, the typed message, an
 * optional photo and the device location to callSendSOS as one multipart request. Selection state
 * lives in fields shared by the click handlers and is reset when the sheet is dismissed.
 */
package com.daldalix.sos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.adapter.SosAdapter;
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.networkResponce.Sos_Event_Response;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import de.hdodenhof.circleimageview.CircleImageView;

import im.delight.android.location.SimpleLocation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every server response in this class arrives as a String that is passed through GzipUtils.decrypt
 * before Gson parses it into a response type.
 */
public class SOSSelectFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView. Its visibility is switched together with lin_bg, the
     * progress bar and linLayNoData, so only one of loading, list or no-data shows at a time.
     */
    @BindView(R.id.sosFragmentRecyclerSos)
    RecyclerView sosFragmentRecyclerSos;
    @BindView(R.id.sosFragmentPs_sos)
    ProgressBar sosFragmentPsSos;
    @BindView(R.id.tv_sos_msg)
    FincasysTextView tv_sos_msg;
    @BindView(R.id.txt_sosName)
    FincasysTextView txt_sosName;
    /**
     * Wraps the SOS alert switch. It is shown only while the stored "changePrivacySos" flag is
     * false, and hidden once updateSosAlert succeeds.
     */
    @BindView(R.id.linalert)
    LinearLayout linalert;
    @BindView(R.id.settingActivityTvSosAlert)
    TextView settingActivityTvSosAlert;
    @BindView(R.id.settingActivitySwitchSOS)
    LabeledSwitch settingActivitySwitchSOS;
    @BindView(R.id.img_Sos)
    CircleImageView img_Sos;
    @BindView(R.id.lin_bg)
    LinearLayout lin_bg;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Holds the sheet most recently opened by openDialog; each openDialog call replaces it. It is
     * set to null after an "other" SOS is sent, which is why callSendSOS checks for null before
     * dismissing it.
     */
    BottomSheetDialog mBottomSheetDialog;
    Sos_Event_Response sosEventResponse;
    SosAdapter sosAdapter;
    /**
     * Holds at most one image path, because onPhotoResult clears the list before adding to it.
     * callSendSOS uploads the first entry and clears the list after a successful send.
     */
    final List<String> filePathstemp = new ArrayList<>();
    Tools tools;
    /**
     * Selected scope: -1 means none, 1 family, 2 block, 3 society and 4 floor, as set by the
     * onFlag*Click handlers. callSendSOS sends it as notification_sub_id.
     */
    int flag = -1;
    /**
     * Selection state of the "other" tile: 1 means unselected and 2 means selected. The sheet's
     * dismiss listener sets it back to 1.
     */
    int flagOther = 1;
    /**
     * These two flags are 2 while the members (gatekeeper) or committee (admin) option is on and
     * -1 while it is off. The send handler combines them into the send_to_option code.
     */
    int flagGatekeeperSelected = -1;
    int flagAdminSelected = -1;
    List<BlockResponse.Block> blocks;
    /**
     * Committed picker choices. "0" means no block or floor was chosen, and getFloorUnitData skips
     * the request in that case.
     */
    String blockId = "0";
    String floorId = "0";
    String unitId = "0";
    /**
     * Tentative picker choices, set by item taps before Done is pressed. callSendSOS sends
     * TempBlockId and TempfloorId directly as block_id and floor_id.
     */
    String TempBlockId = "0";
    String TempBlockName = "";
    String TempfloorId = "0";
    String TempfloorName = "";
    /**
     * The "1" or "0" strings sent as the for_admin and for_member form fields. They follow the
     * committee and members toggles.
     */
    String for_admin = "0";
    String for_member = "0";
    List<FloorUnitResponse.Floor> floors;
    FincasysEditText sosFragmentEt_gaurd_msg;
    Button sosFragmentBtn_send_gaurd_new;
    ImageView sosFragmentIvSOSImage;
    PreferenceManager preferenceManager;
    RestCall call;
    LinearLayout lytSelectBlockFloor, registrationActivityLin_block, registrationActivityLin_floor;
    FincasysTextView tv_block_value, tv_floor_value;
    /**
     * Set by callSendSOS just before each request: the two formatted clock strings and the
     * location as text, which is empty when no location is available.
     */
    private String currentDateandTime, oTime, latitude, longitude;
    /**
     * Created only once location permission has been granted, so it stays null until then. The
     * lifecycle methods and callSendSOS check for null.
     */
    private SimpleLocation location;
    /**
     * Both launchers are registered in onViewCreated. They deliver results to onSpeechResult and
     * onPhotoResult.
     */
    ActivityResultLauncher<Intent> waitResultForAudio;
    ActivityResultLauncher<Intent> waitResultForPhoto;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binding here fills the @BindView fields, which onViewCreated reads immediately
        // afterwards.
        View view = inflater.inflate(R.layout.fragment_s_o_s_select, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onPause() {
        // Stops location updates while the fragment is paused. location is still null if
        // permission was never granted.
        if (location != null)
            location.endUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the updates stopped in onPause, but only once the permission callback has
        // created the location object.
        if (location != null)
            location.beginUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @SuppressLint({})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        {
            tools = new Tools(requireActivity());
            preferenceManager = new PreferenceManager(requireContext());
            // Starts in a loading state with only the progress bar visible. setQuickSOS or the
            // error paths of callNetwork replace this state.
            sosFragmentRecyclerSos.setVisibility(View.GONE);
            lin_bg.setVisibility(View.GONE);
            sosFragmentPsSos.setVisibility(View.VISIBLE);
            linLayNoData.setVisibility(View.GONE);
            // Builds the API client from the stored base URL, API key and user id. It also passes
            // a password that Tools.getCurrentPassword derives from the society id, user id and
            // stored mobile number.
            call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
            tvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
            // The location helper is created only when fine location is granted. If location
            // services are off, the system settings screen is opened instead.
            Permissions.check(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    Object cachedPosition = SimpleLocation.mCachedPosition;
                    location = new SimpleLocation(requireActivity());
                    if (!location.hasLocationEnabled()) {
                        SimpleLocation.openSettings(requireActivity());
                    }
                }
            });
            initCode();

        }

        // Photo results come from ClickImageActivity and speech results from the system
        // recognizer. Both write into views of the currently open sheet.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        waitResultForAudio = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSpeechResult);

        // All labels come from the localized string map held by PreferenceManager, looked up by
        // key.
        settingActivityTvSosAlert.setText(preferenceManager.getJSONKeyStringObject("sos_alert"));
        txt_sosName.setText(preferenceManager.getJSONKeyStringObject("other") + " " + preferenceManager.getJSONKeyStringObject("sos"));
        settingActivitySwitchSOS.setLabelOff(preferenceManager.getJSONKeyStringObject("off"));
        settingActivitySwitchSOS.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting"));
        tv_sos_msg.setText(preferenceManager.getJSONKeyStringObject("sos_off_warning"));

        // When the stored flag is true the banner is hidden and no toggle listener is attached, so
        // the switch cannot trigger updateSosAlert.
        if (preferenceManager.getKeyValueBoolean("changePrivacySos")) {
            linalert.setVisibility(View.GONE);
        } else {
            linalert.setVisibility(View.VISIBLE);
            settingActivitySwitchSOS.setOnToggledListener(this::onSosAlertToggled);
        }

        // The first tap selects the "other" tile, turns it red and opens the sheet with empty
        // event fields and isOtherSos set to true. A tap while it is selected only restores its
        // look. Dismissing the sheet also resets flagOther to 1, so the next tap opens the sheet
        // again.
        lin_bg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (flagOther == 1) {
                    flagOther = 2;
                    lin_bg.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.square_coner_select_sos));
                    txt_sosName.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_500));
                    openDialog("", "", "", "", 0, true);
                } else {
                    flagOther = 1;
                    lin_bg.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.square_coner_unselect_sos));
                    txt_sosName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                }
            }
        });


    }


    /**
     * Loads the predefined SOS list. With getNetworkCall true this is a background refresh: the
     * response is cached, but the UI is left alone and errors are ignored. With false, the result
     * drives the screen, either filling the grid or showing the no-data panel.
     */
    private void callNetwork(boolean getNetworkCall) {
        Tools.log("##", preferenceManager.getSocietyId());
        // The results are observed on a new thread rather than the main thread, so every UI change
        // below is posted through runOnUiThread.
        call.getSosEventsList("getPreDefineSOSList", preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing happens while the fragment is not visible. For onNext this also
                        // skips the cache write, because that write sits inside the posted
                        // runnable.
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                if (getNetworkCall) {
                                    return;
                                }
                                sosFragmentRecyclerSos.setVisibility(View.GONE);
                                lin_bg.setVisibility(View.GONE);
                                sosFragmentPsSos.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                Tools.log("retrofitCall", "onError: " + e);
                            });
                    }

                    @Override
                    public void onNext(Object o) {
                        String responce = (String) o;
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    // Parsed before the refresh check, so a background refresh
                                    // still reaches the cache write on the next line.
                                    sosEventResponse = new Gson().fromJson(GzipUtils.decrypt(responce), Sos_Event_Response.class);
                                    // The cache is written before the early return, so the next
                                    // initCode starts from this fresher list.
                                    preferenceManager.setObject(Sos_Event_Response.class.getName(), sosEventResponse);
                                    if (getNetworkCall) {
                                        return;
                                    }
                                    // A list with one or more events fills the grid; an empty list
                                    // shows the no-data panel. A null list throws here and is
                                    // handled by the catch below.
                                    if (sosEventResponse.getSosEvent().size() > 0)
                                        setQuickSOS(sosEventResponse);
                                    else {
                                        sosFragmentRecyclerSos.setVisibility(View.GONE);
                                        lin_bg.setVisibility(View.GONE);
                                        sosFragmentPsSos.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    Tools.catchLog(e);
                                    sosFragmentRecyclerSos.setVisibility(View.GONE);
                                    lin_bg.setVisibility(View.GONE);
                                    sosFragmentPsSos.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }
                            });
                    }


                });
    }

    /**
     * Prefers the cached list. For example, with six cached events the grid shows them at once and
     * callNetwork(true) only refreshes the cache. With a missing, null or empty cache,
     * callNetwork(false) loads the list and fills the UI.
     */
    private void initCode() {
        sosEventResponse = preferenceManager.getObject(Sos_Event_Response.class.getName(), Sos_Event_Response.class);
        if (sosEventResponse == null || sosEventResponse.getSosEvent() == null || sosEventResponse.getSosEvent().size() <= 0) {
            callNetwork(false);
        } else {
            setQuickSOS(sosEventResponse);
            callNetwork(true);
        }
    }

    /**
     * Replaces the adapter on every call, which also clears any previous listener. It then
     * switches the screen from loading or no-data to showing the grid and the "other" tile.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setQuickSOS(Sos_Event_Response data) {


        sosFragmentRecyclerSos.setLayoutManager(new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false));
        sosEventResponse = data;
        sosAdapter = new SosAdapter(requireActivity(), sosEventResponse.getSosEvent());
        sosFragmentRecyclerSos.setAdapter(sosAdapter);
        // On a tap, only the tapped position is marked selected and the adapter is told to redraw.
        // The sheet then opens with that event's description, icon and id, and isOtherSos set to
        // false.
        sosAdapter.setUpListner((sosName, sosEventDescription, sosIcon, sosId, position) -> {
            for (int i = 0; i < sosEventResponse.getSosEvent().size(); i++)
                sosEventResponse.getSosEvent().get(i).setSelected(i == position);
            sosAdapter.UpdateData(sosEventResponse.getSosEvent(), position);
            openDialog(sosName, sosEventDescription, sosIcon, sosId, position, false);

        });

        sosFragmentRecyclerSos.setVisibility(View.VISIBLE);
        lin_bg.setVisibility(View.VISIBLE);
        sosFragmentPsSos.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);

    }

    @SuppressLint({})
    private void openDialog(String sosName, String sosEventDescription, String sosIcon, String sosId, int position, boolean isOtherSos) {

        mBottomSheetDialog = new BottomSheetDialog(requireActivity());
        View sheetView = requireActivity().getLayoutInflater().inflate(R.layout.fragment_sos_option, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView iv_close_fragment = mBottomSheetDialog.findViewById(R.id.iv_close_fragment);
        LinearLayout sosFragmentLinFamily = mBottomSheetDialog.findViewById(R.id.sosFragmentLinFamily);
        LinearLayout sosFragmentLinSociety = mBottomSheetDialog.findViewById(R.id.sosFragmentLinSociety);
        LinearLayout sosFragmentLinAllFloor = mBottomSheetDialog.findViewById(R.id.sosFragmentLinAllFloor);
        LinearLayout sosFragmentLinAllBlock = mBottomSheetDialog.findViewById(R.id.sosFragmentLinAllBlock);
        LinearLayout sosFragmentLinMembers = mBottomSheetDialog.findViewById(R.id.sosFragmentLinMembers);
        LinearLayout sosFragmentLinCommittee = mBottomSheetDialog.findViewById(R.id.sosFragmentLinCommittee);


        lytSelectBlockFloor = mBottomSheetDialog.findViewById(R.id.lytSelectBlockFloor);
        registrationActivityLin_block = mBottomSheetDialog.findViewById(R.id.registrationActivityLin_block);
        registrationActivityLin_floor = mBottomSheetDialog.findViewById(R.id.registrationActivityLin_floor);


        LinearLayout lin_family = mBottomSheetDialog.findViewById(R.id.lin_family);
        LinearLayout lin_floor = mBottomSheetDialog.findViewById(R.id.lin_floor);
        LinearLayout lin_block = mBottomSheetDialog.findViewById(R.id.lin_block);
        LinearLayout lin_society = mBottomSheetDialog.findViewById(R.id.lin_society);
        LinearLayout lin_admin = mBottomSheetDialog.findViewById(R.id.lin_admin);
        LinearLayout lin_members = mBottomSheetDialog.findViewById(R.id.lin_members);

        iv_close_fragment.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mBottomSheetDialog.isShowing())
                    mBottomSheetDialog.dismiss();

            }
        });
        TextView sosFragmentTvRequestForHelp = mBottomSheetDialog.findViewById(R.id.sosFragmentTvRequestForHelp);
        FincasysTextView sosFragmentTvFamily = mBottomSheetDialog.findViewById(R.id.sosFragmentTvFamily);
        sosFragmentEt_gaurd_msg = mBottomSheetDialog.findViewById(R.id.sosFragmentEt_gaurd_msg);
        FincasysTextView sosFragmentTvResident = mBottomSheetDialog.findViewById(R.id.sosFragmentTvResident);
        FincasysTextView sosFragmentTvAllBlock = mBottomSheetDialog.findViewById(R.id.sosFragmentTvAllBlock);
        FincasysTextView sosFragmentTvAllFloor = mBottomSheetDialog.findViewById(R.id.sosFragmentTvAllFloor);
        FincasysTextView sosFragmentTvMembers = mBottomSheetDialog.findViewById(R.id.sosFragmentTvMembers);
        FincasysTextView sosFragmentTvComittee = mBottomSheetDialog.findViewById(R.id.sosFragmentTvComittee);
        FincasysTextView txt_select_block_titile = mBottomSheetDialog.findViewById(R.id.txt_select_block_titile);
        FincasysTextView txt_select_floor_title = mBottomSheetDialog.findViewById(R.id.txt_select_floor_title);
        tv_block_value = mBottomSheetDialog.findViewById(R.id.tv_block_value);
        tv_floor_value = mBottomSheetDialog.findViewById(R.id.tv_floor_value);
        sosFragmentBtn_send_gaurd_new = mBottomSheetDialog.findViewById(R.id.sosFragmentBtn_send_gaurd_new);
        sosFragmentIvSOSImage = mBottomSheetDialog.findViewById(R.id.sosFragmentIvSOSImage);
        ImageView iv_audio = mBottomSheetDialog.findViewById(R.id.iv_audio);

        txt_select_block_titile.setText(preferenceManager.getJSONKeyStringObject("select_block"));
        txt_select_floor_title.setText(preferenceManager.getJSONKeyStringObject("select_floor"));

        // Only the displayed labels are reset to the literal "All"; blockId, floorId and the Temp
        // values keep any earlier choice.
        tv_block_value.setText("All");
        tv_floor_value.setText("All");

        // Asks for the society's blocks. The reply shows or hides this sheet's block and floor
        // rows.
        getBlockData();


        sosFragmentTvRequestForHelp.setText(preferenceManager.getJSONKeyStringObject("select_sos_to"));
        sosFragmentTvFamily.setText(preferenceManager.getJSONKeyStringObject("my") + " " + preferenceManager.getJSONKeyStringObject("family"));
        sosFragmentTvMembers.setText(preferenceManager.getJSONKeyStringObject("members"));
        sosFragmentTvResident.setText(preferenceManager.getJSONKeyStringObject("society"));
        sosFragmentTvComittee.setText(preferenceManager.getJSONKeyStringObject("committee"));
        sosFragmentTvAllFloor.setText(preferenceManager.getJSONKeyStringObject("my") + " " + preferenceManager.getJSONKeyStringObject("floor"));
        sosFragmentTvAllBlock.setText(preferenceManager.getJSONKeyStringObject("my") + " " + preferenceManager.getJSONKeyStringObject("block"));
        sosFragmentEt_gaurd_msg.setHint(preferenceManager.getJSONKeyStringObject("add_message"));


        iv_audio.setOnClickListener(this::onSpeechClick);
        sosFragmentIvSOSImage.setOnClickListener(this::onImageClick);

        // Each scope handler receives its own container and label first, then the other rows'
        // views, so changeColor can highlight one row and reset the rest.
        lin_family.setOnClickListener(v -> onFlagOneClick(sosFragmentLinFamily, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentTvAllBlock, sosFragmentLinAllBlock, sosFragmentLinAllFloor, sosFragmentLinSociety, lin_family, lin_block, lin_floor, lin_society, v));
        lin_block.setOnClickListener(v -> onFlagTwoClick(sosFragmentLinAllBlock, sosFragmentTvAllBlock, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentLinFamily, sosFragmentLinAllFloor, sosFragmentLinSociety, lin_block, lin_family, lin_floor, lin_society, v));
        lin_society.setOnClickListener(v -> onFlagThreeClick(sosFragmentLinSociety, sosFragmentTvResident, sosFragmentTvAllBlock, sosFragmentTvFamily, sosFragmentTvAllFloor, sosFragmentLinAllBlock, sosFragmentLinFamily, sosFragmentLinAllFloor, lin_society, lin_block, lin_family, lin_floor, v));
        lin_floor.setOnClickListener(v -> onFlagFourClick(sosFragmentLinAllFloor, sosFragmentTvAllFloor, sosFragmentTvResident, sosFragmentTvFamily, sosFragmentTvAllBlock, sosFragmentLinAllBlock, sosFragmentLinFamily, sosFragmentLinSociety, lin_floor, lin_block, lin_family, lin_society, v));
        // The members toggle also shows or hides the block/floor selection panel. The committee
        // toggle only changes its own row.
        lin_members.setOnClickListener(v -> onGatekeeperClick(sosFragmentLinMembers, sosFragmentTvMembers, lin_members, v));
        lin_admin.setOnClickListener(v -> onAdminClick(sosFragmentLinCommittee, sosFragmentTvComittee, lin_admin, v));


        // The option code is derived from the two group flags. For example, committee on (2) and
        // members off (-1) gives "1", and both on gives "3". Sending is refused with a toast only
        // when no scope is chosen and the code is "-1".
        sosFragmentBtn_send_gaurd_new.setOnClickListener(v -> {
            String selectFlagGatekeeperAdminOption;

            // 3 = committee and members, 1 = committee only, 2 = members only
            if (flagAdminSelected == 2 && flagGatekeeperSelected == 2) {
                selectFlagGatekeeperAdminOption = "3";
            } else if (flagAdminSelected == 2) {
                selectFlagGatekeeperAdminOption = "1";
            } else if (flagGatekeeperSelected == 2) {
                selectFlagGatekeeperAdminOption = "2";
            } else {
                selectFlagGatekeeperAdminOption = "-1";
            }

            if ((flag == -1 && selectFlagGatekeeperAdminOption.equalsIgnoreCase("-1"))) {
                Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("select_sos_to"), VariableBag.ERROR);
            } else {
                // An "other" SOS needs typed text, because that text is its whole message. Before
                // sending, the button is disabled and the sheet is cancelled and cleared. A
                // predefined event may be sent with an empty message, and its sheet stays open
                // until callSendSOS succeeds.
                if (isOtherSos) {
                    if (sosFragmentEt_gaurd_msg.getText().length() > 0) {

                        sosFragmentBtn_send_gaurd_new.setEnabled(false);
                        mBottomSheetDialog.cancel();
                        mBottomSheetDialog = null;
                        callSendSOS(sosFragmentEt_gaurd_msg.getText().toString(), sosEventDescription, sosIcon, sosId, "" + flag, "" + selectFlagGatekeeperAdminOption, isOtherSos);
                    } else {
                        sosFragmentEt_gaurd_msg.setError("" + preferenceManager.getJSONKeyStringObject("please") + " " + preferenceManager.getJSONKeyStringObject("add_message"));
                        sosFragmentEt_gaurd_msg.requestFocus();
                    }
                } else {

                    // The typed text goes into callSendSOS's sosName parameter and the event
                    // description into its message parameter; callSendSOS joins them.
                    callSendSOS(sosFragmentEt_gaurd_msg.getText().toString(), sosEventDescription, sosIcon, sosId, "" + flag, "" + selectFlagGatekeeperAdminOption, isOtherSos);
                }

            }

        });

        // The behavior may not exist before the container is built. getBehavior() creates it here,
        // which lets the sheet open fully expanded on first show.
        BottomSheetDialog dialog = mBottomSheetDialog;
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // The sheet is shown only after its expanded state has been set, so the first frame
        // already opens fully.
        mBottomSheetDialog.show();
        // Every dismissal clears the grid highlight, all scope and group flags, both form strings
        // and the "other" tile's look, so the next sheet starts unselected. The picker Temp values
        // and any chosen photo path are not cleared here.
        mBottomSheetDialog.setOnDismissListener(dialog1 -> {
            if (sosEventResponse != null && sosAdapter != null) {
                for (int i = 0; i < sosEventResponse.getSosEvent().size(); i++)
                    sosEventResponse.getSosEvent().get(i).setSelected(false);
                sosAdapter.UpdateData(sosEventResponse.getSosEvent(), position);
            }
            flag = -1;
            flagAdminSelected = -1;
            flagGatekeeperSelected = -1;
            for_admin = "0";
            for_member = "0";
            flagOther = 1;
            lin_bg.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.square_coner_unselect_sos));
            txt_sosName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        });

    }

    /**
     * Closes the picker without committing. Any Temp values set by taps in it remain.
     */
    private void onBlockCancelClick(Dialog area_dialog, View v) {
        area_dialog.dismiss();
    }

    /**
     * Commits the tapped block, shows its name and fetches that block's floors. If nothing was
     * tapped, TempBlockId still holds its earlier value, "0" at first, and getFloorUnitData then
     * skips the request.
     */
    private void onBlockDoneClick(Dialog area_dialog, View v) {
        blockId = TempBlockId;
        area_dialog.dismiss();
        tv_block_value.setText("" + TempBlockName);
        getFloorUnitData(blockId);
    }

    private void onAreaCancelClick(Dialog area_dialog, View v) {
        area_dialog.dismiss();
    }

    /**
     * Commits the tentatively tapped floor and shows its name in the sheet.
     */
    private void onAreaDoneClick(Dialog area_dialog, View v) {
        floorId = TempfloorId;
        area_dialog.dismiss();
        tv_floor_value.setText("" + TempfloorName);
    }

    /**
     * Filters case-insensitively, keeping an entry when the query is a substring of its nameSearch
     * or its name. For example, "b" keeps "Block B". An empty query restores the full list and
     * hides the no-match panel. A non-empty query with no matches shows it.
     */
    static void filterAreaList(SpsEditText spEditText, List<LocationHelper> areaList, LinearLayout linNodataFound, SpinAdapter adapter) {
        String text = spEditText.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (text.length() > 0) {
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).nameSearch.toLowerCase().contains(text.toLowerCase()) || areaList.get(i).name.toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(areaList.get(i));
                }
            }

            if (filteredList.size() > 0) {
                linNodataFound.setVisibility(View.GONE);
            } else {
                linNodataFound.setVisibility(View.VISIBLE);
            }
        } else {
            filteredList = areaList;
            linNodataFound.setVisibility(View.GONE);
        }
        adapter.updateSearch(filteredList);
    }

    /**
     * Records a tentative floor choice only; onAreaDoneClick commits it. The keyboard is hidden so
     * the Done button stays reachable.
     */
    private void onAreaItemSelected(SpinAdapter adapter, String areaName, String areaId, int adapterPosition) {
        adapter.selectedItem();
        TempfloorId = areaId;
        TempfloorName = areaName;
        Tools.hideSoftKeyboard(getActivity());
    }

    /**
     * Applies the same rules as filterAreaList to the block list: a substring match on either name
     * field, and an empty query restores everything.
     */
    private static void filterBlockList(SpsEditText spEditText, List<LocationHelper> blockList, LinearLayout linNodataFound, SpinAdapter adapter) {
        String text = spEditText.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (text.length() > 0) {
            for (int i = 0; i < blockList.size(); i++) {
                if (blockList.get(i).nameSearch.toLowerCase().contains(text.toLowerCase()) || blockList.get(i).name.toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(blockList.get(i));
                }
            }

            if (filteredList.size() > 0) {
                linNodataFound.setVisibility(View.GONE);
            } else {
                linNodataFound.setVisibility(View.VISIBLE);
            }
        } else {
            filteredList = blockList;
            linNodataFound.setVisibility(View.GONE);
        }
        adapter.updateSearch(filteredList);
    }

    /**
     * Records a tentative block choice; onBlockDoneClick commits it and loads floors.
     */
    private void onBlockItemSelected(SpinAdapter adapter, String blockName, String blockId, int adapterPosition) {
        adapter.selectedItem();
        TempBlockId = blockId;
        TempBlockName = blockName;
        Tools.hideSoftKeyboard(getActivity());
    }

    /**
     * The first container and label are the row being switched; the other three labels and three
     * containers are always reset to grey and the primary border. Highlighting a row always
     * enables the send button. Resetting a row disables it only when neither group is selected;
     * for example, clearing family while committee is on keeps it enabled.
     */
    private void changeColor(LinearLayout sosFragmentLinAllBlock, TextView sosFragmentTvAllBlock, TextView sosFragmentTvFamily, TextView sosFragmentTvResident, TextView sosFragmentTvAllFloor, LinearLayout sosFragmentLinFamily, LinearLayout sosFragmentLinAllFloor, LinearLayout sosFragmentLinSociety, boolean isReset, Button sosFragmentBtn_send_gaurd) {

        if (isReset) {
            sosFragmentLinAllBlock.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_round_border_primary));
            sosFragmentTvAllBlock.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));

            if (sosFragmentBtn_send_gaurd_new != null && flagGatekeeperSelected == -1 && flagAdminSelected == -1) {
                sosFragmentBtn_send_gaurd_new.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
                sosFragmentBtn_send_gaurd_new.setEnabled(false);
                sosFragmentBtn_send_gaurd_new.setClickable(false);
                sosFragmentBtn_send_gaurd_new.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));

            }
        } else {
            sosFragmentLinAllBlock.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_round_border_red));
            sosFragmentTvAllBlock.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));

            if (sosFragmentBtn_send_gaurd_new != null) {
                sosFragmentBtn_send_gaurd_new.setEnabled(true);
                sosFragmentBtn_send_gaurd_new.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.square_coner_primary));
                sosFragmentBtn_send_gaurd_new.setClickable(true);
                sosFragmentBtn_send_gaurd_new.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

            }
        }

        sosFragmentTvFamily.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));
        sosFragmentTvResident.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));
        sosFragmentTvAllFloor.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));

        sosFragmentLinFamily.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_border_primary));
        sosFragmentLinAllFloor.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_border_primary));
        sosFragmentLinSociety.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_border_primary));
    }

    /**
     * Shows the loading indicator until the block list answers. Results arrive on a new thread, so
     * UI work is posted to the activity. An error only stops the loading indicator.
     */
    private void getBlockData() {
        tools.showLoading();
        call.getBlockList("getBlocks", "android", preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tools.stopLoading();
                    }
                });
            }

            @Override
            public void onNext(Object o) {
                String responce = (String) o;
                getActivity().runOnUiThread(() -> {
                    tools.stopLoading();

                    try {
                        BlockResponse blockResponse = new Gson().fromJson(GzipUtils.decrypt(responce), BlockResponse.class);
                        // The block and floor rows, and their value labels, are shown only when
                        // the society has at least one block; a null or empty list hides them.
                        blocks = blockResponse.getBlock();
                        if (blocks != null && blocks.size() > 0) {
                            registrationActivityLin_block.setVisibility(View.VISIBLE);
                            registrationActivityLin_floor.setVisibility(View.VISIBLE);
                            tv_block_value.setVisibility(View.VISIBLE);
                            tv_floor_value.setVisibility(View.VISIBLE);
                        } else {
                            registrationActivityLin_block.setVisibility(View.GONE);
                            registrationActivityLin_floor.setVisibility(View.GONE);
                            tv_block_value.setVisibility(View.GONE);
                            tv_floor_value.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Tools.catchLog(e);
                    }

                });
            }


        });

    }

    /**
     * Runs only for a real block id; "0" means nothing was chosen and no request is made. The
     * reply only replaces the floors field, with no change to the UI.
     */
    void getFloorUnitData(String blockId) {
        if (!"0".equals(blockId)) {
            tools.showLoading();
            call.getFloorUnitList("getFloorandUnit", preferenceManager.getSocietyId(), blockId, preferenceManager.getLanguageId()).
                    subscribeOn(Schedulers.io()).
                    observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    getActivity().runOnUiThread(() -> {
                        Tools.log("retrofitCall", "onError: " + e);

                    });
                }

                @Override
                public void onNext(Object o) {
                    String responce = (String) o;
                    requireActivity().runOnUiThread(() -> {
                        try {
                            FloorUnitResponse floorResponde = new Gson().fromJson(GzipUtils.decrypt(responce), FloorUnitResponse.class);
                            floors = floorResponde.getFloor();

                        } catch (Exception e) {
                            Tools.catchLog(e);
                        }
                    });
                }

            });
        }

    }

    /**
     * Toggles the members group. Turning it off sets for_member to "0", hides the block/floor
     * panel and disables sending if no scope or committee remains. Turning it on enables the
     * button only when no scope is chosen, because a chosen scope has already enabled it through
     * changeColor.
     */
    private void onGatekeeperClick(LinearLayout sosFragmentLinMembers, FincasysTextView sosFragmentTvMembers, LinearLayout lin_members, View view) {
        if (flagGatekeeperSelected != -1) {
            for_member = "0";
            lytSelectBlockFloor.setVisibility(View.GONE);
            sosFragmentLinMembers.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_border_primary));
            sosFragmentTvMembers.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));
            lin_members.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));

            flagGatekeeperSelected = -1;
            if (flag == -1 && flagAdminSelected == -1) {
                sosFragmentBtn_send_gaurd_new.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
                sosFragmentBtn_send_gaurd_new.setEnabled(false);
                sosFragmentBtn_send_gaurd_new.setClickable(false);
                sosFragmentBtn_send_gaurd_new.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));

            }
        } else {
            for_member = "1";
            lytSelectBlockFloor.setVisibility(View.VISIBLE);
            sosFragmentLinMembers.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_round_border_red));

            sosFragmentTvMembers.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            lin_members.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));

            flagGatekeeperSelected = 2;
            if (flag == -1) {
                sosFragmentBtn_send_gaurd_new.setEnabled(true);
                sosFragmentBtn_send_gaurd_new.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.square_coner_primary));
                sosFragmentBtn_send_gaurd_new.setClickable(true);
                sosFragmentBtn_send_gaurd_new.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

            }
        }
    }

    /**
     * Toggles the committee group with the same rules for the button as onGatekeeperClick, but
     * without touching the block/floor panel.
     */
    private void onAdminClick(LinearLayout sosFragmentLinCommittee, FincasysTextView sosFragmentTvComittee, LinearLayout lin_admin, View view) {
        if (flagAdminSelected != -1) {
            for_admin = "0";
            sosFragmentLinCommittee.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_border_primary));
            flagAdminSelected = -1;
            sosFragmentTvComittee.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_60));
            lin_admin.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
            if (flag == -1 && flagGatekeeperSelected == -1) {
                sosFragmentBtn_send_gaurd_new.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
                sosFragmentBtn_send_gaurd_new.setEnabled(false);
                sosFragmentBtn_send_gaurd_new.setClickable(false);
                sosFragmentBtn_send_gaurd_new.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));

            }
        } else {
            for_admin = "1";
            sosFragmentLinCommittee.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_round_border_red));
            flagAdminSelected = 2;
            sosFragmentTvComittee.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
            lin_admin.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
            if (flag == -1) {
                sosFragmentBtn_send_gaurd_new.setEnabled(true);
                sosFragmentBtn_send_gaurd_new.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.square_coner_primary));
                sosFragmentBtn_send_gaurd_new.setClickable(true);
                sosFragmentBtn_send_gaurd_new.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

            }
        }
    }

    @SuppressLint({})
    void showDialogArea(List<LocationHelper> areaList)
    {
        Dialog area_dialog = new Dialog(getActivity());
        area_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(area_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        area_dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView area_list_rv = area_dialog.findViewById(R.id.area_list_rv);
        LinearLayout linNodataFound = area_dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = area_dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = area_dialog.findViewById(R.id.no_area_found_tv);
        tv_title_no_data.setText(preferenceManager.getJSONKeyStringObject("no_area_found"));
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        Button done_btn = area_dialog.findViewById(R.id.done_btn);
        Button cancel_bt = area_dialog.findViewById(R.id.cancel_bt);
        area_list_rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        area_list_rv.setItemAnimator(new DefaultItemAnimator());
        area_dialog.setCancelable(false);
        SpsEditText spEditText = area_dialog.findViewById(R.id.spEditText);
        spEditText.SetUses(false, true);
        spEditText.SetHint(preferenceManager.getJSONKeyStringObject("search"));


        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAreaDoneClick(area_dialog, view);
            }
        });
        cancel_bt.setOnClickListener(v -> onAreaCancelClick(area_dialog, v));

        area_dialog.show();
        SpinAdapter adapter = new SpinAdapter(getActivity(), areaList, -1, floorId);
        adapter.setOnItemClickListener((areaName, areaId, adapterPosition) -> onAreaItemSelected(adapter, areaName, areaId, adapterPosition));
        area_list_rv.setAdapter(adapter);
        spEditText.setOnChangeTextListener(() -> filterAreaList(spEditText, areaList, linNodataFound, adapter));

    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    void showDialogBlock(List<LocationHelper> blockList)
    {
        Dialog area_dialog = new Dialog(getActivity());
        area_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(area_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        area_dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView area_list_rv = area_dialog.findViewById(R.id.area_list_rv);
        LinearLayout linNodataFound = area_dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = area_dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = area_dialog.findViewById(R.id.no_area_found_tv);
        tv_title_no_data.setText(preferenceManager.getJSONKeyStringObject("no_area_found"));
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        Button done_btn = area_dialog.findViewById(R.id.done_btn);
        Button cancel_bt = area_dialog.findViewById(R.id.cancel_bt);
        area_list_rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        area_list_rv.setItemAnimator(new DefaultItemAnimator());
        area_dialog.setCancelable(false);
        SpsEditText spEditText = area_dialog.findViewById(R.id.spEditText);
        spEditText.SetUses(false, true);
        spEditText.SetHint(preferenceManager.getJSONKeyStringObject("search"));

        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBlockDoneClick(area_dialog, view);
            }
        });
        cancel_bt.setOnClickListener(v -> onBlockCancelClick(area_dialog, v));

        area_dialog.show();
        SpinAdapter adapter = new SpinAdapter(getActivity(), blockList, -1, blockId);
        adapter.setOnItemClickListener((blockName, blockId, adapterPosition) -> onBlockItemSelected(adapter, blockName, blockId, adapterPosition));
        area_list_rv.setAdapter(adapter);
        spEditText.setOnChangeTextListener(() -> filterBlockList(spEditText, blockList, linNodataFound, adapter));

    }

    /**
     * Asks for free-form speech recognition in the device's default language. When no app can
     * handle the intent, an error toast is shown instead.
     */
    private void onSpeechClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            waitResultForAudio.launch(intent);
        } catch (ActivityNotFoundException a) {
            Tools.toast(requireActivity(), getString(R.string.speech_not_supported), VariableBag.ERROR);
        }
    }

    /**
     * Starts the photo capture flow for the open sheet.
     */
    private void onImageClick(View view) {
        sosFragmentIvSOSImage();
    }

    /**
     * Tapping family selects scope 1, or clears it back to -1 if it was already selected. Either
     * way the other three rows' outer containers are set to grey, so at most one scope stays
     * highlighted.
     */
    private void onFlagOneClick(LinearLayout sosFragmentLinFamily, FincasysTextView sosFragmentTvFamily, FincasysTextView sosFragmentTvResident, FincasysTextView sosFragmentTvAllFloor, FincasysTextView sosFragmentTvAllBlock, LinearLayout sosFragmentLinAllBlock, LinearLayout sosFragmentLinAllFloor, LinearLayout sosFragmentLinSociety, LinearLayout lin_family, LinearLayout lin_block, LinearLayout lin_floor, LinearLayout lin_society, View view) {
        if (flag != 1) {
            flag = 1;
            changeColor(sosFragmentLinFamily, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentTvAllBlock, sosFragmentLinAllBlock, sosFragmentLinAllFloor, sosFragmentLinSociety, false, sosFragmentBtn_send_gaurd_new);
            lin_family.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));

        } else {
            flag = -1;
            changeColor(sosFragmentLinFamily, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentTvAllBlock, sosFragmentLinAllBlock, sosFragmentLinAllFloor, sosFragmentLinSociety, true, sosFragmentBtn_send_gaurd_new);
            lin_family.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        }
        lin_block.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_floor.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_society.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
    }


    /**
     * Does the same for the block scope (flag 2): a second tap clears it, and the other rows are
     * greyed.
     */
    private void onFlagTwoClick(LinearLayout sosFragmentLinAllBlock, FincasysTextView sosFragmentTvAllBlock, FincasysTextView sosFragmentTvFamily, FincasysTextView sosFragmentTvResident, FincasysTextView sosFragmentTvAllFloor, LinearLayout sosFragmentLinFamily, LinearLayout sosFragmentLinAllFloor, LinearLayout sosFragmentLinSociety, LinearLayout lin_block, LinearLayout lin_family, LinearLayout lin_floor, LinearLayout lin_society, View view) {
        if (flag != 2) {
            flag = 2;
            changeColor(sosFragmentLinAllBlock, sosFragmentTvAllBlock, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentLinFamily, sosFragmentLinAllFloor, sosFragmentLinSociety, false, sosFragmentBtn_send_gaurd_new);
            lin_block.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
        } else {
            flag = -1;
            changeColor(sosFragmentLinAllBlock, sosFragmentTvAllBlock, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentLinFamily, sosFragmentLinAllFloor, sosFragmentLinSociety, true, sosFragmentBtn_send_gaurd_new);
            lin_block.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        }
        lin_family.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_floor.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_society.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
    }

    /**
     * Does the same for the society scope (flag 3).
     */
    private void onFlagThreeClick(LinearLayout sosFragmentLinSociety, FincasysTextView sosFragmentTvResident, FincasysTextView sosFragmentTvAllBlock, FincasysTextView sosFragmentTvFamily, FincasysTextView sosFragmentTvAllFloor, LinearLayout sosFragmentLinAllBlock, LinearLayout sosFragmentLinFamily, LinearLayout sosFragmentLinAllFloor, LinearLayout lin_society, LinearLayout lin_block, LinearLayout lin_family, LinearLayout lin_floor, View view) {
        if (flag != 3) {
            flag = 3;
            changeColor(sosFragmentLinSociety, sosFragmentTvResident, sosFragmentTvAllBlock, sosFragmentTvFamily, sosFragmentTvAllFloor, sosFragmentLinAllBlock, sosFragmentLinFamily, sosFragmentLinAllFloor, false, sosFragmentBtn_send_gaurd_new);
            lin_society.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
        } else {
            flag = -1;
            changeColor(sosFragmentLinAllBlock, sosFragmentTvAllBlock, sosFragmentTvFamily, sosFragmentTvResident, sosFragmentTvAllFloor, sosFragmentLinSociety, sosFragmentLinFamily, sosFragmentLinAllFloor, true, sosFragmentBtn_send_gaurd_new);
            lin_society.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        }
        lin_block.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_family.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_floor.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
    }

    /**
     * Does the same for the floor scope (flag 4).
     */
    private void onFlagFourClick(LinearLayout sosFragmentLinAllFloor, FincasysTextView sosFragmentTvAllFloor, FincasysTextView sosFragmentTvResident, FincasysTextView sosFragmentTvFamily, FincasysTextView sosFragmentTvAllBlock, LinearLayout sosFragmentLinAllBlock, LinearLayout sosFragmentLinFamily, LinearLayout sosFragmentLinSociety, LinearLayout lin_floor, LinearLayout lin_block, LinearLayout lin_family, LinearLayout lin_society, View view) {
        if (flag != 4) {
            flag = 4;
            changeColor(sosFragmentLinAllFloor, sosFragmentTvAllFloor, sosFragmentTvResident, sosFragmentTvFamily, sosFragmentTvAllBlock, sosFragmentLinAllBlock, sosFragmentLinFamily, sosFragmentLinSociety, false, sosFragmentBtn_send_gaurd_new);
            lin_floor.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_red));
        } else {
            flag = -1;
            changeColor(sosFragmentLinAllBlock, sosFragmentTvAllBlock, sosFragmentTvAllFloor, sosFragmentTvResident, sosFragmentTvFamily, sosFragmentLinAllFloor, sosFragmentLinFamily, sosFragmentLinSociety, true, sosFragmentBtn_send_gaurd_new);
            lin_floor.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        }
        lin_block.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_family.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
        lin_society.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.square_coner_grey));
    }


    /**
     * Joins every returned transcript, each followed by a space, and replaces the message text
     * with the result. For example, ["help", "help me"] becomes "help help me ". Cancelled or
     * empty results leave the text unchanged.
     */
    private void onSpeechResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            ArrayList<String> text = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (text != null && text.size() > 0) {
                StringBuilder temp = new StringBuilder();
                for (String e : text) {
                    temp.append(e).append(" ");
                }
                sosFragmentEt_gaurd_msg.setText(temp + "");
            }
        }
    }

    /**
     * Keeps only the single returned path from the "onPhotoTaken" extra. The preview is drawn only
     * when a sheet's image view exists.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String allImagePath = result.getData().getStringExtra("onPhotoTaken");
            filePathstemp.clear();
            filePathstemp.add(allImagePath);
            if (sosFragmentIvSOSImage != null)
                Tools.displayImageBanner(requireContext(), sosFragmentIvSOSImage, filePathstemp.get(0));
        }
    }

    /**
     * Sends the new alert setting and observes the reply on the main thread, so the views are
     * updated directly. onSosAlertToggled passes "0" when the switch is turned on and "1" when it
     * is turned off.
     */
    private void updateSosAlert(String value) {
        tools.showLoading();
        call.updateSOSAlerts("changePrivacySos", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getKeyValueString("mobile"), value, preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Puts the switch back: "0" came from turning it on, so it is set off again, and
                // "1" is set back on.
                settingActivitySwitchSOS.setOn(!value.equalsIgnoreCase("0"));
                tools.stopLoading();
            }

            @Override
            public void onNext(Object o) {
                String responce = (String) o;

                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responce), CommonResponse.class);
                    tools.stopLoading();
                    // Only a success status updates the switch, stores the matching
                    // "changePrivacySos" value and hides the banner. Any other status leaves
                    // everything as it is. Parse failures are rethrown as a RuntimeException.
                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (value.equalsIgnoreCase("1")) {
                            settingActivitySwitchSOS.setOn(false);
                            preferenceManager.setKeyValueBoolean("changePrivacySos", false);
                        } else {
                            settingActivitySwitchSOS.setOn(true);
                            preferenceManager.setKeyValueBoolean("changePrivacySos", true);
                        }

                        linalert.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }


        });
    }

    /**
     * Maps the switch position to the value string expected by updateSosAlert.
     */
    private void onSosAlertToggled(ToggleableView toggleableView, boolean isOn) {
        if (isOn) {
            updateSosAlert("0");
        } else {
            updateSosAlert("1");
        }
    }

    /**
     * Installs a VM policy built from an empty builder, then asks for camera and storage
     * permission. When granted, it clears the previous photo and opens ClickImageActivity for one
     * picture with isGallery set to false.
     */
    private void sosFragmentIvSOSImage() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Permissions.check(requireContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        filePathstemp.clear();
                        boolean isGallery = false;

                        Intent intent = new Intent(requireContext(), ClickImageActivity.class);
                        intent.putExtra("picCount", 1);
                        intent.putExtra("isGallery", isGallery);
                        waitResultForPhoto.launch(intent);

                    }
                });

    }


    /**
     * Builds every form field as plain text and posts them with an optional photo. The result is
     * observed on the main thread.
     */
    private void callSendSOS(String sosName, String message, String iconName, String notification_id, String flag, String flag_gatekeeper_admin_option, boolean isOtherSos) {
        // device_date receives the time in "HH:mm:ss" form, and device_time receives the date and
        // time in "dd-MM-yyyy HH:mm" form.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        currentDateandTime = formatter.format(date);
        SimpleDateFormat formatter_server = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date date_server = new Date();
        oTime = formatter_server.format(date_server);
        // Without a location object, both coordinates are sent as empty strings rather than being
        // left out.
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
        } else {
            latitude = "";
            longitude = "";
        }

        tools.showLoading();
        RequestBody fun = RequestBody.create("addGlobleSOS", MediaType.get("text/plain"));
        RequestBody society_id_ = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody messages;
        // An "other" SOS sends the typed text alone. A predefined event sends its description,
        // followed by " : " and the typed text when that text is not blank. For example, "Fire"
        // and "Floor 3" become "Fire : Floor 3", and blank text leaves just "Fire".
        if (isOtherSos) {
            messages = RequestBody.create(sosName, MediaType.get("text/plain"));
        } else {
            if (sosName != null && sosName.trim().length() > 0) {
                messages = RequestBody.create(message + " : " + sosName, MediaType.parse("text/plain"));
            } else {
                messages = RequestBody.create(message, MediaType.get("text/plain"));
            }
        }
        // These form parts read the for_admin and for_member fields through this, because the
        // local variables have the same names.
        RequestBody for_admin = RequestBody.create(this.for_admin, MediaType.get("text/plain"));
        RequestBody for_member = RequestBody.create(this.for_member, MediaType.get("text/plain"));
        RequestBody flag_geek2 = RequestBody.create("1", MediaType.get("text/plain"));
        RequestBody flag_admin_geek2 = RequestBody.create("1", MediaType.get("text/plain"));
        RequestBody registered_user_other_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody unitid = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
        // The picker's Temp ids are sent as the target block and floor, while the member block and
        // floor come from the stored profile.
        RequestBody block_id = RequestBody.create(TempBlockId, MediaType.get("text/plain"));
        RequestBody floor_id = RequestBody.create(TempfloorId, MediaType.get("text/plain"));
        RequestBody member_block_id = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
        RequestBody member_floor_id = RequestBody.create(preferenceManager.getFloorId(), MediaType.get("text/plain"));
        RequestBody blockfloor_name = RequestBody.create(preferenceManager.getBlockUnitName(), MediaType.get("text/plain"));
        RequestBody platform_name = RequestBody.create(preferenceManager.getUserName() + "-" + preferenceManager.getCompanyName(), MediaType.get("text/plain"));
        RequestBody device_date = RequestBody.create(currentDateandTime, MediaType.get("text/plain"));
        RequestBody device_time = RequestBody.create(oTime, MediaType.get("text/plain"));
        RequestBody device_latet = RequestBody.create(latitude, MediaType.get("text/plain"));
        RequestBody device_long = RequestBody.create(longitude, MediaType.get("text/plain"));
        RequestBody society_name = RequestBody.create(preferenceManager.getSocietyName(), MediaType.get("text/plain"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
        RequestBody notification_sub_id = RequestBody.create(flag, MediaType.get("text/plain"));
        RequestBody send_to_option = RequestBody.create(flag_gatekeeper_admin_option, MediaType.get("text/plain"));
        RequestBody method = RequestBody.create(notification_id, MediaType.get("text/plain"));
        RequestBody status = RequestBody.create(iconName, MediaType.get("text/plain"));
        // The imei part carries the device model and the fcm part carries the brand.
        RequestBody imei = RequestBody.create(Build.MODEL, MediaType.get("text/plain"));
        RequestBody fcm = RequestBody.create(Build.BRAND, MediaType.get("text/plain"));
        RequestBody app_type = RequestBody.create("android", MediaType.get("text/plain"));
        RequestBody app_version = RequestBody.create("8", MediaType.get("text/plain"));
        MultipartBody.Part fileToUpload = null;
        // Only the first stored path is compressed and attached as "sos_image_upload". If
        // compression or file handling throws, the request is still sent without an image.
        if (filePathstemp.size() > 0) {
            try {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                String fpath = Tools.compressImage(requireActivity(), filePathstemp.get(0));
                File file = new File(fpath);
                RequestBody filePart = RequestBody.create(file, MediaType.get("multipart/form-data"));
                fileToUpload = MultipartBody.Part.createFormData("sos_image_upload", file.getName(), filePart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        call.addSosCustomView(fun, society_id_, messages, for_admin, for_member, flag_admin_geek2, flag_geek2, notification_sub_id, send_to_option, platform_name, status, device_date, blockfloor_name, device_time, method, society_name, device_latet, device_long, unitid, block_id, floor_id, member_block_id, member_floor_id, registered_user_other_id, fileToUpload, imei, fcm, app_type, app_version, language_id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                Tools.log("retrofitCall", "onError: " + e);
            }

            @Override
            public void onNext(Object o) {
                String responce = (String) o;
                requireActivity().runOnUiThread(() -> {
                    tools.stopLoading();
                    filePathstemp.clear();
                    if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                        sosFragmentBtn_send_gaurd_new.setEnabled(true);
                        mBottomSheetDialog.dismiss();
                    }
                    callNetwork(false);
                });
            }

        });

    }


}
