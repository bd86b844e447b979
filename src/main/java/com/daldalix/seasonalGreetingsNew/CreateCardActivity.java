/*
 * Lets the user personalise a seasonal greeting card and share it as an image. The launching
 * intent supplies the card's background, title and text color. A "getAbout" profile request then
 * decides which name options and whether the logo toggle appear, and each option writes its text
 * into the single text entity through addTextSticker and then setTextTextLayout. The text entity
 * and an optional company-logo sticker, downloaded on a worker thread, sit on a MotionView. Its
 * callback shows the edit panel for text, and its double tap opens a text editor that reports back
 * through textChanged. Sharing captures the card layout as a PNG in the external cache and, after
 * a short delay, opens a share chooser for its FileProvider URI.
 */
package com.daldalix.seasonalGreetingsNew;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.daldalix.NewProfile.businessCard.util.BusinessCardHelper;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.ProfessionalDetailResponse;
import com.daldalix.networkResponce.SeasonalGreeatingNewResponse;
import com.daldalix.seasonalGreetingsNew.motionview.adapter.FontsAdapter;
import com.daldalix.seasonalGreetingsNew.motionview.ui.TextEditorDialogFragment;
import com.daldalix.seasonalGreetingsNew.motionview.utils.FontProvider;
import com.daldalix.seasonalGreetingsNew.motionview.viewmodel.Font;
import com.daldalix.seasonalGreetingsNew.motionview.viewmodel.Layer;
import com.daldalix.seasonalGreetingsNew.motionview.viewmodel.TextLayer;
import com.daldalix.seasonalGreetingsNew.motionview.widget.MotionView;
import com.daldalix.seasonalGreetingsNew.motionview.widget.entity.ImageEntity;
import com.daldalix.seasonalGreetingsNew.motionview.widget.entity.MotionEntity;
import com.daldalix.seasonalGreetingsNew.motionview.widget.entity.TextEntity;
import com.daldalix.utils.FileUtils;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the text editor dialog's callback, so text typed in the dialog comes back through
 * textChanged and is applied to the selected text entity, or to the last one used.
 */
@SuppressLint("all")
public class CreateCardActivity extends BaseActivityClass implements TextEditorDialogFragment.OnTextLayerCallback  {

    @BindView(R.id.tvTitle)
    FincasysTextView tvTitle;
    @BindView(R.id.img_backgrund)
    ImageView img_backgrund;
    @BindView(R.id.add_text)
    ImageButton add_text;
    @BindView(R.id.btnShare)
    FincasysButton btnShare;
    @BindView(R.id.linLayMain)
    LinearLayout linLayMain;

    @BindView(R.id.ch_company)
    CheckBox ch_company;

    @BindView(R.id.lyt_edit_company_logo)
    LinearLayout lyt_edit_company_logo;


    @BindView(R.id.select_radio_from_type)
    RadioGroup select_radio_from_type;

    @BindView(R.id.select_userName)
    RadioButton select_userName;

    @BindView(R.id.select_userName_company)
    RadioButton select_userName_company;

    @BindView(R.id.select_compnay_name)
    RadioButton select_compnay_name;

    public static final int SELECT_STICKER_REQUEST_CODE = 123;
    /**
     * Holds "left" until onViewReady replaces it with the alignment of the chosen card image.
     */
    String TEXT_SIDE="left";
    SeasonalGreeatingNewResponse.ImageArray imageArray;
    private FontProvider fontProvider;
    protected MotionView motionView;
    /**
     * Set by addSticker and used by the company checkbox to remove the logo. Each new download
     * overwrites it, so an uncheck removes only the newest logo.
     */
    ImageEntity entityLogo;
    String greeting_id;

    /**
     * Assigned by createTextLayer. Once it is non-null, addTextSticker adds nothing, so the screen
     * holds at most one text entity for its whole lifetime.
     */
    TextLayer textLayer;
    TextEntity textEntity;
    /**
     * Shared toggle for the color button: true means the next press paints the text white, false
     * means black. It starts true, so the first press always gives white, whatever color the card
     * supplied.
     */
    boolean colorBlk=true;

