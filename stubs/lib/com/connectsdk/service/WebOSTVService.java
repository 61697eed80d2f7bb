// Stand-in for ConnectSDK's WebOSTVService: an LG webOS TV, reached with the stand-in TVs' small HTTP protocol
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Protocol: {@code METHOD http://ip:port/<command>?<params>} with header X-Client-Key (the key that
 * {@code POST /connect?pairing=<type>} answered); a reply is {@code name=value} lines, a list repeats a name with
 * tab-separated fields. Commands go out in order on one worker thread; subscriptions poll every 500 ms.
 */
public class WebOSTVService extends DeviceService implements Launcher, KeyControl, MouseControl, TextInputControl,
        VolumeControl, MediaPlayer, MediaControl, ExternalInputControl {
    /**
     * Commands go to the TV as HTTP requests queued on this one thread, unlike ConnectSDK, whose
     * webOS service sends its requests as JSON messages over a WebSocket connection to the TV.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WebOSTVService");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<VolumeListener> volumeListeners = new CopyOnWriteArraySet<>();
    private final Set<PlayStateListener> playStateListeners = new CopyOnWriteArraySet<>();
    private volatile String clientKey;
    private volatile Float lastVolume;
    private volatile PlayStateStatus lastPlayState;
    private ScheduledFuture<?> polling;

    public WebOSTVService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }

    private interface Call<T> {
        T run() throws ServiceCommandError;
    }

    /** Runs on the worker too, so it comes after any disconnect still queued there. */
    @Override
    protected void handshake(PairingType pairingType) throws ServiceCommandError {
        try {
            // Pairing here is one POST whose reply carries the client key, with no step on the TV,
            // unlike ConnectSDK, which registers over its WebSocket, where the TV can ask the user
            // to accept the connection.
            clientKey = worker.submit(() -> one(call("POST", "connect", "pairing", String.valueOf(pairingType)), "key")).get();
        } catch (ExecutionException e) {
            throw (ServiceCommandError) e.getCause();
        } catch (InterruptedException e) {
            throw new ServiceCommandError(0, e.toString());
        }
    }

    @Override
    public synchronized void disconnect() {
        super.disconnect();
        if (polling != null) polling.cancel(false);
        polling = null;
        volumeListeners.clear();
        playStateListeners.clear();
        send(null, () -> {
            call("POST", "disconnect");
            clientKey = null;
            return null;
        });
    }

    private Map<String, List<String>> call(String method, String command, String... params) throws ServiceCommandError {
        StringBuilder url = new StringBuilder("http://").append(serviceDescription.getIpAddress()).append(':')
                .append(serviceDescription.getPort()).append('/').append(command);
        char separator = '?';
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] == null) continue;
            url.append(separator).append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
            separator = '&';
        }
        Map<String, List<String>> reply = new HashMap<>();
        for (String line : Util.fetch(method, url.toString(), "X-Client-Key", clientKey).split("\n")) {
            int equals = line.indexOf('=');
            if (equals > 0) reply.computeIfAbsent(line.substring(0, equals), k -> new ArrayList<>()).add(line.substring(equals + 1));
        }
        return reply;
    }

    private static String one(Map<String, List<String>> reply, String name) {
        return reply.getOrDefault(name, Collections.singletonList(null)).get(0);
    }

    private <T> void send(ResponseListener<T> listener, Call<T> call) {
        worker.execute(() -> {
            try {
                Util.postSuccess(listener, call.run());
            } catch (ServiceCommandError error) {
                Util.postError(listener, error);
            }
        });
    }

    private void command(ResponseListener<Object> listener, String command, String... params) {
        send(listener, () -> call("POST", command, params));
    }

    // Launcher

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        send(listener, () -> new LaunchSession(appId, one(call("POST", "launch", "id", appId), "session")));
    }

    @Override
    public void launchYouTube(String contentId, AppLaunchListener listener) {
        send(listener, () -> new LaunchSession("youtube.leanback.v4",
                one(call("POST", "launch", "id", "youtube.leanback.v4", "contentId", contentId), "session")));
    }

    @Override
    public void getAppList(AppListListener listener) {
        send(listener, () -> {
            List<AppInfo> apps = new ArrayList<>();
            for (String app : call("GET", "apps").getOrDefault("app", Collections.emptyList())) {
                String[] fields = app.split("\t", 2);
                AppInfo info = new AppInfo(fields[0]);
                info.setName(fields[1]);
                apps.add(info);
            }
            return apps;
        });
    }

    // KeyControl

    @Override
    public void up(ResponseListener<Object> listener) {
        command(listener, "key", "name", "UP");
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        command(listener, "key", "name", "DOWN");
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        command(listener, "key", "name", "LEFT");
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        command(listener, "key", "name", "RIGHT");
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        command(listener, "key", "name", "OK");
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        command(listener, "key", "name", "BACK");
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        command(listener, "key", "name", "HOME");
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        command(listener, "key", "name", keyCode.name());
    }

    // MouseControl

    @Override
    public void connectMouse() {
        command(null, "mouse", "action", "connect");
    }

    @Override
    public void disconnectMouse() {
        command(null, "mouse", "action", "disconnect");
    }

    @Override
    public void click() {
        command(null, "mouse", "action", "click");
    }

    @Override
    public void move(double dx, double dy) {
        command(null, "mouse", "action", "move", "dx", String.valueOf(dx), "dy", String.valueOf(dy));
    }

    @Override
    public void scroll(double dx, double dy) {
        command(null, "mouse", "action", "scroll", "dx", String.valueOf(dx), "dy", String.valueOf(dy));
    }

    // TextInputControl

    @Override
    public void sendText(String input) {
        command(null, "text", "action", "send", "text", input);
    }

    @Override
    public void sendEnter() {
        command(null, "text", "action", "enter");
    }

    @Override
    public void sendDelete() {
        command(null, "text", "action", "delete");
    }

    // VolumeControl

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        command(listener, "volume", "action", "up");
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        command(listener, "volume", "action", "down");
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        command(listener, "volume", "action", "set", "level", String.valueOf(volume));
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        command(listener, "volume", "action", "mute", "mute", String.valueOf(isMute));
    }

    @Override
    public void getVolume(VolumeListener listener) {
        send(listener, this::volume);
    }

    private Float volume() throws ServiceCommandError {
        return Float.valueOf(one(call("GET", "volume"), "volume"));
    }

    /**
     * Returns nothing, unlike ConnectSDK, whose subscribeVolume returns a ServiceSubscription that
     * can unsubscribe; here a listener is dropped only when disconnect clears the whole set.
     */
    @Override
    public synchronized void subscribeVolume(VolumeListener listener) {
        volumeListeners.add(listener);
        lastVolume = null;
        startPolling();
    }

    // MediaPlayer

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        media("display", mediaInfo, false, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        media("play", mediaInfo, shouldLoop, listener);
    }

    private void media(String action, MediaInfo info, boolean loop, LaunchListener listener) {
        send(listener, () -> {
            Map<String, List<String>> reply = call("POST", "media", "action", action, "url", info.getUrl(),
                    "mime", info.getMimeType(), "title", info.getTitle(), "description", info.getDescription(),
                    "icon", info.getIcon(), "loop", String.valueOf(loop));
            return new MediaLaunchObject(new LaunchSession(one(reply, "app"), one(reply, "session")), this);
        });
    }

    // MediaControl

    @Override
    public void play(ResponseListener<Object> listener) {
        command(listener, "control", "action", "play");
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command(listener, "control", "action", "pause");
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        command(listener, "control", "action", "stop");
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        command(listener, "control", "action", "seek", "position", String.valueOf(position));
    }

    @Override
    public void getDuration(DurationListener listener) {
        send(listener, () -> Long.valueOf(one(call("GET", "media"), "duration")));
    }

    @Override
    public void getPosition(PositionListener listener) {
        send(listener, () -> Long.valueOf(one(call("GET", "media"), "position")));
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        send(listener, this::playState);
    }

    private PlayStateStatus playState() throws ServiceCommandError {
        return PlayStateStatus.valueOf(one(call("GET", "media"), "state"));
    }

    /**
     * Returns nothing, unlike ConnectSDK, whose subscribePlayState returns a ServiceSubscription
     * that can unsubscribe; here a listener is dropped only when disconnect clears the whole set.
     */
    @Override
    public synchronized void subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
        lastPlayState = null;
        startPolling();
    }

    private void startPolling() {
        // Changes are found by asking the TV every 500 ms, unlike ConnectSDK's webOS service,
        // which subscribes over its WebSocket so that the TV itself sends each change.
        if (polling == null) polling = worker.scheduleWithFixedDelay(this::poll, 0, 500, TimeUnit.MILLISECONDS);
    }

    /** Tells subscribers of a changed volume or play state; a TV that does not answer leaves the last values. */
    private void poll() {
        try {
            if (!volumeListeners.isEmpty()) {
                Float volume = volume();
                if (!volume.equals(lastVolume)) {
                    for (VolumeListener listener : volumeListeners) Util.postSuccess(listener, volume);
                }
                lastVolume = volume;
            }
            if (!playStateListeners.isEmpty()) {
                PlayStateStatus state = playState();
                if (state != lastPlayState) {
                    for (PlayStateListener listener : playStateListeners) Util.postSuccess(listener, state);
                }
                lastPlayState = state;
            }
        } catch (ServiceCommandError ignored) {
        }
    }

    // ExternalInputControl

    @Override
    public void getExternalInputList(ExternalInputListListener listener) {
        send(listener, () -> {
            List<ExternalInputInfo> inputs = new ArrayList<>();
            for (String input : call("GET", "inputs").getOrDefault("input", Collections.emptyList())) {
                String[] fields = input.split("\t", 2);
                ExternalInputInfo info = new ExternalInputInfo();
                info.setId(fields[0]);
                info.setName(fields[1]);
                inputs.add(info);
            }
            return inputs;
        });
    }

    @Override
    public void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener) {
        command(listener, "input", "id", input.getId());
    }
}
