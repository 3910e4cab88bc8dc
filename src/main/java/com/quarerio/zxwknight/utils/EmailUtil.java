/*
 * Sends a one-time four-digit code by email through an HTTP mail API, then asks the user to type
 * it into a dialog. On a successful send, the code and its send time are saved as JSON in
 * preferences. The dialog accepts the code only if it matches the saved one and was sent within
 * five minutes, and then posts a PASSWORD_CORRECT event. Cancelling clears the saved code and also
 * posts that event. Without a saved address, it clears the code, opens the contact dialog and
 * posts the event at once. The static dialog and timer fields are shared across calls and cleared
 * on dismiss.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.EmailBean;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.widgets.BToast;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Random;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮件工具
 */
public class EmailUtil {
    /**
     * The dialog currently on screen, or null. It lets a resend from inside the dialog skip
     * opening a second one.
     */
    private static AlertDialog dialog;
    /**
     * Countdown that locks the resend button; it is replaced each time the dialog is built.
     */
    private static TimeCount time;

    /**
     * 开始发送邮件
     * @param context
     */
    public static void startEmail(Context context) {
        // The context must be an Activity, because the network callbacks cast it to post work to
        // the UI thread.
        String email = (String) SharePreferenceUtil.get(context, "USER_EMAIL","");
        if(TextUtils.isEmpty(email)){
            SharePreferenceUtil.put(context,"EMAIL_TIME_AND_PASSWORD","");
            DialogUtil.contactUS(context);
            EventBus.getDefault().post(new EventBusBean("PASSWORD_CORRECT"));
            return;
        }
        String emailPassword = randomPassword();
        String textInfo = String.format(context.getString(R.string.email_text),emailPassword);
        FormBody formBody = new FormBody.Builder()
                .add("from", "mailgun@mail.example")
                .add("to",email)
                .add("subject",context.getString(R.string.email_title))
                .add("text",textInfo)
                .build();
        // The credentials are not sent on the first request. OkHttp calls the authenticator after
        // a 401 challenge, and the request is then retried with this Basic header.
        String authString = Credentials.basic("api","YOUR_MAILGUN_API_KEY");
        new OkHttpClient.Builder()
                .authenticator(new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) throws IOException {
                        return response.request().newBuilder().header("Authorization", authString).build();
                    }
                })
                .build()
                .newCall(new Request.Builder().url("https://api.mailgun.net/v3/mail.example/messages")
                        .post(formBody)
                        .header("Content-Type", "x-www-form-urlencoded")
                        .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,R.string.send_error,Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp runs these callbacks on a background thread, so every UI and
                        // preference step is posted with runOnUiThread.
                        if(response.isSuccessful()){
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //邮件发送成功，加入时间和密码
                                    long sendTime = System.currentTimeMillis();
                                    EmailBean emailBean = new EmailBean();
                                    emailBean.setPassword(emailPassword);
                                    emailBean.setSendTime(sendTime);
                                    String password = new Gson().toJson(emailBean);
                                    SharePreferenceUtil.put(context, "EMAIL_TIME_AND_PASSWORD",password);
                                    // A resend pressed inside an open dialog only replaces the
                                    // stored code and time, and keeps the current dialog.
                                    if (dialog == null || !dialog.getWindow().getDecorView().isShown()) {
                                        setTimeBoundPassword(context);
                                    }
                                }
                            });
                        } else {
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,R.string.send_error,Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        // Closes the response to release its connection; the body is never read.
                        response.close();
                    }
                });
    }

    /**
     * 设置随机密码
     */
    private static String randomPassword(){
        Random random = new SecureRandom();
        // nextInt(8999) yields 0 to 8998, so the code ranges from 1000 to 9998 and always has four
        // digits.
        int emailPassword = random.nextInt(8999)+1000;
        return emailPassword+"";
    }

    /**
     * 设置限时密码
     *
     * @param context
     */
    public static void setTimeBoundPassword(Context context) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.email_code_edittext, null);
        final EditText editText = view.findViewById(R.id.inport_time_bound_password);
        final Button button = view.findViewById(R.id.again_password);
        // Sixty seconds with one-second ticks, which disable the resend button until it finishes.
        time = new TimeCount(60000, 1000, button, context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.inport_password_dialog_title);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String password = editText.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    // False is passed on each rejected entry so the dialog stays up for another
                    // try; true is passed on acceptance or cancel.
                    canCloseDialog(dialogInterface, false);
                    BToast.showToast(context, R.string.pdf_priview_password_null, 2000);
                } else if (isPasswordAdopt(context, password)) {//匹配密码，正确则关闭，然后刷新。
                    EventBus.getDefault().post(new EventBusBean("PASSWORD_CORRECT"));
                    canCloseDialog(dialogInterface, true);
                } else {
                    // A wrong code clears the field; isPasswordAdopt has already shown the reason.
                    editText.setText("");
                    canCloseDialog(dialogInterface, false);
                }
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling drops the saved code, so it cannot be entered later, and still posts
                // PASSWORD_CORRECT like the no-email path.
                SharePreferenceUtil.put(context, "EMAIL_TIME_AND_PASSWORD","");
                canCloseDialog(dialogInterface, true);
                EventBus.getDefault().post(new EventBusBean("PASSWORD_CORRECT"));
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is unclickable while the countdown ticks, so a resend cannot restart
                // the email or the timer early.
                if (button.isClickable()) {
                    startEmail(context);
                    time.start();
                }
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Stops the countdown so it does not update a button that is gone. The static dialog is
        // cleared only if it is still this dialog, so a newer one keeps its reference.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (time != null) {
                    time.cancel();
                    time = null;
                }
                if (dialog == dialogInterface) {
                    dialog = null;
                }
            }
        });

        if (context != null) {
            dialog.show();
            // The countdown starts with the dialog, so the first resend is locked for sixty
            // seconds after the initial send.
            time.start();
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key. With outside touches also disabled, the dialog closes
                // only through its buttons.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    /**
     * 控制弹窗是否关闭
     */
    private static void canCloseDialog(DialogInterface dialogInterface, boolean flag) {
        try {
            // Uses reflection to write the private mShowing field declared on the dialog's
            // superclass. Any failure is printed and ignored, which leaves the dialog's normal
            // close behaviour in place.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField(
                    "mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断密码是否合格
     * 1.密码是否在缓存中
     * 2.密码是否在五分钟之内
     */
    private static boolean isPasswordAdopt(Context context,String editPassword) {
        String json = (String) SharePreferenceUtil.get(context, "EMAIL_TIME_AND_PASSWORD","");
        // An empty value means no code was sent successfully, or it was cleared by cancel or by
        // the no-email path.
        if(TextUtils.isEmpty(json)){
            BToast.showToast(
                    context,
                    R.string.password_null, 2000);
            return false;
        }
        EmailBean emailBean = new Gson().fromJson(json,EmailBean.class);
        String password = emailBean.getPassword();
        long sendTime = emailBean.getSendTime();
        // The match is checked before expiry, so a wrong code is reported as wrong even after the
        // five minutes have passed.
        if (!password.equals(editPassword)) {
            BToast.showToast(
                    context,
                    R.string.password_error, 2000);
            return false;
        }

        // 300000 ms is five minutes. Worked example: a code sent at time T is accepted up to
        // T+300000 and rejected from T+300001.
        if (sendTime + 300000L < System.currentTimeMillis()) {
            BToast.showToast(
                    context,
                    R.string.password_overtime, 2000);
            return false;
        }
        return true;
    }

    /**
     * 倒计时类
     */
    static class TimeCount extends CountDownTimer {
        private Button sendButton;
        private Context context;

        public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context) {
            super(millisInFuture, countDownInterval);
            sendButton = button;
            this.context = context;
        }

        @Override
        public void onFinish() {
            sendButton.setText(R.string.send);
            sendButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendButton.setClickable(false);
            // Whole seconds left, rounded down. Worked example: 59500 ms shows as 59.
            String countTimeText = String.format(context.getString(R.string.send_Countdown), millisUntilFinished / 1000 + "");
            sendButton.setText(countTimeText);
        }
    }
}
