/*
 * Shows a text file, named by the "TxtEditFilePath" extra, in an editable box, loading it through
 * FileUtil.readTxt and hiding the loading overlay when the callback reports text or an error. The
 * loaded flag is set only on a successful read and gates saving, so an error message is never
 * written over the file. Save writes the box content back to the same path and then falls through
 * to closing the screen.
 */
package com.quarerio.zxwknight.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityTxteditBinding;
import com.quarerio.zxwknight.utils.FileUtil;

import java.io.File;

public class TxtEditActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTxteditBinding binding;
    private String filePath;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_txtedit);
        // A missing extra leaves filePath null, and new File(null) below then throws
        // NullPointerException.
        filePath = getIntent().getStringExtra("TxtEditFilePath");
        binding.txtEditSave.setOnClickListener(this);
        binding.txtEditBack.setOnClickListener(this);
        binding.txtEditTitle.setText(new File(filePath).getName());

        FileUtil.readTxt(filePath, new FileUtil.OnReadClickListener() {
            @Override
            public void onReadClick(final String text) {
                // Each callback is wrapped in runOnUiThread so the view changes run on the main
                // thread, whichever thread delivers the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.textEditEdittextViewBackGround.setVisibility(View.GONE);
                        binding.textEditEdittextAVLoadingIndicatorView.setVisibility(View.GONE);
                        binding.textEditEdittext.setText(text);
                        loaded = true;
                    }
                });
            }
            @Override
            public void onErrorClick() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.textEditEdittextViewBackGround.setVisibility(View.GONE);
                        binding.textEditEdittextAVLoadingIndicatorView.setVisibility(View.GONE);
                        // The error text fills the box, but loaded stays false, so pressing save
                        // only closes the editor.
                        binding.textEditEdittext.setText(R.string.word_reader_erro);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtEdit_save:
                // Once the file has loaded, saves the whole edit box content back to the same path.
                if (loaded) {
                    FileUtil.saveFileTxt(this, filePath, binding.textEditEdittext.getText().toString());
                }
                // falls through: close the editor after saving
            case R.id.txtEdit_back:
                onBackPressed();
                break;
        }
    }

}
