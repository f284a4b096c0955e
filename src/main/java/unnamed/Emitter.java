package unnamed;

/**
 * emit forwards to emitTo with null options; subclasses implement delivery and completion.
 */
public abstract class Emitter {
    public void emit(Object obj) {
        emitTo(obj, null);
    }

    public abstract void emitTo(Object obj, EmitOptions options);

    public abstract void onComplete();
}
