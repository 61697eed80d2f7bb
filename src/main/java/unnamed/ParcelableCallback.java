/*
 * Parcelable callback written to a parcel as a strong binder rather than as data; onCallback is an
 * empty hook that subclasses can override.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableCallback implements Parcelable {

    public static final Creator<ParcelableCallback> CREATOR = new ParcelCreators(27);
    public CallbackBinder binder;

    public void onCallback(int code, Bundle bundle) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Locking on this makes concurrent writes create a single binder, which every later parcel
        // reuses.
        synchronized (this) {
            if (binder == null) binder = new CallbackStub(this);
            parcel.writeStrongBinder(binder.asBinder());
        }
    }
}
