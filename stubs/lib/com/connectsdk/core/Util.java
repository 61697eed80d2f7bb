// Stand-in for ConnectSDK's com.connectsdk.core.Util: hands results to listeners on the main thread, talks HTTP to TVs
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Util {
    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
        if (listener != null) runOnUI(() -> listener.onSuccess(object));
    }

    public static void postError(final ResponseListener<?> listener, final ServiceCommandError error) {
        if (listener != null) runOnUI(() -> listener.onError(error));
    }

    /** One HTTP exchange with a TV (headers: name, value pairs): the body of a 2xx reply; any other answer, or
     *  none, is a ServiceCommandError with the status (0 when the TV did not answer). Blocking. */
    public static String fetch(String method, String url, String... headers) throws ServiceCommandError {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            for (int i = 0; i + 1 < headers.length; i += 2) {
                if (headers[i + 1] != null) connection.setRequestProperty(headers[i], headers[i + 1]);
            }
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code / 100 != 2) throw new ServiceCommandError(code, body);
            return body;
        } catch (IOException e) {
            throw new ServiceCommandError(0, e.toString());
        }
    }
}
