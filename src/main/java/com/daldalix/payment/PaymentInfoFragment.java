/*
 * Shows a full-screen dialog that reports the result of one payment and lets the user share that
 * report as an image. Values come from the seven-argument constructor or, after recreation, from
 * the fragment arguments read in onCreate. onCreateView binds the views, and onViewCreated fills
 * them based on the status and on whether wallet balance was used, then starts a looping status
 * animation. The share button checks storage permissions, renders lin_container to a bitmap,
 * writes it with saveBitmap into imagePath and only then calls onShareClick, which sends that file
 * through a chooser.
 */
package com.daldalix.payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

@SuppressLint({})
public class PaymentInfoFragment extends DialogFragment {


    @BindView(R.id.payment_info_amount)
    FincasysTextView payment_info_amount;
    @BindView(R.id.payment_info_status)
    FincasysTextView payment_info_status;
    @BindView(R.id.payment_info_date)
    FincasysTextView payment_info_date;
    @BindView(R.id.payment_info_for)
    FincasysTextView payment_info_for;
    @BindView(R.id.payment_info_tra_id)
    FincasysTextView payment_info_tra_id;
    @BindView(R.id.lin_container)
    LinearLayout lin_container;
    @BindView(R.id.iv_pay_g)
    ImageView iv_pay_g;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_total)
    FincasysTextView tv_total;
    @BindView(R.id.tv_total_paid)
    FincasysTextView tv_total_paid;
    @BindView(R.id.lin_wallet)
    LinearLayout lin_wallet;
    @BindView(R.id.tv_paid_from_wallet)
    FincasysTextView tv_paid_from_wallet;
    @BindView(R.id.tv_paid_wallet_amount)
    FincasysTextView tv_paid_wallet_amount;
    @BindView(R.id.lin_paid_from)
    LinearLayout lin_paid_from;
    @BindView(R.id.tv_paid_from)
    FincasysTextView tv_paid_from;
    @BindView(R.id.tv_paid_from_amount)
    FincasysTextView tv_paid_from_amount;
    @BindView(R.id.fab_share)
    FloatingActionButton fab_share;
    // Shared state between saveBitmap, which sets or clears it, and onShareClick, which reads it;
    // the share handler calls onShareClick only when it is non-null.
    private File imagePath;
    PreferenceManager preferenceManager;
    // Chosen in onViewCreated from the status, before the ID line is built from it.
    String Trasaction_label = "";
    // Optional listener set by setUp; it stays null unless setUp is called, and both close paths
    // check for that.
    private CancelFragmentDialog cancelFragmentDialog;
    private PaymentPayload paymentPayload;
    private String transactionAmount;
    private String transactionId;
    private String paymentGateway;
    private String paymentStatus;
    private String paymentGatewayName;
    private CommonResponse commonResponse;

    // Everything is kept in fields, and in the arguments for the instance the system recreates,
    // and read in onViewCreated. When wallet balance is used, amount and the payload's wallet
    // amount must be numeric strings.
    public PaymentInfoFragment(PaymentPayload paymentPayload, String amount, String trasaction_id, String payment_gateway, String payment_status, String payment_gateway_name, CommonResponse commonResponse) {
        this.paymentPayload = paymentPayload;
        this.transactionAmount = amount;
        this.transactionId = trasaction_id;
        this.paymentGateway = payment_gateway;
        this.paymentStatus = payment_status;
        this.paymentGatewayName = payment_gateway_name;
        this.commonResponse = commonResponse;
        Bundle args = new Bundle();
        args.putSerializable("paymentPayload", paymentPayload);
        args.putString("amount", amount);
        args.putString("trasaction_id", trasaction_id);
        args.putString("payment_gateway", payment_gateway);
        args.putString("payment_status", payment_status);
        args.putString("payment_gateway_name", payment_gateway_name);
        setArguments(args);
    }

    // Used by the system when it recreates the fragment; onCreate reads the values back from the
    // arguments. The listener of setUp is not kept.
    public PaymentInfoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, the fields keep whatever the constructor gave, which is null
        // for the no-argument constructor.
        if (getArguments() != null) {
            // The payload comes back through Java serialization, the same way the constructor
            // stored it with putSerializable.
            paymentPayload = (PaymentPayload) getArguments().getSerializable("paymentPayload");
            transactionAmount = getArguments().getString("amount");
            transactionId = getArguments().getString("trasaction_id");
            paymentGateway = getArguments().getString("payment_gateway");
            paymentStatus = getArguments().getString("payment_status");
            paymentGatewayName = getArguments().getString("payment_gateway_name");
        }
    }

    // Renders the view and its children into a new ARGB_8888 bitmap of the view's current size,
    // filling with white where the view has no background so the image is not left transparent.
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            //Define a bitmap with the same size as the view
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            //Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
            //Get the view's background
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // draw the view on the canvas
            view.draw(canvas);
            //return the bitmap
            return returnedBitmap;
        } catch (Exception e) {
            // Any failure yields null, and the share handler then skips saving and sharing; for
            // example, createBitmap rejects a width or height of 0 for a view not yet laid out.
            e.printStackTrace();
            return null;
        }
    }

    @OnClick({R.id.iv_back})
    @SuppressLint({})
    public void iv_back() {
        // Calling dismiss does not go through onCancel, so the listener is told here, before the
        // dialog closes.
        if (cancelFragmentDialog != null)
            cancelFragmentDialog.onCancel();
        dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached when the dialog is cancelled, for example by the back key or a touch outside,
        // rather than by dismiss.
        if (cancelFragmentDialog != null)
            cancelFragmentDialog.onCancel();
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set, so it is done
        // on the freshly created dialog.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint({}) View v = inflater.inflate(R.layout.fragment_payment_info, container, false);
        ButterKnife.bind(this, v);
        // Created here so onViewCreated can read the currency prefix from it; requireActivity
        // throws if the fragment is not attached.
        preferenceManager = new PreferenceManager(requireActivity());
        return v;
    }

    // Expects saveBitmap to have set imagePath first, which the share handler checks before
    // calling this; the text extra travels along with the image.
    public void onShareClick() {
        // Replaces the process-wide VM policy with one that detects nothing, including exposure of
        // file URIs in intents.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shared_from_app));
        // From API 24 the file is exposed as a content URI through the FileProvider authority;
        // older versions pass a plain file URI.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(requireActivity(), VariableBag.FILE_PROVIDER_AUTHORITY, this.imagePath) : Uri.fromFile(this.imagePath);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app chosen in the chooser read the content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is stretched to fill the screen and given a transparent background, so only
        // the layout's own drawing shows.
        @SuppressLint({}) Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressLint({})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        @SuppressLint({}) Dialog dialog = getDialog();
        // requireNonNull throws if the fragment is shown without a dialog; the style supplies the
        // window's enter and exit animations.
        Objects.requireNonNull(dialog).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // paymentStatus must be non-null, and any value other than "success" (ignoring case) is
        // shown as failed. The paid-from label is set only on success.
        if (paymentStatus.equalsIgnoreCase("success")) {
            payment_info_status.setText("Success");
            payment_info_amount.setTextColor(getResources().getColor(R.color.green_500));
            payment_info_status.setTextColor(getResources().getColor(R.color.green_500));
            tv_paid_from.setText("Paid from " + paymentGatewayName);
            iv_status.setImageResource(R.drawable.ic_select_tick);
            iv_status.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_present));
            Trasaction_label = "Transaction ID  : ";
        } else {
            payment_info_status.setText("Failed");
            payment_info_amount.setTextColor(getResources().getColor(R.color.red_500));
            payment_info_status.setTextColor(getResources().getColor(R.color.red_500));
            iv_status.setImageResource(R.drawable.ic_close);
            iv_status.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.round_background_dot));
            Trasaction_label = "Order ID  : ";
        }
        // The date line shows the device time when the view is built, not a time taken from the
        // payment.
        @SuppressLint({}) SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        @SuppressLint({}) String currentTimeStamp = format.format(Calendar.getInstance().getTime());
        payment_info_date.setText("" + currentTimeStamp);
        payment_info_for.setText(paymentPayload.getPaymentFor() + " " + paymentPayload.getPaymentForName());

        // A null or empty ID is shown as N/A after the label; for example, a failed payment gives
        // "Order ID  :  N/A".
        if (this.transactionId != null && this.transactionId.length() > 0) {
            payment_info_tra_id.setText(Trasaction_label + this.transactionId);
        } else {
            payment_info_tra_id.setText(Trasaction_label + " N/A");
        }

        // The gateway string is handed to Tools.displayImage as the image to load into iv_pay_g.
        Tools.displayImage(getActivity(), iv_pay_g, this.paymentGateway);

        startAnimation();
        // With wallet balance, the shown total is the gateway amount plus the wallet amount as
        // floats: amount "150" and wallet "50" give 200.0, displayed as the currency followed by "
        // 200.0".
        if (paymentPayload.isUseWalletBalance()) {
            lin_wallet.setVisibility(View.VISIBLE);
            float payment_amount = Float.parseFloat(transactionAmount);
            float wallet_amount = Float.parseFloat(paymentPayload.getWalletAmountUsed());
            float total_amount = payment_amount + wallet_amount;
            // The wallet line repeats the payload's string as given, while the totals show the
            // float sum.
            tv_paid_wallet_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + paymentPayload.getWalletAmountUsed());
            tv_total_paid.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + total_amount);
            payment_info_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + total_amount);
        } else {
            lin_wallet.setVisibility(View.GONE);
            tv_total_paid.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + transactionAmount);
            payment_info_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + transactionAmount);
        }
        // The paid-from row is always visible and always carries only the gateway amount, so with
        // wallet balance it is smaller than the total.
        lin_paid_from.setVisibility(View.VISIBLE);
        tv_paid_from_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + transactionAmount);
        fab_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Storage permissions are requested first. The image is captured and shared only
                // inside onGranted, and only if both capture and save succeed.
                Permissions.check(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Tools.log("APP", "share");
                        // Only lin_container is captured, so views outside it do not appear in the
                        // shared image.
                        Bitmap returnedBitmap = getBitmapFromView(lin_container);
                        if (returnedBitmap != null) {
                            saveBitmap(returnedBitmap);
                            if (imagePath != null) {
                                onShareClick();
                            }
                        }
                    }
                });
            }
        });
    }


    // imagePath is replaced before writing. If writing fails, the error is logged and
    // imagePath is set to null so that nothing is shared.
    public void saveBitmap(Bitmap bitmap) {
        // Tools.getOutputMediaFile supplies the target file, and the stream is opened on it
        // directly.
        imagePath = Tools.getOutputMediaFile(requireActivity());
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.imagePath);
            // JPEG at quality 100; compress returns false when encoding fails, which is handled
            // just below.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (!written) {
                imagePath = null;
            }
        } catch (Exception e) {
            Tools.log("GREC", e.getMessage());
            imagePath = null;
        }
    }

    // Stores the listener notified by iv_back and onCancel; it must be called before the dialog
    // closes for the listener to be told.
    public void setUp(CancelFragmentDialog cancelFragmentDialog) {
        this.cancelFragmentDialog = cancelFragmentDialog;
    }

    // Adds the fragment with container id 0, so it gets no view container and appears only as its
    // dialog. commitAllowingStateLoss lets this run after the host has saved its state, where a
    // plain commit would throw.
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(0, this, tag);
        ft.commitAllowingStateLoss();
    }

    // Loops the status icon animation: each end loads a fresh copy and starts it with the same
    // listener, so it repeats for as long as iv_status keeps running it.
    public void startAnimation() {
        // Load the animation from the XML file
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.crosshair_focusing);

        // Add an AnimationListener to detect when the animation finishes
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Not used in this case
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset the animation and play it again
                Animation resetAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.crosshair_focusing);
                resetAnimation.setAnimationListener(this);
                iv_status.startAnimation(resetAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Not used in this case
            }
        });

        // Start the animation
        iv_status.startAnimation(animation);
    }

    // Called when the dialog is closed by the back icon or by cancelling; a plain dismiss from
    // elsewhere does not call it.
    public interface CancelFragmentDialog {
        void onCancel();
    }
}
