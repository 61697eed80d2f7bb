// Stand-in for the anymote library's device adapter: frames key and launch messages to the TV, hands back what it sends
package com.google.anymote.device;

import com.google.anymote.RemoteProto;
import com.google.anymote.common.ErrorListener;
import com.google.anymote.common.RemoteConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each message is a 4-byte length and a body: a type byte, then its fields (strings as modified UTF-8).
 * 1 device info: model, vendor, int version, OS release, package name, app version.
 * 2 key: int key code, int action (2 down, 3 up).
 * 3 launch: int sequence, link.
 * 4 data, from the TV: type, data.
 */
public class DeviceAdapter implements Runnable {
    public static final int DEVICE_INFO = 1;
    public static final int KEY = 2;
    public static final int LAUNCH = 3;
    public static final int DATA = 4;

    private final MessageReceiver receiver;
    private final DataInputStream input;
    private final DataOutputStream output;
    private final ErrorListener errorListener;
    private volatile boolean stopped;

    public DeviceAdapter(MessageReceiver receiver, InputStream input, OutputStream output, ErrorListener errorListener) {
        this.receiver = receiver;
        this.input = new DataInputStream(input);
        this.output = new DataOutputStream(output);
        this.errorListener = errorListener;
    }

    public void sendDeviceInfo(RemoteConfig config) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream fields = new DataOutputStream(body);
        fields.writeByte(DEVICE_INFO);
        fields.writeUTF(config.model);
        fields.writeUTF(config.vendor);
        fields.writeInt(config.version);
        fields.writeUTF(config.osRelease);
        fields.writeUTF(config.packageName);
        fields.writeUTF(config.appVersion);
        send(body.toByteArray());
    }

    public void sendKeyEvent(RemoteProto.RemoteKeyCode keyCode, int action) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream fields = new DataOutputStream(body);
            fields.writeByte(KEY);
            fields.writeInt(keyCode.getNumber());
            fields.writeInt(action);
            send(body.toByteArray());
        } catch (IOException e) {
            errorListener.onIoError("Unable to send key " + keyCode, e);
        }
    }

    public void sendLaunchRequest(int sequence, String link) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream fields = new DataOutputStream(body);
            fields.writeByte(LAUNCH);
            fields.writeInt(sequence);
            fields.writeUTF(link);
            send(body.toByteArray());
        } catch (IOException e) {
            errorListener.onIoError("Unable to launch " + link, e);
        }
    }

    private synchronized void send(byte[] body) throws IOException {
        output.writeInt(body.length);
        output.write(body);
        output.flush();
    }

    /** Reads the TV's messages until the stream ends or stop() is called. */
    @Override
    public void run() {
        try {
            while (!stopped) {
                byte[] body = new byte[input.readInt()];
                input.readFully(body);
                DataInputStream fields = new DataInputStream(new ByteArrayInputStream(body));
                if (fields.readByte() == DATA) {
                    receiver.onData(fields.readUTF(), fields.readUTF());
                }
            }
        } catch (IOException e) {
            if (!stopped) {
                errorListener.onIoError("Connection to the TV lost", e);
            }
        }
    }

    /** Ends the reader by closing the input, and with it the TV's socket. */
    public void stop() {
        stopped = true;
        try {
            input.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
