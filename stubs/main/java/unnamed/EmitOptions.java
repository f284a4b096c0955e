// Stands in for the options type of Emitter.emitTo (library unknown).
package unnamed;

public interface EmitOptions {}
