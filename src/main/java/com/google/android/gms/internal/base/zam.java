package com.google.android.gms.internal.base;

import unnamed.BoundedQueueBase;

public final class zam extends BoundedQueueBase {
    public zam(){
        // Every instance passes the same fixed value, 10, to the base constructor.
        super(10);
    }

}
