/*
 * Lets the user type text on a gradient card, cycle its font and background, and save the card as
 * a JPEG image. onCreate binds views, applies the first font and gradient, and shows the send
 * button only while the text has non-blank content. Tapping the style label steps through four
 * fonts and tapping the swatch steps through seven gradients, with the swatch previewing the next
 * one; both wrap to the first. Sending hides the cursor, asks for storage permission, draws
 * linLayCaptureScreen into a bitmap, writes it to a file, stores the path in
 * VariableBag.POST_TEXT_STATUS_PATH and finishes.
 */
package com.daldalix.postText;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;

@SuppressLint("Registered")
public class PostStatusActivity extends AppCompatActivity {

    @BindView(R.id.fabButtonSend)
    FloatingActionButton fabButtonSend;
    @BindView(R.id.tvTextStyle)
    FincasysTextView tvTextStyle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.linLayCaptureScreen)
    LinearLayout linLayCaptureScreen;
    @BindView(R.id.edtText)
    FincasysEditText edtText;
    @BindView(R.id.viewBackColors)
    View viewBackColors;


    String[] allColors;
    /**
     * Name of the current font, kept in step with selectedFontPosition by the style click
     * listener.
     */
    String selectedFont = "modern";
    /**
     * Drawable of the gradient currently set on linLayCaptureScreen.
     */
    Drawable defaultBackgroundColor;
    int selectedTextColor ;
    int colorArraySize;
    Bitmap resultBitmap;

    /**
     * Number of font choices (allFontStyle.length, so 4), not a text size; set in onCreate.
     */
    int fontSize;
    int selectedFontPosition = 0;
    int selectedBackColorPosition = 0;
    /**
     * allFontStyle and allFontName are parallel arrays indexed by selectedFontPosition and must
     * stay the same length, since fontSize comes from allFontStyle but also indexes allFontName.
     */
    String[] allFontStyle = new String[]{"T", "T", "T", "T"};
    String[] allFontName = new String[]{"modern","courier_bold","sf_bold","roboto_black"} ;
    int backgroundGradientArraySize;
    /**
     * backgrounds and backgroundsRound are parallel by index: backgrounds fills the card,
     * backgroundsRound the round swatch. Both need at least two entries because the swatch is set
     * from index selectedBackColorPosition + 1 at start and after wrapping.
     */
    int[] backgrounds = new int[]{R.drawable.gradient_one, R.drawable.gradient_two, R.drawable.gradient_three, R.drawable.gradient_four, R.drawable.gradient_five, R.drawable.gradient_six, R.drawable.gradient_seven};
    int[] backgroundsRound = new int[]{R.drawable.gradient_one_circle, R.drawable.gradient_two_circle, R.drawable.gradient_three_circle, R.drawable.gradient_four_circle, R.drawable.gradient_five_circle, R.drawable.gradient_six_circle, R.drawable.gradient_seven_circle};


    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap, drawing its background
     * first, or white when it has none, then the view itself. Returns null if anything throws, for
     * example when the view has width or height 0 and createBitmap rejects it.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);

            return returnedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setClickListeners() {
        tvTextStyle.setOnClickListener(v -> {
            // Advances to the next font; at the last index (fontSize - 1, which is 3) the else
            // branch wraps back to 0. Both tvTextStyle and edtText get the new font, so the label
            // previews what the text uses.
            if (selectedFontPosition < (fontSize - 1)) {
                selectedFontPosition += 1;
                selectedFont = allFontName[selectedFontPosition];
                tvTextStyle.setText(allFontStyle[selectedFontPosition]);
                tvTextStyle.SetFont(this, allFontName[selectedFontPosition]);
                edtText.SetFont(this,allFontName[selectedFontPosition]);
            } else {
                if (selectedFontPosition == fontSize - 1) {
                    selectedFontPosition = 0;
                   selectedFont = allFontName[selectedFontPosition];
                    tvTextStyle.setText(allFontStyle[selectedFontPosition]);
                    tvTextStyle.SetFont(this, allFontName[selectedFontPosition]);
                    edtText.SetFont(this,allFontName[selectedFontPosition]);
                }
            }
        });

        viewBackColors.setOnClickListener(v -> {
            // Steps to the next gradient: from index 2 the card shows backgrounds[3] and the
            // swatch previews backgroundsRound[4]. From index 5 the card gets backgrounds[6], and
            // the swatch, having no later entry, previews backgroundsRound[0].
            if (selectedBackColorPosition < (backgroundGradientArraySize - 1)) {
                selectedBackColorPosition += 1;
                defaultBackgroundColor = ContextCompat.getDrawable(this, backgrounds[selectedBackColorPosition]);
                linLayCaptureScreen.setBackground(defaultBackgroundColor);

                if (selectedBackColorPosition + 1 == backgroundGradientArraySize) {
                    viewBackColors.setBackground(ContextCompat.getDrawable(this,backgroundsRound[0]));
                } else {
                    viewBackColors.setBackground(ContextCompat.getDrawable(this,backgroundsRound[selectedBackColorPosition + 1]));
                }
            } else {
                // At the last gradient, wraps the card to index 0 and previews index 1 in the
                // swatch.
                if (selectedBackColorPosition == backgroundGradientArraySize - 1) {
                    selectedBackColorPosition = 0;
                    defaultBackgroundColor = ContextCompat.getDrawable(this, backgrounds[selectedBackColorPosition]);
                    linLayCaptureScreen.setBackground(defaultBackgroundColor);
                    viewBackColors.setBackground(ContextCompat.getDrawable(this,backgroundsRound[selectedBackColorPosition + 1]));
                }
            }
        });

        fabButtonSend.setOnClickListener(v -> {
            // Hides the cursor before capture so it is not drawn into the saved image.
            edtText.setCursorVisible(false);
            shareResult(linLayCaptureScreen);
        });

        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void shareResult(LinearLayout data) {
        // Capture and save run only from onGranted, after both storage permissions are granted.
        Permissions.check(this/*context*/,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.storege_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        resultBitmap = getBitmapFromView(data);
                        saveBitmap(resultBitmap);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        }, 500);


                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_status);
        ButterKnife.bind(this);
        selectedTextColor = ContextCompat.getColor(this,R.color.white);
        // The listeners read fontSize and backgroundGradientArraySize only when tapped, so
        // assigning them below still takes effect before any tap.
        setClickListeners();

        allColors = getResources().getStringArray(R.array.colors);
        colorArraySize = allColors.length;
        fontSize = allFontStyle.length;
        backgroundGradientArraySize=backgrounds.length;

        // Start state is gradient 0 on the card with gradient 1 in the swatch, matching what the
        // swatch listener expects at index 0.
        defaultBackgroundColor = ContextCompat.getDrawable(this, backgrounds[selectedBackColorPosition]);
        linLayCaptureScreen.setBackground(ContextCompat.getDrawable(this,backgrounds[selectedBackColorPosition]));
        viewBackColors.setBackground(ContextCompat.getDrawable(this,backgroundsRound[selectedBackColorPosition + 1]));

        edtText.SetFont(this, allFontName[0]);
        // The button starts hidden and the watcher below shows it only while the trimmed text is
        // non-empty, so an all-space entry cannot be sent.
        fabButtonSend.hide();
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null && s.toString().trim().length()>0){
                    fabButtonSend.show();
                }else{
                    fabButtonSend.hide();}

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Back press only finishes and leaves VariableBag.POST_TEXT_STATUS_PATH unchanged.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the file from Tools.getOutputMediaFile. If the
     * write succeeds, its absolute path is stored in VariableBag.POST_TEXT_STATUS_PATH, and then
     * the activity finishes.
     */
    public void saveBitmap(Bitmap bitmap) {
        File imageFile = Tools.getOutputMediaFile(this);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // If compress reports failure, the method returns without setting the path or
            // finishing, so the activity stays open.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, (int) 100, fos)) {
                return;
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Any exception while writing is logged and likewise leaves the activity open with the
            // path unchanged.
            Tools.log("GREC", e.getMessage());
            return;
        }
        VariableBag.POST_TEXT_STATUS_PATH = imageFile.getAbsolutePath();
        finish();
    }
}
