/*
 * Hands out Android span objects for parsed text nodes, creating each span on its first request
 * and returning that same instance for the same node afterwards. Each span kind has its own
 * WeakHashMap keyed by the node, so an entry may be dropped once its node is no longer strongly
 * reachable elsewhere.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

import java.util.WeakHashMap;

public final class SpanCache {
    public final WeakHashMap urlSpanCache = new WeakHashMap<>();
    public final WeakHashMap linkSpanCache = new WeakHashMap<>();
    public final WeakHashMap clickableSpanCache = new WeakHashMap<>();

    public final ClickableSpan getClickableSpan(StyledText.Range spanNode) {
        Object span = clickableSpanCache.get(spanNode);
        if (span == null) {
            // The node's item must be a TextLink here, and a TextLink.Url in getLinkUrlSpan; any
            // other item fails the cast.
            span = new LinkClickableSpan((TextLink) spanNode.getItem());
            clickableSpanCache.put(spanNode, span);
        }
        return (ClickableSpan) span;
    }

    public final URLSpan getUrlSpan(UrlTag autoLinkSpanNode) {
        Object span = urlSpanCache.get(autoLinkSpanNode);
        if (span == null) {
            span = new URLSpan(autoLinkSpanNode.getUrl());
            urlSpanCache.put(autoLinkSpanNode, span);
        }
        return (URLSpan) span;
    }

    public final URLSpan getLinkUrlSpan(StyledText.Range linkSpanNode) {
        Object span = linkSpanCache.get(linkSpanNode);
        if (span == null) {
            span = new URLSpan(((TextLink.Url) linkSpanNode.getItem()).getUrl());
            linkSpanCache.put(linkSpanNode, span);
        }
        return (URLSpan) span;
    }
}
