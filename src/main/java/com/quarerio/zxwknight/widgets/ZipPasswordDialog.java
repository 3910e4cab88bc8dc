/*
 * Shows a fixed-size modal dialog for a password-protected zip, built around a caller-supplied
 * layout, with the file's base name in the title area. onCreate sets the window size and then
 * calls initView, which looks up the widgets and wires every click to one onClick handler. onClick
 * forwards password, share and close actions to a single OnZipPasswordClickListener. The policy
 * and agreement links open WebActivity with a local HTML page instead.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.WebActivity;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import java.io.File;
import java.util.Locale;

public class ZipPasswordDialog extends Dialog implements View.OnClickListener {

    private Button button1;
    private Button button2;
    private ImageView close;
    private EditText editText;
    private CheckBox isSharePasswordBox;
    private Context context;
    private ImageView checkBox;
    /**
     * Receives every button event. It must be set before the user taps anything, because onClick
     * calls it without a null check.
     */
    private ZipPasswordDialog.OnZipPasswordClickListener listener;
    /**
     * Decides whether the extra check row (layout) is visible. It is read only once, in initView.
     */
    private Boolean isShow = false;
    private View view;
    private LinearLayout layout;
    private TextView textPathName;
    /**
     * Used only to show the file's base name. For example, "/sdcard/docs/a.zip" is shown as
     * "a.zip".
     */
    private String filepath;
    private TextView textViewPolicy;
    private TextView textViewAgreement;

    /**
     * The view becomes the content view and is searched for every widget id, so it must contain
     * all ids used in initView. A null filepath makes new File throw a NullPointerException during
     * onCreate.
     */
    public ZipPasswordDialog(Context context, int theme, Boolean isShow, View view, String filepath) {
        super(context, theme);
        this.view = view;
        this.context = context;
        this.isShow = isShow;
        this.filepath = filepath;
    }

    public void setOnZipPasswordClickListener(ZipPasswordDialog.OnZipPasswordClickListener listener) {
        this.listener = listener;
    }

    public interface OnZipPasswordClickListener {
        void onCloseClick();

        void onQueryClick(EditText editText);

        void onCheckBox(boolean isCheck);

        void onCreateClick(EditText editText, CheckBox isSharePassword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Touches outside the dialog do not close it, so the close icon is the usual way out.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The sizes are given in dp and converted to pixels through CommonUtil.dip2px, giving a
        // 310 by 380 dp window.
        params.height = CommonUtil.dip2px(context, 380);
        params.width = CommonUtil.dip2px(context, 310);
        window.setAttributes(params);

        initView();
    }

    private void initView() {
        close = view.findViewById(R.id.zippassword_dialog_imageview);
        editText = view.findViewById(R.id.zippassword_dialog_editText);
        button1 = view.findViewById(R.id.zippassword_dialog_button1);
        button2 = view.findViewById(R.id.zippassword_dialog_button2);
        isSharePasswordBox = view.findViewById(R.id.zippassword_dialog_sharePassword);
        textViewPolicy = view.findViewById(R.id.zippassword_dialog_policy);
        textViewAgreement = view.findViewById(R.id.zippassword_dialog_agreement);
        layout = view.findViewById(R.id.zippassword_dialog_check);
        checkBox = view.findViewById(R.id.zippassword_dialog_select_cbx);
        textPathName = view.findViewById(R.id.zippassword_dialog_fileName);
        File file = new File(filepath);
        textPathName.setText(file.getName());

        close.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        textViewPolicy.setOnClickListener(this);
        textViewAgreement.setOnClickListener(this);
        layout.setOnClickListener(this);

        // The share checkbox starts from the stored preference and defaults to checked when none
        // is saved.
        boolean isShareZipPass = (boolean) SharePreferenceUtil.get(context, "IS_SHARE_ZIPPASS", true);
        isSharePasswordBox.setChecked(isShareZipPass);

        // setRawInputType changes only the content type, so any masking transformation set in the
        // layout stays in place.
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        if (isShow) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        // The ImageView's enabled flag holds the toggle state. It starts off each time the view is
        // initialised.
        checkBox.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zippassword_dialog_button1:
                // Neither password button dismisses the dialog, so the listener decides whether to
                // close it.
                listener.onQueryClick(editText);
                break;
            case R.id.zippassword_dialog_button2:
                listener.onCreateClick(editText, isSharePasswordBox);
                break;
            case R.id.zippassword_dialog_check:
                // Each tap on the row flips the flag and reports the new value. For example, the
                // first tap after opening reports true.
                checkBox.setEnabled(!checkBox.isEnabled());
                listener.onCheckBox(checkBox.isEnabled());
                break;
            case R.id.zippassword_dialog_imageview:
                listener.onCloseClick();
                // The listener is notified before the dialog is dismissed.
                this.dismiss();
                break;
            case R.id.zippassword_dialog_policy:
                Intent intent = new Intent(context, WebActivity.class);
                Locale locale = context.getResources().getConfiguration().locale;
                String language = locale.getLanguage().toLowerCase();
                // Language "zh" selects privacy.html, and any other language, such as "en",
                // selects privacy_en.html.
                if (language.endsWith("zh")) {
                    intent.putExtra("privacy_or_agreement", "privacy");
                    intent.putExtra("url", "file:///android_res/raw/privacy.html");
                } else {
                    intent.putExtra("privacy_or_agreement", "privacy");
                    intent.putExtra("url", "file:///android_res/raw/privacy_en.html");
                }
                context.startActivity(intent);
                break;
            case R.id.zippassword_dialog_agreement:
                // Opens the terms page in WebActivity, tagged "agreement" so that activity can
                // tell it apart from the privacy page.
                Intent intent1 = new Intent(context, WebActivity.class);
                Locale locale1 = context.getResources().getConfiguration().locale;
                String language1 = locale1.getLanguage().toLowerCase();
                if (language1.endsWith("zh")) {
                    intent1.putExtra("url", "file:///android_res/raw/user_terms.html");
                    intent1.putExtra("privacy_or_agreement", "agreement");
                } else {
                    intent1.putExtra("url", "file:///android_res/raw/user_terms.html");
                    intent1.putExtra("privacy_or_agreement", "agreement");
                }
                context.startActivity(intent1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dialog's own key handling is skipped, and false tells the caller that this dialog did
        // not consume the key.
        return false;
    }
}
