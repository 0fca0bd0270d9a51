/*
 * Sets the window title from the "title" extra and picks one of two string resources by comparing
 * that extra with the privacy-policy title.
 */
package com.jh.information.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.information.R;

/**
 * Shows the user agreement or, when the "title" extra is 隐私政策, the privacy policy.
 */
public class Agreement extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        TextView text = findViewById(R.id.agreement_text);
        // The literal is on the left, so a missing extra (null) falls through to the agreement
        // text instead of throwing.
        text.setText("隐私政策".equals(title) ? R.string.privacy_text : R.string.agreement_text);
    }
}
