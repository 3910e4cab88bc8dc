/*
 * Reads QR codes from the camera through ZXingView, or decodes one from an album image with
 * ZXing's MultiFormatReader, and opens the decoded text in BrowserDownloadActivity. The camera
 * starts only after camera and storage permissions are granted through EasyPermissions. Its
 * @AfterPermissionGranted hook reruns the request method once they are granted. The static
 * isRunning flag is set on create and cleared only on back press.
 */
package com.quarerio.zxwknight.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.easyphotos.GlideEngine;
import com.quarerio.zxwknight.widgets.BToast;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanQRCodeActivity extends BaseActivity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
  private static final String TAG = "ScanQRCodeActivity";
  private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
  /**
   * Public and static, so every instance shares it and other classes can read it.
   */
  public static boolean isRunning = false;
  @BindView(R.id.zxingview) ZXingView mZXingView;
  @BindView(R.id.more_img) ImageView mMoreImg;
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_qrcode);
    ButterKnife.bind(this);
    setTitleTv(R.string.scan_qr);
    setSampleTitleBar();
    isRunning = true;
    // The delegate is set before the camera can start, so every scan result reaches
    // onScanQRCodeSuccess.
    mZXingView.setDelegate(this);
    // Starts the camera at once if the permissions are already held; otherwise the grant result
    // reruns this method.
    requestCodeQRCodePermissions();
    isRunning = true;
	  mMoreImg.setVisibility(View.VISIBLE);
	  mMoreImg.setImageResource(R.drawable.qr_transfer_album_foreground);
	  mMoreImg.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		  selectAlbum();
		}
	  });
  }
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    isRunning = false;
  }
  @Override protected void onResume() {
    super.onResume();
    mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
  }
  @Override protected void onStop() {
    mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    super.onStop();
  }
  @Override protected void onDestroy() {
    mZXingView.onDestroy();
    super.onDestroy();
  }
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }
  private void vibrate() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }
  /**
   * Both camera scans and album decoding end here. stopSpot halts further recognition until
   * onResume starts it again; a null result shows an invalid-code toast instead of opening the
   * browser.
   */
  @Override public void onScanQRCodeSuccess(String result) {
    Log.i(TAG, "result:" + result);
    setTitle(getString(R.string.qr_scan_results) + result);
    vibrate();
    mZXingView.stopSpot();
    if (result != null) {
      Intent intent = new Intent(ScanQRCodeActivity.this, BrowserDownloadActivity.class);
      // The decoded text goes unchanged into the browserUrl extra.
      intent.putExtra("browserUrl", result);
      startActivity(intent);
    } else {
      BToast.showToast(ScanQRCodeActivity.this, R.string.invalid_qrcode, 5000);
    }
  }
  @Override public void onCameraAmbientBrightnessChanged(boolean isDark) {
  }
  @Override public void onScanQRCodeOpenCameraError() {
    Log.e(TAG, "打开相机出错");
  }
  /**
   * Left empty because a grant is handled by rerunning requestCodeQRCodePermissions through the
   * annotation.
   */
  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
  }
  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
  }
  @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS) private void requestCodeQRCodePermissions() {
    String[] perms = { android.Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE };
    if (!EasyPermissions.hasPermissions(this, perms)) {
      EasyPermissions.requestPermissions(this, getString(R.string.scan_qr_permission), REQUEST_CODE_QRCODE_PERMISSIONS, perms);
    } else {
    	mZXingView.startCamera();
    	mZXingView.startSpotAndShowRect();
    }
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted rerun
    // and the callbacks above.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }
  private void selectAlbum() {
	EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
			.setFileProviderAuthority("com.quarerio.zxwknight.unzip.fileprovider")
			.start(new SelectCallback() {
			  @Override
			  public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
				// Only the first picked photo is decoded; an empty selection does nothing.
				if (photos.size() > 0) {
				  String imagePath = photos.get(0).path;
				  String result = parseQRCode(imagePath);
				  onScanQRCodeSuccess(result);
				}
			  }
			  @Override
			  public void onCancel() {
			  }
			});
  }
  /**
   * Decodes a QR code from an image file. Returns null when the file does not decode to a bitmap,
   * when no code is found, or when any other exception is thrown.
   */
  private String parseQRCode(String path) {
	try {
	  //step 1. convert to bitmap
	  Bitmap bitmap = BitmapFactory.decodeFile(path);
	  if (null == bitmap) return null;
	  //step 2. get rgb data
	  int width = bitmap.getWidth();
	  int rgbHeight = bitmap.getHeight();
	  // One ARGB int per pixel, row by row; a 1080x1920 image needs 2,073,600 ints, about 8 MB.
	  int[] rgb = new int[width * rgbHeight];
	  bitmap.getPixels(rgb, 0, width, 0, 0, width, rgbHeight);
	  // The pixels are already copied into rgb, so the bitmap can be recycled before decoding.
	  bitmap.recycle();
	  //step 3. decode
	  RGBLuminanceSource source = new RGBLuminanceSource(width, rgbHeight, rgb);
	  // HybridBinarizer turns the luminance data into the black-and-white bitmap the reader scans.
	  BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
	  MultiFormatReader reader = new MultiFormatReader();
	  try {
		Result result = reader.decode(binaryBitmap);
		return result.getText();
	  } catch (NotFoundException e) {
		Log.e(TAG, "decode exception", e);
	  }
	} catch (Exception e) {
	  e.printStackTrace();
	}
	return null;
  }
}
