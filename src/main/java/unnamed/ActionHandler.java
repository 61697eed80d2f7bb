/*
 * Packs many unrelated one-argument callbacks into one Function1. The constructor stores a target
 * object and a mode number, and invoke switches on the mode, casts the target and the argument to
 * the types that branch expects, and runs one small action. The actions include connecting to a
 * device picked by list position, switching a TV's external input and logging an analytics event,
 * updating state or LiveData, resuming a continuation, building kotlinx.serialization descriptors
 * or their debug strings, and taking a substring. Modes 0, 10, 14, 19, 20 and the default return a
 * computed value, and every other mode returns Unit. A target or argument of the wrong type for
 * the mode throws ClassCastException at the cast.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.ExternalInputControl;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.model.RokuChannel;
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;
import solmenia.app.tvremote.ui.fragment.mirror.ScreenMirrorFragment;
import solmenia.app.tvremote.ui.fragment.settings.SettingsFragment;

import java.util.List;
import java.util.function.IntFunction;

import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import retrofit2.Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/* Shared callback: mode selects which small action invoke runs on sParams and its argument. */

public final class ActionHandler implements Function1 {
    /**
     * Object the chosen action works on; its expected type depends on mode, for example a
     * ListDeviceActivity for mode 7 or a Function1 callback for mode 17.
     */
    public final Object sParams;
    /**
     * Fixed at construction; it picks the branch that invoke runs.
     */
    public final int mode;

