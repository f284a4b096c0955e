package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public final class OutputFileCallback implements ImageSaver.SaveCallback
{
    public final File outputFile;
    public final ImageSpec imageSpec;

    public OutputFileCallback(File file, ImageSpec imageSpec)
    {
        this.outputFile = file;
        this.imageSpec = imageSpec;
    }

    /**
     * Errors are only printed. Nothing here notifies the caller or retries.
     */
    @Override
    public final void onError(ExceptionInfo e)
    {
        ArgChecks.checkNotNullParameter(e, "e");
        e.printStackTrace();
    }

    // Delegates to the callback's default implementation.
    @Override
    public void onBitmapReady(Bitmap bitmap)
    {
        SaveCallbackDefaults.onBitmapReady(this, bitmap);
    }

    @Override
    public void onStart()
    {
        SaveCallbackDefaults.onStart(this);
    }

    @Override
    public void onProgress(int progress)
    {
        SaveCallbackDefaults.onProgress(this, progress);
    }

    /**
     * Launches the save on the IO dispatcher in a new scope instead of writing here. The output
     * argument is only checked, not passed to the task.
     */
    @Override
    public final void saveToFile(ImageSaver.SaveOutput output)
    {
        ArgChecks.checkNotNullParameter(output, "output");
        CoroutineLauncher.launch(ScopeFactory.createScope(IoDispatcher.get()), null, null, new SaveImageTask(this.outputFile, this.imageSpec, null), 3, null);
    }
}
