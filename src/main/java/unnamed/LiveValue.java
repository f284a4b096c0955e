/*
 * Names postValue as post; rapid posts may coalesce, and observers then see only the latest value.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data that any thread may post to; observers get the value on the main thread.
 */
public class LiveValue<T> extends MutableLiveData<T> {

    public void post(T value) {
        postValue(value);
    }
}
