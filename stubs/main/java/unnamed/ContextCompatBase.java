// Stands in for play-services-base's base of zao: androidx.core.content.ContextCompat.
package unnamed;

import androidx.core.content.ContextCompat;

public class ContextCompatBase extends ContextCompat {}
