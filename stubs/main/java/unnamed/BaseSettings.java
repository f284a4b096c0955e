// Stands in for the liveness SDK's base of SwitchSettings (declares nothing).
package unnamed;

public class BaseSettings {}
