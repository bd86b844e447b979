/*
 * Shows the details of one bank account that another screen passes in the intent extras. onCreate
 * inflates the layout, binds the views with ButterKnife, sets the toolbar title from a localized
 * string, and fills the field labels through setData. It then reads the serialized account under
 * the key "bItem". Each value view gets that account's value, or the localized no-data text when
 * the value is an empty string. The QR image is shown only when a QR address is present. The
 * toolbar's home button closes the screen.
 */
package com.daldalix.myBankAcc;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.BankAccResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class ViewBankDataActivity extends AppCompatActivity {

    /**
     * Each label view is paired with a value view: the "_view" ones get localized labels in
     * setData, the others get the account's values in onCreate.
     */
    @BindView(R.id.tv_holder_name_view)
    FincasysTextView tvHolderNameView;
    @BindView(R.id.tv_holder_name)
    FincasysTextView tvHolderName;
    @BindView(R.id.tv_holder_number_view)
    FincasysTextView tvHolderNumberView;
    @BindView(R.id.tv_holder_number)
    FincasysTextView tvHolderNumber;
    @BindView(R.id.tv_holder_acType_view)
    FincasysTextView tvHolderAcTypeView;
    @BindView(R.id.tv_holder_acType)
    FincasysTextView tvHolderAcType;
    @BindView(R.id.tv_holder_bName_view)
    FincasysTextView tvHolderBNameView;
    @BindView(R.id.tv_holder_bName)
    FincasysTextView tvHolderBName;
    @BindView(R.id.tv_holder_bBranch_view)
    FincasysTextView tvHolderBBranchView;
    @BindView(R.id.tv_holder_bBranch)
    FincasysTextView tvHolderBBranch;
    @BindView(R.id.tv_holder_bIFSC_view)
    FincasysTextView tvHolderBIFSCView;
    @BindView(R.id.tv_holder_bIFSC)
    FincasysTextView tvHolderBIFSC;
    @BindView(R.id.tv_holder_bSwift_view)
    FincasysTextView tvHolderBSwiftView;
    @BindView(R.id.tv_holder_bSwift)
    FincasysTextView tvHolderBSwift;
    @BindView(R.id.tv_holder_remark_view)
    FincasysTextView tvHolderRemarkView;
    @BindView(R.id.tv_holder_remark)
    FincasysTextView tvHolderRemark;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;

    @BindView(R.id.tv_gst_number)
    FincasysTextView tv_gst_number;
    @BindView(R.id.tv_gst_number_data)
    FincasysTextView tv_gst_number_data;

    @BindView(R.id.ic_back)
    ImageView ic_back;

    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.toolBar)
    Toolbar toolBar;


    /**
     * Looks up localized UI strings by key. It is created in onCreate before setData, which
     * depends on it.
     */
    PreferenceManager preferenceManager;

    /**
     * The account being shown, deserialized from the extras. It stays null when no extras or no
     * item were passed.
     */
    BankAccResponse.ListData bItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bank_data);
        // Binding must come before setSupportActionBar and setData, because both use fields that
        // ButterKnife fills.
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);
        // The action bar exists only after setSupportActionBar, so requireNonNull fails fast if
        // the toolbar was not installed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("bank_account_details"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Labels are set before the extras are read, so they appear even when no account is
        // passed.
        setData();

        Bundle b = getIntent().getExtras();
        if (b != null) {

            // From API 33 the typed getSerializable overload is used; older releases only have the
            // untyped form, whose result is cast.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bItem = (BankAccResponse.ListData) b.getSerializable("bItem", BankAccResponse.ListData.class);
            } else
                bItem = (BankAccResponse.ListData) b.getSerializable("bItem");

            // With no account, the value views keep whatever text the layout defines.
            if (bItem != null) {


                // Only the exact empty string is swapped for the no-data text; any other value,
                // such as whitespace, is shown as it is.
                if (bItem.getAccountHolder().equals("")) {
                    tvHolderName.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderName.setText(bItem.getAccountHolder());
                }

                if (bItem.getAccountNumber().equals("")) {
                    tvHolderNumber.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderNumber.setText(bItem.getAccountNumber());
                }

                if (bItem.getAccountType().equals("")) {
                    tvHolderAcType.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderAcType.setText(bItem.getAccountType());
                }

                if (bItem.getBankName().equals("")) {
                    tvHolderBName.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    // Concatenating with "" turns the getter's result into a String for setText.
                    tvHolderBName.setText("" + bItem.getBankName());
                }

                if (bItem.getBankBranch().equals("")) {
                    tvHolderBBranch.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderBBranch.setText("" + bItem.getBankBranch());
                }

                if (bItem.getIfscCode().equals("")) {
                    tvHolderBIFSC.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderBIFSC.setText("" + bItem.getIfscCode());
                }

                if (bItem.getSwiftCode().equals("")) {
                    tvHolderBSwift.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderBSwift.setText("" + bItem.getSwiftCode());
                }

                if (bItem.getSwiftCode().equals("")) {
                    tvHolderBSwift.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderBSwift.setText("" + bItem.getSwiftCode());
                }

                if (bItem.getOtherRemark().equals("")) {
                    tvHolderRemark.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tvHolderRemark.setText("" + bItem.getOtherRemark());
                }

                // The QR address must be non-null and non-empty, ignoring case, to load the image;
                // otherwise the view is GONE and frees its space in the layout.
                if (bItem.getUpiQrCode() != null && !bItem.getUpiQrCode().equalsIgnoreCase("")) {


                    img_qrcode.setVisibility(View.VISIBLE);
                    // Loads the image from the QR address into img_qrcode through the project's
                    // Tools helper.
                    Tools.displayImageBanner(this, img_qrcode, bItem.getUpiQrCode());

                } else {

                    img_qrcode.setVisibility(View.GONE);
                }

                // The GST value uses the same empty-string rule as the other fields and is shown
                // under the label set to "tax_number".
                if (bItem.getGstNumber().equals("")) {
                    tv_gst_number_data.setText(preferenceManager.getJSONKeyStringObject("no_data_avilable"));
                } else {
                    tv_gst_number_data.setText("" + bItem.getGstNumber());
                }


            }
        }
    }


    /**
     * Fills each label view with a localized string looked up by key. It needs preferenceManager
     * and the bound views to be ready first.
     */
    private void setData() {
        tvHolderNameView.setText(preferenceManager.getJSONKeyStringObject("account_holder_name"));
        tvHolderNumberView.setText(preferenceManager.getJSONKeyStringObject("account_number"));
        tvHolderAcTypeView.setText(preferenceManager.getJSONKeyStringObject("account_type"));
        tvHolderBNameView.setText(preferenceManager.getJSONKeyStringObject("bank_name"));
        tvHolderBBranchView.setText(preferenceManager.getJSONKeyStringObject("bank_branch"));
        tvHolderBIFSCView.setText(preferenceManager.getJSONKeyStringObject("ifsc_code"));
        tvHolderBSwiftView.setText(preferenceManager.getJSONKeyStringObject("swift_code"));
        tv_gst_number.setText(preferenceManager.getJSONKeyStringObject("tax_number"));
        tvHolderRemarkView.setText(preferenceManager.getJSONKeyStringObject("other_remark"));

    }

    /**
     * On the toolbar's home (up) item, hides the soft keyboard and finishes the activity. super is
     * still called and its result returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
