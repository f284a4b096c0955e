package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List helpers of the liveness check.
 */
public final class ActionUtils {

    private ActionUtils() {
    }

    /** The action names, as a read-only list. */
    public static List<String> register(String... names) {
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(names)));
    }

    /** A read-only list of one element. */
    public static <T> List<T> wrap(T element) {
        return Collections.singletonList(element);
    }

    /** The first face, or null for an empty list. */
    public static <T> T firstFace(List<? extends T> faces) {
        return faces.isEmpty() ? null : faces.get(0);
    }

    /** The element at index, or null when the list is shorter. */
    public static <T> T getOrNull(List<? extends T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Drops the action just done from the head of the list, so the next one leads. */
    public static <T> void normalize(List<T> actions) {
        if (!actions.isEmpty()) {
            actions.remove(0);
        }
    }
}
