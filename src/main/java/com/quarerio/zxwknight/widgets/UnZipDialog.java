/*
 * Confirms extraction of one archive: it shows the archive path and the destination, then extracts
 * when the button is tapped. The destination comes from two shared-preference entries, a
 * default-path flag and a custom path. Both are read when the view is built and read again on the
 * tap. The close, extract and change-path actions each end by dismissing the dialog, and
 * change-path first opens UnZipSetActivity.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.UnZipSetActivity;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.ZipUtil;

import java.io.File;

public class UnZipDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private View view;
    private String filePath;
    private TextView textFilePath,textUnzipPath,textChangePath;
    private Button unzip;
    private ImageView close;

    public UnZipDialog(Context context, String filePath) {
        // The theme is always ZipDialog; the layout is inflated here but attached in onCreate.
        super(context, R.style.ZipDialog);
        view= LayoutInflater.from(context).inflate(R.layout.unzip_dialog_layout,null);
        this.context=context;
        this.filePath=filePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window=this.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.height= CommonUtil.dip2px(context,380);
        params.width=CommonUtil.dip2px(context,300);
        window.setAttributes(params);
        initView();
    }

    private void initView(){
        close= (ImageView) view.findViewById(R.id.unzip_dialog_close);
        textFilePath= (TextView) view.findViewById(R.id.unzip_dialog_filepath);
        textUnzipPath= (TextView) view.findViewById(R.id.unzip_dialog_unzipPath);
        textChangePath= (TextView) view.findViewById(R.id.unzip_dialog_change_unzipPath);
        unzip= (Button) view.findViewById(R.id.unzip_dialog_button);

        textFilePath.setText(filePath);
        // The flag defaults to true, so with nothing stored the default destination text is shown.
        // A custom path is shown only when the flag is false and the stored path is non-empty.
        boolean UnZip_Path_Is= (Boolean) SharePreferenceUtil.get(context,"UnZip_FilePath_is",true);
        String unZip_Path= (String) SharePreferenceUtil.get(context, "UnZip_FilePath","");
        if (UnZip_Path_Is||TextUtils.isEmpty(unZip_Path)){
            textUnzipPath.setText(context.getString(R.string.unzip_to_filepath)+"\n"+context.getString(R.string.unzip_path));
        }else{
            textUnzipPath.setText(context.getString(R.string.unzip_to_filepath)+"\n"+unZip_Path);
        }

        close.setOnClickListener(this);
        textChangePath.setOnClickListener(this);
        unzip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.unzip_dialog_close:
                dismiss();
                break;
            case R.id.unzip_dialog_button:
                boolean UnZip_Path_Is= (Boolean) SharePreferenceUtil.get(context,"UnZip_FilePath_is",true);
                String unZip_Path= (String) SharePreferenceUtil.get(context, "UnZip_FilePath","");
                if (UnZip_Path_Is||TextUtils.isEmpty(unZip_Path)){
                    // An empty target string is passed when the default applies. context must be
                    // an Activity, or the cast throws ClassCastException.
                    ZipUtil.unZipFiles((Activity) context, new File(filePath).getAbsolutePath(),"");
                }else{
                    // FileUtil.isFolderExists runs on the custom path before extraction starts.
                    FileUtil.isFolderExists(unZip_Path);
                    ZipUtil.unZipFiles((Activity) context, new File(filePath).getAbsolutePath(),unZip_Path);
                }
                dismiss();
                break;
            case R.id.unzip_dialog_change_unzipPath:
                Intent intent=new Intent(context, UnZipSetActivity.class);
                context.startActivity(intent);
                // The dialog closes instead of refreshing, so a path chosen there is shown only in
                // a dialog created afterwards.
                dismiss();
                break;
            default:
                break;
        }
    }
}
