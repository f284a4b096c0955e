// Stands in for CameraX's AutoValue_Config_Option (ResourceRegistry.Descriptor.create).
package unnamed;

/**
 * Equality here is identity, unlike CameraX's generated Option, whose equals compares its fields.
 */
public final class SimpleDescriptor extends ResourceRegistry.Descriptor {
    private final String name;
    private final Class type;
    private final Object dflt;

    public SimpleDescriptor(String name, Class type, Object dflt) {
        this.name = name;
        this.type = type;
        this.dflt = dflt;
    }

    @Override
    public Object getDefault() {
        return dflt;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class getType() {
        return type;
    }
}
