// Stands in for CameraX's ProcessCameraProvider: a front and a back camera that stream the frames they are given.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private LifecycleOwner owner;

    private ProcessCameraProvider() {
    }

    /** The process's camera provider, ready at once. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(INSTANCE));
    }

    /** The front and the back lens exist. */
    public boolean hasCamera(CameraSelector selector) {
        return selector.getLensFacing() == CameraSelector.LENS_FACING_FRONT
                || selector.getLensFacing() == CameraSelector.LENS_FACING_BACK;
    }

    public synchronized void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setCamera(null);
        }
        bound.clear();
        owner = null;
    }

    /**
     * Binds the use cases to the selected lens for as long as the owner lives; they are unbound when
     * it is destroyed.
     */
    public synchronized Object bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        // No main-thread check and no check for use cases already bound to another owner; CameraX
        // throws IllegalStateException for both.
        this.owner = owner;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(source);
            }
        });
        for (UseCase useCase : useCases) {
            if (useCase != null) {
                useCase.setCamera(this);
                bound.add(useCase);
                if (useCase instanceof Preview) {
                    ((Preview) useCase).onBind();
                }
            }
        }
        // Returns the provider; CameraX returns the bound Camera.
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
        List<ImageAnalysis> analyses = new ArrayList<>();
        synchronized (this) {
            if (owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                for (UseCase useCase : bound) {
                    if (useCase instanceof ImageAnalysis) {
                        analyses.add((ImageAnalysis) useCase);
                    }
                }
            }
        }
        if (analyses.isEmpty()) {
            frame.close();
        }
        for (ImageAnalysis analysis : analyses) {
            analysis.analyze(frame);
        }
    }
}
