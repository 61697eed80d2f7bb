package unnamed;

import android.util.Log;

import com.google.anymote.device.DeviceAdapter;

import java.io.IOException;
import java.net.Socket;

/**
 * Kind 0 closes the connection's socket off the UI thread. Kind 1 is the connection's worker: it
 * sends the queued key events and app links, in order, through the anymote device adapter until
 * the connection stops.
 */
public final class ConnectionTask implements Runnable {
    public final AndroidTvRemoteConnection connection;
    public final int kind;
    // Taken now: disconnect clears the connection's socket right after starting kind 0.
    public final Socket socket;

    public ConnectionTask(AndroidTvRemoteConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
        this.socket = connection.socket;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            if (this.socket != null) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    Log.d("AndroidTVPairing", "Could not close socket", e);
                }
            }
            return;
        }
        while (!this.connection.stopped) {
            Object next = null;
            synchronized (this.connection.pendingKeyEvents) {
                if (!this.connection.pendingKeyEvents.isEmpty()) {
                    next = this.connection.pendingKeyEvents.remove(0);
                }
            }
            if (next == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            AdapterHolder holder = this.connection.sender;
            DeviceAdapter adapter = holder == null ? null : holder.adapter;
            // Without an adapter the event is dropped.
            if (adapter == null) {
                continue;
            }
            if (next instanceof KeyEventMessage) {
                KeyEventMessage message = (KeyEventMessage) next;
                adapter.sendKeyEvent(message.keyCode, message.action);
            } else {
                adapter.sendLaunchRequest(++this.connection.sequence, (String) next);
            }
        }
    }
}
