// Stands in for kotlinx.coroutines.flow.Flow (ChannelUtils).
package unnamed;

public interface AsyncFlow {}
