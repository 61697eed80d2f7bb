/*
 * Bundles thirty unary functions in one class: each static constant fixes an index from 0 to 29,
 * and invoke switches on it, casting the argument to the type that branch expects. The branches
 * cover string and key conversions, parameter counting, header and route-trace text, dialog
 * over-scroll settings and plugin hook registration. Some constants call others: ROUTE_RESULT_TEXT
 * formats routes with JOIN_ARROW_PATH, which quotes names with QUOTED_ROUTE_NAME. Any throwable
 * from a branch, checked or not, leaves invoke unwrapped.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.main.DialogScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * One-argument functions, selected by {@link #index}.
 */
public final class LambdaDispatcher extends LambdaBase implements ResultCallback
{
    public static final LambdaDispatcher CHAR_SEQUENCE_LENGTH = new LambdaDispatcher(1, 0);
    public static final LambdaDispatcher FIRST_PARAM_IS_DEFAULT = new LambdaDispatcher(1, 1);
    public static final LambdaDispatcher COUNT_NON_OPTIONAL_PARAMS = new LambdaDispatcher(1, 2);
    public static final LambdaDispatcher PARAMETER_COUNT = new LambdaDispatcher(1, 3);
    public static final LambdaDispatcher CHAR_SEQUENCE_TO_STRING = new LambdaDispatcher(1, 4);
    public static final LambdaDispatcher ENTRY_KEY_TO_WRAPPER = new LambdaDispatcher(1, 5);
    public static final LambdaDispatcher ENTRY_STRING_TO_WRAPPER = new LambdaDispatcher(1, 6);
    public static final LambdaDispatcher WRAPPER_TO_VALUE = new LambdaDispatcher(1, 7);
    public static final LambdaDispatcher STRING_TO_KEY = new LambdaDispatcher(1, 8);
    public static final LambdaDispatcher STRING_FIELD_LENGTH = new LambdaDispatcher(1, 9);
    public static final LambdaDispatcher STRING_PAIR_LENGTH = new LambdaDispatcher(1, 10);
    public static final LambdaDispatcher REQUEST_TO_STRING_PAIR = new LambdaDispatcher(1, 11);
    public static final LambdaDispatcher ENTRY_TO_HEADER_TEXT = new LambdaDispatcher(1, 12);
    public static final LambdaDispatcher KTOR_CLIENT_INSTALL = new LambdaDispatcher(1, 13);
    public static final LambdaDispatcher RECYCLER_OVERSCROLL_FIX = new LambdaDispatcher(1, 14);
    public static final LambdaDispatcher SCROLL_VIEW_OVERSCROLL_FIX = new LambdaDispatcher(1, 15);
    public static final LambdaDispatcher THROWABLE_TO_NULL = new LambdaDispatcher(1, 16);
    public static final LambdaDispatcher THROWABLE_TO_NULL_SECOND = new LambdaDispatcher(1, 17);
    public static final LambdaDispatcher FILE_CANONICAL_PATH = new LambdaDispatcher(1, 18);
    public static final LambdaDispatcher BYTE_SIZE_BITS = new LambdaDispatcher(1, 19);
    public static final LambdaDispatcher BYTE_ARRAY_ENTRY_TEXT = new LambdaDispatcher(1, 20);
    public static final LambdaDispatcher RETURN_TRUE = new LambdaDispatcher(1, 21);
    public static final LambdaDispatcher ROUTE_RESULT_TEXT = new LambdaDispatcher(1, 22);
    public static final LambdaDispatcher NON_EMPTY_STRING = new LambdaDispatcher(1, 23);
    public static final LambdaDispatcher BRACED_STRING_PARSE = new LambdaDispatcher(1, 24);
    public static final LambdaDispatcher PATH_SEGMENT_VALUE = new LambdaDispatcher(1, 25);
    public static final LambdaDispatcher QUOTED_ROUTE_NAME = new LambdaDispatcher(1, 26);
    public static final LambdaDispatcher JOIN_ARROW_PATH = new LambdaDispatcher(1, 27);
    public static final LambdaDispatcher STATUS_PAGES_TRIGGER = new LambdaDispatcher(1, 28);
    public static final LambdaDispatcher STATUS_PAGES_HANDLER = new LambdaDispatcher(1, 29);
    /**
     * Chooses the switch branch in invoke; the default branch runs for 29 and for any index
     * outside 0 to 28.
     */
    public final int index;

