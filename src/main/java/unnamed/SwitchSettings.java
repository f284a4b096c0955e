/*
 * Mutable settings holder that adds two boolean flags and a float ratio to BaseSettings, with no
 * logic of its own.
 */
package unnamed;

public final class SwitchSettings extends BaseSettings {
    public boolean visible;
    public float ratio;
    public boolean enabled;
}
