package unnamed

/**
 * Whether one of MainActivity's offer dialogs is on screen.
 */
object DialogState {
    @JvmField
    var dialogShowing = false
}
