package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.server.routing.PathSegmentConstantRouteSelector;
import io.ktor.server.routing.PathSegmentOptionalParameterRouteSelector;
import io.ktor.server.routing.PathSegmentParameterRouteSelector;
import io.ktor.server.routing.PathSegmentTailcardRouteSelector;
import io.ktor.server.routing.PathSegmentWildcardRouteSelector;
import io.ktor.server.routing.RouteSelector;
import io.ktor.server.routing.RoutingNode;
import io.ktor.server.routing.RoutingPath;
import io.ktor.server.routing.RoutingPathSegment;
import io.ktor.server.routing.TrailingSlashRouteSelector;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.NotificationLite;

import solmenia.app.tvremote.application.RemoteApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import kotlinx.metadata.KmAnnotation;
import kotlinx.metadata.KmAnnotationArgument;
import kotlinx.metadata.internal.ReadUtilsKt;
import kotlinx.metadata.internal.metadata.ProtoBuf;
import kotlinx.metadata.internal.metadata.deserialization.Flags;
import kotlinx.metadata.internal.metadata.deserialization.NameResolver;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class RemoteHelpers {

    public static final byte[] zeroIv = new byte[]{
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0
    };
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final Object sentinel = new Object();

    public static boolean trackAndroidTvDevice(ConnectableDevice device) {
        String serviceNames = device.getConnectedServiceNames();
        String norm = serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : "";
        if (!norm.contains("androidtv")) {
            return false;
        }
        EventLogger.logEvent("zz_androidtv_servicename");
        if (norm.contains("androidtv2")) {
            EventLogger.logEvent("zz_androidtv2_servicename");
            return true;
        }
        EventLogger.logEvent("zz_androidtv1_servicename");
        return true;
    }

    public static boolean isTypeConstructorMatch(TypeCheckerState state, RigidTypeMarker type, TypeConstructorMarker constructor) {
        TypeSystemContext context = state.getTypeSystemContext();
        if (context.isNothing(type)) {
            return true;
        }
        if (context.isMarkedNullable(type)) {
            return false;
        }
        if (state.isStubTypeEqualsToAnything() && context.isStubType(type)) {
            return true;
        }
        return context.areEqualTypeConstructors(context.typeConstructor(type), constructor);
    }

    public static boolean trackFireTvDevice(ConnectableDevice device) {
        String manufacturers = getManufacturers(device);
        String name = "";
        String normMan = manufacturers != null ? manufacturers.toLowerCase(java.util.Locale.ROOT) : "";
        if (!normMan.contains("amazon") && !normMan.contains("amz")) {
            String serviceNames = device.getConnectedServiceNames();
            if ((serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : "").contains("firetv")) {
                Bundle bundle = new Bundle();
                String eventName = "zz_firetv_servicename".substring(0, Math.min(40, 21));
                RemoteApplication application = RemoteApplication.instance;
                FirebaseAnalytics analytics = application.firebaseAnalytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent(eventName, bundle);
                return true;
            }
            String friendlyName = device.getFriendlyName();
            if (friendlyName != null) {
                name = friendlyName.toLowerCase(java.util.Locale.ROOT);
            }
            if (!name.contains("fire tv") && !name.contains("firetv")) {
                return false;
            }
            Bundle bundle = new Bundle();
            String eventName = "zz_firetv_via_name".substring(0, Math.min(40, 18));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        Bundle bundle = new Bundle();
        String eventName = "zz_firetv_manufacturer".substring(0, Math.min(40, 22));
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics analytics = application.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(eventName, bundle);
        return true;
    }

    public static boolean trackLgDevice(ConnectableDevice device) {
        String serviceNames = device.getConnectedServiceNames();
        String friendlyNorm = "";
        if ((serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : "").contains("webos")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_lg_servicename".substring(0, Math.min(40, 17));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String manufacturers = getManufacturers(device);
        if ((manufacturers != null ? manufacturers.toLowerCase(java.util.Locale.ROOT) : "").contains("lg")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_lg_manufacturer".substring(0, Math.min(40, 18));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String friendlyName = device.getFriendlyName();
        if (friendlyName != null) {
            friendlyNorm = friendlyName.toLowerCase(java.util.Locale.ROOT);
        }
        if (!friendlyNorm.contains("web os") && !friendlyNorm.contains("[lg]") && !friendlyNorm.contains("webos")) {
            return false;
        }
        Bundle bundle = new Bundle();
        String eventName = "zz_lg_via_name".substring(0, Math.min(40, 14));
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics analytics = application.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(eventName, bundle);
        return true;
    }

    public static boolean trackAndroidTv2Device(ConnectableDevice device) {
        String serviceNames = device.getConnectedServiceNames();
        if ((serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : "").contains("androidtv2")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_androidtv2_servicename".substring(0, Math.min(40, 25));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        return false;
    }

    public static boolean trackRokuDevice(ConnectableDevice device) {
        String serviceNames = device.getConnectedServiceNames();
        String empty = "";
        if ((serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : "").contains("roku")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_roku_servicename".substring(0, Math.min(40, 19));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String manufacturers = getManufacturers(device);
        if ((manufacturers != null ? manufacturers.toLowerCase(java.util.Locale.ROOT) : "").contains("roku")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_roku_manufacturer".substring(0, Math.min(40, 20));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String friendlyName = device.getFriendlyName();
        if ((friendlyName != null ? friendlyName.toLowerCase(java.util.Locale.ROOT) : empty).contains("roku")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_roku_via_name".substring(0, Math.min(40, 16));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        return false;
    }

    public static boolean trackSamsungDevice(ConnectableDevice device) {
        String manufacturers = getManufacturers(device);
        String empty = "";
        if ((manufacturers != null ? manufacturers.toLowerCase(java.util.Locale.ROOT) : "").contains("samsung")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_samsung_manufacturer".substring(0, Math.min(40, 23));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String friendlyName = device.getFriendlyName();
        if ((friendlyName != null ? friendlyName.toLowerCase(java.util.Locale.ROOT) : "").contains("samsung")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_samsung_via_name".substring(0, Math.min(40, 19));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String serviceNames = device.getConnectedServiceNames();
        if (!(serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : empty).contains("dlna")) {
            return false;
        }
        if (RemoteHelpers.trackRokuDevice(device) || RemoteHelpers.trackLgDevice(device) || RemoteHelpers.trackFireTvDevice(device) || RemoteHelpers.trackSonyDevice(device) || RemoteHelpers.trackAndroidTvDevice(device)) {
            return false;
        }
        Bundle bundle = new Bundle();
        String eventName = "zz_samsung_servicename".substring(0, Math.min(40, 22));
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics analytics = application.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(eventName, bundle);
        return true;
    }

    public static boolean trackSonyDevice(ConnectableDevice device) {
        String modelName = device.getModelName();
        String name = "";
        if ((modelName != null ? modelName.toLowerCase(java.util.Locale.ROOT) : "").contains("bravia")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_sony_model_bravia".substring(0, Math.min(40, 20));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String manufacturers = getManufacturers(device);
        if ((manufacturers != null ? manufacturers.toLowerCase(java.util.Locale.ROOT) : "").contains("sony")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_sony_manufacturer".substring(0, Math.min(40, 20));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String friendlyName = device.getFriendlyName();
        if (friendlyName != null) {
            name = friendlyName.toLowerCase(java.util.Locale.ROOT);
        }
        if (!name.contains("sony") && !name.contains("bravia")) {
            return false;
        }
        Bundle bundle = new Bundle();
        String eventName = "zz_sony_via_name".substring(0, Math.min(40, 16));
        RemoteApplication application = RemoteApplication.instance;
        FirebaseAnalytics analytics = application.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(eventName, bundle);
        return true;
    }

    public static final boolean isUpperCaseAt(int i, String string) {
        char ch = string.charAt(i);
        return 'A' <= ch && ch < '[';
    }

    public static boolean trackVizioDevice(ConnectableDevice device) {
        String manufacturers = getManufacturers(device);
        String empty = "";
        if ((manufacturers != null ? manufacturers.toLowerCase(java.util.Locale.ROOT) : "").contains("vizio")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_vizio_manufacturer".substring(0, Math.min(40, 21));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        String serviceNames = device.getConnectedServiceNames();
        if ((serviceNames != null ? serviceNames.toLowerCase(java.util.Locale.ROOT) : empty).contains("vizio")) {
            Bundle bundle = new Bundle();
            String eventName = "zz_vizio_servicename".substring(0, Math.min(40, 20));
            RemoteApplication application = RemoteApplication.instance;
            FirebaseAnalytics analytics = application.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        return false;
    }

    public static Lazy createLazy(LazyThreadSafetyMode mode, Function0 initializer) {
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    Lazy unsafeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
                    return unsafeLazy;
                }
                throw new NoWhenBranchMatchedException();
            }
            Lazy publicationLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            return publicationLazy;
        }
        return LazyKt.lazy(initializer);
    }

    public static String getManufacturers(ConnectableDevice device) {
        List<String> results = new ArrayList<>();
        Iterator<DeviceService> it = device.getServices().iterator();
        while (it.hasNext()) {
            DeviceService service = it.next();
            ServiceDescription desc = service.getServiceDescription();
            String manufacturer = desc != null ? desc.getManufacturer() : null;
            if (manufacturer != null && !manufacturer.isEmpty() && !results.contains(manufacturer)) {
                results.add(service.getServiceDescription().getManufacturer());
            }
        }
        if (results.isEmpty()) {
            return null;
        }
        return String.join(",", results);
    }

    public static HttpProtocolVersion parseHttpVersion(CharSequence inputString) {
        List splits = StringsKt.split(inputString, new String[]{"/", "."}, false, 0);
        if (splits.size() == 3) {
            String protocolStr = (String) splits.get(0);
            String majorStr = (String) splits.get(1);
            String minorStr = (String) splits.get(2);
            int major = Integer.parseInt(majorStr);
            int minor = Integer.parseInt(minorStr);
            if (protocolStr.equals("HTTP") && major == 1 && minor == 0) {
                return HttpProtocolVersion.Companion.getHTTP_1_0();
            } else if (protocolStr.equals("HTTP") && major == 1 && minor == 1) {
                return HttpProtocolVersion.Companion.getHTTP_1_1();
            } else if (protocolStr.equals("HTTP") && major == 2 && minor == 0) {
                return HttpProtocolVersion.Companion.getHTTP_2_0();
            } else {
                return new HttpProtocolVersion(protocolStr, major, minor);
            }
        } else {
            Intrinsics.throwIllegalState("Failed to parse HttpProtocolVersion. Expected format: protocol/major.minor, but actual: " + inputString);
            return null;
        }
    }

    public static final KmAnnotation readStruct(ProtoBuf.Annotation desc, NameResolver resolver) {
        String fqName = RemoteHelpers.getQualifiedName(resolver, desc.getId());
        Iterable fields = desc.getArgumentList();
        ArrayList destination = new ArrayList<>();
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            ProtoBuf.Annotation.Argument structField = (ProtoBuf.Annotation.Argument) it.next();
            KmAnnotationArgument value = RemoteHelpers.readValue(structField.getValue(), resolver);
            Pair field;
            if (value != null) {
                field = new Pair(resolver.getString(structField.getNameId()), value);
            } else {
                field = null;
            }
            if (field != null) {
                destination.add(field);
            }
        }
        Map fieldMap = MapsKt.toMap(destination);
        return new KmAnnotation(fqName, fieldMap);
    }

    public static final KmAnnotationArgument readValue(ProtoBuf.Annotation.Argument.Value valueDesc, NameResolver resolver) {
        String fqName;
        ProtoBuf.Annotation.Argument.Value.Type type = valueDesc.getType();
        if (Flags.IS_UNSIGNED.get(valueDesc.getFlags())) {
            switch (type) {
                case BYTE:
                case SHORT:
                case INT:
                case LONG:
                    // The unsigned argument classes take Kotlin unsigned values, so the library's
                    // own reader builds them.
                    return ReadUtilsKt.readAnnotationArgument(valueDesc, resolver);
                default:
                    Intrinsics.throwIllegalState("Cannot read value of unsigned type: " + type);
                    return null;
            }
        }
        switch (type) {
            case BYTE:
                return new KmAnnotationArgument.ByteValue((byte) (int) valueDesc.getIntValue());
            case SHORT:
                return new KmAnnotationArgument.ShortValue((short) (int) valueDesc.getIntValue());
            case INT:
                return new KmAnnotationArgument.IntValue((int) valueDesc.getIntValue());
            case LONG:
                return new KmAnnotationArgument.LongValue(valueDesc.getIntValue());
            case CHAR:
                return new KmAnnotationArgument.CharValue((char) (int) valueDesc.getIntValue());
            case FLOAT:
                return new KmAnnotationArgument.FloatValue(valueDesc.getFloatValue());
            case DOUBLE:
                return new KmAnnotationArgument.DoubleValue(valueDesc.getDoubleValue());
            case BOOLEAN:
                return new KmAnnotationArgument.BooleanValue(valueDesc.getIntValue() != 0L);
            case STRING:
                return new KmAnnotationArgument.StringValue(resolver.getString(valueDesc.getStringValue()));
            case CLASS:
                fqName = RemoteHelpers.getQualifiedName(resolver, valueDesc.getClassId());
                int arrayDimensions = valueDesc.getArrayDimensionCount();
                if (arrayDimensions == 0) {
                    return new KmAnnotationArgument.KClassValue(fqName);
                }
                return new KmAnnotationArgument.ArrayKClassValue(fqName, arrayDimensions);
            case ENUM:
                fqName = RemoteHelpers.getQualifiedName(resolver, valueDesc.getClassId());
                return new KmAnnotationArgument.EnumValue(fqName, resolver.getString(valueDesc.getEnumValueId()));
            case ANNOTATION:
                ProtoBuf.Annotation structDescriptor = valueDesc.getAnnotation();
                KmAnnotation struct = RemoteHelpers.readStruct(structDescriptor, resolver);
                return new KmAnnotationArgument.AnnotationValue(struct);
            case ARRAY:
                Iterable elements = valueDesc.getArrayElementList();
                ArrayList destination = new ArrayList<>();
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    ProtoBuf.Annotation.Argument.Value element = (ProtoBuf.Annotation.Argument.Value) it.next();
                    KmAnnotationArgument value = RemoteHelpers.readValue(element, resolver);
                    if (value != null) {
                        destination.add(value);
                    }
                }
                return new KmAnnotationArgument.ArrayValue(destination);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 35) {
            window.setDecorFitsSystemWindows(fits);
        } else if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
            if (fits) {
                systemUiVisibility &= -1793;
            } else {
                systemUiVisibility |= 1792;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void subscribeWithCallbacks(Observable source, Consumer onNext, Consumer onError, Action onComplete) {
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        LambdaObserver callbackObserver = new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer());
        RemoteHelpers.subscribeBlocking(source, callbackObserver);
    }

    public static void subscribeBlocking(Observable source, Observer observer) {
        LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
        BlockingObserver blockingObserver = new BlockingObserver(queue);
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        while (true) {
            Object state = blockingObserver.get();
            if (state != DisposableHelper.DISPOSED) {
                Object item = queue.poll();
                if (item == null) {
                    try {
                        item = queue.take();
                    } catch (InterruptedException e) {
                        blockingObserver.dispose();
                        observer.onError(e);
                        return;
                    }
                }
                if (blockingObserver.get() != DisposableHelper.DISPOSED) {
                    if (item == BlockingObserver.TERMINATED || NotificationLite.acceptFull(item, observer)) {
                        break;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    public static TypeSubstitutor substituteOrFail(List typeParameters, TypeSubstitution originalSubstitution, DeclarationDescriptor newContainingDeclaration, ArrayList result) {
        if (originalSubstitution == null) {
            RemoteHelpers.throwNullError(1);
            throw null;
        }
        if (newContainingDeclaration == null) {
            RemoteHelpers.throwNullError(2);
            throw null;
        }
        if (result == null) {
            RemoteHelpers.throwNullError(3);
            throw null;
        }
        TypeSubstitutor substituted = RemoteHelpers.substituteTypeParams(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
        if (substituted != null) {
            return substituted;
        }
        Intrinsics.throwAssert("Substitution failed");
        return null;
    }

    public static TypeSubstitutor substituteTypeParams(List typeParameters, TypeSubstitution originalSubstitution, DeclarationDescriptor newContainingDeclaration, List result, boolean[] wereChanged) {
        if (originalSubstitution == null) {
            RemoteHelpers.throwNullError(6);
            throw null;
        }
        if (newContainingDeclaration == null) {
            RemoteHelpers.throwNullError(7);
            throw null;
        }
        if (result == null) {
            RemoteHelpers.throwNullError(8);
            throw null;
        }
        HashMap substitutionMap = new HashMap<>();
        HashMap substitutedDescriptors = new HashMap<>();
        int i = 0;
        for (TypeParameterDescriptor typeParameter : (List<TypeParameterDescriptor>) typeParameters) {
            TypeParameterDescriptorImpl substitutedParameter = TypeParameterDescriptorImpl.createForFurtherModification(newContainingDeclaration, typeParameter.getAnnotations(), typeParameter.isReified(), typeParameter.getVariance(), typeParameter.getName(), i, SourceElement.NO_SOURCE, typeParameter.getStorageManager());
            substitutionMap.put(typeParameter.getTypeConstructor(), new TypeProjectionImpl(substitutedParameter.getDefaultType()));
            substitutedDescriptors.put(typeParameter, substitutedParameter);
            result.add(substitutedParameter);
            i++;
        }
        TypeConstructorSubstitution newSubstitution = TypeConstructorSubstitution.createByConstructorsMap(substitutionMap);
        TypeSubstitutor substitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution, newSubstitution);
        TypeSubstitutor outSubstitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution.replaceWithNonApproximating(), newSubstitution);
        for (TypeParameterDescriptor typeParameter : (List<TypeParameterDescriptor>) typeParameters) {
            TypeParameterDescriptorImpl substitutedDescriptor = (TypeParameterDescriptorImpl) substitutedDescriptors.get(typeParameter);
            for (KotlinType upperBound : (List<KotlinType>) typeParameter.getUpperBounds()) {
                ClassifierDescriptor classifier = upperBound.getConstructor().getDeclarationDescriptor();
                TypeSubstitutor boundSubstitutor = (classifier instanceof TypeParameterDescriptor && TypeUtilsKt.hasTypeParameterRecursiveBounds((TypeParameterDescriptor) classifier)) ? substitutor : outSubstitutor;
                KotlinType substitutedUpperBound = boundSubstitutor.substitute(upperBound, Variance.OUT_VARIANCE);
                if (substitutedUpperBound == null) {
                    return null;
                }
                if (substitutedUpperBound != upperBound && wereChanged != null) {
                    wereChanged[0] = true;
                }
                if (!substitutedDescriptor.isInitialized()) {
                    if (KotlinTypeKt.isError(substitutedUpperBound)) continue;
                    substitutedDescriptor.addUpperBound(substitutedUpperBound);
                    continue;
                }
                Intrinsics.throwIllegalState("Type parameter descriptor is already initialized: ".concat(substitutedDescriptor.toString()));
                return null;
            }
            if (substitutedDescriptor.isInitialized()) {
                Intrinsics.throwIllegalState("Type parameter descriptor is already initialized: ".concat(substitutedDescriptor.toString()));
                return null;
            }
            substitutedDescriptor.setInitialized();
        }
        return substitutor;
    }

    public static int resolveThemeResourceId(Context context, int attrId) {
        TypedArray attributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrId});
        int resId = attributes.getResourceId(0, -1);
        attributes.recycle();
        return resId;
    }

    public static final String toLowerAscii(String string) {
        StringBuilder chars = new StringBuilder(string.length());
        int index = 0;
        int length = string.length();
        while (index < length) {
            char ch = string.charAt(index);
            if ('A' <= ch && ch < '[') {
                ch = Character.toLowerCase(ch);
            }
            chars.append(ch);
            index++;
        }
        String lower = chars.toString();
        return lower;
    }

    public static void checkMainThread() {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            Intrinsics.throwIllegalState("Must be called from the main thread.");
        }
    }

    public static void throwNullError(int i) {
        String pattern = i != 4 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[i != 4 ? 3 : 2];
        switch (i) {
            case 1:
            case 6:
                args[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                args[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                args[0] = "result";
                break;
            case 4:
                args[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                args[0] = "typeParameters";
                break;
        }
        if (i != 4) {
            args[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            args[1] = "substituteTypeParameters";
        }
        if (i != 4) {
            args[2] = "substituteTypeParameters";
        }
        String formatted = String.format(pattern, args);
        throw i != 4 ? new IllegalArgumentException(formatted) : new IllegalStateException(formatted);
    }

    public static final ContextScope createScope(CoroutineContext context) {
        CoroutineContext coroutineContext = context.get(Job.Key) == null ? context.plus(RemoteHelpers.createDefaultHandler()) : context;
        return new ContextScope(coroutineContext);
    }

    public static JobImpl createDefaultHandler() {
        return new JobImpl(null);
    }

    public static AsciiCharTree buildCharTree(List list, Function1 lengthOf, Function2 charAccessor) {
        Iterator iterator = list.iterator();
        Object maxNode;
        if (!iterator.hasNext()) {
            maxNode = null;
        } else {
            maxNode = iterator.next();
            if (iterator.hasNext()) {
                Comparable maxLength = (Comparable) lengthOf.invoke(maxNode);
                do {
                    Object node = iterator.next();
                    Comparable length = (Comparable) lengthOf.invoke(node);
                    if (maxLength.compareTo(length) < 0) {
                        maxNode = node;
                        maxLength = length;
                    }
                } while (iterator.hasNext());
            }
        }
        if (maxNode != null) {
            ((Number) lengthOf.invoke(maxNode)).intValue();
            if (!list.isEmpty()) {
                for (Object node : list) {
                    int length = ((Number) lengthOf.invoke(node)).intValue();
                    if (length != 0) continue;
                    Intrinsics.throwIllegalArgument("There should be no empty entries");
                    return null;
                }
            }
            ArrayList children = new ArrayList<>();
            RemoteHelpers.addCharTreeNodes(children, list, 0, lengthOf, charAccessor);
            children.trimToSize();
            return new AsciiCharTree(new AsciiCharTree.Node('\u0000', CollectionsKt.emptyList(), children));
        }
        throw new NoSuchElementException("Unable to build char tree from an empty list");
    }

    public static void addCharTreeNodes(ArrayList destList, List list, int charIndex, Function1 lengthOf, Function2 charAccessor) {
        LinkedHashMap map = new LinkedHashMap<>();
        for (Object element : list) {
            Character key = (Character) charAccessor.invoke(element, charIndex);
            Object group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            ((List) group).add(element);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            char ch = (Character) entry.getKey();
            Iterable group = (List) entry.getValue();
            int nextIndex = charIndex + 1;
            ArrayList children = new ArrayList<>();
            ArrayList longer = new ArrayList<>();
            for (Object element : group) {
                int length = ((Number) lengthOf.invoke(element)).intValue();
                if (length <= nextIndex) continue;
                longer.add(element);
            }
            RemoteHelpers.addCharTreeNodes(children, longer, nextIndex, lengthOf, charAccessor);
            children.trimToSize();
            ArrayList terminal = new ArrayList<>();
            for (Object element : group) {
                int length = ((Number) lengthOf.invoke(element)).intValue();
                if (length != nextIndex) continue;
                terminal.add(element);
            }
            AsciiCharTree.Node node = new AsciiCharTree.Node(ch, terminal, children);
            destList.add(node);
        }
    }

    public static final void cancelScope(CoroutineScope scope, CancellationException cause) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(cause);
            return;
        }
        Intrinsics.throwIllegalState("Scope cannot be cancelled because it does not have a job: " + scope);
    }

    public static void cancelJob(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }

    public static final String capitalize(String string) {
        if (string.length() == 0) {
            return string;
        }
        char first = string.charAt(0);
        if ('a' <= first && first < '{') {
            string = new StringBuilder(string.length()).append(Character.toUpperCase(first)).append(string, 1, string.length()).toString();
        }
        return string;
    }

    public static Object createProxy(Class cls, InvocationHandler listener) {
        if (listener == null) {
            return null;
        }
        Object proxy = Proxy.newProxyInstance(RemoteHelpers.class.getClassLoader(), new Class[]{cls}, listener);
        return cls.cast(proxy);
    }

    public static int compareNullable(Comparable t1, Comparable t2) {
        if (t1 == t2) {
            return 0;
        }
        if (t1 == null) {
            return -1;
        }
        if (t2 == null) {
            return 1;
        }
        return t1.compareTo(t2);
    }

    public static final Object runSuspending(Function2 block, Continuation completion) {
        ScopeCoroutine coroutine = new ScopeCoroutine(completion.getContext(), completion);
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
    }

    public static final RoutingNode compilePattern(RoutingNode routerBuilder, String pattern) {
        List segments = RoutingPath.Companion.parse(pattern).getParts();
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            RoutingPathSegment segment = (RoutingPathSegment) segments.get(i);
            String value = segment.getValue();
            int kind = segment.getKind().ordinal();
            RouteSelector selector;
            if (kind != 0) {
                if (kind != 1) {
                    Intrinsics.throwIllegalState();
                    return null;
                }
                int open = StringsKt.indexOf(value, '{', 0, false);
                int close = StringsKt.lastIndexOf(value, '}', StringsKt.getLastIndex(value), false);
                String prefix = open == 0 ? null : value.substring(0, open);
                String suffix = close == value.length() - 1 ? null : value.substring(close + 1);
                String name = value.substring(open + 1, close);
                if (name.endsWith("?")) {
                    selector = new PathSegmentOptionalParameterRouteSelector(StringsKt.dropLast(name, 1), prefix, suffix);
                } else if (name.endsWith("...")) {
                    if (suffix != null && suffix.length() > 0) {
                        Intrinsics.throwIllegalArgument("Suffix after tailcard is not supported");
                        return null;
                    }
                    if (prefix == null) {
                        prefix = "";
                    }
                    selector = new PathSegmentTailcardRouteSelector(StringsKt.dropLast(name, 3), prefix);
                } else {
                    selector = new PathSegmentParameterRouteSelector(name, prefix, suffix);
                }
            } else {
                selector = value.equals("*") ? PathSegmentWildcardRouteSelector.INSTANCE : new PathSegmentConstantRouteSelector(value);
            }
            routerBuilder = routerBuilder.createChild(selector);
        }
        return pattern.endsWith("/") ? routerBuilder.createChild(TrailingSlashRouteSelector.INSTANCE) : routerBuilder;
    }

    public static final String cannotDeserializeMessage(String serialName, Decoder decoder) {
        Class decoderClass = decoder.getClass();
        return "Cannot deserialize " + serialName + " with '" + Reflection.getOrCreateKotlinClass(decoderClass).getSimpleName() + "'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead.";
    }

    public static String decryptAes(String key, String encrypted) throws GeneralSecurityException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] keyBytes = key.getBytes("UTF-8");
            md.update(keyBytes, 0, keyBytes.length);
            byte[] keyHash = md.digest();
            SecretKeySpec keySpec = new SecretKeySpec(keyHash, "AES");
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] iv = new byte[16];
            System.arraycopy(zeroIv, 0, iv, 0, zeroIv.length);
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);
            byte[] clear = cipher.doFinal(encryptedBytes);
            String clearString = new String(clear, "UTF-8");
            return clearString;
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static final String cannotSerializeMessage(String serialName, Encoder encoder) {
        Class encoderClass = encoder.getClass();
        return "Cannot serialize " + serialName + " with '" + Reflection.getOrCreateKotlinClass(encoderClass).getSimpleName() + "'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead.";
    }

    public static final void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final HashSet collectNames(Iterable scopes) {
        HashSet names = new HashSet<>();
        for (MemberScope scope : (Iterable<MemberScope>) scopes) {
            Set scopeNames = scope.getClassifierNames();
            if (scopeNames == null) {
                return null;
            }
            CollectionsKt.addAll(names, scopeNames);
        }
        return names;
    }

    public static final String getQualifiedName(NameResolver resolver, int indexInStringTable) {
        String simpleName = resolver.getQualifiedClassName(indexInStringTable);
        if (resolver.isLocalClassName(indexInStringTable)) {
            return ".".concat(simpleName);
        }
        return simpleName;
    }

    public static boolean hasNonNullSupertype(TypeCheckerState state, RigidTypeMarker subType, SupertypesPolicy supertypesPolicy) {
        SupertypesPolicy none = SupertypesPolicy.None.INSTANCE;
        TypeSystemContext context = state.getTypeSystemContext();
        if (context.isClassType(subType) && !context.isMarkedNullable(subType) || context.isDefinitelyNotNullType(subType)) {
            return true;
        }
        state.initialize();
        ArrayDeque supertypesDeque = state.getSupertypesDeque();
        Set supertypesSet = state.getSupertypesSet();
        supertypesDeque.push(subType);
        while (!supertypesDeque.isEmpty()) {
            RigidTypeMarker current = (RigidTypeMarker) supertypesDeque.pop();
            if (!supertypesSet.add(current)) continue;
            SupertypesPolicy policy;
            if (context.isMarkedNullable(current)) {
                policy = none;
            } else {
                policy = supertypesPolicy;
            }
            if (policy.equals(none)) {
                policy = null;
            }
            if (policy == null) continue;
            for (KotlinTypeMarker supertype : (Collection<KotlinTypeMarker>) context.supertypes(context.typeConstructor(current))) {
                RigidTypeMarker nextSupertype = policy.transformType(state, supertype);
                if (context.isClassType(nextSupertype) && !context.isMarkedNullable(nextSupertype) || context.isDefinitelyNotNullType(nextSupertype)) {
                    state.clear();
                    return true;
                }
                supertypesDeque.add(nextSupertype);
            }
        }
        state.clear();
        return false;
    }
}
