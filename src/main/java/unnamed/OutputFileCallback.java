/*
 * Handles the result of a CameraX ImageCapture that writes to a file. Once the image is saved, it
 * launches SaveImageTask with the target file and the ImageCallback on a coroutine scope built
 * from IoDispatcher.get(). A capture error only prints its stack trace, and the ImageCallback is
 * never told about it. The postview, start and progress callbacks forward to SaveCallbackDefaults.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class OutputFileCallback implements ImageCapture.OnImageSavedCallback
{
    public final File outputFile;
    public final ImageCallback imageCallback;

    public OutputFileCallback(File file, ImageCallback imageCallback)
    {
        this.outputFile = file;
        this.imageCallback = imageCallback;
    }

    @Override
    public final void onError(ImageCaptureException e)
    {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
    }

    // Delegates to the callback's default implementation.
    @Override
    public void onPostviewBitmapAvailable(Bitmap bitmap)
    {
        SaveCallbackDefaults.onPostviewBitmapAvailable(this, bitmap);
    }

    @Override
    public void onCaptureStarted()
    {
        SaveCallbackDefaults.onCaptureStarted(this);
    }

    @Override
    public void onCaptureProcessProgressed(int progress)
    {
        SaveCallbackDefaults.onCaptureProcessProgressed(this, progress);
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults output)
    {
        Intrinsics.checkNotNullParameter(output, "output");
        // A new scope is built for each saved image and is not stored, so nothing in this class
        // can cancel the task once it starts.
        CoroutineLauncher.launch(ScopeFactory.create(IoDispatcher.get()), null, null, new SaveImageTask(this.outputFile, this.imageCallback, null), 3, null);
    }
}
