/*
 * Drives the CameraShots launch calls from a plain Robolectric activity set as
 * UnityPlayer.currentActivity, starts CameraShotActivity with the intent they produced, and checks
 * the camera or crop intent it requests. Results are then fed back, and the Unity log is read to
 * see whether the path was sent. shoot must run first, and asked and answer share the request
 * field, so each answer replies to the intent last read.
 */
package com.lannevel.camerashots;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.unity3d.player.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class CameraShotsTest {
	private CameraShotActivity shot;
	private Intent request;
	private String path;

	private void shoot(Runnable call, String kind, String extras, String name)
	{
		UnityPlayer.currentActivity = setupActivity(Activity.class);
		call.run();
		shot = buildActivity(CameraShotActivity.class, shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup().get();
		path = shot.getExternalFilesDir(null) + "/" + name;
		assertEquals("#Intent;action=android.media.action." + kind + "_CAPTURE;launchFlags=0x3;" + extras + "end", asked());
	}

	private String asked()
	{
		// Consumes the next started intent, so a second call after a camera reply returns the crop
		// request.
		request = shadowOf(shot).getNextStartedActivityForResult().intent;
		assertEquals("file://" + path, "" + request.getParcelableExtra("output"));
		return request.toUri(0);
	}

	private void answer(int resultCode, boolean sent)
	{
		shadowOf(shot).receiveResult(request, resultCode, null);
		// The log keeps every message of the test, so in the crop test the first answer expects
		// none and the second exactly one.
		assertEquals(sent ? "[CameraShots.OnCameraShot(" + path + ")]" : "[]", "" + ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).toList());
	}

	@Test
	public void frontPhotoIsCroppedToTheAspectThenSent()
	{
		shoot(() -> CameraShots.launchCameraForImageCapture(true, true, 16, 9), "IMAGE", "i.android.intent.extras.CAMERA_FACING=1;", "shot.jpg");
		answer(RESULT_OK, false);
		assertEquals("file://" + path + "#Intent;action=com.android.camera.action.CROP;type=image/*;i.aspectX=16;i.aspectY=9;S.crop=true;end", asked());
		answer(RESULT_OK, true);
	}

	@Test
	public void uncroppedPhotoWithTheDefaultLensIsSent()
	{
		shoot(() -> CameraShots.launchCameraForImageCapture(false, 4, 3), "IMAGE", "", "shot.jpg");
		answer(RESULT_OK, true);
	}

	@Test
	public void frontVideoHasTheLimitAndQualityAndIsSent()
	{
		shoot(() -> CameraShots.launchCameraForVideoCapture(10, true, 0), "VIDEO",
			"i.android.intent.extras.CAMERA_FACING=1;i.android.intent.extra.videoQuality=0;i.android.intent.extra.durationLimit=10;", "shot.mp4");
		answer(RESULT_OK, true);
	}

	@Test
	public void defaultVideoIsHighQualityAndCancellingSendsNothing()
	{
		shoot(() -> CameraShots.launchCameraForVideoCapture(5), "VIDEO", "i.android.intent.extra.videoQuality=1;i.android.intent.extra.durationLimit=5;", "shot.mp4");
		answer(RESULT_CANCELED, false);
		// A cancelled camera still closes the activity.
		assertTrue(shot.isFinishing());
	}
}
