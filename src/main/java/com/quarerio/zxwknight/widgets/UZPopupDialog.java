/*
 * Builds one message dialog from a single inflated layout and fills its title, picture, text and
 * buttons according to a type string. The known types are zip, video1, video2, update, reader,
 * passZip, wps and wps_edit. The view is inflated in the constructor, but the window size and
 * contents are set in onCreate, so type takes effect only when the dialog is first shown. Taps on
 * the image view and on the visible buttons become small integer codes for one optional listener.
 * Only the update type uses the path argument, as its message text.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

public class UZPopupDialog extends Dialog implements View.OnClickListener{
    /**
     * Optional: onClick returns at once when it is null, so the dialog can be shown without one.
     */
    private OnClickListener listener;

    public void setOnZipClickListener(OnClickListener listener){
        this.listener=listener;
    }

    private Context context;
    private View view;
    /**
     * Only the update type reads it; the three-argument constructor leaves it null.
     */
    private String path;
    private String type;
    private ImageView imageView,showImage;
    private Button button,update;
    private TextView titleName,textMessage;
    /**
     * type must be non-null, because onCreate and initView call type.equals on it directly.
     */
    public UZPopupDialog(Context context, int themeResId, String type) {
        super(context, themeResId);
        view= LayoutInflater.from(context).inflate(R.layout.ziputil_dialog_layout,null);
        this.context=context;
        this.type=type;
    }

    public UZPopupDialog(Context context, int themeResId, String path, String type) {
        super(context, themeResId);
        view= LayoutInflater.from(context).inflate(R.layout.ziputil_dialog_layout,null);
        this.context=context;
        this.path=path;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window=this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // video2 gets a landscape window, 380 dp wide and 300 dp high; every other type, unknown
        // ones included, gets 300 dp wide and 380 dp high.
        if (type.equals("video2")){
            params.height=dip2px(context,300);
            params.width=dip2px(context,380);
            window.setAttributes(params);

        }else {
            params.height = dip2px(context, 380);
            params.width = dip2px(context, 300);
            window.setAttributes(params);
        }
        initView();
    }

    private void initView(){
        imageView= (ImageView) view.findViewById(R.id.ziputil_dialog_imageview);
        button= (Button) view.findViewById(R.id.ziputil_dialog_button);
        titleName= (TextView) view.findViewById(R.id.ziputil_dialog_text1);
        showImage= (ImageView) view.findViewById(R.id.ziputil_dialog_image);
        textMessage= (TextView) view.findViewById(R.id.ziputil_dialog_text2);

        // A type matching no branch keeps the layout's own texts and images, and only the image
        // view and the main button get listeners.
        if(type.equals("zip")){
            titleName.setText(context.getString(R.string.extract_success));
            showImage.setImageResource(R.mipmap.ziputil_dialog_group1);
            textMessage.setText(context.getString(R.string.zip_dialog_text));
            textMessage.setGravity(Gravity.CENTER);
        }else if(type.equals("video1")){
            titleName.setText(context.getString(R.string.videoplay_dialog_title));
            textMessage.setText(context.getString(R.string.videoplay_dialog_text));
            showImage.setImageResource(R.mipmap.dialog_video_group);
            // video1 keeps the picture but gives it a 110 dp minimum height and pads the text by
            // 20 dp on three sides and 30 dp at the bottom.
            showImage.setMinimumHeight(CommonUtil.dip2px(context,110));
            textMessage.setGravity(Gravity.CENTER_VERTICAL);
            textMessage.setPadding(CommonUtil.dip2px(context,20),CommonUtil.dip2px(context,20),CommonUtil.dip2px(context,20),CommonUtil.dip2px(context,30));
        }else if(type.equals("video2")){
            titleName.setText(context.getString(R.string.videoplay_dialog_title));
            textMessage.setText(context.getString(R.string.videoplay_dialog_text));
            // video2 hides the picture and uses 10 dp vertical padding to fit its shorter window.
            showImage.setVisibility(View.GONE);
            textMessage.setGravity(Gravity.CENTER_VERTICAL);
            textMessage.setPadding(CommonUtil.dip2px(context,20),CommonUtil.dip2px(context,10),CommonUtil.dip2px(context,20),CommonUtil.dip2px(context,10));
        }else if(type.equals("update")){
            // update hides the main button and shows a separate update button, which reports the
            // same code 1.
            button.setVisibility(View.GONE);
            update= (Button) view.findViewById(R.id.ziputil_dialog_button_up);
            titleName.setText(context.getString(R.string.dialog_update_title));
            showImage.setVisibility(View.VISIBLE);
            showImage.setImageResource(R.mipmap.dialog_updata_image);
            textMessage.setText(path);
            update.setVisibility(View.VISIBLE);
            update.setOnClickListener(this);
        }else if (type.equals("reader")){
            // reader hides the main button and shows the two-button row; button1 reports 2 and
            // button2 reports 3.
            button.setVisibility(View.GONE);
            RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.ziputil_dialog_layout);
            layout.setVisibility(View.VISIBLE);
            Button button1= (Button) view.findViewById(R.id.show_dialog_button1);
            Button button2= (Button) view.findViewById(R.id.show_dialog_button2);
            button2.setVisibility(View.VISIBLE);
            button1.setText(R.string.showdialog_reader_button1);
            button2.setText(R.string.showdialog_reader_button2);
            button2.setBackgroundResource(R.drawable.show_dialog_button2);

            titleName.setText(context.getString(R.string.txt_reader_video_diolog));
            textMessage.setText(context.getString(R.string.showdialog_reader_message));
            showImage.setImageResource(R.mipmap.showdialog_reader_image);
            textMessage.setGravity(Gravity.CENTER);
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);

        }else if (type.equals("passZip")){
            titleName.setText(context.getString(R.string.pass_zip_title));
            showImage.setImageResource(R.drawable.pass_zip_vip_dialog);
            textMessage.setText(context.getString(R.string.pass_zip_message));
            textMessage.setGravity(Gravity.CENTER_VERTICAL);
        }else if(type.equals("wps")){
            // wps uses a LinearLayout (show_dialog_button3) as its second control instead of
            // button2; it also reports 3.
            button.setVisibility(View.GONE);
            RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.ziputil_dialog_layout);
            layout.setVisibility(View.VISIBLE);
            Button button1= (Button) view.findViewById(R.id.show_dialog_button1);
            LinearLayout button2= (LinearLayout) view.findViewById(R.id.show_dialog_button3);
            button2.setVisibility(View.VISIBLE);

            titleName.setText(context.getString(R.string.wps_dialog_title));
            textMessage.setText(context.getString(R.string.wps_dialog_text));
            showImage.setImageResource(R.drawable.dialog_wps_img);
            textMessage.setGravity(Gravity.CENTER);

            button1.setText(R.string.wps_dialog_button1);
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);
        }else if (type.equals("wps_edit")){
            // wps_edit reuses the two-button row with another background for button2; button2's
            // text is not set, so it comes from the layout.
            button.setVisibility(View.GONE);
            RelativeLayout layout= (RelativeLayout) view.findViewById(R.id.ziputil_dialog_layout);
            layout.setVisibility(View.VISIBLE);
            Button button1= (Button) view.findViewById(R.id.show_dialog_button1);
            Button button2= (Button) view.findViewById(R.id.show_dialog_button2);
            button2.setVisibility(View.VISIBLE);
            button2.setBackgroundResource(R.drawable.show_dialog_button3);

            titleName.setText(context.getString(R.string.wps_edit_title));
            textMessage.setText(context.getString(R.string.wps_edit_message));
            showImage.setImageResource(R.mipmap.wps_edit_image);
            textMessage.setGravity(Gravity.CENTER);

            button1.setText(R.string.wps_edit_button);
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);
        }

        // These two listeners are attached for every type, even when the main button was hidden
        // above.
        imageView.setOnClickListener(this);
        button.setOnClickListener(this);


    }
    /**
     * Same rounding as elsewhere: 300 dp at density 2.0 gives (int) 600.5 = 600 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnClickListener{
        void onClick(int i);
    }

    @Override
    public void onClick(View v) {
        // Codes: 0 for the image view, 1 for the main or update button, 2 for the row's first
        // button, 3 for the second button or the wps control. The dialog never dismisses itself
        // here; the listener must do it.
        if (listener==null)return;
        switch (v.getId()){
            case R.id.ziputil_dialog_button:
                listener.onClick(1);
                break;
            case R.id.ziputil_dialog_button_up:
                listener.onClick(1);
                break;
            case R.id.ziputil_dialog_imageview:
                listener.onClick(0);
                break;
            case R.id.show_dialog_button1:
                listener.onClick(2);
                break;
            case R.id.show_dialog_button2:
                listener.onClick(3);
                break;
            case R.id.show_dialog_button3:
                listener.onClick(3);
                break;
            default:
                break;
        }
    }
}
