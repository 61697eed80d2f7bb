package unnamed

/**
 * The Sony PIN dialog's neutral (kind 0) and negative (kind 1) buttons: either ends the attempt
 * without a PIN.
 */
class PinActionListener(private val pinCallback: (Boolean, Throwable?) -> Any?, kind: Int) : Runnable {
    override fun run() {
        pinCallback(false, null)
    }
}
