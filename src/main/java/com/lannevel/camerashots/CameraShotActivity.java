/*
 * Starts the system camera for a photo or video written to a fixed file in the app's external
 * files folder, can pass a photo to a crop activity that overwrites that same file, then reports
 * the file's path to Unity's CameraShots object. The output field is set in onCreate and read
 * again in onActivityResult, which handles the camera reply (request 0) and the crop reply
 * (request 1).
 */
package com.lannevel.camerashots;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

public class CameraShotActivity extends Activity {
	private Uri output;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent launch = getIntent();
		// Any type other than exactly "video", including none, takes the photo path.
		boolean video = "video".equals(launch.getStringExtra("type"));
		output = Uri.fromFile(new File(getExternalFilesDir(null), video ? "shot.mp4" : "shot.jpg"));
		Intent camera = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
		if (launch.getBooleanExtra("frontCamera", false))
			camera.putExtra("android.intent.extras.CAMERA_FACING", 1);
		if (video) {
			camera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, launch.getIntExtra("time", 0));
			camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, launch.getIntExtra("quality", 1));
		}
		camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
		startActivityForResult(camera, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK && requestCode == 0 && getIntent().getBooleanExtra("cropping", false)) {
			Intent crop = new Intent("com.android.camera.action.CROP");
			crop.setDataAndType(output, "image/*");
			crop.putExtra("crop", "true");
			crop.putExtra("aspectX", getIntent().getIntExtra("aspectX", 1));
			crop.putExtra("aspectY", getIntent().getIntExtra("aspectY", 1));
			crop.putExtra(MediaStore.EXTRA_OUTPUT, output);
			startActivityForResult(crop, 1);
			return;
		}
		// Reached by a crop reply or an uncropped camera reply; a cancel sends nothing but still
		// finishes.
		if (resultCode == RESULT_OK)
			UnityPlayer.UnitySendMessage("CameraShots", "OnCameraShot", output.getPath());
		finish();
	}
}
