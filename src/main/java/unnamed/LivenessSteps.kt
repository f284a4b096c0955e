/*
 * Drives a liveness step with two timers and two per-frame gesture checks. ProgressHandler counts
 * whole seconds and fails the check at zero, while MainHandler shrinks the progress ring every 16
 * ms. Both handlers reschedule themselves on their own looper. MouthCheck and BlinkCheck feed a
 * frame to the preview's detectors and, on a hit, post endAction to the preview so the state
 * change happens on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.mlkit.vision.face.Face
import com.jalnemex.widget.LivenessPreview
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Step of the progress ring's animation, in milliseconds. */
private const val FRAME_MILLIS = 16

/**
 * Message 1: runs the progress ring down by one 16 ms step and schedules the next until it is empty.
 */
class MainHandler(private val preview: LivenessPreview, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            val bar = preview.progressBar
            // Example: progress 40 goes to 24 and then 8, each step rescheduled; the next step
            // brings it to 0 or below and ends the loop.
            bar.setProgress(bar.getProgress() - FRAME_MILLIS)
            if (bar.getProgress() > 0) {
                sendEmptyMessageDelayed(1, FRAME_MILLIS.toLong())
            }
        }
    }
}

/**
 * Message 0: counts the step's seconds down, one a second; when none are left the check fails with
 * a timeout.
 */
class ProgressHandler(private val preview: LivenessPreview, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            // Example: remainingSeconds 3 is counted down to 0 over three messages one second
            // apart; the fourth message finishes the check with false.
            if (preview.remainingSeconds <= 0) {
                preview.finishLiveness(false)
            } else {
                preview.remainingSeconds--
                sendEmptyMessageDelayed(0, 1000L)
            }
        }
    }
}

/**
 * The MOUTH check for one frame, run off the main thread: feeds the face to the gesture buffer and,
 * once the mouth has opened, ends the action on the main thread.
 */
class MouthCheck(
    private val preview: LivenessPreview,
    private val face: Face?,
    completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (preview.gestureBuffer.add(face)) {
            preview.post { endAction(preview, LivenessState.MOUTH, preview.mouthFile) }
        }
        return Unit
    }
}

/**
 * The BLINK check for one frame, run off the main thread: feeds the eyes to the eye tracker and,
 * once they have blinked, ends the action on the main thread.
 */
class BlinkCheck(
    private val preview: LivenessPreview,
    private val face: Face?,
    completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (face != null &&
            preview.eyeStateTracker.update(face.leftEyeOpenProbability, face.rightEyeOpenProbability)
        ) {
            preview.post { endAction(preview, LivenessState.BLINK, preview.blinkFile) }
        }
        return Unit
    }
}

/**
 * As the head turn ends in LivenessPreview: captures the action's image, restores the timer and
 * moves on. Only the first of several frames that saw the action done gets here in time.
 */
private fun endAction(preview: LivenessPreview, action: LivenessState, file: File) {
    // Both the current and the expected state must equal the action, so a post that arrives after
    // the step has moved on does nothing.
    if (preview.state == action && preview.expectedState == action) {
        Log.d("LivenessPreview", "$action done")
        // The image is captured before complete moves the state on.
        preview.saveImage(file, ImageCallback { Log.d("LivenessPreview", "$action image saved") })
        preview.resetProgress()
        preview.complete()
    }
}
