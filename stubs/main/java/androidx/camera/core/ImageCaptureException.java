// Stands in for CameraX's ImageCaptureException (OutputFileCallback).
package androidx.camera.core;

/**
 * No error code or message, unlike CameraX's.
 */
public class ImageCaptureException extends Exception {}
