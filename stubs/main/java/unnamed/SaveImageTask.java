// Stands in for the liveness SDK's save coroutine: decodes the saved file and hands the bitmap on (OutputFileCallback).
package unnamed;

import android.graphics.BitmapFactory;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SaveImageTask implements Function2<Object, Continuation<? super Unit>, Object> {
    private final File file;
    private final ImageCallback callback;

    public SaveImageTask(File file, ImageCallback callback, Continuation<? super Unit> completion) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        callback.onImageSaved(BitmapFactory.decodeFile(file.getAbsolutePath()));
        return Unit.INSTANCE;
    }
}
