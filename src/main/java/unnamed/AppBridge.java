/*
 * Gathers unrelated helpers and library callbacks into one class: static utilities for text, okio
 * byte strings, screen density, local IPv4 lookup, native-library ABI scanning of the installed
 * APKs, and mipmap lookup, plus instance callbacks for Glide, appcompat menus, EventBus logging,
 * OkHttp socket adapters and Anymote messages, most of them no-ops or one-line logging. A large
 * group of instance methods runs Kotlin type-system operations by forwarding to the shared
 * TYPE_SYSTEM context, casting results to concrete kotlin-reflect types. Several of these build on
 * each other: the flexible-bound helpers feed the constructor and nullability checks, and
 * originalIfDefinitelyNotNull feeds the captured-type checks. getSupportedAbis relies on
 * getApkPaths, and both log overloads rely on toAndroidLogPriority. The only per-instance state is
 * the immutable value field.
 */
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.SSLSocket;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType;
import kotlin.reflect.jvm.internal.impl.types.AbstractStubType;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okio.ByteString;

import org.greenrobot.eventbus.Logger;

public class AppBridge implements ResourceTranscoder, MenuPresenter.Callback, Logger, DeferredSocketAdapter.Factory, MessageReceiver, ErrorListener, Lifecycle, Encoder {
    /**
     * Shared preset instances holding 0 through 8 in value; no member reads value, so every
     * instance behaves the same for the callbacks and type operations.
     */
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

    // The type-system members below work in kotlin-reflect's classic type-system context.
    private static final SimpleClassicTypeSystemContext TYPE_SYSTEM = SimpleClassicTypeSystemContext.INSTANCE;

    /**
     * Stores the given number unchanged; any int is accepted, not just the 0 to 8 of the presets.
     */
    public AppBridge(int raw) {
        value = raw;
    }