    /**
     * FileProvider URI of the most recently saved PNG. saveBitmap writes it and saveImage reads
     * it.
     */
    Uri contentUri;

    /**
     * Copy of the profile as read back from preferences, used for the logo URL. The field below
     * holds the freshly parsed response, used by the radio handlers.
     */
    ProfessionalDetailResponse professionalDetailResponse;
    ProfessionalDetailResponse response = null;

    Bitmap resultBitmap;
    private File imagePath;

    protected View textEntityEditPanel;

    /**
     * finishAffinity closes this activity and those below it in the task, so the dashboard is left
     * on its own.
     */
    @OnClick(R.id.btnHome)
    public void Home(){
        startActivity(new Intent(this, DashBoardActivity.class));
        finishAffinity();
    }

    @OnClick(R.id.btnBack)
    public void Back(){
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_create_card;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Without extras, no card content, title, profile request, panel buttons or logo listener
        // are set up, but the share and add-text buttons below are still wired.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            greeting_id= bundle.getString("greeting_id");
            // Whenever extras exist they must carry the ImageArray, because its background, title
            // and alignment are read right away.
            imageArray= (SeasonalGreeatingNewResponse.ImageArray) bundle.getSerializable("ImageArray");
            Tools.displayImageBannerNoPlaceHolder(CreateCardActivity.this, img_backgrund, imageArray.getBackgroundImage());
            tvTitle.setText(""+imageArray.getMain_title());

            TEXT_SIDE=imageArray.getImageAlignment();
            imageArray.getMain_title();
            // Starts the request without waiting for it. The radio option listeners and the logo
            // toggle only appear once its response arrives.
            getProfessionalDetails();

            initTextEntitiesListeners();
            // Checking starts the logo download. Unchecking first selects the stored logo, because
            // deletedSelectedEntity removes whatever is currently selected, and then deletes and
            // redraws.
            ch_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            getlogo();
                        } else {
                            if (entityLogo != null && motionView != null) {
                                motionView.selectEntity(entityLogo, false);
                                motionView.deletedSelectedEntity();
                                motionView.invalidate();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        btnShare.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both storage permissions go through the Permissions helper with a rationale
                // string, and the capture runs only on grant.
                final String[] permissions = {
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE" };
                Permissions.check(CreateCardActivity.this, permissions, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Clearing the selection and redrawing before the capture keeps any
                        // selected-entity state out of the shared image.
                        motionView.unselectEntity();
                        motionView.invalidate();
                        linLayMain.performClick();
                        linLayMain.invalidate();
                        // false picks the share-chooser branch of saveImage.
                        shareResult(linLayMain, false);
                    }
                });
            }
        });



        // fontProvider and motionView are assigned only after the bundle block. The listeners
        // registered above use them only on later clicks or network callbacks.
        fontProvider = new FontProvider(getResources());
        motionView = findViewById(R.id.main_motion_view);
        textEntityEditPanel = findViewById(R.id.main_motion_text_entity_edit_panel);
        motionView.setMotionViewCallback(motionViewCallback);
        add_text.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // On the first press this creates the entity. On later presses it puts the
                // placeholder back into the selected or last text entity. Selecting it makes the
                // callback show the edit panel.
                addTextSticker();
                setTextTextLayout("Enter Name");
                motionView.selectEntity(textEntity, true);
            }
        });
    }

    /**
     * Positions the new entity using motionView's current width and height, so the view needs to
     * be laid out when this runs.
     */
    public void addTextSticker() {
        if (textLayer == null) {
            // This local shadows the field, but it is the same object, because createTextLayer
            // also stores it in the field.
            TextLayer textLayer = createTextLayer();
            textEntity = new TextEntity(textLayer, motionView.getWidth(), motionView.getHeight(), fontProvider);
            motionView.addEntityAndPosition(textEntity);

            // move text layer to the bottom center of the canvas
            textEntity.moveToCanvasBottomCenter();

            // redraw
            motionView.invalidate();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse. The
     * starting size is 0.075F, and the size buttons move it in steps of 0.008F, so one increase
     * gives 0.083F.
     */
    private TextLayer createTextLayer() {
       textLayer = new TextLayer();
        Font font = new Font();
        font.setColor(Color.parseColor(imageArray.getFromNameFontColor()));
        font.setSize(0.075F);
        font.setTypeface(fontProvider.getDefaultFontName());
        textLayer.setFont(font);
        return textLayer;
    }

    /**
     * The panel is visible only while a text entity is selected. A logo selection or a cleared
     * selection (null) hides it with INVISIBLE, which keeps its layout space.
     */
    private final MotionView.MotionViewCallback motionViewCallback = new MotionView.MotionViewCallback() {

        @Override
        public void onEntitySelected(@Nullable final MotionEntity entity) {
            if (entity instanceof TextEntity) {
                textEntityEditPanel.setVisibility(View.VISIBLE);
            } else {
                textEntityEditPanel.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onEntityDoubleTap(@NonNull final MotionEntity entity) {
            // A double tap on any entity, the logo included, edits the text entity returned by
            // currentTextEntity.
            startTextEntityEditing();
        }
    };
    /**
     * Returns the selected entity if it is text, otherwise the last text entity stored in the
     * field. This is null until text has been added.
     */
    @Nullable
    private TextEntity currentTextEntity() {
        if (motionView != null && motionView.getSelectedEntity() instanceof TextEntity) {
            return (TextEntity) motionView.getSelectedEntity();
        }else {
            return textEntity;
        }
    }


//============================== common ==================================================================================================================

    private void startTextEntityEditing() {
        final TextEntity textEntity = currentTextEntity();
        if (textEntity != null) {
            TextLayer textLayer = textEntity.getLayer();
            // Opens the dialog with the current text already filled in. The edited value comes
            // back through textChanged.
            TextEditorDialogFragment fragment = TextEditorDialogFragment.getInstance(textLayer.getText());
            fragment.show(getFragmentManager(), TextEditorDialogFragment.class.getName());
        }
    }

    @Override
    public void textChanged(@NonNull final String text) {
        final TextEntity textEntity = currentTextEntity();
        if (textEntity != null) {
            TextLayer textLayer = textEntity.getLayer();
            // Unchanged text skips the update and redraw.
            if (!text.equals(textLayer.getText())) {
                textLayer.setText(text);
                textEntity.updateEntity();
                motionView.invalidate();
            }
        }
    }
//============================ common ===========================================================================================================================


//============================== buttons ===================================================================================

    private void initTextEntitiesListeners() {
        // Wires the four edit-panel buttons. This runs only when the intent had extras, so without
        // extras the panel buttons do nothing.
        findViewById(R.id.text_entity_font_size_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                increaseTextEntitySize();
            }
        });
        findViewById(R.id.text_entity_font_size_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                decreaseTextEntitySize();
            }
        });

        findViewById(R.id.text_entity_color_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                changeTextEntityColor();
            }
        });
        findViewById(R.id.text_entity_font_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                changeTextEntityFont();
            }
        });
    }

    private void increaseTextEntitySize() {
       // Storing the target in the field makes later fallbacks in currentTextEntity point at this
       // same entity.
       textEntity = currentTextEntity();
        if (textEntity != null) {
            textEntity.getLayer().getFont().increaseSize(0.008F);
            textEntity.updateEntity();
            motionView.invalidate();
        }
    }

    private void decreaseTextEntitySize() {
        textEntity = currentTextEntity();
        if (textEntity != null) {
            textEntity.getLayer().getFont().decreaseSize(0.008F);
            textEntity.updateEntity();
            motionView.invalidate();
        }
    }

    private void changeTextEntityColor() {
       textEntity = currentTextEntity();
        if (textEntity != null) {
            // The repeated lookups inside each branch return the same entity as the one above,
            // because the selection does not change in between.
            if(colorBlk){
                colorBlk=false;
               textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().getFont().setColor(ContextCompat.getColor(CreateCardActivity.this, R.color.white));
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }else {
                colorBlk=true;
                textEntity = currentTextEntity();
                if (textEntity != null) {
                    textEntity.getLayer().getFont().setColor(ContextCompat.getColor(CreateCardActivity.this, R.color.black));
                    textEntity.updateEntity();
                    motionView.invalidate();
                }
            }
        }
    }

    private void changeTextEntityFont() {
        // The dialog's "which" index points into the same list passed to the adapter, so the
        // adapter must show fonts in list order for the right typeface to be applied.
        final List<String> fonts = fontProvider.getFontNames();
        FontsAdapter fontsAdapter = new FontsAdapter(this, fonts, fontProvider);
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_font)
                .setAdapter(fontsAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        TextEntity textEntity = currentTextEntity();
                        if (textEntity != null) {
                            textEntity.getLayer().getFont().setTypeface(fonts.get(which));
                            textEntity.updateEntity();
                            motionView.invalidate();
                        }
                    }
                }).show();
    }
