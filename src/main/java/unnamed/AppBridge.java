package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.anymote.common.ErrorListener;
import com.google.anymote.device.MessageReceiver;

import solmenia.app.tvremote.application.RemoteApplication;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Objects;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okio.ByteString;

import org.greenrobot.eventbus.Logger;

public class AppBridge implements ResourceTranscoder, MenuPresenter.Callback, Logger, DeferredSocketAdapter.Factory, MessageReceiver, ErrorListener, Lifecycle, Encoder {
    public static final AppBridge ZERO = new AppBridge(0);
    public static final AppBridge ONE = new AppBridge(1);
    public static final AppBridge TWO = new AppBridge(2);
    public static final AppBridge THREE = new AppBridge(3);
    public static final AppBridge FOUR = new AppBridge(4);
    public static final AppBridge FIVE = new AppBridge(5);
    public static final AppBridge SIX = new AppBridge(6);
    public static final AppBridge SEVEN = new AppBridge(7);
    public static final AppBridge EIGHT = new AppBridge(8);

    public final int value;

    public AppBridge(int raw) {
        value = raw;
    }

    /**
     * Only the first character changes. An empty string gives "", and text that already starts in
     * uppercase is returned as the same instance.
     */
    public static String capitalize(String text) {
        if (text.length() == 0) {
            return "";
        }
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        }
        return Character.toUpperCase(first) + text.substring(1);
    }

    /**
     * Null is ignored and IOException is swallowed; unchecked exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {}
        }
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by density relative to the 160 dpi baseline. For example, at 480 dpi, 10 dp gives
        // 480 / 160 * 10 = 30 px.
        return context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
    }

    public static ByteString encodeUtf8(String text) {
        // The source string is kept alongside the encoded bytes.
        ByteString byteString = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
        byteString.setUtf8$okio(text);
        return byteString;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface order. Returns "" when there is
     * none or when enumeration throws.
     */
    public static String getLocalIpAddress() {
        try {
            Iterable interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : (Iterable<NetworkInterface>) interfaces) {
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        // Addresses containing ':' are IPv6 and are skipped.
                        if (hostAddress == null || hostAddress.indexOf(':') >= 0) {
                            hostAddress = null;
                        }
                        if (hostAddress != null) {
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return "";
    }

    public static String[] getSupportedAbis(Context context, String libraryName) {
        char separatorChar = File.separatorChar;
        // Group 1 captures the directory between "lib" and the library name, and that directory
        // cannot contain a separator. For "lib/arm64-v8a/x.so" it yields "arm64-v8a".
        Pattern pattern = Pattern.compile("lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName);
        HashSet set = new HashSet<>();
        // APKs that cannot be opened are skipped. The set merges the same ABI found in several
        // APKs, and the result order is unspecified.
        for (String apkPath : getApkPaths(context)) {
            ZipFile file;
            try {
                file = new ZipFile(new File(apkPath), 1);
            } catch (IOException e) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = pattern.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    set.add(matcher.group(1));
                }
            }
            try {
                file.close();
            } catch (IOException e) {}
        }
        return (String[]) set.toArray(new String[set.size()]);
    }

    /**
     * Maps java.util.logging levels onto Android Log priorities: below 500 (FINER, FINEST) gives
     * VERBOSE 2; 500 to 799 (FINE, CONFIG) gives DEBUG 3; INFO gives 4; WARNING gives 5; SEVERE
     * and above give ERROR 6.
     */
    public static int toAndroidLogPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }

    public static int getMipmapId(String name) {
        RemoteApplication application = RemoteApplication.instance;
        Resources resources = AppUtils.application().getResources();
        Context applicationContext = AppUtils.application().getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();
        String packageName;
        try {
            // API 33 and above use the flags-object overload of getPackageInfo; older releases use
            // the int overload.
            if (Build.VERSION.SDK_INT >= 33) {
                packageName = packageManager.getPackageInfo(applicationContext.getPackageName(), PackageInfoFlagsCompat.none()).packageName;
            } else {
                packageName = packageManager.getPackageInfo(applicationContext.getPackageName(), 0).packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageName = "";
        }
        // getIdentifier returns 0 when no mipmap with this name exists.
        return resources.getIdentifier(name, "mipmap", packageName);
    }

    /**
     * The base APK always comes first, followed by any split APKs in their listed order.
     * splitSourceDirs is null when the app has no splits.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            String[] paths = new String[splitSourceDirs.length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
            return paths;
        }
        return new String[]{applicationInfo.sourceDir};
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }

    public void trimMemory(int level) {}

    public void clearMemory() {}

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        // Level.OFF suppresses output. The message and stack trace go out as one log entry,
        // separated by a newline.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", new StringBuilder(message).append("\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    @Override
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", message);
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {}

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // Matched purely by the socket's class-name prefix.
        return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) data;
        try {
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            // Returns false on write failure; the failure is logged only when DEBUG is enabled for
            // this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public SocketAdapter create(SSLSocket socket) {
        Class socketClass;
        // Walks up the class hierarchy matching by simple name only. If no superclass matches,
        // this fails with the original class named.
        Class originalClass = socketClass = socket.getClass();
        while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            socketClass = socketClass.getSuperclass();
            if (socketClass == null) {
                Intrinsics.throwAssert("No OpenSSLSocketImpl superclass of socket of type " + originalClass);
                return null;
            }
        }
        return new AndroidSocketAdapter(socketClass);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    @Override
    public void onData(String type, String data) {
        Log.d("AnymoteSender", "onData: " + type + " / " + data);
    }

    @Override
    public void onIoError(String message, Throwable exception) {
        Log.d("AnymoteSender", "IoError: " + message, exception);
    }

    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }
}
