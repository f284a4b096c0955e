package unnamed;

public abstract class ContextHelpers {
  public static final ValueHolder create(Object value, ValueContext context) {
    return PlatformValueFactory.newValue(value, context);
  }

  // Default-argument bridge: bit 1 of the mask means the context was left out
  public static ValueHolder createWithDefaults(Object value, ValueContext context, int mask, Object marker) {
    // When the context was left out, defaultContext() stands in for it.
    if ((mask & 2) != 0) {
      context = ValueFactory.defaultContext();
    }

    // Unlike create, this path goes through ValueFactory instead of PlatformValueFactory.
    return ValueFactory.newValue(value, context);
  }
}
