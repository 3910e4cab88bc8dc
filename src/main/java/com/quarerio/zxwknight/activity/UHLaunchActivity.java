/*
 * Forwards the launching intent, with its extras and data, to MainActivity, clearing activities
 * above an existing instance and reusing it when it is on top, then finishes itself.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.DialogUtil;

public class UHLaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_launch);
            Intent intent = getIntent();
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // If any step throws, a dialog shows the exception message and this activity stays
            // open.
            DialogUtil.showLaunchDialog(this, e.getMessage());
        }
    }
}