//====================================== utils =================================================================================


    private void clearView() {
        motionView.deletedSelectedEntity();
        motionView.invalidate();
        Toast.makeText(this, "Delete", Toast.LENGTH_SHORT).show();

    }

    /**
     * The range includes both ends: for 100 and 10000, nextInt(9901) gives 0 to 9900, and adding
     * 100 gives 100 to 10000. The result is returned as a string.
     */
    private String getRandomNumber(int min,int max) {
        Random random = new Random();
        return random .nextInt((max - min) + 1) + min+"";
    }

    private void getlogo() {
        try {
            // The download runs on a new thread because Android throws
            // NetworkOnMainThreadException for network access on the main thread.
            Thread thread = new Thread(this::loadCompanyLogo);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCompanyLogo() {
        try {
            // Proceeds only when Tools.isValidUrl accepts the stored logo string. Any exception,
            // including a profile that has not loaded yet, is caught below and only printed.
            if (Tools.isValidUrl(professionalDetailResponse.getCompanyLogo())) {
                URL url = new URL(professionalDetailResponse.getCompanyLogo());
                // Wraps the connection so Firebase Performance records this request.
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                Bitmap bitmap;
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        // decodeStream returns null when the bytes are not a decodable image. The
                        // null check below then skips the sticker.
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                } finally {
                    // The connection is closed even if connecting or reading throws.
                    connection.disconnect();
                }
                // Views may only be touched on the UI thread. addSticker also posts to motionView,
                // so its size is read after pending layout work.
                runOnUiThread(() -> {
                    if (bitmap != null) {
                        addSticker(bitmap);
                    }
                });
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void addSticker(Bitmap bitmap) {
        if (motionView != null && bitmap != null) {
            motionView.post(() -> {
                Layer layer = new Layer();
                try {
                    // Each call creates a new ImageEntity sized to the current view and replaces
                    // the stored reference.
                    entityLogo = new ImageEntity(layer, bitmap, motionView.getWidth(), motionView.getHeight());
                    motionView.addEntityAndPosition(entityLogo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The file name is the timestamp pattern followed directly by a random number from 100 to
     * 10000, for example the seconds field followed by 4821. This keeps two shares in the same
     * second from likely colliding.
     */
    private void shareResult(LinearLayout linLayMain2, boolean isTimeLine) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String currentDateandTime = simpleDateFormat.format(new Date());
         String random=getRandomNumber(100,10000);
        currentDateandTime=currentDateandTime+random;
        // Captures the whole card layout, background, text and logo together, as one bitmap.
        resultBitmap = BusinessCardHelper.getLayoutScreenShot(linLayMain2);
        saveBitmap(resultBitmap,currentDateandTime);

        // The no-argument Handler uses the calling thread's looper, which is the main thread here.
        // saveBitmap has already set contentUri before the 500 ms delay starts.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                saveImage(isTimeLine);
            }
        }, 500);

    }

    /**
     * mkdirs returns false when the folder already exists, and only the log line depends on it.
     * The PNG quality value is ignored because PNG is lossless. A failed write is only printed,
     * and the URI is still built afterwards.
     */
    public void saveBitmap(Bitmap bmp, String filename) {
        File path = new File(getExternalCacheDir(), "image");
        if (path.mkdirs()) {
            Tools.log("$$$","created DIR: ");
        }

        try {
            FileOutputStream out = new FileOutputStream(path + "/" + filename + ".png");
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File shareFile = new File(path, filename + ".png");
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // external cache "image" folder, otherwise getUriForFile throws IllegalArgumentException.
        contentUri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, shareFile);
    }

    public void saveImage(boolean isTimeLine) {
        if (isTimeLine){
            ArrayList<String> proofArray = new ArrayList<>();
            proofArray.add(FileUtils.getRealPath(this, contentUri));
            String name = contentUri.toString();
            String filePath = proofArray.get(0).toString();
        }else {
            // Sends the PNG with ACTION_SEND and EXTRA_STREAM through a chooser. finish then
            // closes the card screen as soon as the chooser opens.
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("image/*");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(whatsappIntent, "Share with"));
            finish();
        }
    }


//============================================ Api Call Functions ================================================================


    public void getProfessionalDetails() {
        // The request runs on an io thread and its results arrive on the main thread. onError
        // stops the loader, and onCompleted does nothing.
        tools.showLoading();
        getCallSociety().getAbout("getAbout",preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                e.printStackTrace();
            }
            @SuppressLint("all")
            @Override
            public void onNext(String s) {
                try {
                    String decryptedResp=s;
                    Gson gson=new Gson();
                    // The body is first passed through GzipUtils.decrypt and then parsed by Gson
                    // into ProfessionalDetailResponse.
                    response =gson.fromJson(GzipUtils.decrypt(decryptedResp), ProfessionalDetailResponse.class);
                    tools.stopLoading();
                    preferenceManager.setObject(ProfessionalDetailResponse.class.getName(),response);
                    // Writing the profile to preferences and reading it back fills the field that
                    // the logo download relies on.
                    professionalDetailResponse =preferenceManager.getObject(ProfessionalDetailResponse.class.getName(), ProfessionalDetailResponse.class);
                    select_userName.setText(preferenceManager.getUserName());
                    // The two company options appear only for a non-empty company name. Otherwise
                    // only the user-name option stays visible.
                    if (response.getCompanyName()!=null&&response.getCompanyName().length()>0){
                        select_userName_company.setText(preferenceManager.getUserName()+" And "+response.getCompanyName());
                        select_userName_company.setVisibility(View.VISIBLE);

                        select_compnay_name.setText(response.getCompanyName());
                        select_compnay_name.setVisibility(View.VISIBLE);
                    }else {
                        select_userName_company.setVisibility(View.GONE);
                        select_compnay_name.setVisibility(View.GONE);
                    }

                    // Each option, when checked, makes sure the text entity exists, replaces its
                    // text and selects it. The combined option puts the name and the company on
                    // two lines.
                    select_userName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                addTextSticker();
                                setTextTextLayout("" + preferenceManager.getUserName());
                                motionView.selectEntity(textEntity, true);
                            }
                        }
                    });
                    select_userName_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                addTextSticker();
                                setTextTextLayout("" + preferenceManager.getUserName() + "\n" + response.getCompanyName());
                                motionView.selectEntity(textEntity, true);
                            }
                        }
                    });

                    select_compnay_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                addTextSticker();
                                setTextTextLayout(""+response.getCompanyName());
                                motionView.selectEntity(textEntity, true);
                            }
                        }
                    });
                    // The logo toggle appears only for a non-empty logo value. setChecked(true)
                    // fires the listener from onViewReady and starts the download, but only if the
                    // box was unchecked, because CompoundButton reports changes only.
                    if (response.getCompanyLogo()!=null&&response.getCompanyLogo().length()>0){
                        lyt_edit_company_logo.setVisibility(View.VISIBLE);
                        ch_company.setChecked(true);
                    } else {
                        lyt_edit_company_logo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception here stops the loader. Listeners and visibility changes after
                    // the failing step are never applied.
                    tools.stopLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like textChanged, but also stores the target in the field so later fallbacks reach it.
     * It does nothing when no text entity exists yet or when the text is unchanged.
     */
    final void setTextTextLayout(String text) {
        TextEntity currentTextEntity = currentTextEntity();
        textEntity = currentTextEntity;
        if (currentTextEntity != null) {
             TextLayer textLayer = textEntity.getLayer();
            if (!text.equals(textLayer.getText())) {
                textLayer.setText(text);
                textEntity.updateEntity();
                motionView.invalidate();
                motionView.invalidate();
            }
        }
    }

}
