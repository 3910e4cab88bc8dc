/*
 * Settings screen for compression and extraction options, each kept under its own preference key
 * through SharePreferenceUtil. initView reads all eight keys with fallback values and fills the
 * summary text views. onClick opens a dialog for each row, and most dialogs write the choice back
 * and call initView again. The extraction folder can instead come from a document-tree picker,
 * whose result onActivityResult turns into a file-system path. The reset dialog removes all eight
 * keys, so the next initView shows the fallback values.
 */
package com.quarerio.zxwknight.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityUnzipsetBinding;
import com.quarerio.zxwknight.models.Volume;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.ZipUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.NumberPickerDialog;

import java.util.ArrayList;

public class UnZipSetActivity extends BaseActivity implements View.OnClickListener{
    private ActivityUnzipsetBinding binding;
    /**
     * Request code for the folder picker; onActivityResult acts only on results that carry this
     * code and RESULT_OK.
     */
    private final int FILEPATH_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initView and viewClick, because both reach the views through
        // it.
        binding  =  DataBindingUtil.setContentView(this, R.layout.activity_unzipset);
        initView();
        viewClick();
    }

    private void viewClick() {
        binding.zipSetBack.setOnClickListener(this);
        binding.compressTypeLayout.setOnClickListener(this);
        binding.compressRatioLayout.setOnClickListener(this);
        binding.compressLayout.setOnClickListener(this);
        binding.compress7zLayout.setOnClickListener(this);
        binding.zipSetDefault.setOnClickListener(this);
        binding.compressZipLayout.setOnClickListener(this);
        binding.filepathZipLayout.setOnClickListener(this);
        // The switch saves as soon as it changes instead of going through a dialog. Because this
        // listener is attached after the first initView, that first setChecked does not write
        // anything back. Later initView calls that flip the switch do fire it.
        binding.autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceUtil.put(UnZipSetActivity.this,"compress_auto_detect",isChecked);
            }
        });
    }

    private void initView() {
        // The casts assume each key holds the type written by the dialogs below. These fallbacks
        // are the values the screen shows after a reset.
        boolean autoDetect = (boolean) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_auto_detect",true);

        String compressType = (String) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_type","zip");

        int compress_ratio = (int) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_ratio",5);

        int compress_7z_size = (int) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_7z_size",100);
        String compressDivision = (String) SharePreferenceUtil.get(UnZipSetActivity.this,"Compress_Division","7z");

        Boolean aBoolean = (Boolean) SharePreferenceUtil.get(this, "batch_zip_setting",true);
        Boolean aBoolean1 = (Boolean) SharePreferenceUtil.get(UnZipSetActivity.this,
                "UnZip_FilePath_is", true);
        String FilePath = (String) SharePreferenceUtil.get(UnZipSetActivity.this,
                "UnZip_FilePath", "");

        binding.autoSwitch.setChecked(autoDetect);
        binding.compressTypeTv.setText(compressType);
        binding.compressRatioTv.setText(compress_ratio+"");
        binding.compressTv.setText(compress_7z_size+"MB");
        binding.compress7zTv.setText(compressDivision);
        // true maps to unzip_only_text1 and false to unzip_only_text2, the same order as the two
        // choices in zipOnlyDialog.
        if (aBoolean) {
            binding.compressZipTv.setText(getString(R.string.unzip_only_text1));
        }else {
            binding.compressZipTv.setText(getString(R.string.unzip_only_text2));
        }

       // When UnZip_FilePath_is is true, the default-location text is shown and any stored
       // UnZip_FilePath is ignored. When it is false, the stored path is shown, or the unzip_text1
       // placeholder if no path is stored.
       if (aBoolean1){
           binding.filePathZipTv.setText(R.string.unzip_filepath_text);
       }else {
           if (TextUtils.isEmpty(FilePath)) {
               binding.filePathZipTv.setText(R.string.unzip_text1);
           }else {
               binding.filePathZipTv.setText(FilePath);
           }
       }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zip_set_back:
                onBackPressed();
                break;
            case R.id.compress_type_layout:
                showTypePickerDialog();
                break;
            case R.id.compress_ratio_layout:
                showNumberPickerDialog();
                break;
            case R.id.compress_layout:
                showSet7zSizeDialog();
                break;
            case R.id.compress_7z_layout:
                showDivisionTypeDialog();
                break;
            case R.id.compress_zip_layout:
                zipOnlyDialog();
                break;
            case R.id.filepath_zip_layout:
                // Choice 0 returns to the default location. Choice 1 stores
                // BookmarkUtil.getMyFilePath as the folder. Choice 2 opens the system folder
                // picker, and its path is saved only in onActivityResult.
                DialogUtil.unZipDialog(UnZipSetActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                SharePreferenceUtil.put(UnZipSetActivity.this,
                                        "UnZip_FilePath_is", true);
                                binding.filePathZipTv.setText(R.string.unzip_filepath_text);
                                break;
                            case 1:
                                SharePreferenceUtil.put(UnZipSetActivity.this,
                                        "UnZip_FilePath_is", false);
                                SharePreferenceUtil.put(UnZipSetActivity.this,
                                        "UnZip_FilePath", BookmarkUtil.getMyFilePath(UnZipSetActivity.this));
                                binding.filePathZipTv.setText(BookmarkUtil.getMyFilePath(UnZipSetActivity.this));
                                break;
                            // The flag is cleared before the picker opens. If the user cancels,
                            // the previously stored path, or the placeholder when it is empty,
                            // stays in effect and is shown here.
                            case 2:
                                SharePreferenceUtil.put(UnZipSetActivity.this,
                                        "UnZip_FilePath_is", false);
                                String zipFilePath = (String) SharePreferenceUtil.get(UnZipSetActivity.this,
                                        "UnZip_FilePath", "");
                                if (TextUtils.isEmpty(zipFilePath)) {
                                    binding.filePathZipTv.setText(R.string.unzip_text1);
                                }else {
                                    binding.filePathZipTv.setText(zipFilePath);
                                }
                                // Starting the picker can throw when no app handles
                                // ACTION_OPEN_DOCUMENT_TREE. The error is only logged, and the
                                // settings chosen above stay.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                    startActivityForResult(intent,FILEPATH_CODE);
                                }catch (Exception e){
                                    Log.d("UnZipSetting", "Error= " + e.getMessage());
                                }
                                break;
                        }

                        }
                    });
                break;
            case R.id.zip_set_default:
                showRecoverDialog();
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == FILEPATH_CODE){
            if (data == null){return;}
            Uri uri = data.getData();
            if(uri != null){
                //所选目录所在存储卷的路径前缀
                String prefix = Environment.getExternalStorageDirectory().getAbsolutePath();
               // Tree URIs on primary storage contain "/tree/primary". Any other volume is mapped
               // to the second entry from FileUtil.getVolume. With one volume or fewer, a toast is
               // shown and nothing is saved.
               if (!uri.toString().contains("/tree/primary")) {
                   ArrayList<Volume> volume = FileUtil.getVolume(this);
                   if (volume.size() > 1) {
                       prefix = volume.get(1).getPath();
                   }else {
                       BToast.showToast(UnZipSetActivity.this, R.string.not_sustain, 5000);
                       return;
                   }
               }
               // Only the external-storage documents provider is turned into a path; a tree from
               // any other provider gets the not_sustain toast.
               if(uri.getAuthority().equals("com.android.externalstorage.documents")){
                   String path = uri.getPath();
                   String startHead = ":";
                   // The part after the last colon is the folder relative to the volume root. For
                   // example, "/tree/primary:Download/Out" gives "Download/Out", and with a prefix
                   // of "/storage/emulated/0" the saved path is
                   // "/storage/emulated/0/Download/Out". With no colon, lastIndexOf returns -1, so
                   // the whole path is kept.
                   String substring = path.substring(path.lastIndexOf(startHead) + 1);
                   String selectPath = prefix+"/"+substring;
                   //保存选定的路径
                   SharePreferenceUtil.put(UnZipSetActivity.this,
                           "UnZip_FilePath", selectPath);
                   binding.filePathZipTv.setText(selectPath);
                   // Only the read and write grant bits from the result are kept.
                   // takePersistableUriPermission then keeps access to the chosen tree after the
                   // app restarts.
                   int takeFlags = data.getFlags();
                   takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                   getContentResolver().takePersistableUriPermission(uri,takeFlags);
                }else {
                    BToast.showToast(UnZipSetActivity.this, R.string.not_sustain, 5000);
               }
            }
        }
    }

    private void showDivisionTypeDialog() {
        String compressDivision = (String) SharePreferenceUtil.get(UnZipSetActivity.this,"Compress_Division","7z");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.zip_set_text2);
        String[] divisionStr = {"7z","zip"};
        int select = 0;
        // Any stored value other than "7z" preselects "zip" at index 1.
        if (!compressDivision.equals(divisionStr[0])) {
            select = 1;
        }
        builder.setSingleChoiceItems(divisionStr, select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label itself, "7z" or "zip", is stored, and initView shows it as it is.
                SharePreferenceUtil.put(UnZipSetActivity.this,"Compress_Division",divisionStr[which]);
                dialog.dismiss();
                initView();
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; it closes when a choice is made or through
        // the cancel button, whose empty listener leaves the settings unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showTypePickerDialog() {
        String compressType = (String) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_type","zip");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.compress_type_name);
        //ZipUtil.compressTypeArray为压缩类型集合
        int select = 0;
        // If the stored type is missing from ZipUtil.compressTypeArray, the first entry stays
        // preselected.
        for (int i = 0;i< ZipUtil.compressTypeArray.length;i++){
            if (ZipUtil.compressTypeArray[i].equals(compressType)) {
                select = i;
                break;
            }
        }
        builder.setSingleChoiceItems(ZipUtil.compressTypeArray, select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen array element is saved as the string itself, not as its index.
                SharePreferenceUtil.put(UnZipSetActivity.this,"compress_type",ZipUtil.compressTypeArray[which]);
                dialog.dismiss();
                initView();
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showNumberPickerDialog() {
        int compress_ratio = (int) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_ratio",5);
        // The value is saved and the summary refreshed each time the picker reports a change, not
        // only when the dialog closes. The dialog gets 9 and 1 as its range and the stored ratio
        // as its start.
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(this, new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                SharePreferenceUtil.put(UnZipSetActivity.this,"compress_ratio",newVal);
                initView();
            }
        },9,1,compress_ratio);
        numberPickerDialog.show();

    }

    private void showSet7zSizeDialog() {
        int compress_7z_size = (int) SharePreferenceUtil.get(UnZipSetActivity.this,"compress_7z_size",100);
        final EditText editText = new EditText(this);
        editText.setText(compress_7z_size+"");
        editText.setSelection(editText.getText().length());
        // Number input with at most four characters keeps the text below 10000, so
        // Integer.parseInt below cannot overflow. Values above 4096 are warned about while typing
        // and refused on OK.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        SpannableString ss = new SpannableString(getString(R.string.divide_size_tip));
        // The hint reuses the size-limit tip at 13dip. The "true" argument makes the size
        // density-independent.
        AbsoluteSizeSpan spAgeSize = new AbsoluteSizeSpan(13, true);
        ss.setSpan(spAgeSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sizeStr = s.toString();
                // A lone "0" is cleared, so typing cannot start with zero. sizeStr still holds "0"
                // afterwards, which parses to 0 and raises no warning.
                if (sizeStr.length() ==1 && sizeStr.equals("0") ) {
                    s.clear();
                }
                if (!TextUtils.isEmpty(sizeStr)) {
                    int i = Integer.parseInt(sizeStr);
                    if (i > 4096) {
                        BToast.showToast(UnZipSetActivity.this, R.string.divide_size_tip, 2000);
                    }
                }
            }
        });
        // 20dp of padding is converted to pixels, so the box is inset equally on every screen
        // density.
        int padding = CommonUtil.dip2px(this,20);
        editText.setPadding(padding,padding,padding,padding);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.compress_7z_name);
        builder.setView(editText);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String EditText = editText.getText().toString();
                // Empty input leaves the stored size unchanged. The positive button still closes
                // the dialog.
                if (TextUtils.isEmpty(EditText)) {
                    return;
                }
                // For example, 5000 shows the tip and is not saved, while 4096 is stored as the
                // 4096MB split size.
                if (Integer.parseInt(EditText) > 4096) {
                    BToast.showToast(UnZipSetActivity.this, R.string.divide_size_tip, 2000);
                    return;
                }
                SharePreferenceUtil.put(UnZipSetActivity.this,"compress_7z_size",Integer.parseInt(EditText));
                initView();
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void zipOnlyDialog() {
        Boolean aBoolean = (Boolean) SharePreferenceUtil.get(this, "batch_zip_setting",true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.unzip_only_dialog_title);
        String[] zipOnly ={getString(R.string.unzip_only_text1), getString(R.string.unzip_only_text2)};
        int i = 1;
        // Preselects index 0 when batch_zip_setting is true, matching the order of the zipOnly
        // labels.
        if (aBoolean) i = 0;
        builder.setSingleChoiceItems(zipOnly, i,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 stores true and index 1 stores false, the reverse of how
                        // initView and the preselection read it back.
                        if (which == 0){
                            SharePreferenceUtil.put(UnZipSetActivity.this,"batch_zip_setting",true);
                        }else {
                            SharePreferenceUtil.put(UnZipSetActivity.this,"batch_zip_setting",false);
                        }
                        dialog.dismiss();
                        initView();
                    }
                });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showRecoverDialog() {
        // 恢复默认设置对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_recovery_title);
        builder.setMessage(R.string.dialog_recovery_disclaimer);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing the keys makes every SharePreferenceUtil.get in initView fall back to
                // its default value, including an empty extraction path.
                SharePreferenceUtil.remove(UnZipSetActivity.this,"compress_auto_detect");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"compress_type");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"compress_ratio");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"compress_7z_size");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"Compress_Division");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"UnZip_FilePath_is");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"UnZip_FilePath");

                SharePreferenceUtil.remove(UnZipSetActivity.this,"batch_zip_setting");

                // If this refresh flips the switch back to its fallback of true, the switch
                // listener stores compress_auto_detect again right away.
                initView();
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
