// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (bingoogolapple/BGAQRCode-Android, served only from
// JitPack): the scanner view and its Delegate. The camera is a device this host does not have, so the camera
// switches change nothing; decoding a picture file is real (see ZXingView).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    /** Longest side a picture is scaled down to before decoding. */
    private static final int DECODE_SIZE = 800;
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void showScanRect() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the code in the picture at [picturePath] and reports its text, or null when none is found. */
    public void decodeQRCode(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / DECODE_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
