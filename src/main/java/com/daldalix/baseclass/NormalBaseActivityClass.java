package com.daldalix.baseclass;

import androidx.appcompat.app.AppCompatActivity;

/** The base of screens that set up their own layout, preferences and clients. */
public class NormalBaseActivityClass extends AppCompatActivity {
}
