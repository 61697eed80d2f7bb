package unnamed

import androidx.lifecycle.Observer

/** Hands each LiveData value to callback; kind tells the wrapped callbacks apart. */
class ObserverWrapper(val callback: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
