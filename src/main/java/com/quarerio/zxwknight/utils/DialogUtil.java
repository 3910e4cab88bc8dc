/*
 * Builds, shows and returns the app's dialogs through static factory methods, using platform
 * AlertDialogs, MaterialDialogs and the app's PrivacyConfirmDialog. Button handlers do one of
 * three things: write preferences through SharePreferenceUtil, act on files directly, or hand the
 * choice to a small listener interface the caller supplies. Many handlers post an EventBusBean
 * string such as "LIST_REFRESH" or "THEME_CHANGE" so subscribed screens can react. Several delete
 * flows chain a first dialog to an optional second confirmation, controlled by the
 * "IS_DELETE_DIALOG" preference. The properties dialog starts background tasks on a pool of three
 * threads, which is shut down when that dialog is dismissed.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.bumptech.glide.Glide;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.SetCompressActivity;
import com.quarerio.zxwknight.activity.UnZipSetActivity;
import com.quarerio.zxwknight.activity.WebActivity;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.service.CountItemsOrAndSizeTask;
import com.quarerio.zxwknight.service.GenerateHashesTask;
import com.quarerio.zxwknight.service.LoadFolderSpaceDataTask;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.PrivacyConfirmDialog;
import com.quarerio.zxwknight.wxapi.WXUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so callers use it without an instance. Each method needs a Context that
 * can host a window. Several handlers cast that Context to Activity, so passing an application
 * Context throws ClassCastException once such a handler runs.
 */
public class DialogUtil {

	//主题色设定
	public static AlertDialog showThemeDialog(final Context context){
		// The array order must match the index mapping used twice below: index 0 is "shallow", 1
		// is "deep" and 2 is "system".
		final String[] themeColor = new String[3];
		themeColor[0] = context.getString(R.string.theme_color1);
		themeColor[1] = context.getString(R.string.theme_color2);
		themeColor[2] = context.getString(R.string.theme_color3);

		// The default is "shallow". A stored value that matches none of the three cases leaves
		// theme at 0, so the first item is preselected.
		String type = (String) SharePreferenceUtil.get(context, "night_theme", "shallow");
		int theme = 0;
		assert type != null;
		switch (type) {
			case "shallow":
				theme = 0;
				break;
			case "deep":
				theme = 1;
				break;
			case "system":
				theme = 2;
				break;
		}

		//点击不同选项修改模式
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.theme_app);
		// A tap on an item saves at once; there is no confirm button. Single-choice items do not
		// close the dialog by themselves, which is why the handler calls dismiss explicitly.
		builder.setSingleChoiceItems(themeColor, theme, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String them;
				switch (which) {
					case 0:
						them = "shallow";
						break;
					case 1:
						them = "deep";
						break;
					case 2:
						them = "system";
						break;
					default:
						them = "shallow";
				}
				// The preference is written before recreate() so the recreated Activity reads the
				// new mode. THEME_CHANGE is posted afterwards for any other subscriber. The cast
				// requires the Context to be an Activity.
				SharePreferenceUtil.put(context, "night_theme", them);
				dialog.dismiss();
				((Activity)context).recreate();

				EventBus.getDefault().post(new EventBusBean("THEME_CHANGE"));
			}
		});
		// Empty handler. AlertDialog closes itself on any of its three standard buttons, so this
		// button only closes the dialog.
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		final AlertDialog alertDialog = builder.create();
		// A touch outside the window no longer closes the dialog. The back key can still cancel
		// it, because the dialog stays cancelable.
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//显示新建文件夹弹窗
	public static AlertDialog showCreateDirDialog(final Context context, final File dir){
		// The field is prefilled with the default folder name and the cursor is placed at its end.
		// The user can edit it at once without selecting the text first.
		final EditText editText = new EditText(context);
		editText.setText(R.string.new_folder);
		editText.setSelection(editText.getText().length());
		// The value 20 is passed through CommonUtil.dip2px, and the result is used as the padding
		// on all four sides of the field.
		int padding = CommonUtil.dip2px(context,20);
		editText.setPadding(padding,padding,padding,padding);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.new_folder);
		builder.setView(editText);
		// Checks run in order: empty name, then a name that FileUtil.inputJudge flags (true means
		// rejected), then an existing entry. An early return skips the LIST_REFRESH post. The
		// dialog has already closed by then, so the user must reopen it to try again.
		builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (TextUtils.isEmpty(editText.getText().toString())) {
					BToast.showToast(context, R.string.name_can_not_empty,2000);
					return;
				}

