/*
 * Shows the builder-information layout returned by getContentView and closes the screen when its
 * back image is tapped.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;

@SuppressLint({})
public class AboutBuilderActivity extends BaseActivityClass {

    @BindView(R.id.iv_builder_back)
    ImageView iv_builder_back;

    @Override
    public int getContentView() {
        return R.layout.activity_about_builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iv_builder_back = findViewById(R.id.iv_builder_back);
        // Finishing pops this activity off the back stack, which returns the user to whichever
        // screen launched it.
        iv_builder_back.setOnClickListener(v -> finish());
    }
}
