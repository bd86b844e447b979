/*
 * Shows the builder-contact layout and finishes the activity when the back image is tapped.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;

public class ContactBuilderActivity extends BaseActivityClass {

    @BindView(R.id.ivBackContact)
    @SuppressLint({})
    ImageView ivBackContact;


    @Override
    public int getContentView() {
        return R.layout.activity_contact_builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ivBackContact is never assigned here, so it must be bound by the time super.onCreate
        // returns, or this line throws.
        ivBackContact.setOnClickListener(v -> finish());
    }
}
