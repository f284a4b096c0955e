/*
 * Runs a camera liveness check inside a custom view. The front camera feeds a CameraX preview,
 * still capture and an ML Kit face analyzer, and each detection result drives the state machine in
 * analyzeFrame. That machine waits for a frontal face and takes a face photo after a second of
 * facing. It then steps through the configured actions (mouth, head turn, blink), each announced
 * to the host with a code, an icon and a sound, and each ending in a photo. Step changes are
 * delayed through progressHandler and mainHandler runnables, while state and expectedState keep
 * frames that arrive during a delay from acting twice. The host sets the guide view, action list
 * and callback, then calls start.
 */
package com.jalnemex.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.AnimationDrawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.CoroutineLauncher
import unnamed.EyeStateTracker
import unnamed.FaceBitmapSaver
import unnamed.FacePoseChecker
import unnamed.GestureBuffer
import unnamed.GuideImage
import unnamed.ImageCallback
import unnamed.ImageCaptureBuilder
import unnamed.IoDispatcher
import unnamed.LivenessAction
import unnamed.LivenessDetector
import unnamed.LivenessState
import unnamed.MainHandler
import unnamed.OutputFileCallback
import unnamed.ProgressHandler
import unnamed.RoundOutlineProvider
import unnamed.ScopeFactory
import unnamed.ShakeBitmapSaver
import unnamed.SwitchSettings
import unnamed.BlinkCheck
import unnamed.MouthCheck

/**
 * The (Context, AttributeSet?) constructor lets the view be inflated from XML, with its styled
 * attributes read in setupViews.
 */
class LivenessPreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Stays null until setLivenessPreviewCallback; notifyAction and postResult skip delivery while
     * it is null.
     */
    private var livenessCallback: LivenessCallback? = null

    private lateinit var cameraPreview: PreviewView
    internal lateinit var progressBar: CircularProgressBar
    /**
     * Not part of the inflated layout; it is supplied through setUserGuideView and must be set
     * before setUserGuideImage first runs.
     */
    private lateinit var userGuideIcon: AppCompatImageView
    /**
     * Built only when soundEnabled is true, which is why onDetachedFromWindow checks isInitialized
     * before releasing it.
     */
    private lateinit var soundPool: SoundPool
    /**
     * Maps sound keys 1, 2 and 3 to pool ids for the mouth, shake and blink clips; playSound looks
     * clips up by key.
     */
    private val soundIds = HashMap<Int, Int>()

    /**
     * Cache files with fixed names, overwritten by each capture and deleted at start and on any
     * failed result.
     */
    private lateinit var faceFile: File
    private lateinit var shakeFile: File
    internal lateinit var mouthFile: File
    internal lateinit var blinkFile: File

    /**
     * Null until the camera provider is ready; saveImage returns without capturing while
     * imageCapture is null.
     */
    private var imageAnalysis: ImageAnalysis? = null
    private var imageCapture: ImageCapture? = null

    /**
     * Runs ML Kit analysis off the main thread; the results themselves are delivered on the main
     * executor.
     */
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * A minimum face size of 0.15 is the ratio of head width to image width. Classification mode
     * adds eye-open and smiling probabilities to each Face.
     */
    private val faceDetector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setMinFaceSize(0.15f)
            .build()
    )

    /**
     * Seconds left for the current step, taken as timeoutMillis / 1000; for example, 15000 ms
     * gives 15.
     */
    internal var remainingSeconds = 0
    /**
     * The face count of the previous frame, so the multi-face notice fires when the count rises
     * from one or none.
     */
    private var previousFaceCount = 0
    /**
     * Counts frames with no face across the run; it is cleared only when it passes 10.
     */
    private var noFaceFrames = 0
    /**
     * Set by the first IDLE frame and cleared by onPreviewReady; while set, the multi-face notice
     * is not sent.
     */
    private var actionInProgress = false
    /**
     * The moment FACING was entered; the face photo waits until 1000 ms have passed from here.
     */
    private var facingStartTime = 0L
    /**
     * The last face seen, reused on frames that detect none.
     */
    private var lastFace: Face? = null
    private var soundEnabled = true

    /**
     * state is what analyzeFrame acts on; expectedState is where a delayed runnable will move it.
     * When they are equal, no transition is pending.
     */
    internal var state = LivenessState.IDLE
    internal var expectedState = LivenessState.IDLE
    /**
     * A copy of actionList taken in onPreviewReady. complete() removes entries from actionList, so
     * finishLiveness checks files against this copy.
     */
    private val completedActions = ArrayList<LivenessAction>()
    private var actionList = ArrayList<LivenessAction>()

    internal val gestureBuffer = GestureBuffer()
    /**
     * In the head-turn step, ratio holds the baseline yaw taken at the face photo, and enabled and
     * visible record a turn past +6 or -6 degrees from it.
     */
    private val shakeTracker = SwitchSettings()
    internal val eyeStateTracker = EyeStateTracker()
    private val facePoseChecker = FacePoseChecker()

    /**
     * Invoked on the main executor for each analysis result.
     */
    private val faceResultConsumer = Consumer<MlKitAnalyzer.Result> { frame ->
        analyzeFrame(frame)
    }

    /**
     * Both handlers use the main looper, as does the analyzer consumer. This way every state
     * change happens on the main thread.
     */
    private val progressHandler = ProgressHandler(this, Looper.getMainLooper())
    private val mainHandler = MainHandler(this, Looper.getMainLooper())

    /**
     * Action codes sent here are 1 for the face-front prompt, 2 for mouth, 3 for shake, 4 for
     * blink and 5 for more than one face.
     */
    interface LivenessCallback {
        fun onLivenessAction(action: Int)
        fun onLivenessResult(result: Boolean)
    }

    init {
        setupViews(context, attrs)
    }

    private fun setupViews(context: Context, attrs: AttributeSet?) {
        faceFile = File(context.cacheDir, "live_face.jpg")
        mouthFile = File(context.cacheDir, "live_mouth.jpg")
        blinkFile = File(context.cacheDir, "live_blink.jpg")
        shakeFile = File(context.cacheDir, "live_shake.jpg")

        // Obtained now but recycled in onPreviewReady, after the deferred read.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LivenessPreview,
            NO_DEFAULT_STYLE,
            NO_DEFAULT_STYLE
        )

        // Inflated without attaching, then added with match-parent params so it fills this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.liveness_preview, this, false)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        cameraPreview = view.findViewById(R.id.camera_preview)
        progressBar = view.findViewById(R.id.circularProgressBar)
        // Setting max and progress both to the timeout starts the bar full.
        progressBar.setProgressMax(ImageCaptureBuilder.timeoutMillis())
        progressBar.setProgress(ImageCaptureBuilder.timeoutMillis())

        addView(view, lp)
        // Deferred until after the inflated view is laid out. The styled attributes are read, then
        // recycled, in onPreviewReady.
        view.post {
            onPreviewReady(a, context)
        }
    }

    private fun onPreviewReady(attributes: TypedArray, context: Context) {
        cameraPreview.outlineProvider = RoundOutlineProvider()
        cameraPreview.clipToOutline = true

        // A value of 0 means the attribute is absent, so the bar keeps its own color.
        val progressColor = attributes.getInt(R.styleable.LivenessPreview_progressColor, 0)
        if (progressColor != 0) {
            progressBar.setProgressBarColor(progressColor)
        }

        // The default of 2 picks TO_LEFT; any other value picks TO_RIGHT.
        val direction = attributes.getInt(R.styleable.LivenessPreview_progressDirection, 2)
        if (direction == 2) {
            progressBar.setProgressDirection(CircularProgressBar.Direction.TO_LEFT)
        } else {
            progressBar.setProgressDirection(CircularProgressBar.Direction.TO_RIGHT)
        }

        if (soundEnabled) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(3)
                .build()
            soundIds[1] = soundPool.load(context, R.raw.liveness_mouth, 1)
            soundIds[2] = soundPool.load(context, R.raw.liveness_shake, 1)
            soundIds[3] = soundPool.load(context, R.raw.liveness_blink, 1)
        }

        // Snapshots the action list before any step removes from it.
        completedActions.clear()
        completedActions.addAll(actionList)
        actionInProgress = false
        // Clears the previous run's result before a new run.
        LivenessDetector.reset()
        attributes.recycle()
    }

    fun start() {
        startCamera()
    }

    private fun startCamera() {
        val context = getContext()
        // bindToLifecycle below casts the context to AppCompatActivity as the lifecycle owner, so
        // any other host is rejected up front.
        if (context !is AppCompatActivity) {
            throw RuntimeException("LivenessPreview should in AppCompatActivity")
        }

        // Removes earlier captures so the existence checks in finishLiveness see only this run's
        // files.
        deleteCapturedFiles()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(getContext())
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(getContext())
        )
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The listener runs after the future completes, so get() returns without waiting.
        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(cameraPreview.getSurfaceProvider())
        }

        // Asks for a square capture; FALLBACK_RULE_CLOSEST_HIGHER picks the next larger supported
        // size when the exact one is not available.
        val resSize = Size(ImageCaptureBuilder.sizePx(), ImageCaptureBuilder.sizePx())
        val strategy = ResolutionStrategy(resSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER)
        val resSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(strategy)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(resSelector)
            .build()

        imageAnalysis = ImageAnalysis.Builder().build()

        // COORDINATE_SYSTEM_ORIGINAL reports faces in the analysis image's own coordinates, not in
        // the preview view's.
        val analyzer = MlKitAnalyzer(
            listOf(faceDetector),
            ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
            ContextCompat.getMainExecutor(getContext()),
            faceResultConsumer
        )
        imageAnalysis?.setAnalyzer(analysisExecutor, analyzer)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()

        // The front camera is required; without it this throws before anything is bound.
        if (!cameraProvider.hasCamera(cameraSelector)) {
            throw Exception("Front camera is not available")
        }

        try {
            // Unbinding first keeps a repeated start from binding the use cases a second time.
            cameraProvider.unbindAll()
            val context = getContext() as AppCompatActivity
            cameraProvider.bindToLifecycle(
                context, cameraSelector, preview, imageCapture, imageAnalysis
            )
        } catch (e: Exception) {
            // Bind failures are only logged, and in that case no frames reach analyzeFrame.
            e.printStackTrace()
        }
    }

    private fun setUserGuideImage(resId: Int) {
        // Only when the current drawable is an AnimationDrawable: it stops the animation, swaps
        // the resource and starts the new drawable's animation. Otherwise the icon is left as is.
        if (userGuideIcon.drawable is AnimationDrawable) {
            (userGuideIcon.drawable as AnimationDrawable).stop()
            userGuideIcon.setImageResource(resId)
            (userGuideIcon.drawable as AnimationDrawable).start()
        }
    }

    private fun analyzeFrame(frame: MlKitAnalyzer.Result) {
        Log.d("LivenessPreview", "state=$state")
        try {
            // Once COMPLETED, frames are ignored.
            if (state == LivenessState.COMPLETED) {
                return
            }

            val faces = frame.getValue(faceDetector)
            val faceCount = if (faces != null) faces.size else 0
            // Takes the first detected face; on a frame with none, it falls back to the last one
            // seen.
            val currentFace = faces?.firstOrNull() ?: lastFace

            if (faceCount == 0) {
                noFaceFrames++
            } else {
                lastFace = currentFace
            }

            // The count is cumulative. For example, the 11th empty frame since the last reset
            // sends the machine back to IDLE and forgets lastFace, even if faces appeared in
            // between.
            if (noFaceFrames > 10) {
                lastFace = null
                noFaceFrames = 0
                state = LivenessState.IDLE
            } else if (faceCount > 1) {
                state = LivenessState.IDLE
                // Sends the notice only on the frame where the face count rises above one.
                if (previousFaceCount <= 1 && !actionInProgress) {
                    notifyAction(5)
                }
            } else if (!facePoseChecker.isStable(imageAnalysis, currentFace)) {
                state = LivenessState.IDLE
            }
            previousFaceCount = faceCount

            when (state) {
                // Each IDLE frame restarts the timer and re-sends prompt 1. A frontal face then
                // moves the machine to START_FACING.
                LivenessState.IDLE -> {
                    Log.d("LivenessPreview", "handleIdle()")
                    actionInProgress = true
                    resetProgress()
                    notifyAction(1)
                    if (facePoseChecker.isFacingFront(currentFace)) {
                        expectedState = LivenessState.START_FACING
                        state = LivenessState.START_FACING
                    }
                }

                // A second frontal frame is needed before FACING, which starts the one-second
                // timer.
                LivenessState.START_FACING -> {
                    Log.d("LivenessPreview", "handleStartFacing()")
                    resetProgress()
                    notifyAction(1)
                    if (facePoseChecker.isFacingFront(currentFace)) {
                        expectedState = LivenessState.FACING
                        state = LivenessState.FACING
                        facingStartTime = System.currentTimeMillis()
                    }
                }

                LivenessState.FACING -> {
                    Log.d("LivenessPreview", "handleFacing()")
                    // Every state change out of FACING is posted 1000 ms ahead on progressHandler
                    // (a reset to IDLE drops it in resetProgress), while expectedState is set at
                    // once. Until the posted runnable runs, state and
                    // expectedState differ, so this block and the other per-action blocks skip
                    // those frames instead of repeating the capture and the scheduling.
                    if (expectedState == state) {
                        if (!facePoseChecker.isFacingFront(currentFace)) {
                            state = LivenessState.START_FACING
                            resetProgress()
                        } else {
                            val elapsed = System.currentTimeMillis() - facingStartTime
                            // For example, a machine that entered FACING at 5000 ms waits at 5999
                            // and proceeds at 6000.
                            if (elapsed >= 1000L) {
                                // Refills the timer, schedules mainHandler message 1 in 16 ms and
                                // sends progressHandler message 0 at once; what those messages do
                                // lies in the handler classes.
                                remainingSeconds = ImageCaptureBuilder.timeoutMillis() / 1000
                                progressBar.setProgressMax(ImageCaptureBuilder.timeoutMillis())
                                progressBar.setProgress(ImageCaptureBuilder.timeoutMillis())
                                mainHandler.removeMessages(1)
                                mainHandler.sendEmptyMessageDelayed(1, 16L)
                                progressHandler.sendEmptyMessage(0)

                                // Peeks at the head of the list without removing it; complete()
                                // removes it once the action is done.
                                val nextAction = actionList.getOrNull(0)
                                if (nextAction === LivenessAction.MOUTH) {
                                    expectedState = LivenessState.START_MOUTH
                                    progressHandler.postDelayed({ startMouth() }, 1000L)
                                } else if (nextAction === LivenessAction.POS_YAW) {
                                    expectedState = LivenessState.START_SHAKING
                                    progressHandler.postDelayed({ startShaking() }, 1000L)
                                } else if (nextAction === LivenessAction.BLINK) {
                                    expectedState = LivenessState.START_BLINK
                                    progressHandler.postDelayed({ startBlink() }, 1000L)
                                }

                                // The face photo is taken in the same frame that schedules the
                                // first action.
                                saveImage(faceFile, FaceBitmapSaver(this))
                                // Baseline yaw that later head turns are measured against
                                val headY = if (currentFace != null) currentFace.headEulerAngleY else 0.0f
                                shakeTracker.ratio = headY
                            }
                        }
                    }
                }

                // Each START state lasts one frame: it announces the action, switches to the
                // working state, sets the icon and plays the sound.
                LivenessState.START_MOUTH -> {
                    Log.d("LivenessPreview", "handleStartMouth()")
                    notifyAction(2)
                    expectedState = LivenessState.MOUTH
                    state = LivenessState.MOUTH
                    setUserGuideImage(GuideImage.MOUTH)
                    playSound(1)
                }

                LivenessState.MOUTH -> {
                    Log.d("LivenessPreview", "handleMouth()")
                    // While no transition is pending, each frame launches a MouthCheck with this
                    // view and the current face.
                    if (expectedState == state) {
                        CoroutineLauncher.launch(
                            ScopeFactory.create(IoDispatcher.get()), null, null,
                            MouthCheck(this, currentFace, null), 3, null
                        )
                    }
                }

                LivenessState.START_SHAKING -> {
                    Log.d("LivenessPreview", "handleStartShaking()")
                    notifyAction(3)
                    // Both turn flags are cleared so that an earlier turn cannot count.
                    shakeTracker.enabled = false
                    shakeTracker.visible = false
                    expectedState = LivenessState.SHAKING
                    state = LivenessState.SHAKING
                    setUserGuideImage(GuideImage.SHAKE)
                    playSound(2)
                }

                LivenessState.SHAKING -> {
                    Log.d("LivenessPreview", "handleShaking()")
                    if (expectedState == state) {
                        val headY = if (currentFace != null) currentFace.headEulerAngleY else 0.0f
                        val ratio = shakeTracker.ratio
                        // For example, with a baseline of 2.0, a yaw of 8.5 (above 8.0) sets
                        // enabled and a yaw of -4.5 (below -4.0) sets visible; either one ends the
                        // step.
                        if (headY > ratio + 6.0f && !shakeTracker.enabled) {
                            shakeTracker.enabled = true
                        } else if (headY < ratio + -6.0f && !shakeTracker.visible) {
                            shakeTracker.visible = true
                        }

                        if (shakeTracker.enabled || shakeTracker.visible) {
                            Log.d("LivenessPreview", "shaking")
                            saveImage(shakeFile, ShakeBitmapSaver(this))
                            // complete() moves expectedState off SHAKING, so later frames skip
                            // this block until the next step starts.
                            resetProgress()
                            complete()
                        } else {
                            Log.d("LivenessPreview", "not shaking")
                        }
                    }
                }

                LivenessState.START_BLINK -> {
                    Log.d("LivenessPreview", "handleStartBlink()")
                    notifyAction(4)
                    expectedState = LivenessState.BLINK
                    state = LivenessState.BLINK
                    setUserGuideImage(GuideImage.BLINK)
                    playSound(3)
                }

                LivenessState.BLINK -> {
                    Log.d("LivenessPreview", "handleBlink()")
                    // Like the mouth step, each frame with no pending transition launches a
                    // BlinkCheck with the current face.
                    if (expectedState == state) {
                        CoroutineLauncher.launch(
                            ScopeFactory.create(IoDispatcher.get()), null, null,
                            BlinkCheck(this, currentFace, null), 3, null
                        )
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            // An exception drops only this frame; the next frame runs the machine again.
            e.printStackTrace()
        }
    }

    /**
     * Runs 1000 ms after the face photo on progressHandler, so resetProgress cancels it if the
     * machine falls back to IDLE.
     */
    private fun startMouth() {
        state = LivenessState.START_MOUTH
    }

    private fun startShaking() {
        state = LivenessState.START_SHAKING
    }

    private fun startBlink() {
        state = LivenessState.START_BLINK
    }

    /**
     * Reports first, then sets COMPLETED so that later frames return at once.
     */
    private fun completeLiveness() {
        finishLiveness(true)
        state = LivenessState.COMPLETED
    }

    /**
     * Drops the action just done from the head of actionList and picks the next one from there.
     */
    internal fun complete() {
        Log.d("LivenessPreview", "complete()")
        // For example, with [MOUTH, BLINK], the first call leaves [BLINK] and starts the blink
        // step after 1000 ms; the second call empties the list and schedules completion.
        actionList.removeFirstOrNull()
        if (actionList.isNotEmpty()) {
            val nextAction = actionList[0]
            val nextState: LivenessState
            when (nextAction) {
                LivenessAction.MOUTH -> nextState = LivenessState.START_MOUTH
                LivenessAction.POS_YAW -> nextState = LivenessState.START_SHAKING
                LivenessAction.BLINK -> nextState = LivenessState.START_BLINK
            }
            expectedState = nextState
            // Posted on progressHandler, so resetProgress can cancel it. Completion goes through
            // mainHandler instead, where resetProgress removes only message 1.
            progressHandler.postDelayed({ beginAction(nextState) }, 1000L)
        } else {
            mainHandler.postDelayed({ completeLiveness() }, 1000L)
            expectedState = LivenessState.COMPLETED
        }
    }

    private fun beginAction(nextState: LivenessState) {
        state = nextState
        // Restarts the timer the same way the FACING step does before the first action.
        remainingSeconds = ImageCaptureBuilder.timeoutMillis() / 1000
        progressBar.setProgressMax(ImageCaptureBuilder.timeoutMillis())
        progressBar.setProgress(ImageCaptureBuilder.timeoutMillis())
        mainHandler.removeMessages(1)
        mainHandler.sendEmptyMessageDelayed(1, 16L)
        progressHandler.sendEmptyMessage(0)
    }

    internal fun saveImage(file: File, callback: ImageCallback) {
        val capture = imageCapture ?: return
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // The capture result reaches OutputFileCallback on the main executor, along with the
        // target file and the caller's callback.
        capture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(getContext()),
            OutputFileCallback(file, callback)
        )
    }

    /**
     * Restores the full timer, drops everything pending on progressHandler (the countdown and a
     * scheduled action start) and removes message 1 from mainHandler.
     */
    internal fun resetProgress() {
        remainingSeconds = ImageCaptureBuilder.timeoutMillis() / 1000
        progressBar.setProgressMax(ImageCaptureBuilder.timeoutMillis())
        progressBar.setProgress(ImageCaptureBuilder.timeoutMillis())
        // A null token removes every pending message and runnable on progressHandler.
        progressHandler.removeCallbacksAndMessages(null)
        mainHandler.removeMessages(1)
    }

    /**
     * completeLiveness calls this with true. A false result records ACTION_TIMEOUT. Messages 0 and
     * 1 are removed first to stop the timers.
     */
    internal fun finishLiveness(result: Boolean) {
        mainHandler.removeMessages(0)
        mainHandler.removeMessages(1)

        if (result) {
            // For example, the list [MOUTH, BLINK] needs the face, mouth and blink files to exist,
            // but not the shake file.
            var valid = faceFile.exists()
            for (action in completedActions) {
                val file = when (action) {
                    LivenessAction.MOUTH -> mouthFile
                    LivenessAction.POS_YAW -> shakeFile
                    LivenessAction.BLINK -> blinkFile
                }
                valid = valid && file.exists()
            }

            if (valid) {
                LivenessDetector.setLivenessResult(true)
                try {
                    postResult(true)
                } catch (e: Exception) {
                    deleteCapturedFiles()
                    LivenessDetector.setLivenessResult(false)
                    LivenessDetector.setFailureReason("UNKNOWN_ERROR")
                    postResult(false)
                }
            } else {
                deleteCapturedFiles()
                LivenessDetector.setLivenessResult(false)
                LivenessDetector.setFailureReason("UNKNOWN_ERROR")
                postResult(false)
            }
        } else {
            deleteCapturedFiles()
            LivenessDetector.setLivenessResult(false)
            LivenessDetector.setFailureReason("ACTION_TIMEOUT")
            postResult(false)
        }
    }

    private fun postResult(result: Boolean) {
        // Posted rather than called, so the callback runs on the main thread after the current
        // work.
        mainHandler.post {
            livenessCallback?.onLivenessResult(result)
        }
    }

    private fun deleteCapturedFiles() {
        // Only existing files are deleted, and the result of delete is not checked.
        val files = listOf<File>(faceFile, mouthFile, blinkFile, shakeFile)
        for (file in files) {
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Synchronized on this view instance.
     */
    @Synchronized
    private fun playSound(soundKey: Int) {
        if (soundEnabled) {
            val soundId = soundIds[soundKey]
            if (soundId != null) {
                soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
            }
        }
    }

    /**
     * Pending messages 0 and 1 are dropped when the view leaves the window, and the analysis
     * thread, the face detector and the sounds are released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainHandler.removeMessages(0)
        mainHandler.removeMessages(1)
        analysisExecutor.shutdown()
        faceDetector.close()
        // soundPool exists only when sound was enabled in onPreviewReady.
        if (::soundPool.isInitialized) soundPool.release()
    }

    private fun notifyAction(action: Int) {
        // Posted to the main thread; the codes are listed on LivenessCallback.
        mainHandler.post {
            livenessCallback?.onLivenessAction(action)
        }
    }

    fun setProgressBarColor(color: Int) {
        progressBar.setProgressBarColor(color)
    }

    fun setProgressDirection(direction: CircularProgressBar.Direction) {
        progressBar.setProgressDirection(direction)
    }

    fun setActionList(actionList: ArrayList<LivenessAction>) {
        // Stores the caller's list itself, so complete() removes entries from it as actions
        // finish.
        this.actionList = actionList
    }

    fun setLivenessPreviewCallback(callback: LivenessCallback) {
        livenessCallback = callback
    }

    fun setUserGuideView(view: AppCompatImageView) {
        // Needed before the first action step, because setUserGuideImage reads this view.
        userGuideIcon = view
    }

    companion object {
        /**
         * Zero for both defStyleAttr and defStyleRes means no default style is applied.
         */
        private const val NO_DEFAULT_STYLE = 0
    }
}
