/*
 * Shows a full-screen SurfaceView, opens the front camera on it, and then moves on to the login
 * flow or the home page. The static instance field links the static entry points to the live
 * activity. openCamera first releases any camera already held, then starts a worker thread that
 * opens the camera and starts its preview. startLoginActivity picks the next page by whether a
 * login token exists. The camera is released in onStop, in onDestroy and from its own error
 * callback, all through the same camera field, and finishSelf hides the preview and clears the
 * background before finishing.
 */
package com.smart.mirrorer.base.appbackgound;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;

/**
 * 接入应用触发相机和录屏权限的页面。
 */
public class ShunyuBackGroundActivity extends BaseActivity {
	private View contentView;
	/**
	 * Set in onCreate; openCamera, closeCamera and finishSelf skip their work while it is null.
	 */
	private static ShunyuBackGroundActivity instance;
	private SurfaceView surfaceView;
	Camera camera;
	SurfaceHolder surfaceHolder;

	@Override
	protected void initWindow() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_shunyu_background, null);
		setContentView(contentView);
		surfaceView = (SurfaceView) findViewById(R.id.sfv);
		instance = this;
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppActionUtils.checkCameraAndRecorder();
	}

	@Override
	protected void onStop() {
		super.onStop();
		closeCamera();
	}

	/**
	 * 打开有权限的相机
	 */
	public static void openCamera() {
		// Releasing first means a repeated call frees the camera opened by the previous call
		// before opening again.
		ShunyuBackGroundActivity.closeCamera();
		if (null != instance){
			LogUtil2.error("openCamera 尝试打开相机");
			instance.initcarm();
		}
	}

	public static void closeCamera(){
		LogUtil2.error("closeCamera 尝试关闭相机");
		if (null != instance && null != instance.camera) {
			// The lock is the camera object itself, the same object the error callback locks. The
			// inner check repeats the test because another thread may have cleared the field
			// between the two reads.
			synchronized (instance.camera){
				if (null != instance.camera) {
					instance.camera.setPreviewCallback(null);
					instance.camera.stopPreview();
					instance.camera.release();
					instance.camera = null;
				}
			}
		}
	}

	private void initcarm(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.e("开启相机预览", "go");
				surfaceHolder = surfaceView.getHolder();
				try {
					Thread.sleep(50);
					// FindFrontCamera returns -1 when no camera faces front, and that value goes
					// straight to Camera.open; any exception it throws lands in the catch below.
					camera = Camera.open(FindFrontCamera());
					if(camera!=null){
						camera.setDisplayOrientation(90);
						Camera.Parameters params = camera.getParameters();
						params.setPreviewFpsRange(4,6);
						camera.setPreviewDisplay(surfaceHolder);
						camera.startPreview();
						camera.setErrorCallback(new Camera.ErrorCallback() {
							@Override
							public void onError(int error, Camera camera) {
								if (null != camera) {
									synchronized (camera){
										camera.setPreviewCallback(null);
										camera.stopPreview();
										camera.release();
									}
									// The field is cleared only if it still holds this camera, so
									// a newer camera opened after this one is left alone.
									if (ShunyuBackGroundActivity.this.camera == camera) ShunyuBackGroundActivity.this.camera = null;
								}
							}
						});
						// The next page is started only once the preview is running, and the
						// activity itself is not finished here.
						startLoginActivity();
					}
				} catch (Exception e) {
					// Only a message containing "already" leads to a close and reopen. Every other
					// failure is printed and the login or home page is started anyway.
					if (null != e.getMessage() && e.getMessage().contains("already")){
						LogUtil2.error("打开背景时 相机已经开启....重复开启异常 ");
						closeCamera();
						openCamera();
					} else {
						e.printStackTrace();
						startLoginActivity();
					}
				}
			}
		}).start();
	}

	/**
	 * 查找前置摄像头
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private int FindFrontCamera(){
		// Returns the index of the first front-facing camera, or -1 when there is none; for
		// example, with camera 0 facing back and camera 1 facing front, it returns 1.
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 查找后置摄像头
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private int FindBackCamera(){
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return i;
			}
		}
		return -1;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		int cam_mode = FindBackCamera();
		if (cam_mode >= 0){
			camera = Camera.open(cam_mode);
		}else {
			camera = Camera.open(FindFrontCamera());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeCamera();
	}

	/**
	 * 关闭自身Activity
	 */
	public static void finishSelf() {
		if (null != instance) {
			instance.invisibleContentView();
			instance.setNullBackGround();
			instance.finish();
		}
	}

	/** 隐藏空布局*/
	private void invisibleContentView() {
		if (null != surfaceView) {
			surfaceView.setVisibility(View.INVISIBLE);
		}
	}

	/** 设置空背景*/
	private void setNullBackGround() {
		contentView.setBackgroundColor(Color.parseColor("#00000000"));
	}

	/**
	 * 开启跳转登录页
	 */
	public static void startLoginActivity(){
		// TextUtils.isEmpty treats a null token like an empty one, so both lead to the login
		// choice page.
		if(TextUtils.isEmpty(MyApp.getUserManagerFrom(MyApp.getInstance()).loginInfo.getToken())) {
				//跳转到登录流程
				if (null != instance) {
					SelectLoginWayActivity.startSelf(instance);
				}
			}else{
				//app首页
				AppUtils.startActivity(instance, MainActivity.class);
		}
	}

	public static ShunyuBackGroundActivity getInstance(){
		return instance;
	}
}
