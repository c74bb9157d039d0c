/*
 * Shows one text page under a title bar whose back button finishes the screen. show passes the
 * type as an extra. onCreate takes the title and text resources from page(), which subclasses such
 * as IcpActivity override to reuse the same layout for another page.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import videostarwgth.com.lqypmm.R;

/**
 * A title bar and a text: the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends AppCompatActivity {
    private static final String EXTRA_TYPE = "type";

    public static void show(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        int[] page = page();
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(page[0]));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.text)).setText(page[1]);
    }

    /** The title and the text that this screen shows. */
    protected int[] page() {
        // A missing extra reads as 0, so a missing extra and any type other than 1 give the
        // privacy policy.
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) == 1) {
            return new int[]{R.string.agreement_title, R.string.agreement_text};
        }
        return new int[]{R.string.privacy_title, R.string.privacy_text};
    }
}
