// Stands in for CameraX's UseCase: the common base of what CameraBinder binds.
package unnamed;

public abstract class UseCaseBase {
    /** The camera this use case is bound to, null while unbound. */
    volatile CameraBinder camera;
}
