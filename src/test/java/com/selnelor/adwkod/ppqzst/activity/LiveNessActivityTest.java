/*
 * Drives the face-liveness screen with fake camera frames and checks what it shows, saves and
 * returns. startWithCamera grants the camera permission, launches LiveNessActivity and keeps the
 * camera provider in fields that show() and until() use, so it must run first in every test that
 * sends frames. show() delivers one frame of Face objects, waits until the frame is closed and
 * then idles the main looper. until() repeats one face until the status text reaches a given
 * notice. The first test enters from the loan list, which requests the guide screen with code 1002
 * and the liveness screen with code 1001.
 */
package com.selnelor.adwkod.ppqzst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.jalnemex.liveness.api.UserGuideActivity;
import com.selnelor.adwkod.ppqzst.R;
import com.selnelor.adwkod.ppqzst.fragment.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import backend.AppHost;
import backend.StubBackend;
import unnamed.CameraFrame;
import unnamed.LivenessDetector;

@RunWith(RobolectricTestRunner.class)
public class LiveNessActivityTest {

    private static final String FACE_CAMERA = "Harap menghadap ke kamera";
    private static final String OPEN_MOUTH = "Harap membuka mulut anda";
    private static final String BLINK = "Harap mengedipkan mata anda";
    private static final String SHAKE = "Harap mengelengkan kepala anda";

