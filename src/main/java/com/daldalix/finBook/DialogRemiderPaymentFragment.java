/*
 * Shows a payment reminder card for one customer's transaction in a full-screen dialog and lets
 * the user share a picture of that card. onViewCreated fills the card with the user's name, mobile
 * and currency from PreferenceManager, and with the transaction's credit or debit amount and date.
 * Tapping share first checks storage permissions. It then draws lin_View into a bitmap, writes the
 * bitmap to a JPEG file with saveBitmap, and only then calls shareIt, which sends that file to the
 * customer's number in an image intent aimed at one messaging package. imagePath carries the file
 * from saveBitmap to shareIt.
 */
package com.daldalix.finBook;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.KhataCustomerListResponse.Customer;
import com.daldalix.networkResponce.KhataTransactionResponse.Tansaction;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public class DialogRemiderPaymentFragment extends DialogFragment {

    /**
     * Written by saveBitmap and read by shareIt; it stays null until the first save.
     */
    private File imagePath;

    @BindView(R.id.lin_View)
    LinearLayout lin_View;
    @BindView(R.id.tv_my_number)
    TextView tv_my_number;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_tran_amount)
    TextView tv_tran_amount;
    @BindView(R.id.tv_tran_type)
    TextView tv_tran_type;
    /**
     * Created in onCreateView, which runs before onViewCreated reads it.
     */
    private PreferenceManager preferenceManager;
    private Customer customer;
    private Tansaction tansaction;

    /**
     * onViewCreated and shareIt need customer and tansaction, which this constructor sets and
     * keeps in the arguments too.
     */
    public DialogRemiderPaymentFragment(Customer customer, Tansaction tansaction) {
        this.customer = customer;
        this.tansaction = tansaction;
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        args.putSerializable("tansaction", tansaction);
        setArguments(args);
    }

    /**
     * The empty constructor lets the framework recreate the fragment; onCreate reads customer and
     * tansaction back from the arguments.
     */
    public DialogRemiderPaymentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            customer = (Customer) getArguments().getSerializable("customer");
            tansaction = (Tansaction) getArguments().getSerializable("tansaction");
        }
    }


    /**
     * Renders the view at its current laid-out size, so it is only useful after layout. A zero
     * width or height makes createBitmap throw, which is caught here and turns into a null return.
     */
    private Bitmap getBitmapFromView(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = view.getBackground();
            // With no background drawable, the canvas is filled with white so the picture still
            // has an opaque base under the view's content.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnClick(R.id.fab_back)
    public void clickBack() {
        dismiss();
    }

    @OnClick(R.id.fab_share)
    public void fab_share() {
        Permissions.check(requireActivity(), new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, getString(R.string.storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // Allow file:// URIs to be passed in the share intent
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // If the card cannot be drawn, nothing is saved or shared.
                Bitmap bitmap = getBitmapFromView(lin_View);
                if (bitmap != null) {
                    // saveBitmap must run before shareIt, because shareIt reads the imagePath that
                    // saveBitmap sets.
                    saveBitmap(bitmap);
                    shareIt();
                }

            }
        });
    }

    private void shareIt() {
        try {
            String countryMobile = "91" + customer.getCustomerMobile();
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("jid", countryMobile + "@s.whatsapp.net");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra("android.intent.extra.PHONE_NUMBER", customer.getCustomerMobile());
            sendIntent.putExtra("android.intent.extra.USER", customer.getCustomerMobile());
            Uri shareableUri = null;
            // On Android N and later the file is exposed as a content Uri from the FileProvider
            // authority; earlier versions use the plain file Uri.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareableUri = FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);
            } else {
                shareableUri = Uri.fromFile(imagePath);
            }

            sendIntent.putExtra(Intent.EXTRA_STREAM, shareableUri);
            // The type is reset from text/plain to image/jpeg so that it matches the attached
            // stream.
            sendIntent.setType("image/jpeg");
            // Lets the app that receives the intent read the content Uri.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        } catch (Exception e) {
            e.printStackTrace();
            Tools.toast(requireActivity(), "What's App is not currently installed on your phone", Toast.LENGTH_LONG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set, which is why it is done when
        // the dialog is created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_remider_payment_new, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only once the dialog does, so sizing happens here. MATCH_PARENT
            // plus a transparent background lets the layout fill the screen.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onStart shows the dialog, so the animation style is in place
        // for the first appearance.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        tv_my_name.setText(Tools.toCamelCase(preferenceManager.getUserName()));
        tv_my_number.setText(preferenceManager.getKeyValueString("mobile"));
        // A credit amount that is present, non-empty and parses above zero is shown as a credit in
        // red; anything else shows the debit amount in green. For example, "250" is a credit,
        // while null or "0.00" falls through to debit. A non-numeric credit string makes
        // parseFloat throw.
        if (tansaction.getCreditAmount() != null && tansaction.getCreditAmount().length() > 0 && Float.parseFloat(tansaction.getCreditAmount()) > 0) {
            // The amount is prefixed with the currency stored under VariableBag.CURRENCY.
            tv_tran_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + tansaction.getCreditAmount());
            tv_tran_amount.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red_800));
            tv_tran_type.setText("Credit Amount");
        } else {
            tv_tran_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + tansaction.getDebitAmount());
            tv_tran_amount.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green_800));
            tv_tran_type.setText("Debit Amount");
        }
        tv_date.setText(tansaction.getMsgDateView());
    }

    public void saveBitmap(Bitmap bitmap) {
        // Each call takes its file from Tools.getOutputMediaFile and stores it in imagePath before
        // writing.
        imagePath = Tools.getOutputMediaFile(requireActivity());
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG setting, and the compressed bytes go directly into
            // the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Tools.log("GREC", e.getMessage());
        }
    }
}
