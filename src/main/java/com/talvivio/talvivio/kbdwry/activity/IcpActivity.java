package com.talvivio.talvivio.kbdwry.activity;

import videostarwgth.com.lqypmm.R;

/**
 * A title bar and the ICP filing text.
 */
public class IcpActivity extends PrivacyActivity {

    @Override
    protected int[] page() {
        return new int[]{R.string.icp_title, R.string.icp_text};
    }
}
