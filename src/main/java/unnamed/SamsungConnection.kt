package unnamed

/** A Samsung TV that accepted the app, reached on socket. */
class SamsungConnection(@JvmField val socket: SamsungSocket) {
    /** Sends text unless the socket has closed. */
    fun send(text: String) {
        if (socket.isOpen) socket.send(text)
    }
}
