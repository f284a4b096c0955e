// Stands in for CameraX's ImageCaptureException (OutputFileCallback).
package unnamed;

public class ExceptionInfo extends Exception {}
