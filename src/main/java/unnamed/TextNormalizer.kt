package unnamed

/**
 * Clean-up of text before it is typed on a TV.
 */
object TextNormalizer {
    /** The combining marks that NFD decomposition leaves after their base letters. */
    val combiningMarks = Regex("\\p{InCombiningDiacriticalMarks}+")
}
