// Stands in for CameraX's androidx.camera.core.ForwardingImageProxy.
package androidx.camera.core;

import android.graphics.Rect;

import unnamed.ImageMetadata;

public abstract class ForwardingImageProxy implements ImageProxy {
    protected final ImageProxy image;

    protected ForwardingImageProxy(ImageProxy image) {
        this.image = image;
    }

    @Override
    public void close() {
        // Only forwards; CameraX's close also notifies listeners added with
        // addOnImageCloseListener.
        image.close();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public void setCropRect(Rect rect) {
        image.setCropRect(rect);
    }

    @Override
    public Rect getCropRect() {
        return image.getCropRect();
    }

    @Override
    public ImageMetadata getImageInfo() {
        return image.getImageInfo();
    }
}
