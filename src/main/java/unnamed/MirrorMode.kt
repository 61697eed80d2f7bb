package unnamed

/** How the screen is mirrored: the app's stream played by the TV, a web page, or Miracast. */
enum class MirrorMode {
    DIRECT,
    WEB,
    MIRACAST
}