    /**
     * The arity goes to the base class; every constant here passes 1.
     */
    public LambdaDispatcher(final int arity, final int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(final Object p1) {
        try {
            final int index = this.index;
            // 2 = never over-scroll, 1 = over-scroll only if the content scrolls
            int overScrollMode = 2;
            final UnitValue unit = UnitValue.INSTANCE;
            // Shared default for case 1, which clears it when there is no first parameter or it
            // does not match.
            boolean result = true;
            // Shared zero start for the non-optional count in case 2 and the byte loop index in
            // case 20.
            int counter = 0;
            switch (index) {
                case 0: {
                    final CharSequence it = (CharSequence)p1;
                    Objects.requireNonNull(it);
                    return it.length();
                }
                case 1: {
                    final CallableSignature it2 = (FunctionSignature)p1;
                    Objects.requireNonNull(it2);
                    // True only when at least one parameter exists and the first matches
                    // ParameterTypes.DEFAULT; an empty list yields false.
                    if (!it2.getParameters().isEmpty()) {
                        final Parameter first = (Parameter)it2.getParameters().get(0);
                        final ThreadLocal state = ParameterTypes.LOCAL_STATE;
                        Objects.requireNonNull(first);
                        if (!ParameterTypes.matches(first, ParameterTypes.DEFAULT)) {
                            result = false;
                        }
                    }
                    else {
                        result = false;
                    }
                    return result;
                }
                case 2: {
                    final CallableSignature it3 = (FunctionSignature)p1;
                    Objects.requireNonNull(it3);
                    final List parameters = it3.getParameters();
                    // An empty list skips the loop and returns 0.
                    if (parameters == null || !parameters.isEmpty()) {
                        final Iterator iterator = parameters.iterator();
                        while (iterator.hasNext()) {
                            // Incrementing past Integer.MAX_VALUE wraps to a negative value, so a
                            // negative counter signals overflow instead of returning a wrong
                            // count.
                            if (!((Parameter)iterator.next()).isOptional() && ++counter < 0) {
                                ArrayUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    return counter;
                }
                case 3: {
                    final CallableSignature it4 = (FunctionSignature)p1;
                    Objects.requireNonNull(it4);
                    return it4.getParameters().size();
                }
                case 4: {
                    final CharSequence it5 = (CharSequence)p1;
                    Objects.requireNonNull(it5);
                    return it5.toString();
                }
                case 5: {
                    final Map.Entry it6 = (Map.Entry)p1;
                    Objects.requireNonNull(it6);
                    // Turns a Key-keyed entry into a KeyValue that carries the key's name, the
                    // reverse of case 6.
                    final String name = ((Key)it6.getKey()).name;
                    final Object value = it6.getValue();
                    return new KeyValue(name, value);
                }
                case 6: {
                    final Map.Entry it7 = (Map.Entry)p1;
                    Objects.requireNonNull(it7);
                    final String keyName = (String)it7.getKey();
                    Objects.requireNonNull(keyName);
                    // Wraps the string key in a new Key before pairing it with the entry's value.
                    final Key key = new Key(keyName);
                    final Object value = it7.getValue();
                    return new KeyValue(key, value);
                }
                case 7: {
                    final Key it8 = (Key)p1;
                    Objects.requireNonNull(it8);
                    return it8.name;
                }
                case 8: {
                    final String it9 = (String)p1;
                    Objects.requireNonNull(it9);
                    return new Key(it9);
                }
                case 9: {
                    final Wrapper it10 = (Wrapper)p1;
                    Objects.requireNonNull(it10);
                    return it10.value.length();
                }
                case 10: {
                    final IndexedItem it11 = (IndexedItem)p1;
                    Objects.requireNonNull(it11);
                    return ((String)it11.first).length();
                }
                case 11: {
                    final Request it12 = (Request)p1;
                    Objects.requireNonNull(it12);
                    final Headers headers = it12.headers;
                    // Reads the headers at positions 2 and 4; a missing header becomes an empty
                    // string, so the pair never holds null.
                    final Header firstHeader = headers.get(2);
                    final String firstValue = firstHeader != null ? firstHeader.value : "";
                    final Header secondHeader = headers.get(4);
                    final String secondValue = secondHeader != null ? secondHeader.value : "";
                    return new IndexedItem(firstValue, secondValue);
                }
                case 12: {
                    final Map.Entry it13 = (Map.Entry)p1;
                    Objects.requireNonNull(it13);
                    final String s = (String)it13.getKey();
                    Object o = it13.getValue();
                    final StringBuilder sb3 = StringBuilders.startWith(s, " : ");
                    // Arrays are expanded element by element, so a value {"a","b"} prints as [a,
                    // b] after the key and separator instead of an identity string.
                    if (o instanceof Object[]) {
                        o = Arrays.toString((Object[])o);
                        Objects.requireNonNull(o);
                    }
                    return sb3.append(o).toString();
                }
                case 13: {
                    final Call it14 = (Call)p1;
                    Objects.requireNonNull(it14);
                    final Object pluginConfig = it14.pluginConfig;
                    final Config config = (Config)pluginConfig;
                    final ValueHolder headers = config.headers;
                    final String[] headerNames = HeaderNames.NAMES;
                    Objects.requireNonNull(headers);
                    // A configured Server header leaves version as "debug"; otherwise the
                    // package's implementation version replaces "debug" when it is available.
                    final List serverHeader = (List)((Map)headers.value).get("Server");
                    String version = "debug";
                    if (serverHeader == null) {
                        final String implementationVersion = pluginConfig.getClass().getPackage().getImplementationVersion();
                        if (implementationVersion != null) {
                            version = implementationVersion;
                        }
                    }
                    final Map headerMap = (Map)config.headers.value;
                    final HeaderValues headerValues = new HeaderValues(Objects.requireNonNull(headerMap));
                    // The date cache and clock use GMT.
                    final TimeZone timeZone = TimeZone.getTimeZone("GMT");
                    Objects.requireNonNull(timeZone);
                    final DateCache dateCache = new DateCache();
                    final TimeZoneClock clock = new TimeZoneClock(timeZone);
                    final String serverName = "Ktor/".concat(version);
                    // The handler gets the header values, server name, date cache, clock and call,
                    // and is registered in the respond phase under the name "onCallRespond".
                    final RespondHandler handler = new RespondHandler(headerValues, serverName, dateCache, it14, clock, null);
                    final ArrayList handlers = it14.handlers;
                    final HookPhase phase = Hooks.RESPOND_PHASE;
                    final RespondHook hook = RespondHook.INSTANCE;
                    final HookBlock block = new HookBlock(handler, null);
                    final InterceptorHook interceptor = new InterceptorHook(phase, it14, "onCallRespond", block, hook);
                    handlers.add(new HookEntry(phase, interceptor));
                    return unit;
                }
                case 14: {
                    final DialogRecyclerView it15 = (DialogRecyclerView)p1;
                    Objects.requireNonNull(it15);
                    if (it15.getChildCount() != 0) {
                        it15.getMeasuredHeight();
                    }
                    // With no children or a zero measured height, the mode stays 2 and over-scroll
                    // is disabled.
                    if (it15.getChildCount() != 0 && it15.getMeasuredHeight() != 0) {
                        final RecyclerView.Adapter adapter = it15.getAdapter();
                        if (adapter == null) {
                            // Reaching here without an adapter is an error, since the last
                            // position comes from its item count.
                            Checks.throwNpe();
                            throw null;
                        }
                        // Example: 10 items give lastPosition 9; if item 9 is fully visible and
                        // item 0 is too, the mode stays 2, but if the first fully visible item is
                        // 3 the mode becomes 1.
                        final int lastPosition = adapter.getItemCount() - 1;
                        final RecyclerView.LayoutManager layoutManager = it15.getLayoutManager();
                        // Over-scroll is allowed unless every item is completely visible
                        if (layoutManager instanceof LinearLayoutManager
                                ? ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition()
                                == lastPosition
                                : layoutManager instanceof GridLayoutManager
                                && ((GridLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition() == lastPosition) {
                            final RecyclerView.LayoutManager layoutManager2 = it15.getLayoutManager();
                            // A layout manager that is neither Linear nor Grid makes this test
                            // true, so over-scroll is allowed.
                            if (layoutManager2 instanceof LinearLayoutManager
                                    ? ((LinearLayoutManager)layoutManager2)
                                    .findFirstCompletelyVisibleItemPosition() != 0
                                    : !(layoutManager2 instanceof GridLayoutManager)
                                    || ((GridLayoutManager)layoutManager2).findFirstCompletelyVisibleItemPosition()
                                    != 0) {
                                overScrollMode = 1;
                            }
                        }
                        else {
                            // The last item is not fully visible, or the layout manager is neither
                            // kind, so the list can scroll and over-scroll is allowed.
                            overScrollMode = 1;
                        }
                    }
                    it15.setOverScrollMode(overScrollMode);
                    return unit;
                }
                case 15: {
                    final DialogScrollView it16 = (DialogScrollView)p1;
                    Objects.requireNonNull(it16);
                    it16.a();
                    if (it16.getChildCount() != 0 && it16.getMeasuredHeight() != 0) {
                        final View child = it16.getChildAt(0);
                        Objects.requireNonNull(child);
                        // Over-scroll is allowed only when the first child is taller than the
                        // view, e.g. a 1200-pixel child in an 800-pixel view; otherwise the mode
                        // stays 2.
                        if (child.getMeasuredHeight() > it16.getHeight()) {
                            overScrollMode = 1;
                        }
                    }
                    it16.setOverScrollMode(overScrollMode);
                    return unit;
                }
                case 16: {
                    // Cases 16 and 17 both consume a non-null throwable and return null.
                    final Throwable it17 = (Throwable)p1;
                    Objects.requireNonNull(it17);
                    return null;
                }
                case 17: {
                    final Throwable it18 = (Throwable)p1;
                    Objects.requireNonNull(it18);
                    return null;
                }
                case 18: {
                    final File it19 = (File)p1;
                    Objects.requireNonNull(it19);
                    // getCanonicalFile can throw IOException, which the catch at the end rethrows
                    // unwrapped.
                    final String pathString = it19.getCanonicalFile().getAbsolutePath();
                    Objects.requireNonNull(pathString);
                    return new FilePath(pathString);
                }
                case 19: {
                    // Converts a byte count to bits, e.g. 4 gives 32; counts above
                    // Integer.MAX_VALUE / 8 wrap around.
                    return ((Number)p1).intValue() * 8;
                }
                case 20: {
                    final Map.Entry it20 = (Map.Entry)p1;
                    Objects.requireNonNull(it20);
                    final Object value = it20.getValue();
                    String str;
                    // Byte arrays print as their signed values, e.g. "[1, -2, 3]"; other values
                    // use String.valueOf.
                    if (value instanceof byte[]) {
                        final byte[] bytes = (byte[])value;
                        final StringBuilder builder = new StringBuilder();
                        builder.append("[");
                        final int length = bytes.length;
                        int appended = 0;
                        for (; counter < length; counter++) {
                            final byte b = bytes[counter];
                            // The separator goes before every element except the first, so no
                            // comma leads or trails.
                            if (++appended > 1) {
                                builder.append(", ");
                            }
                            builder.append(String.valueOf(b));
                        }
                        builder.append("]");
                        str = builder.toString();
                    }
                    else {
                        str = String.valueOf(it20.getValue());
                    }
                    // The line is indented two spaces and reads name = value.
                    return BuilderUtils.appendAll(new StringBuilder("  "), ((NamedKey)it20.getKey()).name, " = ", str);
                }
                case 21: {
                    ((Number)p1).intValue();
                    return Boolean.TRUE;
                }
                case 22: {
                    final ResolveTrace it21 = (ResolveTrace)p1;
                    Objects.requireNonNull(it21);
                    final TraceLogger logger = RoutingLog.LOGGER;
                    final ArrayList matchedRoutes = it21.matchedRoutes;
                    final StringBuilder sb4 = new StringBuilder();
                    // The trace text starts with the trace itself, then the node tree if a root
                    // exists; the matched-route and result sections appear only when a final
                    // result is set.
                    sb4.append(it21.toString());
                    sb4.append('\n');
                    final TraceNode root = it21.root;
                    if (root != null) {
                        root.appendTo(0, sb4);
                    }
                    if (it21.finalResult != null) {
                        sb4.append("Matched routes:");
                        sb4.append('\n');
                        if (matchedRoutes.isEmpty()) {
                            sb4.append("  No results");
                            sb4.append('\n');
                        }
                        else {
                            // Each matched route goes through JOIN_ARROW_PATH, one route per line.
                            sb4.append(ListUtils.joinToString(matchedRoutes, "\n", null, null, JOIN_ARROW_PATH, 30));
                            sb4.append('\n');
                        }
                        sb4.append("Route resolve result:");
                        sb4.append('\n');
                        final StringBuilder sb5 = new StringBuilder("  ");
                        final ValueHolder finalResult = it21.finalResult;
                        if (finalResult == null) {
                            Checks.throwUninitialized("finalResult");
                            throw null;
                        }
                        sb4.append(sb5.append(finalResult).toString());
                    }
                    // The text is emitted at trace level, even when it has only the header and
                    // tree.
                    logger.trace(sb4.toString());
                    return unit;
                }
                case 23: {
                    final String it22 = (String)p1;
                    Objects.requireNonNull(it22);
                    // Only an empty string returns false.
                    return it22.length() > 0;
                }
                case 24: {
                    final String it23 = (String)p1;
                    Objects.requireNonNull(it23);
                    // A segment containing both braces, such as "{id}", is kept raw with kind 2;
                    // any other segment passes through UrlCodec.decodePart and gets kind 1.
                    if (StringUtils.contains(it23, '{') && StringUtils.contains(it23, '}')) {
                        return new PathSegment(it23, 2);
                    }
                    return new PathSegment(UrlCodec.decodePart(0, 0, 7, it23), 1);
                }
                case 25: {
                    final PathSegment it24 = (PathSegment)p1;
                    Objects.requireNonNull(it24);
                    return it24.value;
                }
                case 26: {
                    final ValueHolder it25 = (RouteCandidate)p1;
                    Objects.requireNonNull(it25);
                    // Wraps the route node's name in double quotes, e.g. users becomes "users".
                    return "\"" + ((RouteNode)it25.value).name + "\"";
                }
                case 27: {
                    final List it26 = (List)p1;
                    Objects.requireNonNull(it26);
                    // Each element is quoted by QUOTED_ROUTE_NAME and joined with " -> ", so nodes
                    // a and b become "a" -> "b" with the two-space string also passed to the join.
                    return ListUtils.joinToString(it26, " -> ", "  ", null, QUOTED_ROUTE_NAME, 28);
                }
                case 28: {
                    final Throwable error = (Throwable)p1;
                    // The throwable is ignored, and null is accepted here since it is not checked.
                    return unit;
                }
                default: {
                    final PluginSetup it27 = (PluginSetup)p1;
                    Objects.requireNonNull(it27);
                    // The same key goes to the exception and status blocks, so both refer to one
                    // "StatusPagesTriggered" marker.
                    final TypedKey key = new TypedKey("StatusPagesTriggered");
                    final LinkedHashMap statuses = ((StatusHandlersConfig)it27.config()).statuses;
                    // The handler maps are copied into new HashMaps, so later changes to the
                    // config maps do not reach the installed blocks.
                    final HashMap statusHandlers = new HashMap<>(statuses);
                    final LinkedHashMap exceptions = ((StatusHandlersConfig)it27.config()).exceptions;
                    final HashMap exceptionHandlers = new HashMap<>(exceptions);
                    final CallHandler unhandled = ((StatusHandlersConfig)it27.config()).unhandled;
                    final FailureHook callFailed = FailureHook.CALL_FAILED;
                    final ExceptionHandlerBlock exceptionBlock = new ExceptionHandlerBlock(key, exceptionHandlers, null);
                    final ArrayList hooks = it27.hooks;
                    // Three hooks are added in order: call failure with the exception handlers,
                    // body ready with the status handlers, and fallback with the unhandled
                    // handler.
                    hooks.add(new HookInstall(callFailed, exceptionBlock));
                    final CallHook bodyReady = CallHook.BODY_READY;
                    final StatusHandlerBlock statusBlock = new StatusHandlerBlock(key, statusHandlers, null);
                    hooks.add(new HookInstall(bodyReady, statusBlock));
                    final CallHook fallback = CallHook.FALLBACK;
                    final FallbackBlock fallbackBlock = new FallbackBlock(unhandled, null, 2);
                    hooks.add(new HookInstall(fallback, fallbackBlock));
                    return unit;
                }
            }
        }
        catch (final Throwable t) {
            // Any throwable is rethrown as it is, not wrapped, so callers see the original type
            // even for checked exceptions.
            throw rethrowAsLambdaException(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowAsLambdaException(final Throwable thrown) throws T {
        // The cast to T is erased and does nothing at runtime; the RuntimeException return type
        // lets a call site write throw so the compiler knows control ends there.
        throw (T)thrown;
    }
}
