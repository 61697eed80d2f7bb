package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.google.anymote.common.ErrorListener;
import com.google.anymote.device.MessageReceiver;

import solmenia.app.tvremote.application.RemoteApplication;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.SSLSocket;

public class AppBridge implements TypeSystemContext, TypeSystemCommonContext, ResourceTranscoder, BitmapPool, MenuPresenterCallback, EventBusLogger, SocketAdapterFactory, MessageReceiver, ErrorListener, Lifecycle, Encoder, TypeSystemInferenceContext {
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

    // Pending timeouts are kept in a 1-based heap ordered by their deadline.
    public static final void scheduleTimeout(AsyncTimeout timeout, long timeoutNanos, boolean hasDeadline) {
        TimeoutQueue queue = AsyncTimeout.queue;
        // The first call creates the head sentinel and starts the watchdog once. It is a daemon
        // thread so it never keeps the process alive.
        if (AsyncTimeout.head == null) {
            AsyncTimeout.head = new AsyncTimeout();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        // When both a timeout and a deadline apply, the earlier one wins. For example, a 5 s
        // timeout with the deadline 3 s away gives timeoutAt = now + 3 s.
        if (timeoutNanos != 0L && hasDeadline) {
            timeout.timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            timeout.timeoutAt = nanoTime + timeoutNanos;
        } else {
            // With neither a timeout nor a deadline there is nothing to schedule, so reaching here
            // is an assertion failure.
            if (!hasDeadline) {
                Failures.assertionError();
                return;
            }
            timeout.timeoutAt = timeout.deadlineNanoTime();
        }
        TimeoutQueue heap = AsyncTimeout.queue;
        // The heap is 1-based, so slot 0 stays unused. Once the new size equals the array length,
        // the array doubles; for example, with length 8 and size 8 it grows to 16.
        int size = heap.size + 1;
        heap.size = size;
        AsyncTimeout[] array = (AsyncTimeout[]) heap.array;
        if (size == array.length) {
            AsyncTimeout[] grown = new AsyncTimeout[size * 2];
            ArrayUtils.copyInto(array, 0, grown, 0, 14);
            heap.array = grown;
        }
        heap.siftUp(size, timeout);
        // Only a timeout that lands at the root is earlier than whatever the watchdog is waiting
        // on, so only then is the waiter woken to recompute its wait.
        if (timeout.index == 1) {
            AsyncTimeout.condition.signal();
        }
    }

    /**
     * Returns null when the caller should check again, the head sentinel when the queue stayed
     * empty for the whole idle period, or an expired timeout already removed from the heap. The
     * caller must hold the lock that owns AsyncTimeout.condition.
     */
    public static AsyncTimeout awaitTimeout() throws InterruptedException {
        TimeoutQueue queue = AsyncTimeout.queue;
        AsyncTimeout next = ((AsyncTimeout[]) queue.array)[1];
        if (next == null) {
            long nanoTime = System.nanoTime();
            AsyncTimeout.condition.await(AsyncTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            // The wait can end early on a signal or a spurious wakeup. The elapsed time is
            // therefore measured, and head is returned only if the queue is still empty after the
            // full idle period.
            if (((AsyncTimeout[]) queue.array)[1] == null && System.nanoTime() - nanoTime >= AsyncTimeout.idleTimeoutNanos) {
                return AsyncTimeout.head;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = next.timeoutAt - nanoTime;
        if (waitNanos > 0L) {
            // The root may change while sleeping, so this returns null rather than the timeout,
            // and the caller re-reads the root.
            AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // An expired timeout is removed before it is returned so it cannot be handed out twice.
        queue.remove(next);
        next.state = 2;
        return next;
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

    /**
     * Odd-length input is rejected. Each pair of characters forms one byte, with the first
     * character giving the high four bits; for digit values 4 and 10 the byte is 4 << 4 + 10 = 74.
     */
    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 == 0) {
            int byteCount = hex.length() / 2;
            byte[] bytes = new byte[byteCount];
            for (int index = 0; index < byteCount; index++) {
                int charIndex = index * 2;
                int high = AppUtils.hexValue(hex.charAt(charIndex)) << 4;
                bytes[index] = (byte) (AppUtils.hexValue(hex.charAt(charIndex + 1)) + high);
            }
            return new ByteString(bytes);
        }
        Errors.illegalArgument("Unexpected hex string: ".concat(hex));
        return null;
    }

    public static ByteString encodeUtf8(String text) {
        // The source string is kept alongside the encoded bytes.
        ByteString byteString = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
        byteString.utf8 = text;
        return byteString;
    }

    // Opening each APK and the lookup are both attempted up to five times.
    public static ApkEntry findLibraryInApks(Context context, String[] abis, String libraryName) {
        // The base APK is searched first, then splits in order. Within each APK the ABIs are tried
        // in the given order, so earlier entries in abis take precedence.
        String[] apkPaths = getApkPaths(context);
        int length = apkPaths.length;
        int apkIndex = 0;
        while (true) {
            ZipFile file = null;
            if (apkIndex >= length) {
                return null;
            }
            String apkPath = apkPaths[apkIndex];
            int attempt = 0;
            while (true) {
                int nextAttempt = attempt + 1;
                if (attempt >= 5) {
                    break;
                }
                try {
                    file = new ZipFile(new File(apkPath), 1);
                } catch (IOException e) {
                    attempt = nextAttempt;
                    continue;
                }
                break;
            }
            // After five failed opens the file stays null and this APK is skipped.
            if (file != null) {
                int round = 0;
                while (true) {
                    int nextRound = round + 1;
                    if (round >= 5) {
                        break;
                    }
                    for (String abi : abis) {
                        char separatorChar = File.separatorChar;
                        // Zip entry names use '/', which matches File.separatorChar on Android.
                        String entryPath = "lib" + separatorChar + abi + separatorChar + libraryName;
                        LoaderLog.debug("Looking for %s in APK %s...", entryPath, apkPath);
                        ZipEntry entry = file.getEntry(entryPath);
                        if (entry != null) {
                            // The zip file is left open and passed to the caller inside ApkEntry;
                            // the caller is then responsible for closing it.
                            ApkEntry apkEntry = new ApkEntry();
                            apkEntry.zipFile = file;
                            apkEntry.zipEntry = entry;
                            return apkEntry;
                        }
                    }
                    round = nextRound;
                }
                // The file is closed here only when no entry matched.
                try {
                    file.close();
                } catch (IOException e) {}
            }
            apkIndex++;
        }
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
                        if (hostAddress == null || StringSearch.indexOf(hostAddress, ':', 0, 6) >= 0) {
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

    public static ByteString byteStringOf(byte[] data) {
        ByteString empty = ByteString.EMPTY;
        int length = data.length;
        ByteChecks.checkOffsetAndCount(data.length, 0L, length);
        return new ByteString(ArrayUtils.copyOfRange(0, length, data));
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
    public SimpleType makeNotNullableType(RigidTypeMarker type) {
        return TypeSystemFunctions.withNullability(type, false);
    }

    @Override
    public TypeArgumentMarker argumentAt(TypeArgumentListMarker list, int index) {
        if (list instanceof SimpleTypeMarker) {
            return TypeSystemFunctions.getArgument((KotlinTypeMarker) list, index);
        }
        if (list instanceof TypeArgumentList) {
            Object argument = ((TypeArgumentList) list).get(index);
            return (TypeArgumentMarker) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Failures.illegalState(builder, Reflection.FACTORY.kotlinClass(listClass));
        return null;
    }

    @Override
    public UnwrappedType intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(Iterables.collectionSizeOrDefault(types, 10));
                int hasErrorType = 0;
                int hasFlexibleType = 0;
                for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                    // Once an error type is seen, the flag stays set for the rest of the loop.
                    if (hasErrorType == 0 && !ErrorUtils.isError(type)) {
                        hasErrorType = 0;
                    } else {
                        hasErrorType = 1;
                    }
                    SimpleType lower;
                    if (type instanceof SimpleType) {
                        lower = (SimpleType) type;
                    } else {
                        if (!(type instanceof FlexibleType)) {
                            WhenErrors.noBranchMatched();
                            return null;
                        }
                        lower = ((FlexibleType) type).lowerBound;
                        hasFlexibleType = 1;
                    }
                    lowerBounds.add(lower);
                }
                if (hasErrorType != 0) {
                    String[] arguments = {types.toString()};
                    return ErrorTypes.create(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
                }
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                if (hasFlexibleType == 0) {
                    // No flexible member means every lower bound is the type itself, so one
                    // intersection suffices.
                    return intersector.intersectTypes(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(Iterables.collectionSizeOrDefault(types, 10));
                for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                    upperBounds.add(FlexibleTypes.upperIfFlexible(type));
                }
                return TypeSystemFunctions.flexibleType(intersector.intersectTypes(lowerBounds), intersector.intersectTypes(upperBounds));
            }
            return (UnwrappedType) Lists.single(types);
        }
        Errors.illegalState("Expected some types");
        return null;
    }

    @Override
    public boolean hasDifferentBoundConstructors(KotlinTypeMarker type) {
        return !Equality.areEqual(TypeSystemFunctions.typeConstructor(lowerBoundIfFlexible(type)), TypeSystemFunctions.typeConstructor(upperBoundIfFlexible(type)));
    }

    @Override
    public DefinitelyNotNullTypeMarker asDefinitelyNotNullType(KotlinTypeMarker type) {
        return TypeSystemFunctions.asDefinitelyNotNullType(type);
    }

    @Override
    public boolean isMarkedNullable(KotlinTypeMarker type) {
        return TypeSystemFunctions.isMarkedNullable(type);
    }

    @Override
    public SimpleType upperBound(FlexibleType type) {
        return TypeSystemFunctions.upperBound(type);
    }

    @Override
    public void prepareSubtypeCheck(RigidTypeMarker type, TypeConstructorMarker constructor) {}

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }

    @Override
    public UnwrappedType createFlexibleType(SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound) {
        return TypeSystemFunctions.createFlexibleType(this, lowerBound, upperBound);
    }

    @Override
    public TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index) {
        return TypeSystemFunctions.getParameter(constructor, index);
    }

    @Override
    public boolean isStubType(KotlinTypeMarker type) {
        return type instanceof StubType;
    }

    @Override
    public void inspectRigidType(RigidTypeMarker type) {
        TypeSystemFunctions.inspectRigid(type);
    }

    @Override
    public SimpleType toSimpleType(RigidTypeMarker type) {
        return TypeSystemFunctions.toSimpleType(type);
    }

    @Override
    public SimpleType asSimpleType(KotlinTypeMarker type) {
        return TypeSystemFunctions.asSimpleType(type);
    }

    @Override
    public boolean isClassTypeConstructor(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isClassTypeConstructor(constructor);
    }

    @Override
    public void trimMemory(int level) {}

    @Override
    public boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isCommonFinalClassConstructor(constructor);
    }

    @Override
    public TypeArgumentMarker getArgument(KotlinTypeMarker type, int index) {
        return TypeSystemFunctions.getArgument(type, index);
    }

    @Override
    public TypeArgumentListMarker asArgumentList(RigidTypeMarker type) {
        return TypeSystemFunctions.asArgumentList(type);
    }

    @Override
    public void clearMemory() {}

    /**
     * Types that are not simple, such as flexible ones, are returned unchanged.
     */
    public KotlinTypeMarker makeNullable(KotlinTypeMarker type) {
        SimpleType simpleType = TypeSystemFunctions.asSimpleType(type);
        if (simpleType != null) {
            SimpleType nullable = TypeSystemFunctions.withNullability(simpleType, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }

    @Override
    public KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type) {
        return TypeSystemFunctions.makeDefinitelyNotNullOrNotNull(this, type);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    public TypeCheckerState newTypeCheckerState() {
        return TypeCheckerStates.create(false, this, null, 24);
    }

    @Override
    public void logThrowable(Level level, String message, Throwable throwable) {
        // Level.OFF suppresses output. The message and stack trace go out as one log entry,
        // separated by a newline.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", StringConcat.builder(message, "\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    @Override
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", message);
        }
    }

    /**
     * A definitely-not-null wrapper is unwrapped to its original type. Anything else must already
     * be a SimpleTypeMarker for the cast to hold.
     */
    public SimpleTypeMarker originalIfDefinitelyNotNull(RigidTypeMarker type) {
        DefinitelyNotNullType definitelyNotNull = TypeSystemFunctions.definitelyNotNullOf(type);
        if (definitelyNotNull != null) {
            SimpleType original = definitelyNotNull.original;
            if (original != null) {
                return original;
            }
        }
        return (SimpleTypeMarker) type;
    }

    @Override
    public int argumentsCount(KotlinTypeMarker type) {
        return TypeSystemFunctions.argumentsCount(type);
    }

    @Override
    public boolean isSingleClassifierType(RigidTypeMarker type) {
        return TypeSystemFunctions.isSingleClassifierType(type);
    }

    @Override
    public void removeListener(LifecycleListener listener) {}

    @Override
    public CaptureStatus captureStatus(CapturedTypeMarker type) {
        return TypeSystemFunctions.captureStatus(type);
    }

    @Override
    public TypeArgumentMarker projection(CapturedTypeConstructorMarker constructor) {
        return TypeSystemFunctions.projection(constructor);
    }

    @Override
    public SimpleType lowerBound(FlexibleType type) {
        return TypeSystemFunctions.lowerBound(type);
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // Matched purely by the socket's class-name prefix.
        return StringPrefix.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SimpleType lowerBoundIfFlexible(KotlinTypeMarker type) {
        FlexibleType flexibleType = TypeSystemFunctions.asFlexibleType(type);
        if (flexibleType != null) {
            SimpleType lower = TypeSystemFunctions.lowerBound(flexibleType);
            if (lower != null) {
                return lower;
            }
        }
        SimpleType simpleType = TypeSystemFunctions.asSimpleType(type);
        Objects.requireNonNull(simpleType);
        return simpleType;
    }

    @Override
    public boolean isOldCapturedType(CapturedTypeMarker type) {
        return type instanceof OldCapturedType;
    }

    @Override
    public Collection supertypes(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.supertypes(constructor);
    }

    @Override
    public int size(TypeArgumentListMarker list) {
        if (list instanceof RigidTypeMarker) {
            return TypeSystemFunctions.argumentsCount((KotlinTypeMarker) list);
        }
        if (list instanceof TypeArgumentList) {
            return ((TypeArgumentList) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Failures.illegalState(builder, Reflection.FACTORY.kotlinClass(listClass));
        return 0;
    }

    @Override
    public boolean isDenotable(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isDenotable(constructor);
    }

    @Override
    public void checkFlexible(KotlinTypeMarker type) {
        TypeSystemFunctions.asFlexibleType(type);
    }

    @Override
    public TypeConstructor typeConstructor(RigidTypeMarker type) {
        return TypeSystemFunctions.typeConstructor(type);
    }

    @Override
    public boolean isIntersection(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isIntersection(constructor);
    }

    @Override
    public TypeReference getType(TypeArgumentMarker argument) {
        return TypeSystemFunctions.getType(argument);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public boolean isNothing(RigidTypeMarker type) {
        return TypeSystemFunctions.isNothingConstructor(TypeSystemFunctions.typeConstructor(type));
    }

    @Override
    public TypeReference representativeUpperBound(TypeParameterMarker parameter) {
        TypeParameterDescriptor descriptor = parameter.descriptor();
        return TypeUtils.representativeUpperBound(descriptor);
    }

    @Override
    public CapturedTypeMarker capturedTypeOf(SimpleType type) {
        return TypeSystemFunctions.asCapturedType(this, type);
    }

    @Override
    public boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isIntegerLiteralTypeConstructor(constructor);
    }

    @Override
    public TypeParameterMarker typeParameterOf(TypeVariableConstructor constructor) {
        return null;
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public SupertypesPolicy substitutionSupertypePolicy(RigidTypeMarker type) {
        return TypeSystemFunctions.substitutionSupertypePolicy(this, type);
    }

    @Override
    public boolean isClassType(RigidTypeMarker type) {
        // A special type is excluded even when its constructor is a class constructor.
        return TypeSystemFunctions.isClassTypeConstructor(typeConstructorOf(type)) && !TypeSystemFunctions.isSpecialType(type);
    }

    @Override
    public Set possibleIntegerTypes(RigidTypeMarker type) {
        return TypeSystemFunctions.possibleIntegerTypes(this, type);
    }

    @Override
    public boolean isIntegerLiteralType(RigidTypeMarker type) {
        return TypeSystemFunctions.isIntegerLiteralTypeConstructor(TypeSystemFunctions.typeConstructor(type));
    }

    @Override
    public UnwrappedType unwrap(KotlinTypeMarker type) {
        return TypeSystemFunctions.unwrap(type);
    }

    @Override
    public boolean hasFlexibleNullability(UnwrappedType type) {
        return TypeSystemFunctions.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeSystemFunctions.isMarkedNullable(upperBoundIfFlexible(type));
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
    public TypeArgumentMarker getArgumentOrNull(RigidTypeMarker type, int index) {
        if (index >= 0 && index < TypeSystemFunctions.argumentsCount(type)) {
            return TypeSystemFunctions.getArgument(type, index);
        }
        return null;
    }

    @Override
    public SocketAdapter create(SSLSocket socket) throws NoSuchMethodException {
        Class socketClass;
        // Walks up the class hierarchy matching by simple name only. If no superclass matches,
        // this fails with the original class named.
        Class originalClass = socketClass = socket.getClass();
        while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            socketClass = socketClass.getSuperclass();
            if (socketClass == null) {
                Errors.fail(StringConcat.withClassName(originalClass, "No OpenSSLSocketImpl superclass of socket of type "));
                return null;
            }
        }
        return new AndroidSocketAdapter(socketClass);
    }

    @Override
    public SimpleType upperBoundOf(FlexibleType type) {
        return TypeSystemFunctions.upperBound(type);
    }

    @Override
    public SimpleType makeNullableType(RigidTypeMarker type) {
        return TypeSystemFunctions.withNullability(type, true);
    }

    @Override
    public UnwrappedType lowerType(CapturedTypeMarker type) {
        return TypeSystemFunctions.lowerType(type);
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

    @Override
    public SimpleType lowerBoundOf(FlexibleType type) {
        return TypeSystemFunctions.lowerBound(type);
    }

    @Override
    public boolean identicalArguments(RigidTypeMarker first, RigidTypeMarker second) {
        return TypeSystemFunctions.identicalArguments(first, second);
    }

    @Override
    public CapturedTypeConstructor capturedTypeConstructor(CapturedTypeMarker type) {
        return TypeSystemFunctions.capturedTypeConstructor(type);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public boolean isDefinitelyNotNullType(KotlinTypeMarker type) {
        SimpleType simpleType = TypeSystemFunctions.asSimpleType(type);
        return (simpleType != null ? TypeSystemFunctions.definitelyNotNullOf(simpleType) : null) != null;
    }

    @Override
    public boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second) {
        return TypeSystemFunctions.areEqualTypeConstructors(first, second);
    }

    @Override
    public SimpleType simpleTypeOf(KotlinType type) {
        return TypeSystemFunctions.asSimpleType(type);
    }

    @Override
    public boolean isCapturedType(RigidTypeMarker type) {
        SimpleType simpleType = TypeSystemFunctions.asSimpleType(type);
        return (simpleType != null ? TypeSystemFunctions.asCapturedType(this, originalIfDefinitelyNotNull(simpleType)) : null) != null;
    }

    @Override
    public boolean isDefinitelyNotNull(RigidTypeMarker type) {
        return TypeSystemFunctions.definitelyNotNullOf(type) != null;
    }

    @Override
    public boolean isStarProjection(TypeArgumentMarker argument) {
        return TypeSystemFunctions.isStarProjection(argument);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public FlexibleType asFlexibleType(KotlinTypeMarker type) {
        return TypeSystemFunctions.asFlexibleType(type);
    }

    @Override
    public UnwrappedType argumentType(TypeArgumentMarker argument) {
        return TypeSystemFunctions.argumentType(this, argument);
    }

    @Override
    public TypeConstructor typeConstructorOf(KotlinTypeMarker type) {
        SimpleType simpleType = TypeSystemFunctions.asSimpleType(type);
        // Types that are not simple are resolved through their lower bound.
        return TypeSystemFunctions.typeConstructor(simpleType == null ? lowerBoundIfFlexible(type) : simpleType);
    }

    @Override
    public void visitRigidType(RigidTypeMarker type) {
        TypeSystemFunctions.visitRigid(type);
    }

    @Override
    public boolean isNothingConstructor(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isNothingConstructor(constructor);
    }

    @Override
    public int parametersCount(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.parametersCount(constructor);
    }

    @Override
    public CapturedTypeMarker asCapturedType(RigidTypeMarker type) {
        // A definitely-not-null wrapper is removed first, so a captured type inside one is still
        // found.
        return TypeSystemFunctions.asCapturedType(this, originalIfDefinitelyNotNull(type));
    }

    @Override
    public boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker constructor) {
        return TypeSystemFunctions.hasRecursiveBounds(parameter, constructor);
    }

    @Override
    public boolean isErrorConstructor(TypeConstructorMarker constructor) {
        return TypeSystemFunctions.isErrorConstructor(constructor);
    }

    @Override
    public SimpleType upperBoundIfFlexible(KotlinTypeMarker type) {
        FlexibleType flexibleType = TypeSystemFunctions.asFlexibleType(type);
        if (flexibleType != null) {
            SimpleType upper = TypeSystemFunctions.upperBound(flexibleType);
            if (upper != null) {
                return upper;
            }
        }
        SimpleType simpleType = TypeSystemFunctions.asSimpleType(type);
        Objects.requireNonNull(simpleType);
        return simpleType;
    }

    @Override
    public boolean isProjectionNotNull(CapturedTypeMarker type) {
        return TypeSystemFunctions.isProjectionNotNull(type);
    }
}
