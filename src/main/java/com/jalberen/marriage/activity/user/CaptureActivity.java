/*
 * Scans a QR code from the back camera preview and returns its text as the activity result. The
 * camera opens only once the preview surface exists and CAMERA permission is granted; onResume,
 * surfaceCreated and the permission result each call openCamera, and its guards prevent a second
 * open. Frames arrive one at a time through a one-shot preview callback and are decoded on an
 * AsyncTask; a failed decode asks for one more frame. The first decoded text is returned under
 * "result" and the activity finishes, while onPause and surfaceDestroyed close the camera, which
 * ends the frame loop.
 */
package com.jalberen.marriage.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;

import java.util.List;

/**
 * 扫一扫: 相机预览, 逐帧识别二维码, 识别到后把内容("result")返回
 */

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    // UserFragment按这个key读扫描结果
    private static final String RESULT = "result";
    private static final int REQUEST_CAMERA = 1;

    private SurfaceHolder surfaceHolder;
    /**
     * True from surfaceCreated until surfaceDestroyed; the preview display needs a live surface,
     * so onResume opens the camera only while this is set.
     */
    private boolean hasSurface;
    /**
     * Stops openCamera from issuing another permission request until onRequestPermissionsResult
     * clears the flag.
     */
    private boolean requestingPermission;
    private Camera camera;
    private Camera.Size previewSize;
    /**
     * Shared across decodes; decode resets it after every attempt.
     */
    private final QRCodeReader qrCodeReader = new QRCodeReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SurfaceView svCapturePreview = (SurfaceView) findViewById(R.id.sv_capture_preview);
        surfaceHolder = svCapturePreview.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface still exists, as when returning from a pause, the camera reopens here;
        // otherwise surfaceCreated opens it.
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause and reopened by onResume or surfaceCreated.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        requestingPermission = false;
        // An empty grantResults counts as a denial: the activity shows a message and finishes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) {
                openCamera();
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.capture_no_camera));
            finish();
        }
    }

    /**
     * 打开后置摄像头并开始预览
     */
    private void openCamera() {
        // Skips the open when the camera is already open, a permission request is pending, or the
        // activity is finishing.
        if (camera != null || requestingPermission || isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestingPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none, so null is turned into an exception for the catch below.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setDisplayOrientation(backCameraOrientation());
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the device lists it; otherwise the default focus
            // mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The preview size is read back after setParameters, so decode uses the real frame
            // dimensions.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            // Any failure releases a partly opened camera, shows a message and finishes.
            closeCamera();
            ToastUtils.showToast(this, getString(R.string.capture_no_camera));
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Detaches the frame callback before stopping and releasing the camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // 竖屏时预览要转的角度 = 后置摄像头的安装角度
    private int backCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return info.orientation;
            }
        }
        // 90 is used when no back-facing camera is listed.
        return 90;
    }

    // 取下一帧
    private void requestFrame() {
        if (camera != null) {
            // A one-shot callback delivers a single frame, so each new frame must be requested
            // again.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A frame that arrives after closeCamera is dropped, and no further frame is requested.
        if (camera == null || previewSize == null) {
            return;
        }
        // Each frame is decoded off the main thread with the preview size captured now.
        new DecodeTask(previewSize.width, previewSize.height).execute(data);
    }

    /**
     * 识别一帧(NV21, 亮度在前 width*height 字节), 失败返回null
     */
    private String decode(byte[] data, int width, int height) {
        // The NV21 luma plane is width*height bytes; for example 640x480 needs at least 307200
        // bytes, and shorter buffers are rejected.
        if (data == null || data.length < width * height) {
            return null;
        }
        // The whole frame is used as the crop window, without horizontal reversal.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs whether decoding succeeded or threw, so the next frame starts from a reset
            // reader.
            qrCodeReader.reset();
        }
    }

    private void onDecoded(String text) {
        Intent intent = new Intent();
        intent.putExtra(RESULT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class DecodeTask extends AsyncTask<byte[], Void, String> {

        private final int width;
        private final int height;

        DecodeTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        protected String doInBackground(byte[]... frames) {
            return decode(frames[0], width, height);
        }

        @Override
        protected void onPostExecute(String text) {
            // A result that arrives after finishing is ignored, so there is no second result and
            // no new frame request.
            if (isFinishing()) {
                return;
            }
            if (text != null) {
                onDecoded(text);
            } else {
                // Nothing found, so the next frame is requested and the loop continues.
                requestFrame();
            }
        }
    }
}
