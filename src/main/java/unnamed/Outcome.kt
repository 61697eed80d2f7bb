package unnamed

/** Reads a kotlin.Result that reached Java code boxed (Java cannot call Result's own members). */
object Outcome {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
}
