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
import com.google.android.play.core.hsdp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class RemoteHelpers {

    public static final byte[] zeroIv = new byte[]{
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0
    };
    public static final u33 REMOVED_TASK = new u33("REMOVED_TASK", 9);
    public static final u33 CLOSED_EMPTY = new u33("CLOSED_EMPTY", 9);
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

    public static boolean isTypeConstructorMatch(yl4 state, ut3 type, bm4 constructor) {
        p40 context = state.c;
        if (context.j(type)) {
            return true;
        }
        if (context.C0(type)) {
            return false;
        }
        if (state.b) {
            context.w(type);
        }
        return context.r0(context.d0(type), constructor);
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
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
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
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
            return true;
        }
        return false;
    }

    public static m82 createLazy(ba2 mode, be1 initializer) {
        u34 uninitialized = u34.j;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    aq4 unsafeLazy = new aq4();
                    unsafeLazy.a = initializer;
                    unsafeLazy.b = uninitialized;
                    return unsafeLazy;
                }
                Checks.fail();
                return null;
            }
            uw3 publicationLazy = new uw3();
            publicationLazy.a = initializer;
            publicationLazy.b = uninitialized;
            return publicationLazy;
        }
        return new rd4(initializer);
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
        List splits = pb4.y0(inputString, new String[]{"/", "."});
        if (splits.size() == 3) {
            String protocolStr = (String) splits.get(0);
            String majorStr = (String) splits.get(1);
            String minorStr = (String) splits.get(2);
            int major = Integer.parseInt(majorStr);
            int minor = Integer.parseInt(minorStr);
            if (protocolStr.equals("HTTP") && major == 1 && minor == 0) {
                return HttpProtocolVersion.HTTP_1_0;
            } else if (protocolStr.equals("HTTP") && major == 1 && minor == 1) {
                return HttpProtocolVersion.HTTP_1_1;
            } else if (protocolStr.equals("HTTP") && major == 2 && minor == 0) {
                return HttpProtocolVersion.HTTP_2_0;
            } else {
                return new HttpProtocolVersion(protocolStr, major, minor);
            }
        } else {
            Diagnostics.reportInvalid(inputString, "Failed to parse HttpProtocolVersion. Expected format: protocol/major.minor, but actual: ");
            return null;
        }
    }

    public static final x42 readStruct(wd3 desc, op2 resolver) {
        String fqName = RemoteHelpers.getQualifiedName(resolver, desc.c);
        Iterable fields = desc.d;
        ArrayList destination = new ArrayList<>();
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            ud3 structField = (ud3) it.next();
            r52 value = RemoteHelpers.readValue(structField.d, resolver);
            f73 field;
            if (value != null) {
                field = new f73(resolver.getString(structField.c), value);
            } else {
                field = null;
            }
            if (field != null) {
                destination.add(field);
            }
        }
        Map fieldMap = kg2.W(destination);
        return new x42(fqName, fieldMap);
    }

    public static final r52 readValue(td3 valueDesc, op2 resolver) {
        String fqName;
        sd3 type = valueDesc.c;
        int typeIndex = type != null ? oi3.$SwitchMap$unnamed$sd3[type.ordinal()] : -1;
        if (p61.P.c(valueDesc.s)) {
            switch (typeIndex) {
                case 1:
                    return new n52((byte) (int) valueDesc.d);
                case 2:
                    return new q52((short) (int) valueDesc.d);
                case 3:
                    return new o52((int) valueDesc.d);
                case 4:
                    return new p52(valueDesc.d);
                default:
                    Diagnostics.reportUnsigned(valueDesc.c, "Cannot read value of unsigned type: ");
                    return null;
            }
        }
        switch (typeIndex) {
            case -1:
                return null;
            case 1:
                return new c52((byte) (int) valueDesc.d);
            case 2:
                return new l52((short) (int) valueDesc.d);
            case 3:
                return new h52((int) valueDesc.d);
            case 4:
                return new k52(valueDesc.d);
            case 5:
                return new d52((char) (int) valueDesc.d);
            case 6:
                return new g52(valueDesc.f);
            case 7:
                return new e52(valueDesc.g);
            case 8:
                return new b52(valueDesc.d != 0L);
            case 9:
                return new m52(resolver.getString(valueDesc.i));
            case 10:
                fqName = RemoteHelpers.getQualifiedName(resolver, valueDesc.j);
                int arrayDimensions = valueDesc.q;
                if (arrayDimensions == 0) {
                    return new i52(fqName);
                }
                return new z42(fqName, arrayDimensions);
            case 11:
                fqName = RemoteHelpers.getQualifiedName(resolver, valueDesc.j);
                return new f52(fqName, resolver.getString(valueDesc.k));
            case 12:
                wd3 structDescriptor = valueDesc.o;
                x42 struct = RemoteHelpers.readStruct(structDescriptor, resolver);
                return new y42(struct);
            case 13:
                Iterable elements = valueDesc.p;
                ArrayList destination = new ArrayList<>();
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    td3 element = (td3) it.next();
                    r52 value = RemoteHelpers.readValue(element, resolver);
                    if (value != null) {
                        destination.add(value);
                    }
                }
                return new a52(destination);
            default:
                Checks.fail();
                return null;
        }
    }

    public static void setLightStatusBar(Window window, boolean lightMode) {
        if (Build.VERSION.SDK_INT >= 35) {
            j3.h(window, lightMode);
        } else if (Build.VERSION.SDK_INT >= 30) {
            j3.g(window, lightMode);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
            if (lightMode) {
                systemUiVisibility &= -1793;
            } else {
                systemUiVisibility |= 1792;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void subscribeWithCallbacks(bv2 source, ac0 onNext, ac0 onError, b4 onComplete) {
        uu2.b(onNext, "onNext is null");
        uu2.b(onError, "onError is null");
        uu2.b(onComplete, "onComplete is null");
        i82 callbackObserver = new i82(onNext, onError, onComplete, jg1.d);
        RemoteHelpers.subscribeBlocking(source, callbackObserver);
    }

    public static void subscribeBlocking(bv2 source, z33 observer) {
        LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
        bq blockingObserver = new bq(0, queue);
        observer.onSubscribe(blockingObserver);
        source.subscribe(blockingObserver);
        while (true) {
            Object state = blockingObserver.get();
            if (state != su0.DISPOSED) {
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
                if (blockingObserver.get() != su0.DISPOSED) {
                    if (item == bq.c || fu2.a(observer, item)) {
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

    public static fn4 substituteOrFail(List typeParameters, dn4 originalSubstitution, ul0 newContainingDeclaration, ArrayList result) {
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
        fn4 substituted = RemoteHelpers.substituteTypeParams(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
        if (substituted != null) {
            return substituted;
        }
        Logger2.fail("Substitution failed");
        return null;
    }

    public static fn4 substituteTypeParams(List typeParameters, dn4 originalSubstitution, ul0 newContainingDeclaration, List result, boolean[] wereChanged) {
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
        for (wm4 typeParameter : (List<wm4>) typeParameters) {
            t2 substitutedParameter = xm4.D0(newContainingDeclaration, typeParameter.getAnnotations(), typeParameter.m(), typeParameter.p(), typeParameter.getName(), i, typeParameter.y());
            substitutionMap.put(typeParameter.k(), new k94(substitutedParameter.E()));
            substitutedDescriptors.put(typeParameter, substitutedParameter);
            result.add(substitutedParameter);
            i++;
        }
        l94 newSubstitution = new l94(substitutionMap, 1);
        fn4 substitutor = fn4.e(originalSubstitution, newSubstitution);
        fn4 outSubstitutor = fn4.e(new pz(originalSubstitution, 1), newSubstitution);
        for (wm4 typeParameter : (List<wm4>) typeParameters) {
            xm4 substitutedDescriptor = (xm4) substitutedDescriptors.get(typeParameter);
            for (y62 upperBound : (List<y62>) typeParameter.getUpperBounds()) {
                q40 classifier = upperBound.f0().b();
                fn4 boundSubstitutor = (classifier instanceof wm4 && ri1.E((wm4) classifier, null, 6)) ? substitutor : outSubstitutor;
                y62 substitutedUpperBound = boundSubstitutor.h(upperBound, ds4.OUT_VARIANCE);
                if (substitutedUpperBound == null) {
                    return null;
                }
                if (substitutedUpperBound != upperBound && wereChanged != null) {
                    wereChanged[0] = true;
                }
                if (!substitutedDescriptor.s) {
                    if (h35.Z(substitutedUpperBound)) continue;
                    substitutedDescriptor.q.add(substitutedUpperBound);
                    continue;
                }
                Logger2.illegalState("Type parameter descriptor is already initialized: ".concat(substitutedDescriptor.F0()));
                return null;
            }
            if (substitutedDescriptor.s) {
                Logger2.illegalState("Type parameter descriptor is already initialized: ".concat(substitutedDescriptor.F0()));
                return null;
            }
            substitutedDescriptor.s = true;
        }
        return substitutor;
    }

    public static int resolveThemeResourceId(Context context, int attrId) {
        TypedArray a = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrId});
        int resId = a.getResourceId(0, -1);
        a.recycle();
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
        String sb = chars.toString();
        return sb;
    }

    public static void checkMainThread() {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            Logger2.illegalState("Must be called from the main thread.");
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

    public static final bd0 createScope(de0 context) {
        de0 coroutineContext = context.get(aw1.c) == null ? context.plus(RemoteHelpers.createDefaultHandler()) : context;
        return new bd0(coroutineContext);
    }

    public static gx1 createDefaultHandler() {
        return new gx1(null);
    }

    public static final void compactArray(z74 sparseMap) {
        int size = sparseMap.d;
        int[] keys = sparseMap.b;
        Object[] values = sparseMap.c;
        int destinationIndex = 0;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != RemoteHelpers.sentinel) {
                if (index != destinationIndex) {
                    keys[destinationIndex] = keys[index];
                    values[destinationIndex] = value;
                    values[index] = null;
                }
                destinationIndex++;
            }
        }
        sparseMap.a = false;
        sparseMap.d = destinationIndex;
    }

    public static e05 buildCharTree(List list, de1 resultCallback, re1 charAccessor) {
        Iterator iterator = list.iterator();
        Object maxNode;
        if (!iterator.hasNext()) {
            maxNode = null;
        } else {
            maxNode = iterator.next();
            if (iterator.hasNext()) {
                Comparable maxLength = (Comparable) resultCallback.invoke(maxNode);
                do {
                    Object node = iterator.next();
                    Comparable length = (Comparable) resultCallback.invoke(node);
                    if (maxLength.compareTo(length) < 0) {
                        maxNode = node;
                        maxLength = length;
                    }
                } while (iterator.hasNext());
            }
        }
        if (maxNode != null) {
            ((Number) resultCallback.invoke(maxNode)).intValue();
            if (!list.isEmpty()) {
                for (Object node : list) {
                    int length = ((Number) resultCallback.invoke(node)).intValue();
                    if (length != 0) continue;
                    Logger2.error("There should be no empty entries");
                    return null;
                }
            }
            ArrayList children = new ArrayList<>();
            RemoteHelpers.addCharTreeNodes(children, list, 0, resultCallback, charAccessor);
            children.trimToSize();
            return new e05(new gi('\u0000', ry0.a, children), 4);
        }
        Reporter.reportEmpty("Unable to build char tree from an empty list");
        return null;
    }

    public static void addCharTreeNodes(ArrayList destList, List list, int charIndex, de1 resultCallback, re1 charAccessor) {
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
                int length = ((Number) resultCallback.invoke(element)).intValue();
                if (length <= nextIndex) continue;
                longer.add(element);
            }
            RemoteHelpers.addCharTreeNodes(children, longer, nextIndex, resultCallback, charAccessor);
            children.trimToSize();
            ArrayList terminal = new ArrayList<>();
            for (Object element : group) {
                int length = ((Number) resultCallback.invoke(element)).intValue();
                if (length != nextIndex) continue;
                terminal.add(element);
            }
            gi node = new gi(ch, terminal, children);
            destList.add(node);
        }
    }

    public static final void setupPoolingContainer(View view) {
        ju4 sequenceBlock = new ju4(view, null);
        o04 iterator = new o04();
        iterator.d = pl4.q(iterator, iterator, sequenceBlock);
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            ka3 holder = (ka3) child.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new ka3();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList listeners = holder.a;
            int lastIndex = d60.V(listeners);
            if (-1 < lastIndex) {
                listeners.get(lastIndex).getClass();
                ns0.n();
                break;
            }
        }
    }

    public static final void cancelScope(me0 scope, CancellationException cause) {
        ex1 job = (ex1) scope.getCoroutineContext().get(aw1.c);
        if (job != null) {
            job.b(cause);
            return;
        }
        Checks.failFor(scope, "Scope cannot be cancelled because it does not have a job: ");
    }

    public static void cancelJob(de0 context) {
        ex1 job = (ex1) context.get(aw1.c);
        if (job != null) {
            job.b(null);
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
        Object o = Proxy.newProxyInstance(RemoteHelpers.class.getClassLoader(), new Class[]{cls}, listener);
        return cls.cast(o);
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

    public static final Object runSuspending(re1 block, id0 completion) {
        oy3 coroutine = new oy3(completion, completion.getContext());
        return xn4.G(coroutine, true, coroutine, block);
    }

    public static ck2 createUnionType(String str, Collection memberTypes) {
        ArrayList scopes = new ArrayList<>(f60.c0(memberTypes, 10));
        Iterator it = memberTypes.iterator();
        while (it.hasNext()) {
            scopes.add(((y62) it.next()).t());
        }
        t54 compacted = SharedUtils.toCompactList(scopes);
        int count = compacted.a;
        ck2 chainedScope;
        if (count != 0) {
            if (count != 1) {
                chainedScope = new a10(str, (ck2[]) compacted.toArray(new ck2[0]));
            } else {
                chainedScope = (ck2) compacted.get(0);
            }
        } else {
            chainedScope = bk2.b;
        }
        if (compacted.a <= 1) {
            return chainedScope;
        }
        return new w92(chainedScope);
    }

    public static u54 newTypeSet() {
        return new u54(0);
    }

    public static final ru3 compilePattern(ru3 routerBuilder, String pattern) {
        cv3 routeSettings = cv3.b;
        List segments = sr.y(pattern).a;
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            dv3 segment = (dv3) segments.get(i);
            String value = segment.a;
            int kind = ae0.B(segment.b);
            hr4 selector;
            if (kind != 0) {
                if (kind != 1) {
                    Checks.fail();
                    return null;
                }
                int open = pb4.h0(value, '{', 0, 6);
                int close = pb4.n0(value, '}', 0, 6);
                String prefix = open == 0 ? null : value.substring(0, open);
                String suffix = close == value.length() - 1 ? null : value.substring(close + 1);
                String name = value.substring(open + 1, close);
                if (name.endsWith("?")) {
                    selector = new b83(pb4.c0(1, name), prefix, suffix);
                } else if (name.endsWith("...")) {
                    if (suffix != null && suffix.length() > 0) {
                        Logger2.error("Suffix after tailcard is not supported");
                        return null;
                    }
                    if (prefix == null) {
                        prefix = "";
                    }
                    selector = new d83(pb4.c0(3, name), prefix);
                } else {
                    selector = new c83(name, prefix, suffix);
                }
            } else {
                selector = value.equals("*") ? e83.g : new a83(value);
            }
            routerBuilder = routerBuilder.n(selector);
        }
        return pattern.endsWith("/") ? routerBuilder.n(bk4.g) : routerBuilder;
    }

    public static final String cannotDeserializeMessage(String str, hm0 decoder) {
        Class decoderClass = decoder.getClass();
        return "Cannot deserialize " + str + " with '" + uo3.a.b(decoderClass).l() + "'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead.";
    }

    public static String decryptAes(String key, String encrypted) throws GeneralSecurityException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] keyBytes = key.getBytes("UTF-8");
            md.update(keyBytes, 0, keyBytes.length);
            byte[] digest2 = md.digest();
            SecretKeySpec keySpec = new SecretKeySpec(digest2, "AES");
            byte[] encrypted_base64 = Base64.decode(encrypted, 2);
            byte[] rb = new byte[16];
            System.arraycopy(zeroIv, 0, rb, 0, zeroIv.length);
            IvParameterSpec ivParams = new IvParameterSpec(rb);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(2, keySpec, ivParams);
            byte[] clear = cipher.doFinal(encrypted_base64);
            String clearString = new String(clear, "UTF-8");
            return clearString;
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static final String cannotSerializeMessage(String str, bz0 encoder) {
        Class encoderClass = encoder.getClass();
        return "Cannot serialize " + str + " with '" + uo3.a.b(encoderClass).l() + "'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead.";
    }

    public static final void ensureActive(de0 context) {
        ex1 job = (ex1) context.get(aw1.c);
        if (job != null && !job.isActive()) {
            throw job.e();
        }
    }

    public static final zz0 createEnumSerializer(Enum[] values) {
        return new zz0(values);
    }

    public static final HashSet collectNames(Iterable scopes) {
        HashSet names = new HashSet<>();
        for (ck2 scope : (Iterable<ck2>) scopes) {
            Set scopeNames = scope.f();
            if (scopeNames == null) {
                return null;
            }
            c60.h0(names, scopeNames);
        }
        return names;
    }

    public static final void addRoute(ru3 route, String routePath, te1 build) {
        eo1 method = eo1.b;
        ng initializeRoute = new ng(build, 10);
        fo1 newRoute = new fo1(method);
        initializeRoute.invoke(RemoteHelpers.compilePattern(route, routePath).n(newRoute));
    }

    public static final String getQualifiedName(op2 resolver, int indexInStringTable) {
        String simpleName = resolver.b(indexInStringTable);
        if (resolver.a(indexInStringTable)) {
            return ".".concat(simpleName);
        }
        return simpleName;
    }

    public static boolean hasNonNullSupertype(yl4 state, ut3 subType, hr4 supertypesPolicy) {
        hr4 none = xl4.i;
        p40 context = state.c;
        if (context.k(subType) && !context.C0(subType) || context.t(subType)) {
            return true;
        }
        state.b();
        ArrayDeque supertypesDeque = state.g;
        u54 supertypesSet = state.h;
        supertypesDeque.push(subType);
        while (!supertypesDeque.isEmpty()) {
            ut3 current = (ut3) supertypesDeque.pop();
            if (!supertypesSet.add(current)) continue;
            hr4 policy;
            if (context.C0(current)) {
                policy = none;
            } else {
                policy = supertypesPolicy;
            }
            if (policy.equals(none)) {
                policy = null;
            }
            if (policy == null) continue;
            for (c72 supertype : (Collection<c72>) context.b0(context.d0(current))) {
                ut3 nextSupertype = policy.f0(state, supertype);
                if (context.k(nextSupertype) && !context.C0(nextSupertype) || context.t(nextSupertype)) {
                    state.a();
                    return true;
                }
                supertypesDeque.add(nextSupertype);
            }
        }
        state.a();
        return false;
    }

    public static final ru0 invokeOnCompletion(ex1 job, boolean onCancelling, hx1 handler) {
        if (job instanceof nx1) {
            return ((nx1) job).I(onCancelling, handler);
        }
        return job.p(handler.r(), onCancelling, new rf(1, handler, hx1.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 4));
    }
}
