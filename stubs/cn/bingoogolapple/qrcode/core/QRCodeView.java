// Stand-in for BGAQRCode-Android cn.bingoogolapple.qrcode (not served). The camera is a device: the view draws no preview and
// no scan box; preview frames the camera delivers are decoded by the subclass (zxing) while spotting is on.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    protected Camera mCamera;
    protected Delegate mDelegate;
    protected boolean mSpotAble;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts spotting; the scan box is not drawn here. */
    public void startSpotAndShowRect() {
        mSpotAble = true;
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble || mDelegate == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String result = processData(data, size.width, size.height);
        if (result != null) {
            mSpotAble = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text of the code in a preview frame (NV21), or null. */
    protected abstract String processData(byte[] data, int width, int height);
}
