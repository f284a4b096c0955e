// Stands in for CameraX's TagBundle (TaggedImageProxy).
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.Map;

public final class TagBundle {
    public final Map<String, Object> tags;

    private TagBundle(Map<String, Object> tags) {
        this.tags = tags;
    }

    public static TagBundle empty() {
        return new TagBundle(Collections.emptyMap());
    }

    public static TagBundle of(Pair<String, ?> tag) {
        return new TagBundle(Collections.singletonMap(tag.first, tag.second));
    }
}
