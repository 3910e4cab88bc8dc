/*
 * Builds a dialog that the user cannot cancel, showing a ring progress bar out of 100, a main
 * message and an optional tips line. The views exist only after onCreate has run on first show, so
 * tips set before that are kept in mTips and applied there.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

/**
 * Description: 带圆形进度条的对话框<br>
 */

public class RoundProgressDialog extends Dialog {
	
	private RoundProgressBar mProgress;
	private TextView mTextTv;
	private TextView zipTipsTv;
	private String mText;
	private String mTips;
	
	
	public RoundProgressDialog(Context context,String text){
		super(context, R.style.alert_dialog);
		// Neither the back key nor an outside tap closes it, so the caller must dismiss it.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		mText = text;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		mProgress = (RoundProgressBar) findViewById(R.id.progressBar1);
		mTextTv = (TextView) findViewById(R.id.tipTextView);
		zipTipsTv = (TextView) findViewById(R.id.zipTips);
		mTextTv.setText(mText);
		if (mTips!=null){
			zipTipsTv.setText(mTips);
		}
		// With a maximum of 100, setProgress takes a percentage: 45 fills 45 percent of the ring.
		mProgress.setMax(100);
		mProgress.setCricleProgressColor(Color.WHITE);
		mProgress.setCricleColor(Color.GRAY);
		mProgress.setRoundWidth(CommonUtil.dip2px(getContext(),3));
	}
	
	/**
	 * Works only after the dialog has been shown, because mTextTv is assigned in onCreate.
	 */
	public void setText(String text) {
		mTextTv.setText(text);
	}
	public void setTipsText(String text) {
		if (zipTipsTv!=null){
			zipTipsTv.setText(text);
		}else{
			mTips=text;
		}
	}


	public void setProgress(int progress){
		mProgress.setProgress(progress);
	}
	

}
