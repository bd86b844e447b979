/*
 * Shows a payment-reminder card for one customer in a full-screen, title-less dialog, and shares a
 * picture of it. The card is filled in onViewCreated from the arguments (customer, amount and
 * share mode) and from the stored user name, currency and labels. Tapping the share button asks
 * for storage permissions. Once granted, it renders the card view into a bitmap, writes it as a
 * JPEG to a file from Tools.getOutputMediaFile, and sends that file with ACTION_SEND, either to
 * one fixed package or through the general chooser. saveBitmap must run before shareIt, because
 * imagePath is set only there.
 */
package com.daldalix.finBook;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.KhataCustomerListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressLint({"NonConstantResourceId"})
public class PaymentReminderDialogFragment extends DialogFragment {


    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_tran_amount)
    TextView tv_tran_amount;
    @BindView(R.id.tv_my_number)
    TextView tv_my_number;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_tran_type)
    TextView tv_tran_type;
    @BindView(R.id.lin_View)
    LinearLayout lin_View;

    // Created in onCreateView, so onViewCreated, which runs after it, can use it.
    private PreferenceManager preferenceManager;

    private KhataCustomerListResponse.Customer customer;
    // Set by saveBitmap and read by shareIt and onShareClick; it stays null until the first grant
    // reaches saveBitmap.
    private File imagePath;
    private String tansactionAmount;
    // Chooses the branch taken in shareIt.
    private boolean isWhats = false;

    // The framework recreates the fragment through this constructor, and onCreate then restores
    // the fields from the arguments.
    public PaymentReminderDialogFragment() {
        // Required empty public constructor
    }

    // Only customer, amt and b are kept, in the arguments too, so a recreated fragment has them. b
    // selects the package-targeted path in shareIt instead of the general chooser.
    public PaymentReminderDialogFragment(KhataCustomerListResponse.Customer customer, String amt, String toString, boolean b) {
        this.customer = customer;
        this.tansactionAmount = amt;
        this.isWhats = b;
        Bundle args = new Bundle();
        args.putSerializable("customer", customer);
        args.putString("amount", amt);
        args.putBoolean("isWhats", b);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, customer stays null while onViewCreated dereferences it, so this
        // fragment must be created through the four-argument constructor.
        if (getArguments() != null) {
            customer = (KhataCustomerListResponse.Customer) getArguments().getSerializable("customer");
            tansactionAmount = getArguments().getString("amount");
            isWhats = getArguments().getBoolean("isWhats");
        }
    }

    // Renders the view at its current laid-out size: first its background drawable, or plain white
    // when it has none, then the view itself on top, so the JPEG, which has no alpha, gets an
    // opaque backdrop. A view not yet laid out has a width or height of 0, which makes
    // createBitmap throw; null is then returned, and the share handler skips saving and sharing.
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);

            Drawable bgDrawable = view.getBackground();

            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return returnedBitmap;
    }

    private void shareIt() {
        if (isWhats) {
            try {
                // The target id is a fixed digit prefix followed by the stored mobile number; for
                // example, 9876543210 gives 919876543210. The jid extra then appends a fixed
                // domain to that id.
                String toNumber = "91" + customer.getCustomerMobile();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);

                sendIntent.setType("text/plain");

                String phoneNumberWithCountryCode = toNumber;

                sendIntent.putExtra("jid", phoneNumberWithCountryCode + "@s.whatsapp.net");
                sendIntent.setPackage("com.whatsapp");

                sendIntent.putExtra(Intent.EXTRA_PHONE_NUMBER, customer.getCustomerMobile());
                sendIntent.putExtra(Intent.EXTRA_USER, customer.getCustomerMobile());

                sendIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, imagePath) : Uri.fromFile(imagePath));
                sendIntent.setType("image/jpeg");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share with"));

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building or starting the intent, including having no
                // activity for the fixed package, ends in this toast instead of a crash.
                Tools.toast(requireActivity(), "What's App is not currently installed on your phone", VariableBag.ERROR);
            }
        } else {
            onShareClick();
        }
    }

    @OnClick(R.id.fab_back)
    public void clickBack() {
        dismiss();
    }


    @OnClick(R.id.fab_share)
    public void fab_share() {
        // Only onGranted is overridden, so a denial neither saves nor shares anything.
        Permissions.check(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Bitmap bitmap = getBitmapFromView(lin_View);
                if (bitmap != null) {
                    // saveBitmap sets the imagePath that shareIt reads, so the order must stay
                    // save then share.
                    saveBitmap(bitmap);
                    shareIt();
                }
            }
        });

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is added, which is why it is
        // done here on the freshly created dialog.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_dialog_remider_payment_new, container, false);
        ButterKnife.bind(this, v);
        // Created here, not in onCreate, because onViewCreated runs next and reads it.
        preferenceManager = new PreferenceManager(requireActivity());
        tv_tran_type.setText(preferenceManager.getJSONKeyStringObject("payment_reminder"));
        return v;
    }

    public void onShareClick() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, "");
        share.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, imagePath) : Uri.fromFile(imagePath));

        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share with"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to full screen and clears its default background, so only the
            // layout's own drawing shows; this is done in onStart, once the dialog exists.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the DialogAnimation style to the window's enter and exit animations.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        tv_my_name.setText(Tools.toCamelCase(preferenceManager.getUserName()));
        tv_my_number.setText("To : " + customer.getCustomerMobile());
        // A null amount shows the currency symbol followed by 0.
        if (tansactionAmount != null)
            tv_tran_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "" + tansactionAmount);
        else tv_tran_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "0");

        // A due date of two characters or fewer counts as absent, and today's date is shown
        // instead, formatted as day and abbreviated month in the device locale.
        if (customer.getDue_date() != null && customer.getDue_date().length() > 2) {
            tv_date.setText("Due as on : " + customer.getDue_date());
        } else {
            tv_date.setText("Due as on : " + new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date()));
        }
    }


    public void saveBitmap(Bitmap bitmap) {
        // The file comes from Tools.getOutputMediaFile and is kept in imagePath for the share
        // step; the JPEG is written at quality 100.
        imagePath = Tools.getOutputMediaFile(requireActivity());
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A write error is only logged, and shareIt still runs afterwards with imagePath
            // already set.
            Tools.log("GREC", e.getMessage());
        }
    }


}