//                新建文件夹名称合法性判断
				if (FileUtil.inputJudge(editText.getText().toString())) {
					BToast.showToast(context, R.string.string_new_name_input_error,2000);
					return;
				}

				// The name is resolved inside dir. mkdir creates only this last level, so dir must
				// already exist for it to succeed.
				File directory = new File(dir, editText.getText().toString());
				if (!directory.exists()) {
					if (!directory.mkdir()){
						BToast.showToast(context,R.string.create_file_err, 5000);
					}
				} else {
					BToast.showToast(context,R.string.dir_name_same,2000);
				}

				// Posted after a successful mkdir, after a failed one, and when the name already
				// exists. It is skipped only by the two early returns above.
				EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}

        return alertDialog;
	}

	//创建.txt文件
	public static AlertDialog showCreateFileDialog(final Context context, final File dir){
		// The field is prefilled with the default .txt name and the cursor is placed at its end.
		final EditText editText = new EditText(context);
		editText.setText(R.string.new_file_txt);
		editText.setSelection(editText.getText().length());
		int padding = CommonUtil.dip2px(context,20);
		editText.setPadding(padding,padding,padding,padding);

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.new_file);
		builder.setView(editText);
		// The extension check is case-sensitive. "notes.txt" passes, while "notes.TXT" gets the
		// only_be_txt toast and creates nothing.
		builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (TextUtils.isEmpty(editText.getText().toString())){
					BToast.showToast(context,R.string.name_can_not_empty, 2000);
					return;
				}
				if (!editText.getText().toString().endsWith(".txt")){
					BToast.showToast(context,R.string.only_be_txt,2000);
					return;
				}

				//                新建txt名称合法性判断
				if (FileUtil.inputJudge(editText.getText().toString())) {
					BToast.showToast(context, R.string.string_new_name_input_error,2000);
					return;
				}

				File file = new File(dir, editText.getText().toString());
				if (!file.exists()) {
					try {
						// A false result or an IOException shows an error toast.
						if (!file.createNewFile()) {
							BToast.showToast(context,R.string.create_file_err, 5000);
						}
					} catch (IOException e) {
						e.printStackTrace();
						BToast.showToast(context,R.string.create_file_err, 5000);
					}
				}else {
					BToast.showToast(context,R.string.file_name_same,2000);
				}

				// As in the folder dialog, the refresh is posted whether the file was created,
				// failed or already existed.
				EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//点击item 弹出删除文件弹窗
	public interface OnDeleteClickListener{
		/**
		 * onDeleteClick comes from the positive button (remove_file_button2). onDelete2Click comes
		 * from the neutral button, either directly or after deleteSecondDialog confirms.
		 */
		void onDeleteClick();
		void onDelete2Click();
	}

	/**
	 * Shows one confirmation with three choices for a single item. Positive calls onDeleteClick,
	 * and negative only closes the dialog. Neutral calls onDelete2Click, first asking again
	 * through deleteSecondDialog while "IS_DELETE_DIALOG" is true. The message embeds the
	 * "recovery_day" preference, which defaults to 30.
	 */
	public static AlertDialog showDeleteSingleFileDialog(Context context, OnDeleteClickListener listener){
		// The cast unboxes the stored object as an Integer. A value saved under this key with
		// another type would throw ClassCastException here.
		int day = (int) SharePreferenceUtil.get(context, "recovery_day", 30);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.remove_file);
		builder.setMessage(context.getString(R.string.dialog_delete_recovert,day));
		builder.setPositiveButton(R.string.remove_file_button2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onDeleteClick();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNeutralButton(R.string.remove_file_button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The default is true, so the second confirmation appears unless this preference
				// was explicitly saved as false.
				boolean is = (boolean) SharePreferenceUtil.get(context,"IS_DELETE_DIALOG", true);

				if (is) {
					deleteSecondDialog(context,listener);
				} else {
					listener.onDelete2Click();
				}
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
			// getButton returns null until the dialog is shown, because AlertDialog creates its
			// buttons during show. The red text must therefore be set after show().
			alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
		}
		return alertDialog;
	}

	/**
	 * The button roles are swapped compared with the first dialog: positive is cancel and neutral
	 * performs the delete. Only onDelete2Click is ever called from here. The dialog is not
	 * returned, so the caller cannot dismiss it.
	 */
	private static void deleteSecondDialog(Context context, OnDeleteClickListener listener){


		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.delete_second_dialog_title);
		builder.setMessage(context.getString(R.string.delete_second_dialog_message));
		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.setNeutralButton(R.string.remove_file_button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onDelete2Click();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
			alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
		}
	}

	// 删除弹窗
	public interface OnDelete2ClickListener{

		/**
		 * Fired only by the delete button of the listener overload of
		 * showDeleteRecoveryFileDialog.
		 */
		void onDeleteClick();
	}

	/**
	 * This overload leaves the actual deletion to the listener. The List<File> overload below
	 * deletes the files itself.
	 */
	public static AlertDialog showDeleteRecoveryFileDialog (final Context context, OnDelete2ClickListener listener){
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_delete_title);
		builder.setMessage(R.string.dialog_delete_disclaimer);
		builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onDeleteClick();
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}


	/**
	 * For each file, FileUtil.deleteFile runs first and then FileUtil.deleteTxt. The success toast
	 * and the DELETE_RECOVERY_FILE event follow the loop without looking at what either call
	 * returned.
	 */
	public static AlertDialog showDeleteRecoveryFileDialog (final Context context, final List<File> fileList){
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_delete_title);
		builder.setMessage(R.string.dialog_delete_disclaimer);
		builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With an empty list the loop does nothing, but the success toast and the event
				// are still emitted.
				for (int i = 0 ; i < fileList.size(); i++){
					FileUtil.deleteFile(fileList.get(i));
					FileUtil.deleteTxt(fileList.get(i),context);
				}

				BToast.showToast(context,R.string.operation_file_success,2000);
				EventBus.getDefault().post(new EventBusBean("DELETE_RECOVERY_FILE"));
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	/**
	 * The multi-file counterpart of showDeleteSingleFileDialog, which handles the files itself
	 * instead of calling a listener. Positive moves each file with FileUtil.deleteFileToTrash.
	 * Neutral goes through FileUtil.dialogDelete, optionally after deleteSecondDialog2 confirms.
	 */
	public static AlertDialog showDeleteMoreFileDialog (final Context context, final List<File> fileList){
		int day = (int) SharePreferenceUtil.get(context, "recovery_day", 30);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.remove_file);
		builder.setMessage(context.getString(R.string.dialog_delete_recovert,day));
		builder.setPositiveButton(R.string.remove_file_button2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {


				// EXIT_EDIT_MODE goes out before any file is touched, and LIST_REFRESH after all
				// are done. Subscribers therefore leave edit mode before the list contents change.
				EventBus.getDefault().post(new EventBusBean("EXIT_EDIT_MODE"));
				for (int i = 0 ; i < fileList.size(); i++){
					// Here deleteTxt runs before the file is moved. In the recovery-file delete
					// the order is reversed.
					FileUtil.deleteTxt(fileList.get(i),context);
					FileUtil.deleteFileToTrash(fileList.get(i),context);
				}

				BToast.showToast(context,R.string.operation_file_success,2000);
				EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNeutralButton(R.string.remove_file_button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// This uses the same preference and default as the single-file dialog, so both
				// delete paths show or skip the second confirmation together.
				boolean is = (boolean) SharePreferenceUtil.get(context,"IS_DELETE_DIALOG", true);

				if (is) {
					deleteSecondDialog2(context,fileList);
				} else {
					FileUtil.dialogDelete(context, fileList);
				}
			}
		});


		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
			alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
		}
		return alertDialog;
	}

	/**
	 * A second confirmation for a file list. It has the same swapped layout as deleteSecondDialog:
	 * positive cancels and the red neutral button calls FileUtil.dialogDelete.
	 */
	private static void deleteSecondDialog2(Context context, List<File> fileList){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.delete_second_dialog_title);
		builder.setMessage(context.getString(R.string.delete_second_dialog_message));
		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.setNeutralButton(R.string.remove_file_button1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FileUtil.dialogDelete(context, fileList);
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
			alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
		}
	}

	//压缩输入密码框
	public static AlertDialog showZipPasswordDialog(final Context context, final ArrayList<String> files, final boolean isVolume, final String desFolder){
		// The password field has a hint but no default text. The positive button passes the
		// entered text, together with the caller's file list, volume flag and destination, to
		// ZipUtil.
		final EditText editText = new EditText(context);
		editText.setHint(R.string.enterzipname_password_plachhold);
		int padding = CommonUtil.dip2px(context,  20);
		editText.setPadding(padding,padding,padding,padding);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.pwd_compress);
		builder.setView(editText);
		builder.setPositiveButton(R.string.zip_file, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				String password = editText.getText().toString();
				// An empty password shows a toast and stops. The dialog has already closed, so
				// nothing is zipped.
				if (TextUtils.isEmpty(password)){
					BToast.showToast(context, R.string.password_can_not_empty, 2000);
					return;
				}

				// "batch_zip_setting" defaults to true and selects ZipUtil.zipFiles. When it is
				// false, ZipUtil.zipFile is called with exactly the same arguments.
				boolean batchZipSetting = (boolean) SharePreferenceUtil.get(context,"batch_zip_setting",true);
				if (batchZipSetting){
					ZipUtil.zipFiles(context, files, password, isVolume, desFolder);
				}else {
					ZipUtil.zipFile(context, files, password, isVolume, desFolder);
				}
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//联系我们
	public static MaterialDialog showContactusDialog(Context context){
		// Builds a MaterialDialog around an inflated layout that holds an image and a support
		// text. It has a single OK button.
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
		// With a null root, LayoutInflater ignores the layout_* attributes of the layout's root
		// view. MaterialDialog sizes the view once it is added.
		View customview = LayoutInflater.from(context).inflate(R.layout.dialog_contactus, null);
		ImageView mImageView = (ImageView) customview.findViewById(R.id.qrimageview);
		TextView mTextView = (TextView) customview.findViewById(R.id.textView);
		mTextView.setText(R.string.contactus_support);

		// Glide loads the drawable asynchronously. It shows the placeholder drawable if loading
		// fails.
		Glide.with(mImageView.getContext())
				.load(R.drawable.qr_support_image)
				.error(R.drawable.placeholder)
				.into(mImageView);

		// The false argument keeps the custom view out of a scroll view. The title is read as a
		// string, and touching outside does not close the dialog.
		builder.customView(customview, false).title(context.getResources().getString(R.string.contactus_qr)).positiveText(R.string.ok).canceledOnTouchOutside(false);
		MaterialDialog dialogQR = builder.build();

		// The positive action button is fetched from the built dialog and explicitly enabled
		// before the dialog is shown.
		MDButton mdButton = dialogQR.getActionButton(DialogAction.POSITIVE);
		mdButton.setEnabled(true);

		if (context != null) {
			dialogQR.show();
		}
		return dialogQR;
	}

	//显示版本信息
	public static AlertDialog showVersionDialog(final Context context, String versionCode){
		// The title comes from a resource and the message is the versionCode text exactly as
		// passed. OK writes a flag as well as closing the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.setting_VIP);
		builder.setMessage(versionCode);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This writes directly to the preferences file named "app_share_data" through the
				// platform API, not through SharePreferenceUtil. apply() saves to disk
				// asynchronously.
				SharedPreferences sharedPreferences = context.getSharedPreferences("app_share_data", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("is_vip", false);
				editor.apply();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//解压文件弹窗
	public static AlertDialog showUnarchiveDialog(final Context context, final File file, final String desFolder) {

		// The dialog offers extract, change path and cancel. Extraction always targets desFolder.
		// The two preferences below only decide whether the message shows that target.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.extract_title);


		// Example: with "UnZip_FilePath_is" true (the default), or with an empty "UnZip_FilePath",
		// the message is just the archive path. With false and a non-empty path, the archive path
		// is followed by the unzip_to_filepath label, a blank line and desFolder.
		boolean is_default_path = (boolean) SharePreferenceUtil.get(context,"UnZip_FilePath_is",true);

		String unZip_FilePath = (String) SharePreferenceUtil.get(context,"UnZip_FilePath","");

		if (is_default_path || TextUtils.isEmpty(unZip_FilePath)) {

			builder.setMessage(file.getPath());

		} else {

			String message = file.getPath() + "\n" + context.getString(R.string.unzip_to_filepath) + "\n" + "\n" + desFolder;
			builder.setMessage(message);
		}

		builder.setPositiveButton(R.string.extract, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ZipUtil.unZipFiles takes an Activity, so this cast requires the Context to be
				// one.
				ZipUtil.unZipFiles((Activity) context, file.getAbsolutePath(), desFolder);
			}
		});

		builder.setNegativeButton(R.string.unzip_filepath_change, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens UnZipSetActivity for changing the target. This dialog closes and no
				// extraction starts, so the caller has to show it again afterwards.
				Intent intent = new Intent(context, UnZipSetActivity.class);
				context.startActivity(intent);

			}
		});

		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//权限弹窗
	public static AlertDialog showJurisdictionDialog(final Context context,String message, DialogInterface.OnClickListener onClickListener){
		// The caller's listener is attached to the positive button as is. It receives this dialog
		// and DialogInterface.BUTTON_POSITIVE as which.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.main_app_jurisdiction);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, onClickListener);
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//显示 APK 弹窗
	public static AlertDialog showAPKDialog(final Context context, final File file) {

		// Install hands the file to CommonUtil.installApk, and cancel only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.package_installer);
		builder.setMessage(R.string.package_installer_text);
		builder.setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CommonUtil.installApk(context,file);
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	/**
	 * Passes a null rootMode and all three flags as false. The space chart is therefore filled by
	 * LoadFolderSpaceDataTask. The permissions block is skipped because changing is false, so
	 * rootMode is never read.
	 */
	public static MaterialDialog showPropertiesDialogWithoutPermissions(File f,Activity activity){
		return showPropertiesDialog(f,null,activity,false,false,false);
	}

	/**
	 * Fills properties_dialog with the file's name, parent, modification date and size, and adds
	 * long-press copy handlers. It runs CountItemsOrAndSizeTask and GenerateHashesTask, plus
	 * LoadFolderSpaceDataTask when selectivedata is false, through executeOnExecutor. They use a
	 * local fixed pool of three threads, so the tasks run side by side instead of on AsyncTask's
	 * serial default executor. Closing the dialog calls shutdown(), which accepts no new tasks but
	 * lets running ones finish.
	 */
	private static MaterialDialog showPropertiesDialog(final File f, String rootMode, final Activity activity,boolean actionsandroid5,boolean changing,boolean selectivedata){

		// 创建一个固定大小为3的线程池
		final ExecutorService pool_properties = Executors.newFixedThreadPool(3);

		// The size text starts as the "calculating" string. It stays that way until something else
		// writes to sizeTextView, which is the view handed to CountItemsOrAndSizeTask.
		String size = activity.getString(R.string.calculating), date = CommonUtil.getDate(activity, f.lastModified());
		String name = f.getName();
		String location = f.getParent();
		int mainColor = ContextCompat.getColor(activity, R.color.colorAccent);

		// The .nomedia file stays null for anything that is not a directory. Both the checkbox
		// setup and the OK handler test for that.
		File nomedia = null;

		if (f.isDirectory()) {

			// The path is built by appending "/.nomedia" to the directory path, so it always
			// points inside f.
			nomedia =  new File(f.getPath()+"/.nomedia");
		}

		MaterialDialog.Builder builder=new MaterialDialog.Builder(activity);
		builder=builder.title(activity.getString(R.string.properties));

		View v=activity.getLayoutInflater().inflate(R.layout.properties_dialog, null);

		//计算总大小
		final TextView sizeTextView=v.findViewById(R.id.t7);
		final CheckBox checkBox=v.findViewById(R.id.nomediacheckbox);


		//颜色区分显示文件详细信息
		((TextView)v.findViewById(R.id.title_name)).setTextColor(mainColor);
		((TextView)v.findViewById(R.id.title_date)).setTextColor(mainColor);
		((TextView)v.findViewById(R.id.title_size)).setTextColor(mainColor);
		((TextView)v.findViewById(R.id.title_location)).setTextColor(mainColor);
		((TextView)v.findViewById(R.id.title_md5)).setTextColor(mainColor);
		((TextView)v.findViewById(R.id.title_sha256)).setTextColor(mainColor);


		((TextView)v.findViewById(R.id.t5)).setText(name);
		((TextView)v.findViewById(R.id.t6)).setText(location);
		sizeTextView.setText(size);
		((TextView)v.findViewById(R.id.t8)).setText(date);

		//文件夹显示 .nomedia 选项
		if (f.isDirectory()) {
			checkBox.setVisibility(View.VISIBLE);
			if (nomedia != null) {
				// The checkbox starts in the state found on disk: checked if the .nomedia file
				// exists now.
				checkBox.setChecked(nomedia.exists());
			}

		}

		//长按复制到剪贴板
		final LinearLayout fileName = v.findViewById(R.id.properties_dialog_name);
		LinearLayout fileLocation = v.findViewById(R.id.properties_dialog_location);
		final LinearLayout fileSize = v.findViewById(R.id.properties_dialog_size);
		LinearLayout fileDate = v.findViewById(R.id.properties_dialog_date);

		final String finalName = name;
		// Each long-click handler returns false, so the event is not marked as consumed. Any
		// further long-press handling by the view can still run after the copy and toast.
		fileName.setOnLongClickListener(view -> {
			FileUtil.copyToClipboard(activity, finalName);
			BToast.showToast(activity,
					activity.getString(R.string.name) + " " + activity.getString(R.string.properties_copied_clipboard),2000);
			return false;
		});

		final String finalLocation = location;
		fileLocation.setOnLongClickListener(view -> {
			FileUtil.copyToClipboard(activity, finalLocation);
			BToast.showToast(activity,
					activity.getString(R.string.location) + " " + activity.getString(R.string.properties_copied_clipboard),2000);
			return false;
		});

		fileSize.setOnLongClickListener(view -> {
			// The current text is read at press time, so a long press before the size task
			// finishes copies the "calculating" placeholder.
			FileUtil.copyToClipboard(activity, sizeTextView.getText().toString());
			BToast.showToast(activity,
					activity.getString(R.string.size) + " " + activity.getString(R.string.properties_copied_clipboard),2000);
			return false;
		});

		final String finalDate = date;
		fileDate.setOnLongClickListener(view -> {
			FileUtil.copyToClipboard(activity, finalDate);
			BToast.showToast(activity,
					activity.getString(R.string.date) + " " + activity.getString(R.string.properties_copied_clipboard),2000);
			return false;
		});


		// 计算文件大小
		new CountItemsOrAndSizeTask(activity, sizeTextView, f, selectivedata).executeOnExecutor(pool_properties);

		//生成HASH
		new GenerateHashesTask(f, activity, v).executeOnExecutor(pool_properties);

		// On right-to-left layouts this is false, and the chart below is rotated by 180 degrees
		// instead of 0.
		boolean showSpaceBar = !activity.getResources().getBoolean(R.bool.is_right_to_left);

		//文件大小详细信息统计
		PieChart chart = v.findViewById(R.id.chart);


		// Touch is disabled, so the chart is display only. This also makes the zero selection
		// shift further down harmless.
		chart.setTouchEnabled(false);
		chart.setDrawEntryLabels(false);
		chart.setDescription(null);
		chart.setNoDataText(activity.getString(R.string.loading));
		chart.setRotationAngle(showSpaceBar ? 0 : 180);
		chart.setHoleColor(Color.TRANSPARENT);
		chart.setCenterTextColor(Color.BLACK);
		chart.getLegend().setEnabled(true);
		chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
		chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		chart.getLegend().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		chart.getLegend().setTextColor(Color.BLACK);

		// The slices grow along Y over 1000 milliseconds whenever data is present.
		chart.animateY(1000);

		// With selectivedata true, the chart describes the volume that holds f and is built
		// synchronously: used is total minus usable space. Example: a 64 GB total with 20 GB
		// usable gives slices of 44 GB "used" and 20 GB "free". The center shows "total" and the
		// formatted 64 GB.
		if (selectivedata) {

			String[] storageInfo = new String[] { activity.getString(R.string.used),
					activity.getString(R.string.free)};
			int[] storageColors = new int[]{
					ContextCompat.getColor(activity, R.color.piechart_red),
					ContextCompat.getColor(activity, R.color.piechart_green)
			};

			// getUsableSpace counts only the space this app can use, which can be less than
			// getFreeSpace. The "free" slice shows that smaller figure.
			long totalSpaceL = f.getTotalSpace();
			long freeSpaceL = f.getUsableSpace();

			List<PieEntry> list = new ArrayList<>();
			list.add(new PieEntry(totalSpaceL - freeSpaceL, storageInfo[0]));
			list.add(new PieEntry(freeSpaceL, storageInfo[1]));

			PieDataSet dataSet = new PieDataSet(list, null);
			dataSet.setColors(storageColors);
			dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
			dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
			dataSet.setSliceSpace(5);
			// Lets MPAndroidChart drop the 5-unit slice gap when a slice is too small to show it.
			dataSet.setAutomaticallyDisableSliceSpacing(true);
			dataSet.setValueLinePart2Length(1.05f);
			dataSet.setSelectionShift(0);
			PieData pieData = new PieData(dataSet);
			// The values printed outside the slices go through SizeFormatter, so they read as
			// sizes, not raw byte counts.
			SizeFormatter formatter = new SizeFormatter(activity);
			pieData.setValueFormatter(formatter);
			pieData.setValueTextColor(Color.BLACK);
			String totalSpace = Formatter.formatFileSize(activity, totalSpaceL);
			chart.setCenterText(new SpannableString(activity.getString(R.string.total) + "\n" + totalSpace));
			chart.setData(pieData);

		} else {

			// Without selectivedata the chart has no data yet. It shows the "loading" no-data text
			// until LoadFolderSpaceDataTask, running on the pool, gives it something.
			new LoadFolderSpaceDataTask(activity, chart, f).executeOnExecutor(pool_properties);
		}

		// Requests a redraw so the center text and data set above appear. In the other branch it
		// draws the no-data text.
		chart.invalidate();

		// The permissions button appears only when selectivedata is false, changing and
		// actionsandroid5 are both true, and rootMode is longer than 6 characters. Each click
		// shows or hides permtable and set together. rootMode must be non-null to reach that
		// length check.
		if (!selectivedata) {
			if (changing) {
				final Button btn = v.findViewById(R.id.permissionsButton);
				btn.setAllCaps(true);
				final View permTable = v.findViewById(R.id.permtable);
				final View set = v.findViewById(R.id.set);
				if (actionsandroid5) {
					if (rootMode.length() > 6) {
						btn.setVisibility(View.VISIBLE);
						btn.setOnClickListener(view -> {
							if (permTable.getVisibility() == View.GONE) {
								permTable.setVisibility(View.VISIBLE);
								set.setVisibility(View.VISIBLE);
							} else {
								set.setVisibility(View.GONE);
								permTable.setVisibility(View.GONE);
							}
						});
					}
				}
			}
		}

		// The true argument wraps the properties layout in a scroll view, so a long hash section
		// can scroll.
		builder.customView(v,true);
		builder.positiveText(activity.getString(R.string.ok));
		builder.positiveColor(mainColor);
		final File finalNomedia = nomedia;
		// The pool is shut down on every dismissal, whether by OK, back or any other path.
		builder.dismissListener(dialogInterface -> pool_properties.shutdown());
		// .nomedia changes apply only on OK; any other way of closing leaves the file as it was.
		// createNewFile on an existing file and delete on a missing one both return false and
		// change nothing. Their results are not checked.
		builder.onPositive((dialog, which) -> {
			if (f.isDirectory() && finalNomedia!=null) {
				if (checkBox.isChecked()) {
					try {
						finalNomedia.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					finalNomedia.delete();
				}
			}
		});
		MaterialDialog materialDialog = builder.build();
		materialDialog.show();
		// Disables the negative action button after show(). The builder sets no negative text.
		materialDialog.getActionButton(DialogAction.NEGATIVE).setEnabled(false);
		return materialDialog;
	}

	/**
	 * Formatter used in PieDataSet values in properties dialog. Converts bytes to GB/MB/KB/B, and appends custom message before text
	 */
	public static class SizeFormatter implements IValueFormatter {

		/**
		 * Used only by Formatter.formatFileSize, which formats sizes according to this Context's
		 * resources and locale.
		 */
		private Context c;

		public SizeFormatter(Context c)
		{
			this.c = c;
		}
		@Override
		public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
			// Any String attached as entry data is prepended. The PieEntry objects in this file
			// are built with a label and no data, so their prefix is empty and only the size
			// prints. The float is cast to long, dropping any fraction before formatting.
			return (entry.getData()!=null && entry.getData() instanceof String ? (String)entry.getData() : "") + Formatter.formatFileSize(c, (long)value);
		}
	}

	/**
	 * onAgree follows the confirm button. cancel is called by the revoke dialog's negative button,
	 * but not by checkPrivacyDialog.
	 */
	public interface PrivacyConfirmDialogOnClickListener {
		void onAgree();

		void cancel();
	}

	public static PrivacyConfirmDialog checkPrivacyDialog(final Activity activity, final PrivacyConfirmDialogOnClickListener listener) {
		// These two strings are passed as the dialog's highlight messages. A tap on one comes back
		// as linkMessage in clickStringLink.
		String[] highlightMessages = {activity.getString(R.string.privacy_dialog_privacy), activity.getString(R.string.privacy_dialog_agreement)};
		final PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(activity);
		dialog.setMessage(activity.getString(R.string.privacy_dialog_content))
						.setTitle(activity.getString(R.string.privacy))
						.setHighlightMessages(highlightMessages)
						.setPositive(activity.getString(R.string.privacy_dialog_sure))
						.setNegtive(activity.getString(R.string.privacy_dialog_cancel))
						.setSingle(false)
						.setOnClickBottomListener(new PrivacyConfirmDialog.OnClickBottomListener() {
							@Override
							public void onPositiveClick() {
								dialog.dismiss();
								listener.onAgree();
							}

							@Override
							public void onNegtiveClick() {
								// Declining only closes the dialog. listener.cancel is not called
								// here, so the caller hears nothing on decline.
								dialog.dismiss();

							}
						}).setClickLinks(new PrivacyConfirmDialog.OnClickStringLinkListener() {
					@Override
					public void clickStringLink(String linkMessage) {
						Intent intent = new Intent(activity, WebActivity.class);

						// Only the language code is checked. Example: "zh" ends with "zh" and
						// takes the first branch, while "en" takes the second.
						String language = activity.getResources().getConfiguration().locale.getLanguage();

						// The two branches differ only in the privacy page: privacy.html for a
						// "zh" language, privacy_en.html otherwise. Both use user_terms.html for
						// the agreement. A link text other than the agreement string is treated as
						// the privacy link.
						if (language.toLowerCase().endsWith("zh")) {
							if (linkMessage.equals(activity.getString(R.string.privacy_dialog_agreement))) {
								intent.putExtra("privacy_or_agreement", "agreement");
								intent.putExtra("url", "file:///android_res/raw/user_terms.html");
							} else {
								intent.putExtra("privacy_or_agreement", "privacy");
								intent.putExtra("url", "file:///android_res/raw/privacy.html");
							}
						} else {
							if (linkMessage.equals(activity.getString(R.string.privacy_dialog_agreement))) {
								intent.putExtra("privacy_or_agreement", "agreement");
								intent.putExtra("url", "file:///android_res/raw/user_terms.html");
							} else {
								intent.putExtra("privacy_or_agreement", "privacy");
								intent.putExtra("url", "file:///android_res/raw/privacy_en.html");
							}
						}

						// WebActivity receives two extras: "privacy_or_agreement", set to
						// "agreement" or "privacy", and "url", the page to load from raw
						// resources.
						activity.startActivity(intent);
					}
				})
				.show();
		return dialog;
	}

	/**
	 * Asks whether to withdraw the consent. onAgree runs from the positive button and cancel from
	 * the negative one, each after the dialog is dismissed.
	 */
	public static PrivacyConfirmDialog showRevokeAuthorizationDialog(final Activity activity, final PrivacyConfirmDialogOnClickListener listener) {
		final PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(activity);
		dialog.setMessage(activity.getString(R.string.privacy_revoke_authorization_msg))
						.setTitle(activity.getString(R.string.privacy))
						.setPositive(activity.getString(R.string.ok))
						.setNegtive(activity.getString(R.string.cancel))
						.setSingle(false)
						.setOnClickBottomListener(new PrivacyConfirmDialog.OnClickBottomListener() {
							@Override
							public void onPositiveClick() {
								dialog.dismiss();
								listener.onAgree();
							}

							@Override
							public void onNegtiveClick() {
								dialog.dismiss();
								listener.cancel();
							}
						})
				.show();
		return dialog;
	}

	public static AlertDialog showAndroid11Dialog(final Activity context){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.notice);
		builder.setMessage(R.string.notice_android_11);
		builder.setPositiveButton(R.string.out_visit,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The system folder picker opens at this document URI as its starting location.
				// DocumentsContract.EXTRA_INITIAL_URI is read from API level 26 on.
				Uri androidDataUri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2fdata");

				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
				// Asks for read access that can be persisted and that covers the chosen folder's
				// whole subtree (prefix grant).
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
						| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
				intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, androidDataUri);
				// The picker's result comes back to this Activity's onActivityResult with request
				// code 11. This is why the method takes an Activity, not a Context.
				context.startActivityForResult(intent, 11);
			}
		});


		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// Unlike most dialogs here, outside touches are not disabled, so tapping outside also
		// closes this one.
		final AlertDialog alertDialog = builder.create();
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	/**
	 * The field is prefilled with the port label's current text. The label and the
	 * "http_server_port" preference change only on an accepted value.
	 */
	public static AlertDialog showPortDialog(final Context context, final TextView textView) {

		final EditText editText = new EditText(context);
		editText.setHint(R.string.please_enter_port);
		editText.setText(textView.getText().toString());
		// The keypad accepts digits only.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setSelection(editText.getText().length());
		int padding = CommonUtil.dip2px(context, 20);
		editText.setPadding(padding, padding, padding, padding);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.ftp_port);
		builder.setView(editText);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 输入为空时无法解析端口，不保存
				if (TextUtils.isEmpty(editText.getText().toString())) {
					return;
				}
				// The text is parsed and range-checked before the visible label is updated and the
				// value is stored.
				int port;
				try {
					port = Integer.parseInt(editText.getText().toString());
				} catch (NumberFormatException e) {
					BToast.showToast(context, R.string.please_enter_port, 2000);
					return;
				}
				// Example: "8080" passes. "0" and "70000" fail the range check, and "99999999999"
				// already fails parsing as an int overflow. Each failure shows the same toast and
				// keeps the old value.
				if (port < 1 || port > 65535) {
					BToast.showToast(context, R.string.please_enter_port, 2000);
					return;
				}
				// The label shows the raw typed text while the preference stores the parsed int.
				// Example: "0080" is displayed as typed but saved as 80.
				textView.setText(editText.getText().toString());
				SharePreferenceUtil.put(context, "http_server_port", port);

			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//微信支付失败弹窗
	public static AlertDialog weChatPurchaseFailDialog(final Context context, String id){

		// The id is appended straight after the resource text with the "[ID]:" prefix and no
		// separator before it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.weChat_purchase_fail_dialog_title);
		builder.setMessage(context.getString(R.string.weChat_purchase_fail_dialog_message) + "[ID]:" + id);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	public static AlertDialog showLaunchDialog(final Context context, String errorMessage){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.import_file_fail_dialog);
		builder.setMessage(context.getString(R.string.import_file_fail_text) + "\n" + errorMessage);
		// OK finishes the hosting Activity, so the Context must be an Activity. Cancelling with
		// the back key closes only the dialog and leaves the Activity open.
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				((Activity) context).finish();
			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	//点击退出微信登录
	public static AlertDialog loginOutWX(final Context context, OnLoginOutClickListener listener) {

		// Shown without a null check and without disabling outside touches. OK clears the stored
		// login state, shows a toast and then calls the listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.wechat_not_login_title);
		builder.setMessage(R.string.wechat_not_login_msg);
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// "wx_open_id" is emptied and "is_vip" set to false before the listener runs. The
				// listener therefore already sees the logged-out state.
				SharePreferenceUtil.put(context, "wx_open_id", "");

				SharePreferenceUtil.put(context,"is_vip", false);

				BToast.showToast(context, R.string.login_out, 2000);

				listener.onClick();
			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
		return alertDialog;
	}

	public interface OnLoginOutClickListener {

		void onClick();
	}

	//注销登录微信(第一步)
	public static AlertDialog logOutDialog(final Context context, OnLogOutDialogClickListener listener) {

		// Each position in this array maps to a callback in the click handler: 0 goes to
		// onLogOutClick, 1 to onLogOffCilck and 2 to onCencelClick.
		String[] mWX_logout = new String[3];
		mWX_logout[0] = context.getString(R.string.wechat_not_login);
		mWX_logout[1] = context.getString(R.string.wechat_cancellation_login);
		mWX_logout[2] = context.getString(R.string.cancel);


		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Plain item lists close the dialog when an item is tapped, so no dismiss call is needed.
		// The dialog has no title.
		builder.setItems(mWX_logout, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (which == 0) {
					listener.onLogOutClick();
				} else if (which == 1){

					listener.onLogOffCilck();
				} else if (which == 2) {

					listener.onCencelClick();
				}

			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	public interface OnLogOutDialogClickListener {

		void onLogOutClick();
		void onLogOffCilck();
		void onCencelClick();
	}

	///微信注销登录 (第二步)
	public static AlertDialog logOffDialog(final Context context) {

		// An empty or missing "wx_open_id" shows an info-only dialog with a single OK. A stored id
		// shows a confirmation that can call WXUtil.
		String openId = (String) SharePreferenceUtil.get(context, "wx_open_id", "");

		if (TextUtils.isEmpty(openId)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.wechat_cancellation_login_title);
			builder.setMessage(R.string.wechat_cancellation_login_mes1);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
			return alertDialog;
		} else {
			// Built and shown without outside-touch protection, like the info-only branch.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.wechat_cancellation_login_title);
			builder.setMessage(R.string.wechat_cancellation_login_msg);
			builder.setPositiveButton(R.string.wechat_determine_cancellation_login, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The preferences are cleared before the request starts. This does not affect
					// the request, because openId was already copied into a local variable.
					SharePreferenceUtil.put(context, "wx_open_id", "");
					SharePreferenceUtil.put(context, "is_vip", false);
					WXUtil mWXUtil = new WXUtil();
					// A new WXUtil is created for this single call and is given the captured
					// openId. REFRESH_SIDESLIP is posted right after the call returns.
					mWXUtil.requestWechatHttp(openId);

					EventBus.getDefault().post(new EventBusBean("REFRESH_SIDESLIP"));
				}
			});
			builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			final AlertDialog alertDialog = builder.create();
			alertDialog.show();
			return alertDialog;
		}
	}

	//扫一扫下载
	public static AlertDialog downloadDialog(final Context context, String statement, OnDownloadDialogClickListener listener){

		// The caller's statement comes first, then the safe-alert text on a new line. OK calls
		// onDownloadClick and cancel only closes.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.qr_transfer_download);
		builder.setMessage(statement + "\n" + context.getString(R.string.qr_transfer_safe_alert_content));
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				listener.onDownloadClick();
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	public interface OnDownloadDialogClickListener {

		void onDownloadClick();
	}

	//删除下载文件(弹窗1)
	public static AlertDialog deleteDownloadDialog(final Context context,  OnDeleteDownloadClickListener listener){

		// This is only the first step: OK calls onDeleteClick and leaves any further prompt or
		// deletion to the listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.delete_download_dialog_title);
		builder.setMessage(R.string.delete_download_dialog_text1);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				listener.onDeleteClick();
			}
		});

		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	public interface OnDeleteDownloadClickListener {

		void onDeleteClick();
	}

	/**
	 * Button roles are rearranged here. Negative is delete and is colored red, positive is cancel
	 * and records a MobclickAgent "cancel" event, and neutral opens SetCompressActivity. The
	 * dialog is shown without a null check.
	 */
	public static AlertDialog deleteAlbumDialog(final Context context, final List<File> list){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.delete_album_dialog_title);
		// Example: with 3 files the message reads delete_album_dialog_text1, then "3", then
		// delete_album_dialog_text2, with no spaces added.
		builder.setMessage(context.getString(R.string.delete_album_dialog_text1) + (list).size() + context.getString(R.string.delete_album_dialog_text2));
		builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				boolean is = (boolean) SharePreferenceUtil.get(context,"IS_DELETE_DIALOG", true);

				if (is) {
					// deleteSecondDialog calls only onDelete2Click, so the empty onDeleteClick is
					// never reached. The real work and the "delete" event sit in onDelete2Click.
					deleteSecondDialog(context, new OnDeleteClickListener() {
						@Override
						public void onDeleteClick() {

						}

						@Override
						public void onDelete2Click() {
							for (File file : list){
								FileUtil.deleteFile(file);
							}
							MobclickAgent.onEvent(context,"ImportAlbum_Action","delete");
						}
					});
				} else {
					for (File file : list){
						FileUtil.deleteFile(file);
					}
					MobclickAgent.onEvent(context,"ImportAlbum_Action","delete");
				}
			}
		});

		// Opens SetCompressActivity without deleting anything or logging an event.
		builder.setNeutralButton(R.string.update_file_setting, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(context, SetCompressActivity.class);
				context.startActivity(intent);
			}
		});

		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MobclickAgent.onEvent(context,"ImportAlbum_Action","cancel");
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The red text goes on the negative button because that one deletes here. It is set after
		// show() because getButton returns null before that.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
		return dialog;
	}

	/**
	 * Reports the chosen button to the listener as a number: 1 for positive (text3) and 2 for
	 * negative (text4, shown in red). The neutral cancel reports nothing.
	 */
	public static AlertDialog BackTipsDialog(final Context context, String title, String statement, OnMusicBackClickListener listener){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(statement);
		builder.setPositiveButton(R.string.music_fragment_return_dialog_text3, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				listener.onClick(1);
			}
		});

		builder.setNegativeButton(R.string.music_fragment_return_dialog_text4, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				listener.onClick(2);
			}
		});

		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
		}
		return alertDialog;
	}

	public interface OnMusicBackClickListener {

		void onClick(int type);
	}

	/**
	 * The field is prefilled with the stored "USER_EMAIL" when there is one. OK saves only input
	 * that fully matches the pattern below and then posts SETTING_EMAIL.
	 */
	public static AlertDialog settingEmail(final Context context){
		final EditText editText = new EditText(context);
		editText.setHint(R.string.set_email_hint);

		String email = (String) SharePreferenceUtil.get(context,"USER_EMAIL","");

		if (!TextUtils.isEmpty(email)) {
			editText.setText(email);
		}

		int padding = CommonUtil.dip2px(context,20);
		editText.setPadding(padding,padding,padding,padding);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.set_email);
		builder.setView(editText);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (TextUtils.isEmpty(editText.getText().toString())) {
					Toast.makeText(context, R.string.input_is_null, Toast.LENGTH_SHORT).show();
					return;
				}

				// The part before @ allows letters, digits, underscore, hyphen and dot. The domain
				// is either dotted labels or a bracketed IPv4 prefix. It
				// must end in 2 to 4 letters or 1 to 3 digits, with an optional closing bracket.
				String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
				Pattern regex = Pattern.compile(check);
				Matcher matcherEmail = regex.matcher(editText.getText().toString());

				if (matcherEmail.matches()) {
					SharePreferenceUtil.put(context,"USER_EMAIL",editText.getText());

					EventBus.getDefault().post(new EventBusBean("SETTING_EMAIL"));
				} else {
					Toast.makeText(context, R.string.email_error, Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	public static AlertDialog contactUS(final Context context){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.contact_us);
		builder.setMessage(R.string.email_null);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// showContactusDialog takes a Context, but this cast still requires the Context to
				// be an Activity.
				DialogUtil.showContactusDialog((Activity) context);
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	/**
	 * Shows the caller's title and statement with a single OK that only closes the dialog.
	 */
	public static AlertDialog folderNullDialog(final Context context, String title, String statement){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(statement);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	/**
	 * The title and message both come from resources. The only button closes the dialog.
	 */
	public static AlertDialog importTextDialog(final Context context){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.import_text_dialog_title));
		String message = context.getString(R.string.import_text_dialog_message2);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	/**
	 * Reports a failed album save with resource text. OK only closes the dialog.
	 */
	public static AlertDialog saveAlbumErrorDialog(final Context context){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.save_album_error_title));
		String message = context.getString(R.string.save_album_error_message);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}


	//微信登录
	public static AlertDialog wxLoginDialog(final Context context){

		// OK stores "QR" under "Loging_WX_User" before WXLogin is called, so that value is already
		// saved when the login call runs.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.wechat_login_title));
		String message = context.getString(R.string.wx_dialog_message);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharePreferenceUtil.put(context,"Loging_WX_User", "QR");
				new WXUtil().WXLogin(context);
			}
		});

		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}

	public interface OnImageMarkListener {

		void textMessage(String text);
	}

	public static AlertDialog imageMarkDialog(final Context context, String title, final OnImageMarkListener listener) {

		// The field is prefilled with the current title. The new text is passed to textMessage on
		// OK; empty text gets a toast, and the dialog closes with no callback.
		final EditText editText = new EditText(context);
		editText.setHint(R.string.input_mark);
		editText.setText(title);

		// Focus is requested on the field so the soft keyboard has a target once the dialog
		// appears.
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

		int padding = CommonUtil.dip2px(context, 20);
		editText.setPadding(padding, padding, padding, padding);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.edit_bookmark_title_rename));
		builder.setView(editText);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (TextUtils.isEmpty(editText.getText().toString())) {
					Toast.makeText(context, R.string.input_is_null, Toast.LENGTH_SHORT).show();
					return;
				}

				listener.textMessage(editText.getText().toString());
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		final AlertDialog alertDialog = builder.create();
		// getWindow() is read after create() and before show(). The ALWAYS_VISIBLE mode asks for
		// the keyboard to open with the window.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(editText, 0);
				// Selects the whole text so the first keystroke replaces it. Example: a title
				// "Trip" gets the selection 0 to 4.
				Selection.setSelection(editText.getText(), 0, editText.getText().toString().length());
			}
		});

		alertDialog.show();
		return alertDialog;
	}

	public static AlertDialog unZipDialog(final Context context, DialogInterface.OnClickListener listener){
		// The items are passed to the caller's listener by index 0, 1 or 2, in this array's order.
		final String[] items = {
				context.getString(R.string.unzip_dialog_text1),
				context.getString(R.string.unzip_myfolder),
				context.getString(R.string.unzip_dialog_text2)
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.unzip_dialog_title);

		// -1 means no item is preselected. A tap passes the dialog and the index to the caller's
		// listener before the dialog is dismissed.
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(dialog, which);

				// Single-choice items do not close the dialog on their own. Without this call it
				// would stay open after a choice.
				dialog.dismiss();
			}
		});
		builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		if (context != null) {
			alertDialog.show();
		}
		return alertDialog;
	}
}
