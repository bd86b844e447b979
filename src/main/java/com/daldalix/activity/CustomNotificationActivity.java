/*
 * Inflates the notification layout, binds its views with ButterKnife and fills them from the
 * intent extras once in onCreate. The title goes both into the page and the toolbar, and the back
 * arrow closes the screen.
 */
package com.daldalix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;
import com.google.android.material.card.MaterialCardView;

/**
 * Shows one custom notification as the extras give it: "title", "desc", "time" and an optional
 * image url "img" (the image card stays hidden without one).
 */
public class CustomNotificationActivity extends AppCompatActivity {

    @BindView(R.id.imgUrl)
    ImageView imgUrl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    FincasysTextView tvDesc;
    @BindView(R.id.tvTime)
    FincasysTextView tvTime;
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.cardImage)
    CardView cardImage;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notification);
        // Has to come after setContentView, since binding looks the views up in the window's
        // content.
        ButterKnife.bind(this);
        // The toolbar is not made the action bar, so its icon, click handler and title are set on
        // it directly.
        toolBar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolBar.setNavigationOnClickListener(v -> finish());

        // Missing text extras come back null, and a null text shows as an empty field.
        String img = getIntent().getStringExtra("img");
        tvTitle.setText(getIntent().getStringExtra("title"));
        toolBar.setTitle(getIntent().getStringExtra("title"));
        tvDesc.setText(getIntent().getStringExtra("desc"));
        tvTime.setText(getIntent().getStringExtra("time"));
        // Blank text such as "  " counts as no image, so the image card is hidden instead of
        // loading an empty url.
        if (img != null && img.trim().length() > 0) {
            cardImage.setVisibility(View.VISIBLE);
            Tools.displayImage(this, imgUrl, img);
        } else {
            cardImage.setVisibility(View.GONE);
        }
    }
}
