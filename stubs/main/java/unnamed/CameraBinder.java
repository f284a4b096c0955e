// Stands in for CameraX's ProcessCameraProvider: a front and a back camera that stream the frames they are given.
package unnamed;

import android.content.Context;

import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class CameraBinder {
    private static final CameraBinder INSTANCE = new CameraBinder();

    private final List<UseCaseBase> bound = new ArrayList<>();
    private LifecycleOwner owner;

    private CameraBinder() {
    }

    /** The process's camera provider, ready at once. */
    public static ListenableFuture<CameraBinder> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(INSTANCE));
    }

    /** Lens 0 (front) and 1 (back) exist. */
    public boolean hasCamera(LensSelector selector) {
        return selector.lensFacing == 0 || selector.lensFacing == 1;
    }

    public synchronized void unbindAll() {
        for (UseCaseBase useCase : bound) {
            useCase.camera = null;
        }
        bound.clear();
        owner = null;
    }

    /**
     * Binds the use cases to the selected lens for as long as the owner lives; they are unbound when
     * it is destroyed.
     */
    public synchronized Object bindToLifecycle(LifecycleOwner owner, LensSelector selector, UseCaseBase... useCases) {
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        this.owner = owner;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(source);
            }
        });
        for (UseCaseBase useCase : useCases) {
            if (useCase != null) {
                useCase.camera = this;
                bound.add(useCase);
                if (useCase instanceof PreviewUseCase) {
                    ((PreviewUseCase) useCase).onBind();
                }
            }
        }
        return this;
    }

    private synchronized void unbind(LifecycleOwner source) {
        if (source == owner) {
            unbindAll();
        }
    }

    /**
     * What the lens sees next: while the owner is started, each bound analysis gets the frame;
     * otherwise it goes back at once.
     */
    public void deliver(ImageProxy frame) {
        List<FrameAnalysis> analyses = new ArrayList<>();
        synchronized (this) {
            if (owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                for (UseCaseBase useCase : bound) {
                    if (useCase instanceof FrameAnalysis) {
                        analyses.add((FrameAnalysis) useCase);
                    }
                }
            }
        }
        if (analyses.isEmpty()) {
            frame.close();
        }
        for (FrameAnalysis analysis : analyses) {
            analysis.analyze(frame);
        }
    }
}