    private StubBackend backend;
    private LiveNessActivity activity;
    private ProcessCameraProvider camera;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
    }

    @Test
    public void myLoansLivenessUploadsTheFaceThenSignsAndSubmits() throws Exception {
        StubBackend.User user = AppHost.logIn(backend);
        // The order lists "liveness" then "sign" as its remaining steps, so the next-step button
        // leads to the liveness flow first.
        StubBackend.Order order = new StubBackend.Order("SN1", backend.product("P01"), "V1", Arrays.asList("liveness", "sign"));
        user.orders.add(order);
        BorrowListActivity loans = AppHost.launch(BorrowListActivity.class, new Intent().putExtra("status", 10));
        AppHost.waitFor(() -> loans.recyclerView.getChildCount() == 1);
        loans.recyclerView.getChildAt(0).findViewById(R.id.btnNextStep).performClick();
        // Request 1002 opens the guide screen. Giving up on it and feeding its result code back
        // makes the loan list request the liveness screen with 1001.
        Intent toGuide = nextForResult(loans, 1002);
        UserGuideActivity guide = AppHost.launch(UserGuideActivity.class, toGuide);
        guide.findViewById(R.id.give_up_button).performClick();
        shadowOf(loans).receiveResult(toGuide, shadowOf(guide).getResultCode(), null);
        Intent toLiveness = nextForResult(loans, 1001);

        // Facing the camera for a second, then the mouth closed and open, a blink, a head turn.
        startWithCamera(toLiveness);
        until(OPEN_MOUTH, face(0, 1f, 0f));
        show(face(0, 1f, 0f));
        show(face(0, 1f, 0f));
        // Thread.sleep lets wall-clock time pass between frames; idleFor only advances the main
        // looper's clock.
        Thread.sleep(200);
        until(BLINK, face(0, 1f, 40f));
        ImageView guideImage = activity.findViewById(R.id.iv_guide);
        assertTrue(((AnimationDrawable) guideImage.getDrawable()).isRunning());
        show(face(0, 1f, 0f));
        Thread.sleep(200);
        // eyesOpen 0 is the blink. The frames before and after it keep both eyes at 1.
        show(face(0, 0f, 0f));
        Thread.sleep(200);
        until(SHAKE, face(0, 1f, 0f));
        // The head turn is sent as yaw 20 until the activity finishes, with a 10 s wall-clock
        // limit. Each pass also advances the looper by 100 ms so that timed steps can run.
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            show(face(20, 1f, 0f));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // 1001 is both the request code and the result code that marks success.
        assertEquals(1001, shadowOf(activity).getResultCode());
        AppHost.waitFor(LivenessDetector::isAvailable);

        // Handing that result to the loan list runs the signing step: the order ends at status 60
        // and the app moves on to MainTab.
        shadowOf(loans).receiveResult(toLiveness, 1001, null);
        AppHost.waitFor(loans::isFinishing);
        assertEquals(60, order.status);
        assertEquals(MainTab.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void twoFacesOrNoFaceStartOver() throws Exception {
        startWithCamera(new Intent());
        // Two faces in the second after the frontal hold (its capture saved) scheduled the first
        // action.
        File faceFile = new File(activity.getCacheDir(), "live_face.jpg");
        // Sends up to 100 frames 100 ms apart, about 10 s, until the frontal capture has been
        // written to the cache.
        for (int i = 0; i < 100 && !faceFile.exists(); i++) {
            show(face(0, 1f, 0f));
            Thread.sleep(100);
        }
        show(face(0, 1f, 0f), face(0, 1f, 0f));
        // Two seconds of looper time pass after the two-face frame, before a single face is shown
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(face(0, 1f, 0f));
        assertEquals(FACE_CAMERA, status());
        until(OPEN_MOUTH, face(0, 1f, 0f));
        show(face(0, 1f, 0f), face(0, 1f, 0f));
        assertEquals(FACE_CAMERA, status());
        until(OPEN_MOUTH, face(0, 1f, 0f));
        // Ten frames with no face leave the notice unchanged; the eleventh sends it back to
        // FACE_CAMERA, so up to ten empty frames in a row are tolerated.
        for (int i = 0; i < 10; i++) {
            show();
        }
        assertEquals(OPEN_MOUTH, status());
        show();
        assertEquals(FACE_CAMERA, status());
    }

    @Test
    public void actionNotDoneInTimeFails() throws Exception {
        startWithCamera(new Intent());
        until(OPEN_MOUTH, face(0, 1f, 0f));
        File faceFile = new File(activity.getCacheDir(), "live_face.jpg");
        assertTrue(faceFile.exists());
        // 11 s of looper time without the mouth action deletes the saved face and releases the
        // detector, but the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(faceFile.exists());
        assertFalse(LivenessDetector.isAvailable());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedCameraShowsRationaleThenSettings() throws Exception {
        activity = AppHost.launch(LiveNessActivity.class, new Intent());
        // With the rationale flag on, the first refusal shows the explanatory dialog, and its
        // confirm button asks for the permission again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        deny();
        String text = AppHost.dialogText();
        assertTrue(text, text.contains("kamera & rekam video,"));
        ShadowDialog.getLatestDialog().findViewById(R.id.id_queding).performClick();
        // With the flag off, the second refusal leads the dialog's button to open this app's
        // details page in system settings, started for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        deny();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_queding).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.selnelor.adwkod.ppqzst", settings.getDataString());
    }

    /** The app's next request to start an activity for a result, which must carry that code. */
    private static Intent nextForResult(Activity from, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /** The system's answer to the app's pending camera request: refused. */
    private void deny() {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // These are the extras that carry permission names and results back from a permission
        // request. The first name must be the camera permission.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startWithCamera(Intent intent) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = AppHost.launch(LiveNessActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // getInstance gives the process-wide provider, so deliver() reaches the analyzer the
        // activity bound.
        camera = ProcessCameraProvider.getInstance(activity).get();
    }

    /** Shows the camera frames with this face until the status reads the notice. */
    private void until(String notice, Face face) throws InterruptedException {
        // The 10 s deadline is wall-clock time. Each round shows one frame, advances the looper by
        // 100 ms and sleeps 50 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!notice.equals(status())) {
            assertTrue("no \"" + notice + "\", still \"" + status() + "\"", System.currentTimeMillis() < end);
            show(face);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** One camera frame showing these faces, analysed and handled. */
    private void show(Face... faces) {
        CameraFrame frame = new CameraFrame(480, 640, Arrays.asList(faces));
        camera.deliver(frame);
        // A closed frame means the analyzer has finished with it. Idling afterwards applies any UI
        // update it posted.
        AppHost.waitFor(frame::isClosed);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.tv_status)).getText().toString();
    }

    /** A face in the middle of the frame: head turned by yaw degrees, eyes open as given, lips apart by mouthGap px. */
    private static Face face(float yaw, float eyesOpen, float mouthGap) {
        // The upper lip's bottom lies at y 380 to 382 and the lower lip's top at 381 plus
        // mouthGap. A gap of 0 leaves the lips touching, and 40 opens them by about 40 px.
        FaceContour upperLip = new FaceContour(FaceContour.UPPER_LIP_BOTTOM,
                Arrays.asList(new PointF(200, 380), new PointF(240, 382), new PointF(280, 380)));
        FaceContour lowerLip = new FaceContour(FaceContour.LOWER_LIP_TOP,
                Arrays.asList(new PointF(200, 381 + mouthGap), new PointF(240, 383 + mouthGap), new PointF(280, 381 + mouthGap)));
        // The box 140..340 by 200..440 is centred in the 480 by 640 frame: (140+340)/2 = 240 and
        // (200+440)/2 = 320.
        return new Face(new Rect(140, 200, 340, 440), 0f, yaw, 0f, eyesOpen, eyesOpen, Arrays.asList(upperLip, lowerLip));
    }
}
