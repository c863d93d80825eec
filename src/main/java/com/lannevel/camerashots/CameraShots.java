/*
 * Static helpers start CameraShotActivity from Unity's current activity, packing the capture
 * request into intent extras. The "type" extra tells the receiver whether to capture an image or a
 * video. The shorter overloads leave some extras unset, so the receiver falls back on its own
 * defaults. Launching uses startActivity, so no result returns to these methods.
 */
package com.lannevel.camerashots;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class CameraShots extends Activity {
	public static void launchCameraForImageCapture(boolean frontCamera, boolean cropping, int aspectX, int aspectY)
	{
		// UnityPlayer.currentActivity must already be set, since it serves as both the intent
		// context and the launcher.
		Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "image");
		myIntent.putExtra("frontCamera", frontCamera);
		myIntent.putExtra("cropping", cropping);
		myIntent.putExtra("aspectX", aspectX);
		myIntent.putExtra("aspectY", aspectY);
        act.startActivity(myIntent);
	}
	
	/**
	 * maxDuration travels under the key "time", passed unchanged.
	 */
	public static void launchCameraForVideoCapture(int maxDuration, boolean frontCamera, int quality)
	{
		Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "video");
		myIntent.putExtra("time", maxDuration);
		myIntent.putExtra("frontCamera", frontCamera);
		myIntent.putExtra("quality", quality);
        act.startActivity(myIntent);
	}
	
	/**
	 * Unlike the four-argument overload, frontCamera is never put here.
	 */
	public static void launchCameraForImageCapture(boolean cropping, int aspectX, int aspectY)
	{
		Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "image");
		myIntent.putExtra("cropping", cropping);
		myIntent.putExtra("aspectX", aspectX);
		myIntent.putExtra("aspectY", aspectY);
        act.startActivity(myIntent);
	}
	
	/**
	 * Only type and time are sent; frontCamera and quality stay absent.
	 */
	public static void launchCameraForVideoCapture(int maxDuration)
	{
		Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "video");
		myIntent.putExtra("time", maxDuration);
        act.startActivity(myIntent);
	}

}
