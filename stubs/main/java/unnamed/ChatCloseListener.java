// Stand-in for the SalesMartly chat plug-in's close listener (outside code, not served).
package unnamed;

/**
 * Told when the user closes the chat view.
 */
public interface ChatCloseListener {
    void onClose();
}
