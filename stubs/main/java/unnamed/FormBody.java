// Stand-in for OkHttp's FormBody: the name/value pairs of a POST form, in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormBody {
    final List<String> names;
    final List<String> values;

    FormBody(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    /**
     * build() takes a copy, so the builder can keep adding afterwards.
     */
    public static final class Builder {
        final List<String> names = new ArrayList<>();
        final List<String> values = new ArrayList<>();

        public Builder add(String name, String value) {
            names.add(name);
            values.add(value);
            return this;
        }

        public FormBody build() {
            return new FormBody(new ArrayList<>(names), new ArrayList<>(values));
        }
    }
}
