package unnamed

/**
 * Reads a kotlin.Result that reached Java code boxed (Java cannot call Result's own members):
 * CredentialResultHandler kind 8 and ActionHandler case 17 get one from RokuManager.
 */
object Outcome {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()

    @JvmStatic
    fun getOrNull(result: Any?): Any? = (result as Result<*>).getOrNull()
}
