/*
 * Displays one favourite by reusing the cell layout and filling its two text views from the
 * launching intent's words and meaning extras. Other extras the intent carries are not read here.
 */
package com.QualaZo.DicionarySynonArabic.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.QualaZo.DicionarySynonArabic.R;

/**
 * Shows the favourite that FavouriteList_Fragment opened: its words above its meaning.
 */
public class Favourite extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain txtWord and txtMeaning. A missing extra reaches setText as null,
        // which a TextView shows as empty text.
        setContentView(R.layout.cell);
        ((TextView) findViewById(R.id.txtWord)).setText(getIntent().getStringExtra("words"));
        ((TextView) findViewById(R.id.txtMeaning)).setText(getIntent().getStringExtra("meaning"));
    }
}
