// Stand-in for the anymote library's factory: opens a device adapter on the streams of a connected TV
package com.google.anymote.common;

import com.google.anymote.device.DeviceAdapter;
import com.google.anymote.device.MessageReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AnymoteFactory {
    private AnymoteFactory() {
    }

    /** Sends config to the TV, then passes what the TV sends to receiver on a reader thread. */
    public static DeviceAdapter getDeviceAdapter(MessageReceiver receiver, InputStream input, OutputStream output, RemoteConfig config, ErrorListener errorListener) throws IOException {
        DeviceAdapter adapter = new DeviceAdapter(receiver, input, output, errorListener);
        adapter.sendDeviceInfo(config);
        Thread reader = new Thread(adapter, "Anymote reader");
        reader.setDaemon(true);
        reader.start();
        return adapter;
    }
}
