package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukeshsolanki.OtpView;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.guestUser.GuestUserRegistrationActivity;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.service.SmsBroadcastReceiver;
import com.daldalix.sos.SOSSelectFragment$$ExternalSyntheticLambda3;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registration screen for a primary user. The owner/rented choice decides whether the form stays
 * here or moves to guest registration, and the server's OTP setting decides which OTP inputs are
 * shown before the form.
 */
@SuppressLint("NonConstantResourceId")
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {
    SmsBroadcastReceiver mSmsBroadcastReceiver;

    String otpStr;

    private FirebaseAuth mAuth;

    /**
     * Set to 1 when a profile photo is to be sent. Any other value sends an empty image string.
     */
    int flg = 0;

    @BindView(R.id.registrationActivityUser_profile)
    CircularImageView registrationActivityUser_profile;

    @BindView(R.id.scroll_main_member)
    NestedScrollView scroll_main_member;

    @BindView(R.id.registrationActivityEt_last_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_last_name;
    @BindView(R.id.registrationActivityEt_first_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_first_name;

    @BindView(R.id.registrationActivityEt_mobile)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_mobile;

    @BindView(R.id.registrationActivityEt_owner_house)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_owner_house;

    @BindView(R.id.llAddMore)
    LinearLayout llAddMore;
    @BindView(R.id.lyt_choose_type)
    LinearLayout lyt_choose_type;
    @BindView(R.id.lyt_first_email)
    LinearLayout lyt_first_email;
    @BindView(R.id.lyt_first_mobile)
    LinearLayout lyt_first_mobile;
    @BindView(R.id.lyt_otp)
    LinearLayout lyt_otp;
    String open_member_registration = "";
    String userProfileStr = "";
    String userType;
    /**
     * "0" means nothing is selected yet. Both ids start there and are checked against it before a
     * dialog closes and before validation passes.
     */
    String blockId = "0";
    String floorId = "0";
    /**
     * "0" is owner and "1" is rented, as set by the two choice handlers. choose() sends any value
     * other than "0" to guest registration.
     */
    String type = "0";


    @BindView(R.id.chooseUserActivityOwner)
    RelativeLayout chooseUserActivityOwner;
    @BindView(R.id.chooseUserActivityImgOwner)
    ImageView chooseUserActivityImgOwner;
    @BindView(R.id.chooseUserActivityTvOwner)
    TextView chooseUserActivityTvOwner;
    @BindView(R.id.chooseUserActivityImgSelectOwner)
    ImageView chooseUserActivityImgSelectOwner;

    @BindView(R.id.chooseUserActivityRented)
    RelativeLayout chooseUserActivityRented;
    @BindView(R.id.chooseUserActivityImgTenant)
    ImageView chooseUserActivityImgTenant;
    @BindView(R.id.chooseUserActivityTvTenant)
    TextView chooseUserActivityTvTenant;
    @BindView(R.id.chooseUserActivityImgSelectTenant)
    ImageView chooseUserActivityImgSelectTenant;

    @BindView(R.id.Ownership_proof)
    RelativeLayout Ownership_proof;
    @BindView(R.id.Business_proof)
    RelativeLayout Business_proof;

    @Override
    public int getContentView() {
        return R.layout.user_activity_registration;
    }

    /**
     * Once this many files are in addFileModel, the add-more row is hidden. With the default of 1,
     * a single file hides it.
     */
    int registartionCount = 1;
    List<AddFileModel> addFileModel = new ArrayList<>();

    /**
     * Checks the app-wide notification setting through the application instance, not this
     * activity.
     */
    public boolean getNotificationPermission() {
        return NotificationManagerCompat.from(AppLevel.getInstance()).areNotificationsEnabled();
    }

    @SuppressLint("SetTextI18n")
    final void shoeDialogBCat(List<LocationHelper> categoryModelList) {
        Dialog dialog = new Dialog(PrimaryUserRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView field_area_list_rv = dialog.findViewById(R.id.area_list_rv);
        LinearLayout no_area_found_ll = dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        TextView done_btn = dialog.findViewById(R.id.done_btn);
        TextView cancel_bt = dialog.findViewById(R.id.cancel_bt);
        field_area_list_rv.setLayoutManager(new LinearLayoutManager(PrimaryUserRegistrationActivity.this, RecyclerView.VERTICAL, false));
        field_area_list_rv.setItemAnimator(new DefaultItemAnimator());
        // Back press and outside touches don't close the picker. Only done or cancel do.
        dialog.setCancelable(false);
        SpsEditText sp_search_area_et = dialog.findViewById(R.id.spEditText);
        sp_search_area_et.SetUses(false, true);

        tv_title_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        done_btn.setOnClickListener(view ->
        {
            // Done is refused while blockId is still "0". Because blockId changes on tap, any
            // earlier selection counts, even one from another dialog.
            if (blockId.equalsIgnoreCase("0")) {
                Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_area"), VariableBag.ERROR);
            } else {
                // The house entry is cleared on every confirm, even if the same block was picked
                // again.
                registrationActivityEt_owner_house.setText("");
                dialog.dismiss();
            }
        });
        cancel_bt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        // This picker always opens with "0" as its preselected id. showDialogBlock passes the
        // current blockId instead.
        SpinAdapter adapter = new SpinAdapter(this, categoryModelList, -1, "0");
        // The id is stored as soon as a row is tapped, not on done. Cancelling after a tap keeps
        // the new id.
        adapter.setOnItemClickListener((position, obj) -> {
            adapter.selectedPos = position;
            blockId = ((LocationHelper) obj).id;
        });
        field_area_list_rv.setAdapter(adapter);
        sp_search_area_et.setOnChangeTextListener(new SOSSelectFragment$$ExternalSyntheticLambda3(sp_search_area_et, categoryModelList, no_area_found_ll, adapter, 3));
    }

    @SuppressLint("SetTextI18n")
    final void showDialogArea(List<LocationHelper> categoryModelList) {
        Dialog dialog = new Dialog(PrimaryUserRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView field_area_list_rv = dialog.findViewById(R.id.area_list_rv);
        LinearLayout no_area_found_ll = dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        tv_title_no_data.setText(getLangData("no_area_found"));
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        TextView done_btn = dialog.findViewById(R.id.done_btn);
        TextView cancel_bt = dialog.findViewById(R.id.cancel_bt);
        field_area_list_rv.setLayoutManager(new LinearLayoutManager(PrimaryUserRegistrationActivity.this, RecyclerView.VERTICAL, false));
        field_area_list_rv.setItemAnimator(new DefaultItemAnimator());
        dialog.setCancelable(false);
        SpsEditText sp_search_area_et = dialog.findViewById(R.id.spEditText);
        sp_search_area_et.SetUses(false, true);
        sp_search_area_et.SetHint(getLangData("search"));

        done_btn.setOnClickListener(view ->
        {
            // This picker checks floorId, although its error message asks for an area.
            if (floorId.equalsIgnoreCase("0")) {
                Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_area"), VariableBag.ERROR);
            } else {
                dialog.dismiss();
            }
        });
        cancel_bt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        SpinAdapter adapter = new SpinAdapter(this, categoryModelList, -1, floorId);
        adapter.setOnItemClickListener((position, obj) -> {
            adapter.selectedPos = position;
            floorId = ((LocationHelper) obj).id;
        });
        field_area_list_rv.setAdapter(adapter);
        sp_search_area_et.setOnChangeTextListener(new SOSSelectFragment$$ExternalSyntheticLambda3(sp_search_area_et, categoryModelList, no_area_found_ll, adapter, 5));
    }


    public void checkCondition() {
        // Equality, not greater-or-equal. If the list grows past registartionCount, the add-more
        // row shows again.
        if (addFileModel.size() == registartionCount) {
            llAddMore.setVisibility(View.GONE);
        } else {
            llAddMore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.Ownership_proof)
    @SuppressLint("NonConstantResourceId")
    public void Ownership_proof() {
        callForDialog(0);
    }

    @OnClick(R.id.Business_proof)
    @SuppressLint("NonConstantResourceId")
    public void Business_proof() {
        callForDialogBusiness(0);
    }

    @OnClick(R.id.chooseUserActivityOwner)
    public void chooseUserActivityOwner() {
        // Owner and rented styles are applied as a pair, so exactly one option looks selected.
        // type must be changed together with them.
        type = "0";
        chooseUserActivityOwner.setBackgroundResource(R.drawable.bg_border_select_user_type_login);
        chooseUserActivityImgOwner.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvOwner.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        chooseUserActivityImgSelectOwner.setImageResource(R.drawable.ic_checked_primary);

        chooseUserActivityRented.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        chooseUserActivityImgTenant.setColorFilter(ContextCompat.getColor(this, R.color.grey_40), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvTenant.setTextColor(ContextCompat.getColor(this, R.color.grey_40));
        chooseUserActivityImgSelectTenant.setImageResource(R.drawable.circle_grey_40);
    }

    @OnClick(R.id.chooseUserActivityRented)
    public void chooseUserActivityRented() {
        type = "1";
        chooseUserActivityOwner.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        chooseUserActivityImgOwner.setColorFilter(ContextCompat.getColor(this, R.color.grey_40), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvOwner.setTextColor(ContextCompat.getColor(this, R.color.grey_40));
        chooseUserActivityImgSelectOwner.setImageResource(R.drawable.circle_grey_40);

        chooseUserActivityRented.setBackgroundResource(R.drawable.bg_border_select_user_type_login);
        chooseUserActivityImgTenant.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvTenant.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        chooseUserActivityImgSelectTenant.setImageResource(R.drawable.ic_checked_primary);
    }

    @SuppressLint("SetTextI18n")
    final void showDialogBlock(List<LocationHelper> categoryModelList) {
        Dialog dialog = new Dialog(PrimaryUserRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView field_area_list_rv = dialog.findViewById(R.id.area_list_rv);
        LinearLayout no_area_found_ll = dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        tv_title_no_data.setText(getLangData("no_area_found"));
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        TextView done_btn = dialog.findViewById(R.id.done_btn);
        TextView cancel_bt = dialog.findViewById(R.id.cancel_bt);
        field_area_list_rv.setLayoutManager(new LinearLayoutManager(PrimaryUserRegistrationActivity.this, RecyclerView.VERTICAL, false));
        field_area_list_rv.setItemAnimator(new DefaultItemAnimator());
        dialog.setCancelable(false);
        SpsEditText sp_search_area_et = dialog.findViewById(R.id.spEditText);
        sp_search_area_et.SetUses(false, true);
        sp_search_area_et.SetHint(getLangData("search"));

        done_btn.setOnClickListener(view ->
        {
            if (blockId.equalsIgnoreCase("0")) {
                Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_block"), VariableBag.ERROR);
            } else {
                registrationActivityEt_owner_house.setText("");
                dialog.dismiss();
            }
        });
        cancel_bt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        SpinAdapter adapter = new SpinAdapter(this, categoryModelList, -1, blockId);
        adapter.setOnItemClickListener((position, obj) -> {
            adapter.selectedPos = position;
            blockId = ((LocationHelper) obj).id;
        });
        field_area_list_rv.setAdapter(adapter);
        sp_search_area_et.setOnChangeTextListener(new SOSSelectFragment$$ExternalSyntheticLambda3(sp_search_area_et, categoryModelList, no_area_found_ll, adapter, 4));
    }

    @SuppressLint("InflateParams")
    private void showNotificationPermissionDialog() {
        Toast.makeText(this, "Open Notification", Toast.LENGTH_SHORT).show();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        final View rootView = findViewById(android.R.id.content);
        // LENGTH_INDEFINITE keeps the bar up until one of the two custom buttons dismisses it.
        final Snackbar snackbar = Snackbar.make(rootView, preferenceManager.getJSONKeyStringObject("notification_request"), Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        int navBarHeight = DashBoardActivity.getNavBarHeight(this);
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        // A negative bottom margin moves the bar down by the navigation bar height minus 50px. For
        // example, a 126px bar gives a margin of -76.
        parentParams.setMargins(0, 0, 0, -navBarHeight + 50);
        snackbarLayout.setLayoutParams(parentParams);
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.setLayoutParams(parentParams);
        View add_child_view = getLayoutInflater().inflate(R.layout.notification_enable_view, null);
        TextView message_text_view = add_child_view.findViewById(R.id.message_text_view);
        message_text_view.setText(preferenceManager.getJSONKeyStringObject("notification_request"));

        TextView first_text_view = add_child_view.findViewById(R.id.first_text_view);
        first_text_view.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        first_text_view.setOnClickListener(view -> snackbar.dismiss());
        TextView second_text_view = add_child_view.findViewById(R.id.second_text_view);
        second_text_view.setText(preferenceManager.getJSONKeyStringObject("open_settings"));
        second_text_view.setOnClickListener(view -> {
            snackbar.dismiss();
            Intent intent = new Intent();
            // The data Uri must carry this app's package name, or settings cannot tell which app's
            // notification page to open.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);

        });

        snackbarLayout.addView(add_child_view, params);
        snackbar.show();

    }


    @OnClick(R.id.choose)
    public void choose() {
        try {
            if (type.equalsIgnoreCase("0")) {
                // A missing block response is treated the same as setting "0": the form opens
                // directly, with no OTP step.
                if ((MainblockResponce == null) || (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0"))) {
                    scroll_main_member.setVisibility(View.VISIBLE);
                } else {
                    lyt_otp.setVisibility(View.VISIBLE);

                    // "1" shows only the mobile OTP input and "2" only the email one. Any other
                    // non-"0" value shows both.
                    if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                        lyt_first_mobile.setVisibility(View.VISIBLE);
                        lyt_first_email.setVisibility(View.GONE);
                    } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                        lyt_first_mobile.setVisibility(View.GONE);
                        lyt_first_email.setVisibility(View.VISIBLE);
                    } else {
                        lyt_first_mobile.setVisibility(View.VISIBLE);
                        lyt_first_email.setVisibility(View.VISIBLE);
                    }

                }
                // The type chooser is hidden on the owner path only. The rented path leaves this
                // screen as it is under the guest activity.
                lyt_choose_type.setVisibility(View.GONE);
            } else {
                // This activity is not finished, so back from guest registration returns here.
                startActivity(new Intent(PrimaryUserRegistrationActivity.this, GuestUserRegistrationActivity.class));
            }
        } catch (Exception e) {
            // Any exception here, including a null getOtp_at_registration_time(), is shown as a
            // toast instead of crashing.
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    // auto read sms method
    @Override
    public void onOtpReceived(String otp) {
        String mRecivedOtp = otp;
        // The value is read back from the view afterwards, so otpStr always matches what the OTP
        // view holds.
        OTPDialogFragOtpView.setText(mRecivedOtp);
        this.otpStr = Objects.requireNonNull(this.OTPDialogFragOtpView.getText()).toString();
    }

    @Override
    public void onOtpTimeout() {
    }

    /**
     * When open_member_registration is "1", back goes to the splash screen without finishing this
     * activity. Otherwise it just closes.
     */
    public void onBackPress() {
        if (open_member_registration.equalsIgnoreCase("1")) {
            startActivity(new Intent(PrimaryUserRegistrationActivity.this, SplashScreen.class));
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (mSmsBroadcastReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The catch lets super.onDestroy() still run.
                unregisterReceiver(mSmsBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation follows the same rule as onBackPress. The super result is returned for
        // every item.
        if (id == android.R.id.home) {
            if (open_member_registration.equalsIgnoreCase("1")) {
                startActivity(new Intent(PrimaryUserRegistrationActivity.this, SplashScreen.class));
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    BlockResponse MainblockResponce;


    //    Verify
    @SuppressLint("SetTextI18n")
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String type) {
        try {
            mAuth.signInWithCredential(credential)
                    .addOnCompleteListener(this, task -> {
                        // Loading stops on every outcome. A failed task triggers both this
                        // listener and the failure listener, so stopLoading runs twice then.
                        tools.stopLoading();
                        if (task.isSuccessful()) {
                            // Only a successful phone sign-in moves on to callVerify().
                            callVerify();
                        } else {
                            // Invalid-code errors get their own message. Every other failure
                            // shares one generic message.
                            Snackbar snackbar = Snackbar.make(findViewById(R.id.lyt_otp),
                                    task.getException() instanceof FirebaseAuthInvalidCredentialsException
                                            ? "Invalid code entered..." : "Something is wrong, we will fix it soon...",
                                    Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", view -> {
                            });
                            snackbar.show();
                        }
                    }).addOnFailureListener(this, e -> tools.stopLoading());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;
    public void onValidationSucceeded() {
        // Location is checked first. Either id at "0" or empty fails, and the house field is
        // cleared whenever this check fails.
        if (blockId.equalsIgnoreCase("0") || floorId.equalsIgnoreCase("0") || (blockId.length() <= 0) || (floorId.length() <= 0)) {
            registrationActivityEt_owner_house.setText("");
            Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_area"), VariableBag.ERROR);
        } else {
            // The mobile number must be 8 to 15 characters after trimming. Only length is checked,
            // not content.
            if (registrationActivityEt_mobile.getText().toString().trim().isEmpty() || (registrationActivityEt_mobile.getText().toString().trim().length() < 8 || registrationActivityEt_mobile.getText().toString().trim().length() > 15)) {
                registrationActivityEt_mobile.setError(getLangData("please_enter_valid_mobile_number"));
                registrationActivityEt_mobile.requestFocus();
            } else {
                if (flg == 1) {
                    // The photo is encoded before the names are checked, so it is redone on every
                    // attempt, even one that fails on a name.
                    userProfileStr = getByteArrayFromImageView(registrationActivityUser_profile);
                } else userProfileStr = "";
                userType = "0";
                // Names are checked in order, first then last. Only the first failing field gets
                // the error and focus.
                if (registrationActivityEt_first_name.getText().toString().trim().length() < 1) {
                    registrationActivityEt_first_name.setError(getLangData("please_enter_valid_first_name"));
                    registrationActivityEt_first_name.requestFocus();
                } else if (registrationActivityEt_last_name.getText().toString().trim().length() < 1) {
                    registrationActivityEt_last_name.setError(getLangData("please_enter_valid_last_name"));
                    registrationActivityEt_last_name.requestFocus();
                }

            }
        }
    }

}
