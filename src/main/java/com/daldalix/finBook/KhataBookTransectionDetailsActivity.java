/*
 * Shows one ledger transaction for a customer passed in through the launching intent, and lets the
 * user edit its remark, add or remove bill photos, delete the transaction, or open a payment
 * reminder dialog. All bill images live in filePathstemp: photos already on the server are marked
 * not-uri, and newly picked local files are marked uri. The grid adapter, the camera button
 * visibility and the upload all read that list. Picking runs from the lin_camera click to a
 * chooser dialog, then a permission check, then ClickImageActivity through waitResultForPhoto, and
 * back into handleImagePickResult. Network calls run on the io scheduler and decode the reply with
 * GzipUtils.decrypt and Gson; update and delete then set RESULT_OK and finish.
 */
package com.daldalix.finBook;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.KhataCustomerListResponse;
import com.daldalix.networkResponce.KhataTransactionResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Expects Serializable extras "tansaction" and "customer". Nearly every handler dereferences both,
 * so they must be present before any button is used.
 */
public class KhataBookTransectionDetailsActivity extends AppCompatActivity {


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.tv_add_date)
    TextView tv_add_date;
    @BindView(R.id.tv_delete_date)
    TextView tv_delete_date;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.et_note)
    EditText et_note;
    @BindView(R.id.recy_bill_image)
    RecyclerView recy_bill_image;
    @BindView(R.id.TvBill)
    TextView TvBill;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.lin_camera)
    LinearLayout lin_camera;
    private Tools tools;
    /**
     * The transaction on screen. An active status of "1" puts the screen in deleted mode: it shows
     * the deleted date and hides both update and delete.
     */
    private KhataTransactionResponse.Tansaction tansaction;
    private KhataCustomerListResponse.Customer customer;
    private FincasysDialog fincasysDialog;
    PreferenceManager preferenceManager;

    private RestCall call;

    /**
     * Bill images in display order, capped at 4 by the pick logic. The boolean flag is true for a
     * local path picked in this session and false for a server photo. The flag decides whether
     * removing an entry also calls the server, and whether tv_update uploads it.
     */
    private final List<UpdateImageHelper> filePathstemp = new ArrayList<>();
    /**
     * Holds the parsed reply of the last successful delete request.
     */
    CommonResponse commonResponce = null;


    // At most 4 bill images; hide the camera option once the limit is reached
    private void addMoreImage() {
        // With 3 images the camera row stays visible so one more can be added; at 4 it is hidden
        // until an image is removed.
        if (filePathstemp.size() < 4) {
            lin_camera.setVisibility(View.VISIBLE);
        } else {
            lin_camera.setVisibility(View.GONE);

        }
    }


    /**
     * Deletes the whole transaction, identified by its passbook id, for the current customer and
     * society. On success the caller receives RESULT_OK and the screen closes. On error only the
     * loader stops, so the user stays on the screen.
     */
    final void callDelete() {
        tools.showLoading();
        call.deleteTransaction("deleteTransaction", preferenceManager.getSocietyId(), tansaction.getFinbookPassbookId(),
                        "1", customer.getFinbookCustomerId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.i("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public final void onNext(String t) {
                        try {
                            // A decode or parse failure is rethrown wrapped in RuntimeException
                            // before stopLoading runs, so finish is skipped.
                            commonResponce = new Gson().fromJson(GzipUtils.decrypt(t), CommonResponse.class);
                            tools.stopLoading();
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    /**
     * Removes a single server-side bill photo by its path. It is called from the adapter's delete
     * callback, which drops the entry from filePathstemp whatever the request outcome. The
     * activity stays open.
     */
    private void deleImage(String path) {
        tools.showLoading();

        call.deleteKhataBillImage("deleteBillPhoto", preferenceManager.getSocietyId(),
                        customer.getFinbookCustomerId(), path, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        tools.stopLoading();

                        Log.i("retrofitCall", "onError: " + e);
                    }

                    @Override
                    public final void onNext(String t) {
                        try {
                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(t), CommonResponse.class);
                            tools.stopLoading();
                            // Sets RESULT_OK without finishing, so the caller still gets it if the
                            // user later leaves through the home button.
                            setResult(RESULT_OK, new Intent());
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Attached to lin_camera in onCreate, only when extras were present.
     */
    void onCameraClick(View view) {
        openImageChooser();
    }


    /**
     * Registered at the end of onCreate, which is before the activity starts, as
     * registerForActivityResult requires. It is launched only from the permission callbacks in
     * onChooserOptionSelected.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;

    /**
     * Merges the paths returned by ClickImageActivity into filePathstemp without exceeding 4
     * images, then rebuilds the grid. Example: 1 existing image and 5 returned paths; i=0..2 bring
     * the size to 4, and at i=3 the limit toast shows and the loop breaks. A result other than
     * RESULT_OK is ignored.
     */
    private void handleImagePickResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();

        if (resultCode == RESULT_OK) {
            if (filePathstemp.size() < 4) {
                // The "listPic" extra is read again on each iteration. requireNonNull throws if
                // the result carries no intent.
                for (int i = 0; i < Objects.requireNonNull(data).getStringArrayListExtra("listPic").size(); i++) {
                    if (i < 4) {
                        if (filePathstemp.size() < 4) {
                            filePathstemp.add(new UpdateImageHelper(data.getStringArrayListExtra("listPic").get(i), true));
                        } else {
                            Tools.toast(this, preferenceManager.getJSONKeyStringObject("only_upload_5_images"), VariableBag.ERROR);
                            break;
                        }
                    }
                }
                // The list can be empty here only when it was empty before and the picker returned
                // no paths.
                if (filePathstemp.size() < 1) {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("you_have_not_picked_image"), VariableBag.ERROR);
                } else {
                    recy_bill_image.setVisibility(View.VISIBLE);
                    addMoreImage();
                    // A new layout manager and adapter replace the ones set in onCreate, so both
                    // callbacks below must stay in step with the copies in onCreate.
                    recy_bill_image.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    recy_bill_image.setHasFixedSize(true);
                    AddTransectionImageAdapter galleryAdapter = new AddTransectionImageAdapter(this, filePathstemp, true);
                    galleryAdapter.setUpInterFace(new AddTransectionImageAdapter.Clickdelete() {

                        @Override
                        public void click(String paths, int position, boolean urlUri) {
                            // Only server photos (urlUri false) are deleted on the backend. Local
                            // picks are simply dropped, since they were never uploaded.
                            if (!urlUri) {
                                deleImage(paths);
                            }
                            // Removes by adapter position, then refreshes the whole grid, so
                            // positions stay aligned with filePathstemp.
                            filePathstemp.remove(position);
                            galleryAdapter.notifyDataSetChanged();
                            if (filePathstemp.size() < 1) {

                                recy_bill_image.setVisibility(View.GONE);
                                // Once the last image is gone the grid is hidden. addMoreImage
                                // below then keeps the camera row visible.
                                lin_camera.setVisibility(View.VISIBLE);

                            }

                            addMoreImage();
                        }

                        @Override
                        public void clickImage(String paths, int position, boolean urlUri) {

                            // Tapping an image shows its path in an ImageViewFragment dialog
                            // tagged "dialogPop".
                            DialogFragment newFragment = new ImageViewFragment(paths, false);
                            newFragment.show(getSupportFragmentManager(), "dialogPop");

                        }
                    });
                    recy_bill_image.setAdapter(galleryAdapter);
                }
            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("only_upload_5_images"), VariableBag.ERROR);
            }
        }
    }


    /**
     * Finds the chosen option by comparing its label with the same localized strings used to build
     * the list, not by index. Camera needs CAMERA plus storage permissions; gallery needs only
     * storage. The picker is launched only after permission is granted.
     */
    void onChooserOptionSelected(CharSequence[] items, DialogInterface dialog, int item) {
        if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getString(R.string.camera_storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(KhataBookTransectionDetailsActivity.this, ClickImageActivity.class);
                            // Tells the picker how many more images fit. Example: with 1 image
                            // already listed, picCount is 4 - 1 = 3.
                            intent.putExtra("picCount", 4 - filePathstemp.size());
                            intent.putExtra("isGallery", false);
                            waitResultForPhoto.launch(intent);
                        }
                    });

        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    getString(R.string.storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {

                            Intent intent = new Intent(KhataBookTransectionDetailsActivity.this, ClickImageActivity.class);
                            intent.putExtra("picCount", 4 - filePathstemp.size());
                            intent.putExtra("isGallery", true);
                            waitResultForPhoto.launch(intent);
                        }
                    });

        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the three-option dialog. The items array is passed along so the click handler can map
     * the chosen index back to its label.
     */
    private void openImageChooser() {
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"),
                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, item) -> onChooserOptionSelected(items, dialog, item));
        builder.show();
    }


    /**
     * ButterKnife.bind must run before any view field is touched, and preferenceManager must exist
     * before tools, call and every localized label. If the intent has no extras, transaction and
     * customer stay null, yet the delete, share and update handlers are still attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khata_book_transection_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferenceManager = new PreferenceManager(this);
        Bundle extras = getIntent().getExtras();

        tools = new Tools(this);
        // The REST client is authenticated with the base URL, API key, user id and a password
        // derived from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        recy_bill_image.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recy_bill_image.setHasFixedSize(true);

        TvBill.setText(preferenceManager.getJSONKeyStringObject("bill"));

        tv_update.setText(preferenceManager.getJSONKeyStringObject("update"));
        et_note.setText(preferenceManager.getJSONKeyStringObject("add") + " " + preferenceManager.getJSONKeyStringObject("remark"));
        if (extras != null) {
            // On API 33 and above the type-checked getSerializable overload is used; older
            // versions cast the untyped result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                tansaction = extras.getSerializable(
                        "tansaction", KhataTransactionResponse.Tansaction.class);
                customer = extras.getSerializable(
                        "customer", KhataCustomerListResponse.Customer.class);
            } else {
                tansaction = (KhataTransactionResponse.Tansaction) extras.getSerializable("tansaction");
                customer = (KhataCustomerListResponse.Customer) extras.getSerializable("customer");

            }
            if (tansaction.getActiveStatus() != null && tansaction.getActiveStatus().equalsIgnoreCase("1")) {
                tv_delete_date.setText(preferenceManager.getJSONKeyStringObject("deleted_on") + tansaction.getDeleted_date());
                tv_delete_date.setVisibility(View.VISIBLE);
                tv_update.setVisibility(View.GONE);


            } else {
                tv_delete_date.setVisibility(View.GONE);
                tv_update.setVisibility(View.VISIBLE);


            }

            // The same deleted-mode check also hides the delete icon, so a deleted transaction
            // cannot be deleted again.
            if (tansaction.getActiveStatus() != null && tansaction.getActiveStatus().equalsIgnoreCase("1")) {
                iv_delete.setVisibility(View.GONE);
            } else {
                iv_delete.setVisibility(View.VISIBLE);
            }

            // Renders as the "added_on" label, a space, the message date, a comma, then the
            // created date.
            tv_add_date.setText(preferenceManager.getJSONKeyStringObject("added_on") + " " + tansaction.getMsgDateView() + ", " + tansaction.getCreatedDate());


            if (tansaction != null) {
                tv_title.setText(customer.getCustomerName());

                // A positive credit is shown in red, otherwise the debit is shown in green.
                // Example: credit "0" falls to the debit branch. Float.parseFloat throws
                // NumberFormatException on a non-numeric, non-empty credit string.
                if (tansaction.getCreditAmount() != null && tansaction.getCreditAmount().length() > 0 && Float.parseFloat(tansaction.getCreditAmount()) > 0) {
                    et_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + tansaction.getCreditAmount());
                    et_amount.setTextColor(ContextCompat.getColor(this, R.color.red_800));
                } else {
                    et_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + tansaction.getDebitAmount());
                    et_amount.setTextColor(ContextCompat.getColor(this, R.color.green_800));
                }

                // TYPE_NULL stops the soft keyboard from opening for the amount, so it is
                // display-only.
                et_amount.setInputType(InputType.TYPE_NULL);
                if (tansaction.getBillPhoto() != null && tansaction.getBillPhoto().size() > 0) {
                    for (KhataTransactionResponse.BillPhoto model : tansaction.getBillPhoto()) {
                        // Server photos are stored with the flag false and their photo id, so they
                        // are never re-uploaded and removing them triggers deleImage.
                        filePathstemp.add(new UpdateImageHelper(model.getBillPhoto(), false, model.getFinbookBillPhotoId()));
                    }
                    if (filePathstemp.size() > 0) {
                        addMoreImage();
                        recy_bill_image.setVisibility(View.VISIBLE);
                        AddTransectionImageAdapter galleryAdapter = new AddTransectionImageAdapter(this, filePathstemp, true);
                        // Same delete and view callbacks as in handleImagePickResult.
                        galleryAdapter.setUpInterFace(new AddTransectionImageAdapter.Clickdelete() {
                            @Override
                            public void click(String paths, int position, boolean urlUri) {
                                if (!urlUri) {

                                    deleImage(paths);
                                }
                                filePathstemp.remove(position);
                                galleryAdapter.notifyDataSetChanged();
                                if (filePathstemp.size() < 1) {

                                    recy_bill_image.setVisibility(View.GONE);
                                    lin_camera.setVisibility(View.VISIBLE);

                                }

                                addMoreImage();
                            }

                            @Override
                            public void clickImage(String paths, int position, boolean urlUri) {
                                DialogFragment newFragment = new ImageViewFragment(paths, false);
                                newFragment.show(getSupportFragmentManager(), "dialogPop");

                            }
                        });

                        recy_bill_image.setAdapter(galleryAdapter);
                    } else {
                        recy_bill_image.setVisibility(View.GONE);
                        addMoreImage();

                    }
                } else {
                    // With no server photos the grid is hidden and the camera row is shown, since
                    // the list size is 0.
                    addMoreImage();
                    recy_bill_image.setVisibility(View.GONE);
                }


                if (tansaction.getRemark() != null && tansaction.getRemark().length() > 1) {
                    et_note.setText(tansaction.getRemark());
                }
                lin_camera.setOnClickListener(this::onCameraClick);
            }

        }


        // The delete icon opens a non-cancelable confirm dialog. Only the confirm button calls
        // callDelete; cancel just dismisses the dialog.
        iv_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fincasysDialog = new FincasysDialog(KhataBookTransectionDetailsActivity.this, 4);
                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_want_to_delete_this_transaction"));
                fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                fincasysDialog.setCancelable(false);
                fincasysDialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation());
                fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    callDelete();
                });
                fincasysDialog.show();
            }
        });

        iv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the payment reminder dialog for this customer and transaction.
                new DialogRemiderPaymentFragment(customer, tansaction).show(getSupportFragmentManager(), "dialog");

            }
        });

        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleImagePickResult(result));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button hides the keyboard and closes the screen, keeping any result
        // already set by deleImage.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends the current remark plus any newly picked images in one multipart request to the
     * "updateBillPhoto" method. The remark is whatever et_note holds, including the placeholder
     * text if it was never edited.
     */
    @OnClick(R.id.tv_update)
    public void tv_update() {

        RequestBody method = RequestBody.create("updateBillPhoto", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody userId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        RequestBody unitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("multipart/form-data"));
        RequestBody customer_id = RequestBody.create(customer.getFinbookCustomerId(), MediaType.get("multipart/form-data"));
        RequestBody trans_id = RequestBody.create(tansaction.getFinbookPassbookId(), MediaType.get("multipart/form-data"));
        RequestBody remark = RequestBody.create(et_note.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody laung_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));


        int count = 0;

        // The loader is shown before the image parts are built, because building them compresses
        // each file on this click thread before the request is subscribed.
        tools.showLoading();

        // Only newly picked local images are uploaded
        ArrayList<MultipartBody.Part> imgList = new ArrayList<>();
        for (int i = 0; i < filePathstemp.size(); i++) {
            if (filePathstemp.get(i).isUri()) {
                // Part names use a separate counter, so server entries leave no gaps. Example:
                // [server, local, local] gives bill_photo[0] and bill_photo[1].
                imgList.add(prepareFilePart("bill_photo[" + count + "]", filePathstemp.get(i).getUrl()));
                count = count + 1;
            }
        }
        call.customerTransactionUpdate(method, society_id, userId, unitId, customer_id, trans_id, remark, imgList, laung_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.i("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                        // Every failure, not only connectivity, shows the "no_internet_connection"
                        // toast. The screen stays open so the user can retry.
                        Toast.makeText(KhataBookTransectionDetailsActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public final void onNext(String t) {
                        try {

                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(t), CommonResponse.class);
                            tools.stopLoading();
                            // On success the caller receives RESULT_OK and the screen closes.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Compresses the image at fileUri with Tools.compressImage and uploads the file at the
     * returned path. The compressed file's own name is sent as the part's filename.
     */
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {

        File file = new File(Tools.compressImage(this, fileUri));

        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));


        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
