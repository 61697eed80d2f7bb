/*
 * Logs the handler, exception and call, then runs the handler with that call and cause on every
 * invocation.
 */
package unnamed

class ErrorHandlerInvoker(
    val handler: suspend (wf, Throwable) -> Unit,
    val cause: Throwable,
    val call: wf,
) : suspend () -> Unit {
    override suspend fun invoke() {
        la4.a.r(
            "Executing " + handler.toString() + " for exception " + cause.toString() + " for call " + tm4.z(call.a())
        )
        handler.invoke(
            call,
            cause
        )
    }
}
