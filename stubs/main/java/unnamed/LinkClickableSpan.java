// Stands in for Compose ui-text's ComposeClickableSpan (SpanCache): a click goes to the link's listener, and the links here have none.
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickableSpan extends ClickableSpan {
    public final TextLink link;

    public LinkClickableSpan(TextLink link) {
        this.link = link;
    }

    @Override
    public void onClick(View widget) {}
}
