/*
 * Lets the user add a new vehicle or edit a stored one, with a vehicle number, a bike or car type,
 * a vehicle photo and an ownership proof photo, and uploads it as a multipart request. onViewReady
 * reads the intent extras to pick the mode, calls setData to fill the form and attach listeners,
 * and registers two launcher chains that each send a picked image through the crop screen into a
 * one-item path list. On submit, the click listener validates the form and builds the RequestBody
 * fields that EditAPICall or AddAPICall then send. A success response closes the screen; any other
 * outcome shows a toast and keeps the form open.
 */
package com.daldalix.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.VehicleResponse;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;

public class AddEditVehicleActivity extends BaseActivityClass {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.imgVehicleImage)
    ImageView imgVehicleImage;
    @BindView(R.id.imgRCBookImage)
    ImageView imgRCBookImage;
    @BindView(R.id.rb_bike)
    RadioButton rb_bike;
    @BindView(R.id.rb_car)
    RadioButton rb_car;
    @BindView(R.id.etvVehicleNumber)
    FincasysEditText etvVehicleNumber;
    @BindView(R.id.btnAddClassified)
    Button btnAddClassified;
    @BindView(R.id.txtVehiclePhoto)
    FincasysTextView txtVehiclePhoto;
    @BindView(R.id.txtRcBookPhoto)
    FincasysTextView txtRcBookPhoto;
    @BindView(R.id.txtVehicleType)
    FincasysTextView txtVehicleType;
    /**
     * Set only by setData. It chooses the button label, skips the required-photo checks on submit,
     * and picks EditAPICall over AddAPICall.
     */
    boolean isEdit = false;
    /**
     * Sent as the vehicle_type part: "1" for bike, "0" for car. It defaults to bike, takes the
     * stored type on edit (setData) and changes through the radio button listeners.
     */
    String VehicleType = "1";
    /**
     * Holds the cropped vehicle photo path. It has at most one entry because every write clears it
     * first. Empty means no new photo was picked, so no vehicle_photo part is built.
     */
    final List<String> filePathstemp = new ArrayList<>();
    /**
     * Same as filePathstemp, but for the ownership proof image, which is sent as the
     * vehicle_rc_book part.
     */
    final List<String> rcbookfilePathstemp = new ArrayList<>();
    /**
     * Built by the submit listener and read by EditAPICall and AddAPICall, so they must be
     * assigned before either call. vehicleId, qrcodeId, oldpic and oldrcbook are built only when
     * editing, and rbqrcode_id is sent only by AddAPICall.
     */
    RequestBody societyId,unitId,blockId,floorId,userId,vehicleId,qrcodeId,tag,oldpic,oldrcbook,langId,
            vehicleNumber,rbqrcode_id,vehicleType;

    /**
     * Non-null only when the intent carried an empty qrcode_id and a serialized vehicle. That
     * turns setData into edit mode.
     */
    VehicleResponse.VehicleList vehicleList;
    /**
     * Stays empty when the intent had no extras.
     */
    String qrcode_id="";
    Bundle bundle;
    /**
     * Rebuilt on each submit. Each is null when no new image was picked for it.
     */
    MultipartBody.Part newPic,rcbookPic;
    /**
     * Two chains, vehicle photo and ownership proof. Each photo launcher forwards to its crop
     * launcher, and each crop launcher stores the result path.
     */
    ActivityResultLauncher<Intent> rcbookwaitResultForCrop,rcbookwaitResultForPhoto,waitResultForCrop,  waitResultForPhoto;



    @Override
    public int getContentView() {
        return R.layout.activity_add_edit_vehicle;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Views must be bound before setData runs, because setData reads and writes them.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        bundle=new Bundle();
        bundle = getIntent().getExtras();
        // An empty qrcode_id extra means edit mode: the vehicle arrives as a Serializable and its
        // own QR code id is used. A non-empty one means a new vehicle for that code. On API 33 and
        // above, the typed getSerializable overload is used.
        if (bundle != null && bundle.getString("qrcode_id").equalsIgnoreCase("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                vehicleList= (VehicleResponse.VehicleList)bundle.getSerializable("vehicleList", VehicleResponse.VehicleList.class);
            }
            else{
                vehicleList= (VehicleResponse.VehicleList)bundle.getSerializable("vehicleList");
            }
            qrcode_id = vehicleList.getQrcode_id();
        }else if (bundle != null && !bundle.getString("qrcode_id").equalsIgnoreCase("")){
            // New vehicle: vehicleList stays null, so setData shows the add form.
            qrcode_id = bundle.getString("qrcode_id");
        }

        // Runs after vehicleList and qrcode_id are settled, because setData branches on
        // vehicleList.
        setData();



        // Picked ownership proof image goes to the crop screen first
        rcbookwaitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // This callback launches rcbookwaitResultForCrop, which is assigned just
                    // below. The lambda reads the field only when a result arrives, so the
                    // launcher exists by then.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent1 = result.getData();

                        if (intent1 != null) {
                            // The capture screen returns the path under onPhotoTaken. The crop
                            // screen expects it under urlPic.
                            String FilePath = intent1.getStringExtra("onPhotoTaken");
                            Intent i = new Intent(this, CropResultActivity.class);
                            i.putExtra("urlPic", FilePath);
                            rcbookwaitResultForCrop.launch(i);
                        }
                    }
                });

        rcbookwaitResultForCrop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            // Clearing first keeps only the newest cropped path. A new crop
                            // replaces the previous pick and does not add a second image.
                            rcbookfilePathstemp.clear();
                            rcbookfilePathstemp.add(data.getStringExtra("img"));
                            if (rcbookfilePathstemp.size() > 0) {
                                Tools.displayImageBanner(this,imgRCBookImage,rcbookfilePathstemp.get(0));
                            }
                        }
                    }
                });


        // Picked vehicle photo goes to the crop screen first
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Same flow as the ownership proof chain, ending in waitResultForCrop.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent1 = result.getData();

                        if (intent1 != null) {
                            String FilePath = intent1.getStringExtra("onPhotoTaken");
                            Intent i = new Intent(this, CropResultActivity.class);
                            i.putExtra("urlPic", FilePath);
                            waitResultForCrop.launch(i);
                        }
                    }
                });

        waitResultForCrop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            // Same one-entry rule as rcbookfilePathstemp. The path is then shown
                            // in the vehicle image view.
                            filePathstemp.clear();
                            filePathstemp.add(data.getStringExtra("img"));

                            if (filePathstemp.size() > 0) {
                                Tools.displayImageBanner(this, imgVehicleImage, filePathstemp.get(0));
                            }
                        }
                    }
                });
    }



    /**
     * Fills the form from vehicleList when editing, or sets the add labels. It then applies the
     * required markers and attaches the submit and radio listeners. When editing, the stored
     * images are only displayed; filePathstemp stays empty unless the user picks again.
     */
    public void setData() {
        if (vehicleList != null) {
            isEdit = true;
            Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("edit_vehicle_details"));
            Tools.displayImage(this, imgVehicleImage, vehicleList.getVehiclePhoto());
            Tools.displayImage(this, imgRCBookImage, vehicleList.getRc_book());
            // Only "1" selects bike. Any other stored value, including "0", selects car.
            if(vehicleList.getVehicleType().equalsIgnoreCase("1")){
                rb_bike.setChecked(true);
                rb_car.setChecked(false);
            }else{
                // These setChecked calls run before the listeners are attached further down, so
                // they do not change VehicleType, which is set here instead.
                rb_car.setChecked(true);
                rb_bike.setChecked(false);
                VehicleType = "0";
            }
            etvVehicleNumber.setText(vehicleList.getVehicleNumber());
            btnAddClassified.setText(preferenceManager.getJSONKeyStringObject("update"));
        } else {
            isEdit = false;
            Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("add_vehicle_details"));
            btnAddClassified.setText(preferenceManager.getJSONKeyStringObject("add"));
        }

        // A trailing asterisk marks a required field. For the two photos, it is added only when
        // the matching preference flag is "1".
        etvVehicleNumber.setHint(preferenceManager.getJSONKeyStringObject("vehicle_number")+"*");


        // The same VEHICLE_PHOTO_REQUIRED flag also gates the submit check, so the label and the
        // validation agree.
        if(preferenceManager.getKeyValueString(VariableBag.VEHICLE_PHOTO_REQUIRED).equalsIgnoreCase("1")){
            txtVehiclePhoto.setText(preferenceManager.getJSONKeyStringObject("vehicle_photo")+"*");
        }else{
            txtVehiclePhoto.setText(preferenceManager.getJSONKeyStringObject("vehicle_photo"));
        }

        if(preferenceManager.getKeyValueString(VariableBag.RC_BOOK_REQUIRED).equalsIgnoreCase("1")){
            txtRcBookPhoto.setText(preferenceManager.getJSONKeyStringObject("vehicle_ownership_proof")+"*");
        }else{
            txtRcBookPhoto.setText(preferenceManager.getJSONKeyStringObject("vehicle_ownership_proof"));
        }

        txtVehicleType.setText(preferenceManager.getJSONKeyStringObject("vehicle_type"));


        btnAddClassified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty number, then the format
                // test in Tools.checkVehicleNumber, then the two required photos. The photo checks
                // apply only when adding, since an edit resends the old photo names.
                if (etvVehicleNumber.getText().toString().equalsIgnoreCase("")) {
                    etvVehicleNumber.requestFocus();
                    etvVehicleNumber.setError(preferenceManager.getJSONKeyStringObject("please_enter_your_vehicle_no"));
                } else if (!Tools.checkVehicleNumber(etvVehicleNumber.getText().toString())) {
                    etvVehicleNumber.requestFocus();
                    etvVehicleNumber.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_vehicle_no"));
                } else if (!isEdit&&
                        preferenceManager.getKeyValueString(VariableBag.VEHICLE_PHOTO_REQUIRED).equalsIgnoreCase("1")
                        &&filePathstemp.size() == 0) {
                    Toast.makeText(AddEditVehicleActivity.this, "" + preferenceManager.getJSONKeyStringObject("please_select_your_vehicle_photo"), Toast.LENGTH_SHORT).show();
                } else if (!isEdit&&
                        preferenceManager.getKeyValueString(VariableBag.RC_BOOK_REQUIRED).equalsIgnoreCase("1")
                        &&rcbookfilePathstemp.size() == 0) {
                    Toast.makeText(AddEditVehicleActivity.this, "" + preferenceManager.getJSONKeyStringObject("please_select_your_rcbook_photo"), Toast.LENGTH_SHORT).show();
                } else {

                    // Each plain value becomes a text/plain part. They are rebuilt on every valid
                    // click, so the latest preferences and form text are sent.
                    societyId= RequestBody.create(preferenceManager.getSocietyId(),MediaType.get("text/plain"));
                    unitId= RequestBody.create(preferenceManager.getUnitId(),MediaType.get("text/plain"));
                    blockId= RequestBody.create(preferenceManager.getBlockId(),MediaType.get("text/plain"));
                    floorId= RequestBody.create(preferenceManager.getFloorId(),MediaType.get("text/plain"));
                    userId= RequestBody.create(preferenceManager.getRegisteredUserId(),MediaType.get("text/plain"));
                    // Holds the intent's QR code id or, in edit mode, the vehicle's own, because
                    // both are copied into qrcode_id in onViewReady.
                    rbqrcode_id= RequestBody.create(qrcode_id,MediaType.get("text/plain"));
                    langId= RequestBody.create(preferenceManager.getLanguageId(),MediaType.get("text/plain"));

                    // Reads VehicleType at click time, so it reflects the radio buttons' current
                    // state.
                    vehicleType=RequestBody.create(VehicleType,MediaType.get("text/plain"));
                    vehicleNumber=RequestBody.create(etvVehicleNumber.getText().toString(),MediaType.get("text/plain"));

                    // The picked image is compressed through Tools.compressImage, and the returned
                    // path is uploaded as the vehicle_photo form-data part under that file's name.
                    if (filePathstemp.size() > 0) {
                        String photo= Tools.compressImage(AddEditVehicleActivity.this,filePathstemp.get(0));
                        File file=new File(photo);
                        RequestBody postBodyImage = RequestBody.create(file, MediaType.get("multipart/form-data"));
                        newPic= MultipartBody.Part.createFormData("vehicle_photo", file.getName(), postBodyImage);
                    }else {
                        // Set to null explicitly so that a part built on an earlier click is not
                        // sent again.
                        newPic=null;
                    }
                    if (rcbookfilePathstemp.size() > 0) {
                        String photo= Tools.compressImage(AddEditVehicleActivity.this,rcbookfilePathstemp.get(0));
                        File file=new File(photo);
                        RequestBody postBodyImage = RequestBody.create(file, MediaType.get("multipart/form-data"));
                        rcbookPic= MultipartBody.Part.createFormData("vehicle_rc_book", file.getName(), postBodyImage);
                    }else {
                        rcbookPic=null;
                    }

                    // Editing adds the vehicle id, its QR code id and the names of the current
                    // photo and ownership proof, so they can be sent alongside any new images.
                    if (isEdit) {
                        tag=RequestBody.create("updateVehicle",MediaType.get("text/plain"));
                        vehicleId=RequestBody.create(vehicleList.getVehicleId(),MediaType.get("text/plain"));
                        qrcodeId=RequestBody.create(vehicleList.getQrcode_id(),MediaType.get("text/plain"));
                        oldpic=RequestBody.create(vehicleList.getOld_vehicle_photo(),MediaType.get("text/plain"));
                        oldrcbook=RequestBody.create(vehicleList.getOld_rc_book(),MediaType.get("text/plain"));
                        EditAPICall();
                    } else {
                        tag=RequestBody.create("addVehicle",MediaType.get("text/plain"));
                        AddAPICall();
                    }
                }
            }
        });


        // Each radio listener records its type and unchecks the other button, keeping exactly one
        // selected. The unchecked button's listener gets isChecked false and returns, so the calls
        // do not loop.
        rb_bike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    VehicleType = "1";
                    rb_car.setChecked(false);
                }
            }
        });

        rb_car.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    VehicleType = "0";
                    rb_bike.setChecked(false);
                }
            }
        });
    }

    @OnClick(R.id.imgVehicleImage)
    public void imgVehicleImage() {
        // The chooser opens only after the camera and storage permissions are granted. Nothing
        // happens until onGranted runs.
        Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per),
                null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"),
                                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                                preferenceManager.getJSONKeyStringObject("cancel")};
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddEditVehicleActivity.this);
                        String Photos=preferenceManager.getJSONKeyStringObject("select_photos");
                        // From API 24, the flagged fromHtml overload is used. Older versions use
                        // the single-argument form. Both give a colored title.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setTitle(Html.fromHtml("<font color='#96c43d'>"+Photos+"</font>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            builder.setTitle(Html.fromHtml("<font color='#96c43d'>"+Photos+"</font>"));
                        }

                        builder.setItems(items, (dialog, item) -> {
                            // Items are matched by their localized text, not by index, by fetching
                            // the same strings again. Take photo and gallery differ only in the
                            // isGallery extra.
                            if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                                dialog.dismiss();
                                // Clearing before launch means a cancelled capture or crop leaves
                                // no new vehicle photo selected.
                                filePathstemp.clear();
                                Intent intent = new Intent(AddEditVehicleActivity.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", false);
                                waitResultForPhoto.launch(intent);

                            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                                dialog.dismiss();
                                filePathstemp.clear();
                                Intent intent = new Intent(AddEditVehicleActivity.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", true);
                                waitResultForPhoto.launch(intent);

                            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
    }


    @OnClick(R.id.imgRCBookImage)
    public void ImgRCBookImage() {
        // Same chooser as the vehicle photo, but it clears rcbookfilePathstemp and starts the
        // ownership proof chain.
        Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per),
                null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"),
                                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                                preferenceManager.getJSONKeyStringObject("cancel")};
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddEditVehicleActivity.this);
                        String Photos=preferenceManager.getJSONKeyStringObject("select_photos");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setTitle(Html.fromHtml("<font color='#96c43d'>"+Photos+"</font>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            builder.setTitle(Html.fromHtml("<font color='#96c43d'>"+Photos+"</font>"));
                        }

                        builder.setItems(items, (dialog, item) -> {
                            if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                                dialog.dismiss();
                                rcbookfilePathstemp.clear();
                                Intent intent = new Intent(AddEditVehicleActivity.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", false);
                                rcbookwaitResultForPhoto.launch(intent);

                            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                                dialog.dismiss();
                                rcbookfilePathstemp.clear();
                                Intent intent = new Intent(AddEditVehicleActivity.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", true);
                                rcbookwaitResultForPhoto.launch(intent);

                            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
    }


    /**
     * Sends the update request with the fields built on submit, including both old image names.
     * The loading indicator is stopped on every path: error, success, failure status and parse
     * exception.
     */
    private void EditAPICall() {
        tools.showLoading();
        getCallSociety().updateVehicle(tag,societyId,unitId,blockId,floorId,userId,
                        qrcodeId,vehicleId,vehicleType,vehicleNumber,newPic,oldpic,rcbookPic,oldrcbook,langId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // observeOn uses a new thread, so every callback posts its UI work through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddEditVehicleActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                                tools.stopLoading();
                            }
                        });

                    }
                    @Override
                    public void onNext(Object s) {
                        runOnUiThread(()->{
                            try {
                                // The raw Subscriber passes Object, which is cast to String,
                                // decrypted with GzipUtils and parsed as CommonResponse. A bad
                                // cast, a decrypt failure or a null status lands in the catch
                                // block below.
                                CommonResponse Obj = new Gson().fromJson(GzipUtils.decrypt((String) s), CommonResponse.class);
                                tools.stopLoading();
                                if (Obj.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.toast(AddEditVehicleActivity.this, " "+Obj.getMessage(), Toast.LENGTH_SHORT);
                                    // Only a status equal to SUCCESS_CODE closes the screen. Any
                                    // other status shows the server message and keeps the form
                                    // open for another try.
                                    finish();
                                }else {
                                    Toast.makeText(AddEditVehicleActivity.this, ""+Obj.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Stops loading here too, so a parse failure does not leave the
                                // indicator running.
                                tools.stopLoading();
                                Toast.makeText(AddEditVehicleActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                });
    }

    /**
     * Sends the add request. It differs from EditAPICall in passing rbqrcode_id and sending no
     * vehicle id or old image names. Its response handling is the same.
     */
    private void AddAPICall() {
        tools.showLoading();
        getCallSociety().addVehicle(tag,societyId,unitId,blockId,floorId,userId,rbqrcode_id,vehicleType,vehicleNumber,newPic,rcbookPic,langId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddEditVehicleActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                                tools.stopLoading();
                            }
                        });

                    }
                    @Override
                    public void onNext(Object s) {
                        runOnUiThread(()->{
                            try {
                                // Same decrypt-and-parse step as in EditAPICall. Failures are
                                // caught and shown as a toast.
                                CommonResponse Obj = new Gson().fromJson(GzipUtils.decrypt((String) s), CommonResponse.class);
                                tools.stopLoading();
                                if (Obj.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.toast(AddEditVehicleActivity.this, "" + Obj.getMessage(), Toast.LENGTH_SHORT);
                                    finish();
                                }else {
                                    Toast.makeText(AddEditVehicleActivity.this, ""+Obj.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                tools.stopLoading();
                                Toast.makeText(AddEditVehicleActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                });
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar back arrow hides the keyboard, then closes the screen. The item is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