    /**
     * Only the first character changes, e.g. "volume" becomes "Volume"; text that already starts
     * uppercase, or an empty string, comes back as is, and a null argument throws
     * NullPointerException on length().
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
     * A null argument is ignored and an IOException from close is swallowed; unchecked exceptions
     * thrown by close still propagate to the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {}
        }
    }

    /**
     * Scales by density relative to the 160 dpi baseline using float division, e.g. densityDpi 320
     * and dp 10 give 320 / 160 * 10 = 20 px.
     */
    public static float dpToPx(Context context, float dp) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first, and digitToInt accepts upper and
     * lower case; an odd length throws IllegalArgumentException, and a non-hex character throws
     * from digitToInt.
     */
    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 == 0) {
            int byteCount = hex.length() / 2;
            byte[] bytes = new byte[byteCount];
            for (int index = 0; index < byteCount; index++) {
                int charIndex = index * 2;
                int high = CharsKt.digitToInt(hex.charAt(charIndex), 16) << 4;
                // The high digit is already shifted into bits 4 to 7, so "1f" gives 16 + 15 = 31;
                // the byte cast keeps the low 8 bits, so "ff" gives 255 stored as -1.
                bytes[index] = (byte) (CharsKt.digitToInt(hex.charAt(charIndex + 1), 16) + high);
            }
            return new ByteString(bytes);
        }
        Intrinsics.throwIllegalArgument("Unexpected hex string: ".concat(hex));
        return null;
    }

    /**
     * Encodes the text as UTF-8 bytes, then records the source string on the ByteString so its
     * UTF-8 text does not have to be decoded again from the bytes.
     */
    public static ByteString encodeUtf8(String text) {
        ByteString byteString = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
        byteString.setUtf8$okio(text);
        return byteString;
    }

    /**
     * Scans interfaces and their addresses in enumeration order and returns the first address that
     * is neither loopback nor IPv6; when nothing qualifies, or any exception is thrown while
     * enumerating, the result is an empty string.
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
                        if (hostAddress == null || StringsKt.indexOf(hostAddress, ':', 0, false) >= 0) {
                            // Treating an IPv6 text the same as a missing one lets the check below
                            // simply continue the scan.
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

    /**
     * Collects the distinct ABI directory names under lib/ that contain libraryName, across the
     * base APK and every split; e.g. an entry "lib/arm64-v8a/libfoo.so" with libraryName
     * "libfoo.so" adds "arm64-v8a".
     */
    public static String[] getSupportedAbis(Context context, String libraryName) {
        char separatorChar = File.separatorChar;
        // The group excludes the separator and matches() must cover the whole entry name, so only
        // files sitting directly in a lib/<abi>/ folder count; libraryName is inserted as regex
        // text, so a '.' in it matches any character.
        Pattern pattern = Pattern.compile("lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + libraryName);
        HashSet set = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile file;
            try {
                // An APK that cannot be opened is skipped and the scan goes on with the next path.
                file = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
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
            // The archive is closed only after every entry has been checked; a failure while
            // closing is ignored.
            try {
                file.close();
            } catch (IOException e) {}
        }
        // Duplicates across APKs collapse in the set, and the array order follows HashSet
        // iteration, not APK or entry order.
        return (String[]) set.toArray(new String[set.size()]);
    }

    /**
     * Uses the java.util.logging integer thresholds: below 500 (FINE) is verbose, 500 to 799
     * debug, 800 to 899 (INFO) info, 900 to 999 (WARNING) warn, and 1000 (SEVERE) or more error;
     * e.g. CONFIG at 700 maps to DEBUG.
     */
    public static int toAndroidLogPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return Log.VERBOSE;
            }
            return Log.DEBUG;
        }
        if (value < 900) {
            return Log.INFO;
        }
        if (value < 1000) {
            return Log.WARN;
        }
        return Log.ERROR;
    }

    /**
     * Copies the full range, so later writes to data do not change the returned ByteString.
     */
    public static ByteString byteStringOf(byte[] data) {
        int length = data.length;
        return new ByteString(ArraysKt.copyOfRange(data, 0, length));
    }

    /**
     * Looks up a mipmap resource by name in the application's own package through the static
     * RemoteApplication.instance, which must already be set; getIdentifier yields 0 when no such
     * resource exists.
     */
    public static int getMipmapId(String name) {
        RemoteApplication application = RemoteApplication.instance;
        Resources resources = application.getResources();
        Context applicationContext = application.getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();
        String packageName;
        try {
            // API 33 and later take the PackageInfoFlags overload; older releases use the int-flag
            // form, with 0 as no flags in both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageName = packageManager.getPackageInfo(applicationContext.getPackageName(), PackageManager.PackageInfoFlags.of(0)).packageName;
            } else {
                packageName = packageManager.getPackageInfo(applicationContext.getPackageName(), 0).packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On lookup failure an empty package name is passed on to getIdentifier.
            packageName = "";
        }
        return resources.getIdentifier(name, "mipmap", packageName);
    }

    /**
     * Returns the base APK path first and then any split APK paths in their existing order, e.g.
     * two splits give an array of three; without splits only the base path is returned.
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

    /**
     * Forces non-null nullability; the result is cast to SimpleType, so the context must return
     * one for the given type.
     */
    public SimpleType makeNotNullableType(RigidTypeMarker type) {
        return (SimpleType) TYPE_SYSTEM.withNullability(type, false);
    }

    /**
     * A simple type serves as its own argument list, read through getArgument, while an
     * ArgumentList is indexed directly; any other list kind throws IllegalStateException naming
     * the value and its Kotlin class.
     */
    public TypeArgumentMarker argumentAt(TypeArgumentListMarker list, int index) {
        if (list instanceof SimpleTypeMarker) {
            return TYPE_SYSTEM.getArgument((KotlinTypeMarker) list, index);
        }
        if (list instanceof ArgumentList) {
            Object argument = ((ArgumentList) list).get(index);
            return (TypeArgumentMarker) argument;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Intrinsics.throwIllegalState(builder.append(", ").append(Reflection.getOrCreateKotlinClass(listClass)).toString());
        return null;
    }

    /**
     * Empty input throws IllegalStateException and a single type is returned as is. For two or
     * more types, an error type anywhere yields an INTERSECTION_OF_ERROR_TYPES error type; with
     * only simple types the lower bounds are intersected; once any flexible type is present, the
     * result is a flexible type bounded by the intersection of all lower bounds and the
     * intersection of all upper bounds. E.g. [A, (B..B?)] gives flexible(intersect[A, B],
     * intersect[A, B?]).
     */
    public UnwrappedType intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                int hasErrorType = 0;
                int hasFlexibleType = 0;
                for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                    // Once an error type is seen the flag stays 1; the loop still runs to the end
                    // so every lower bound is collected.
                    if (hasErrorType == 0 && !KotlinTypeKt.isError(type)) {
                        hasErrorType = 0;
                    } else {
                        hasErrorType = 1;
                    }
                    SimpleType lower;
                    if (type instanceof SimpleType) {
                        lower = (SimpleType) type;
                    } else {
                        // Only simple and flexible types are handled; any other UnwrappedType
                        // throws NoWhenBranchMatchedException.
                        if (!(type instanceof FlexibleType)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        lower = ((FlexibleType) type).getLowerBound();
                        hasFlexibleType = 1;
                    }
                    lowerBounds.add(lower);
                }
                if (hasErrorType != 0) {
                    String[] arguments = {types.toString()};
                    return ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
                }
                TypeIntersector intersector = TypeIntersector.INSTANCE;
                if (hasFlexibleType == 0) {
                    return intersector.intersectTypes$descriptors(lowerBounds);
                }
                // upperIfFlexible leaves simple types unchanged, so the upper list mixes them with
                // the upper bounds of the flexible ones.
                ArrayList upperBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for (UnwrappedType type : (ArrayList<UnwrappedType>) types) {
                    upperBounds.add(FlexibleTypesKt.upperIfFlexible(type));
                }
                return KotlinTypeFactory.flexibleType(intersector.intersectTypes$descriptors(lowerBounds), intersector.intersectTypes$descriptors(upperBounds));
            }
            return (UnwrappedType) CollectionsKt.single((List) types);
        }
        Intrinsics.throwIllegalState("Expected some types");
        return null;
    }

    /**
     * For a non-flexible type both helpers return the same rigid type, so only a flexible type
     * whose bounds have different constructors gives true.
     */
    public boolean hasDifferentBoundConstructors(KotlinTypeMarker type) {
        return !Intrinsics.areEqual(TYPE_SYSTEM.typeConstructor(lowerBoundIfFlexible(type)), TYPE_SYSTEM.typeConstructor(upperBoundIfFlexible(type)));
    }

    public DefinitelyNotNullTypeMarker asDefinitelyNotNullType(KotlinTypeMarker type) {
        return TYPE_SYSTEM.asDefinitelyNotNullType((RigidTypeMarker) type);
    }

    public boolean isMarkedNullable(KotlinTypeMarker type) {
        return TYPE_SYSTEM.isMarkedNullable(type);
    }

    public SimpleType upperBound(FlexibleType type) {
        return (SimpleType) TYPE_SYSTEM.upperBound(type);
    }

    /**
     * Intentionally does nothing before a subtype check.
     */
    public void prepareSubtypeCheck(RigidTypeMarker type, TypeConstructorMarker constructor) {}

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }

    public UnwrappedType createFlexibleType(SimpleTypeMarker lowerBound, SimpleTypeMarker upperBound) {
        return (UnwrappedType) TYPE_SYSTEM.createFlexibleType(lowerBound, upperBound);
    }

    public TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index) {
        return TYPE_SYSTEM.getParameter(constructor, index);
    }

    /**
     * Only instances of AbstractStubType count as stub types.
     */
    public boolean isStubType(KotlinTypeMarker type) {
        return type instanceof AbstractStubType;
    }

    public SimpleType asSimpleType(KotlinTypeMarker type) {
        return (SimpleType) TYPE_SYSTEM.asRigidType(type);
    }

    public boolean isClassTypeConstructor(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.isClassTypeConstructor(constructor);
    }

    /**
     * Together with clearMemory, get, getDirty and put, these act as a bitmap pool that never
     * keeps bitmaps, so there is nothing to trim or clear.
     */
    public void trimMemory(int level) {}

    public boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.isCommonFinalClassConstructor(constructor);
    }

    public TypeArgumentMarker getArgument(KotlinTypeMarker type, int index) {
        return TYPE_SYSTEM.getArgument(type, index);
    }

    public TypeArgumentListMarker asArgumentList(RigidTypeMarker type) {
        return TYPE_SYSTEM.asArgumentList(type);
    }

    public void clearMemory() {}

    /**
     * A rigid type gets its nullable variant; a type with no rigid view, such as a flexible type,
     * is returned unchanged.
     */
    public KotlinTypeMarker makeNullable(KotlinTypeMarker type) {
        SimpleType simpleType = (SimpleType) TYPE_SYSTEM.asRigidType(type);
        if (simpleType != null) {
            SimpleType nullable = (SimpleType) TYPE_SYSTEM.withNullability(simpleType, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }

    public KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type) {
        return TYPE_SYSTEM.makeDefinitelyNotNullOrNotNull(type);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    public TypeCheckerState newTypeCheckerState() {
        return TYPE_SYSTEM.newTypeCheckerState(false, true);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", new StringBuilder(message).append("\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    @Override
    public void log(Level level, String message) {
        // Same level filtering and tag as the overload above, without a stack trace.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", message);
        }
    }

    /**
     * Unwraps a definitely-not-null type to the type it was built from; any other type is returned
     * as is, cast to SimpleTypeMarker.
     */
    public SimpleTypeMarker originalIfDefinitelyNotNull(RigidTypeMarker type) {
        DefinitelyNotNullType definitelyNotNull = (DefinitelyNotNullType) TYPE_SYSTEM.asDefinitelyNotNullType(type);
        if (definitelyNotNull != null) {
            SimpleType original = definitelyNotNull.getOriginal();
            if (original != null) {
                return original;
            }
        }
        return (SimpleTypeMarker) type;
    }

    public int argumentsCount(KotlinTypeMarker type) {
        return TYPE_SYSTEM.argumentsCount(type);
    }

    /**
     * Delegates to the context for whether the type has a single classifier.
     */
    public boolean isSingleClassifierType(RigidTypeMarker type) {
        return TYPE_SYSTEM.isSingleClassifierType(type);
    }

    @Override
    public void removeListener(LifecycleListener listener) {}

    public CaptureStatus captureStatus(CapturedTypeMarker type) {
        return TYPE_SYSTEM.captureStatus(type);
    }

    /**
     * Gives the type argument a captured-type constructor was built from.
     */
    public TypeArgumentMarker projection(CapturedTypeConstructorMarker constructor) {
        return TYPE_SYSTEM.projection(constructor);
    }

    public SimpleType lowerBound(FlexibleType type) {
        return (SimpleType) TYPE_SYSTEM.lowerBound(type);
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Returns the lower bound of a flexible type, otherwise the type's rigid form; a type that is
     * neither throws NullPointerException from requireNonNull.
     */
    public SimpleType lowerBoundIfFlexible(KotlinTypeMarker type) {
        FlexibleType flexibleType = (FlexibleType) TYPE_SYSTEM.asFlexibleType(type);
        if (flexibleType != null) {
            SimpleType lower = (SimpleType) TYPE_SYSTEM.lowerBound(flexibleType);
            if (lower != null) {
                return lower;
            }
        }
        SimpleType simpleType = (SimpleType) TYPE_SYSTEM.asRigidType(type);
        Objects.requireNonNull(simpleType);
        return simpleType;
    }

    /**
     * Only the older CapturedType class counts here; NewCapturedType-based types do not.
     */
    public boolean isOldCapturedType(CapturedTypeMarker type) {
        return type instanceof CapturedType;
    }

    public Collection supertypes(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.supertypes(constructor);
    }

    /**
     * A rigid type counts its own arguments and an ArgumentList reports its size; other list kinds
     * throw IllegalStateException as in argumentAt.
     */
    public int size(TypeArgumentListMarker list) {
        if (list instanceof RigidTypeMarker) {
            return TYPE_SYSTEM.argumentsCount((KotlinTypeMarker) list);
        }
        if (list instanceof ArgumentList) {
            return ((ArgumentList) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Class listClass = list.getClass();
        Intrinsics.throwIllegalState(builder.append(", ").append(Reflection.getOrCreateKotlinClass(listClass)).toString());
        return 0;
    }

    public boolean isDenotable(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.isDenotable(constructor);
    }

    /**
     * Runs the context's flexible-type conversion and discards the result; nothing is returned or
     * stored.
     */
    public void checkFlexible(KotlinTypeMarker type) {
        TYPE_SYSTEM.asFlexibleType(type);
    }

    public TypeConstructor typeConstructor(RigidTypeMarker type) {
        return (TypeConstructor) TYPE_SYSTEM.typeConstructor(type);
    }

    public boolean isIntersection(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.isIntersection(constructor);
    }

    /**
     * The cast requires the context to return a KotlinType for the argument.
     */
    public KotlinType getType(TypeArgumentMarker argument) {
        return (KotlinType) TYPE_SYSTEM.getType(argument);
    }

    /**
     * Always allocates a fresh bitmap of the requested size and config; nothing is reused.
     */
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * True when the type's constructor is the Nothing constructor.
     */
    public boolean isNothing(RigidTypeMarker type) {
        return TYPE_SYSTEM.isNothingConstructor(TYPE_SYSTEM.typeConstructor(type));
    }

    /**
     * Only TypeParameterDescriptor markers are accepted; any other implementation fails the cast
     * with ClassCastException.
     */
    public KotlinType representativeUpperBound(TypeParameterMarker parameter) {
        TypeParameterDescriptor descriptor = (TypeParameterDescriptor) parameter;
        return TypeUtilsKt.getRepresentativeUpperBound(descriptor);
    }

    public CapturedTypeMarker capturedTypeOf(SimpleType type) {
        return TYPE_SYSTEM.asCapturedType(type);
    }

    public boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.isIntegerLiteralTypeConstructor(constructor);
    }

    /**
     * Reports no type parameter for any type-variable constructor.
     */
    public TypeParameterMarker typeParameterOf(TypeVariableTypeConstructorMarker constructor) {
        return null;
    }

    /**
     * Recycles the bitmap at once instead of keeping it, so it must not be drawn or read after
     * this call.
     */
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    public SupertypesPolicy substitutionSupertypePolicy(RigidTypeMarker type) {
        return TYPE_SYSTEM.substitutionSupertypePolicy(type);
    }

    public boolean isClassType(RigidTypeMarker type) {
        return TYPE_SYSTEM.isClassType(type);
    }

    /**
     * The cast assumes the context returns a Set for integer-literal types.
     */
    public Set possibleIntegerTypes(RigidTypeMarker type) {
        return (Set) TYPE_SYSTEM.possibleIntegerTypes(type);
    }

    /**
     * Same constructor test as isIntegerLiteralTypeConstructor, applied to the type's own
     * constructor.
     */
    public boolean isIntegerLiteralType(RigidTypeMarker type) {
        return TYPE_SYSTEM.isIntegerLiteralTypeConstructor(TYPE_SYSTEM.typeConstructor(type));
    }

    /**
     * Requires a KotlinType; other markers throw ClassCastException.
     */
    public UnwrappedType unwrap(KotlinTypeMarker type) {
        return ((KotlinType) type).unwrap();
    }

    /**
     * True when only one flexible bound is marked nullable, e.g. a platform type (String..String?)
     * gives false != true; a simple type is its own two bounds, so it gives false.
     */
    public boolean hasFlexibleNullability(UnwrappedType type) {
        return TYPE_SYSTEM.isMarkedNullable(lowerBoundIfFlexible(type)) != TYPE_SYSTEM.isMarkedNullable(upperBoundIfFlexible(type));
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) data;
        try {
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    /**
     * The bounds check returns null instead of failing, e.g. index 2 on a type with two arguments
     * gives null, as does any negative index.
     */
    public TypeArgumentMarker getArgumentOrNull(RigidTypeMarker type, int index) {
        if (index >= 0 && index < TYPE_SYSTEM.argumentsCount(type)) {
            return TYPE_SYSTEM.getArgument(type, index);
        }
        return null;
    }

    @Override
    public SocketAdapter create(SSLSocket socket) {
        Class socketClass;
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

    /**
     * Same result as upperBound; both forward to the context's upperBound.
     */
    public SimpleType upperBoundOf(FlexibleType type) {
        return (SimpleType) TYPE_SYSTEM.upperBound(type);
    }

    public SimpleType makeNullableType(RigidTypeMarker type) {
        return (SimpleType) TYPE_SYSTEM.withNullability(type, true);
    }

    /**
     * Gives the lower type recorded on a captured type, cast to UnwrappedType.
     */
    public UnwrappedType lowerType(CapturedTypeMarker type) {
        return (UnwrappedType) TYPE_SYSTEM.lowerType(type);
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

    /**
     * Same result as lowerBound; both forward to the context's lowerBound.
     */
    public SimpleType lowerBoundOf(FlexibleType type) {
        return (SimpleType) TYPE_SYSTEM.lowerBound(type);
    }

    public boolean identicalArguments(RigidTypeMarker first, RigidTypeMarker second) {
        return TYPE_SYSTEM.identicalArguments(first, second);
    }

    /**
     * The cast requires the captured type's constructor to be a NewCapturedTypeConstructor, or it
     * throws ClassCastException.
     */
    public NewCapturedTypeConstructor capturedTypeConstructor(CapturedTypeMarker type) {
        return (NewCapturedTypeConstructor) TYPE_SYSTEM.typeConstructor(type);
    }

    /**
     * Behaves exactly like get: a new bitmap is created on every call.
     */
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * A type with no rigid view, such as a flexible one, gives false before the
     * definitely-not-null check runs.
     */
    public boolean isDefinitelyNotNullType(KotlinTypeMarker type) {
        SimpleType simpleType = (SimpleType) TYPE_SYSTEM.asRigidType(type);
        return (simpleType != null ? TYPE_SYSTEM.asDefinitelyNotNullType(simpleType) : null) != null;
    }

    public boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second) {
        return TYPE_SYSTEM.areEqualTypeConstructors(first, second);
    }

    public SimpleType simpleTypeOf(KotlinType type) {
        return (SimpleType) TYPE_SYSTEM.asRigidType(type);
    }

    /**
     * Unwraps a definitely-not-null wrapper first, so a captured type marked definitely not null
     * still counts as captured; a type with no rigid view gives false.
     */
    public boolean isCapturedType(RigidTypeMarker type) {
        SimpleType simpleType = (SimpleType) TYPE_SYSTEM.asRigidType(type);
        return (simpleType != null ? TYPE_SYSTEM.asCapturedType(originalIfDefinitelyNotNull(simpleType)) : null) != null;
    }

    public boolean isDefinitelyNotNull(RigidTypeMarker type) {
        return TYPE_SYSTEM.asDefinitelyNotNullType(type) != null;
    }

    public boolean isStarProjection(TypeArgumentMarker argument) {
        return TYPE_SYSTEM.isStarProjection(argument);
    }

    /**
     * The listener is started immediately and not kept, so this lifecycle never delivers onStop or
     * onDestroy to it.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    public FlexibleType asFlexibleType(KotlinTypeMarker type) {
        return (FlexibleType) TYPE_SYSTEM.asFlexibleType(type);
    }

    public UnwrappedType argumentType(TypeArgumentMarker argument) {
        return (UnwrappedType) TYPE_SYSTEM.getType(argument);
    }

    /**
     * A rigid type gives its own constructor, while a flexible type falls back to the constructor
     * of its lower bound.
     */
    public TypeConstructor typeConstructorOf(KotlinTypeMarker type) {
        SimpleType simpleType = (SimpleType) TYPE_SYSTEM.asRigidType(type);
        return (TypeConstructor) TYPE_SYSTEM.typeConstructor(simpleType == null ? lowerBoundIfFlexible(type) : simpleType);
    }

    public boolean isNothingConstructor(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.isNothingConstructor(constructor);
    }

    public int parametersCount(TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.parametersCount(constructor);
    }

    /**
     * Like isCapturedType, a definitely-not-null wrapper is removed before the captured-type
     * check.
     */
    public CapturedTypeMarker asCapturedType(RigidTypeMarker type) {
        return TYPE_SYSTEM.asCapturedType(originalIfDefinitelyNotNull(type));
    }

    public boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker constructor) {
        return TYPE_SYSTEM.hasRecursiveBounds(parameter, constructor);
    }

    /**
     * The constructor must be a TypeConstructor; its declaration descriptor decides whether it
     * counts as an error constructor.
     */
    public boolean isErrorConstructor(TypeConstructorMarker constructor) {
        return ErrorUtils.isError(((TypeConstructor) constructor).getDeclarationDescriptor());
    }

    /**
     * Mirror of lowerBoundIfFlexible: the upper bound for flexible types, otherwise the rigid
     * form, and NullPointerException when neither exists.
     */
    public SimpleType upperBoundIfFlexible(KotlinTypeMarker type) {
        FlexibleType flexibleType = (FlexibleType) TYPE_SYSTEM.asFlexibleType(type);
        if (flexibleType != null) {
            SimpleType upper = (SimpleType) TYPE_SYSTEM.upperBound(flexibleType);
            if (upper != null) {
                return upper;
            }
        }
        SimpleType simpleType = (SimpleType) TYPE_SYSTEM.asRigidType(type);
        Objects.requireNonNull(simpleType);
        return simpleType;
    }

    /**
     * Delegates to the context for whether the captured projection is not null.
     */
    public boolean isProjectionNotNull(CapturedTypeMarker type) {
        return TYPE_SYSTEM.isProjectionNotNull(type);
    }
}