    // The context argument is not kept; this always runs mode 11
    public ActionHandler(Continuation operation, CoroutineContext context) {
        mode = 11;
        sParams = operation;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            // Renders one element of the collection held in sParams; other elements go through
            // String.valueOf, so a null element becomes "null".
            case 0:
                // A collection that contains itself is not printed recursively
                return (p0 == (AbstractCollection) sParams) ? "(this Collection)" : String.valueOf(p0);
            case 5:
                ResponseViewModel viewModel = (ResponseViewModel) sParams;
                // Hands the response to a coroutine launched in the view model's scope with
                // default start, so invoke returns Unit at once and the work stops when that scope
                // is cancelled.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineBlock(viewModel, (Response) p0, null, 18));
                return Unit.INSTANCE;
            case 7:
                ListDeviceActivity activity = (ListDeviceActivity) sParams;
                int position = (Integer) p0;
                // Negative and out-of-range positions are ignored, and a failure while connecting
                // is printed and swallowed instead of propagating to the caller.
                if (position >= 0) {
                    try {
                        if (position < activity.deviceAdapter.devices.size()) {
                            activity.connectDevice((ConnectableDevice) activity.deviceAdapter.devices.get(position), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            case 8:
                List<ExternalInputInfo> externalInputInfoList = (List<ExternalInputInfo>) sParams;
                int inputIndex = (Integer) p0;
                // An out-of-range index does nothing and logs no event.
                if (inputIndex >= 0 && inputIndex < externalInputInfoList.size()) {
                    ExternalInputInfo info = externalInputInfoList.get(inputIndex);
                    ConnectableDevice device = ConnectionManager.device;
                    // With no connected device or no external-input capability the input is left
                    // alone, but the event below is still logged.
                    if (device != null) {
                        ExternalInputControl capability = device.getCapability(ExternalInputControl.class);
                        if (capability != null) {
                            // Passing a null listener means the outcome of the switch is not
                            // reported back.
                            capability.setExternalInput(info, null);
                        }
                    }
                    // The event carries an empty bundle; the name is 21 characters long, so
                    // Math.min(40, 21) keeps all of it.
                    Bundle bundle = new Bundle();
                    // Event names are cut to at most 40 characters
                    String eventName = "zz_set_external_input".substring(0, Math.min(40, 21));
                    FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                    analytics.logEvent(eventName, bundle);
                }
                return Unit.INSTANCE;
            case 9:
                StateHolder stateHolder = (StateHolder) sParams;
                // Stores the boolean argument as the holder's new state.
                stateHolder.state.setValue((Boolean) p0);
                return Unit.INSTANCE;
            case 10:
                IntFunction requestCode = (IntFunction) sParams;
                // Unboxes p0, so a null argument throws NullPointerException before apply runs.
                return requestCode.apply((Integer) p0);
            // Resumes the held continuation with null as its result; p0 is ignored.
            case 11:
                ((Continuation) sParams).resumeWith(null);
                return Unit.INSTANCE;
            case 14:
                int elementIndex = (Integer) p0;
                // Builds a debug line from the element's name and its descriptor's serial name,
                // for example "id: kotlin.Int".
                PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) sParams;
                // elementIndex must be a valid element index, or the array access throws.
                return descriptor.getElementName(elementIndex) + ": " + descriptor.getElementDescriptor(elementIndex).getSerialName();
            case 15:
                PolymorphicSerializer openSerializer = (PolymorphicSerializer) sParams;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p0;
                // Adds two non-optional elements: a string "type" and a contextual "value" whose
                // serial name embeds the base class, so a base class named Foo gives
                // kotlinx.serialization.Polymorphic<Foo>.
                builder.element("type", StringSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);
                StringBuilder stringBuilder = new StringBuilder("kotlinx.serialization.Polymorphic<");
                KClass kClass = openSerializer.getBaseClass();
                stringBuilder.append(kClass.getSimpleName());
                stringBuilder.append('>');
                String serialName = stringBuilder.toString();
                // The value descriptor has no sub-elements, and its builder lambda adds nothing.
                builder.element("value", SerialDescriptorsKt.buildSerialDescriptor(serialName, SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], valueBuilder -> Unit.INSTANCE), CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            case 16:
                RemoteApplication remoteApplication = (RemoteApplication) sParams;
                // The controller is resumed only when the argument is true and the controller is
                // enabled; a false argument does nothing.
                if (((Boolean) p0) && remoteApplication.getController().enabled)
                    remoteApplication.getController().resume();
                return Unit.INSTANCE;
            case 17:
                // Reports whether the loaded channel list contains channel 734963
                Object loaded = Outcome.getOrNull(p0);
                // A null or empty list skips the loop and reports false.
                List<RokuChannel> channelList = (List<RokuChannel>) loaded;
                if (channelList != null && !channelList.isEmpty())
                    for (RokuChannel channel : channelList)
                        if (Intrinsics.areEqual(channel.getId(), "734963")) {
                            ((Function1) sParams).invoke(Boolean.TRUE);
                            // Returning at the first match means the callback runs exactly once
                            // per call; Intrinsics.areEqual also tolerates a null id.
                            return Unit.INSTANCE;
                        }
                ((Function1) sParams).invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                ScreenMirrorFragment mirrorFragment = (ScreenMirrorFragment) sParams;
                // requireActivity throws if the fragment is not attached; runOnUiThread runs the
                // update at once when already on the UI thread and posts it otherwise.
                mirrorFragment.requireActivity().runOnUiThread(new UiRunnable(((Boolean) p0).booleanValue(), mirrorFragment, 8));
                return Unit.INSTANCE;
            case 19:
                // Ignores p0 and returns whatever the wrapped function returns.
                return ((Function0) sParams).invoke();
            case 20:
                // Builds the same kind of debug line as mode 14, here for a SerialDescriptorImpl.
                int index = ((Integer) p0).intValue();
                SerialDescriptorImpl serialDescriptor = (SerialDescriptorImpl) sParams;
                // index must be a valid element index, or the array access throws.
                return serialDescriptor.getElementName(index) + ": " + serialDescriptor.getElementDescriptor(index).getSerialName();
            case 21:
                // Only a true argument reloads the stored setting from Constants into the view
                // model's LiveData; setValue must be called on the main thread.
                if (((Boolean) p0).booleanValue()) {
                    SettingsFragment settingsFragment = (SettingsFragment) sParams;
                    MutableLiveData liveData = settingsFragment.getViewModel().storedSetting;
                    Constants constants = Constants.instance();
                    liveData.setValue(constants.load());
                }
                return Unit.INSTANCE;
            // This branch also covers modes 1 to 4, 6, 12 and 13; the range end is inclusive, so
            // "remote" with 1..3 gives "emo".
            default:
                // Any other mode falls through to this substring action.
                return StringsKt.substring((CharSequence) sParams, (IntRange) p0);
        }
    }

    /**
     * General constructor for any mode; nothing checks that the target fits the mode, so a
     * mismatch only shows up when invoke runs.
     */
    public ActionHandler(Object sParams, int index) {
        mode = index;
        this.sParams = sParams;
    }
}
