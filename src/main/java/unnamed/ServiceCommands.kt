package unnamed

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/** Starts capturing the screen with the grant the host got from MediaProjectionManager. */
class StartCommand(@JvmField val projection: Intent) : ServiceCommand() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = projection.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StartCommand> {
            override fun createFromParcel(source: Parcel) = StartCommand(Intent.CREATOR.createFromParcel(source))
            override fun newArray(size: Int) = arrayOfNulls<StartCommand>(size)
        }
    }
}

/** Ends the capture and the service. */
class StopCommand : ServiceCommand() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StopCommand> {
            override fun createFromParcel(source: Parcel) = StopCommand()
            override fun newArray(size: Int) = arrayOfNulls<StopCommand>(size)
        }
    }
}

/** Asks the running service to bring its state up to date (the address may have changed). */
class RefreshCommand : ServiceCommand() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefreshCommand> {
            override fun createFromParcel(source: Parcel) = RefreshCommand()
            override fun newArray(size: Int) = arrayOfNulls<RefreshCommand>(size)
        }
    }
}

object ServiceLauncher {
    /** Reaches the mirroring service again when a screen comes back while it runs. */
    @JvmStatic
    fun launch(context: Context) = RefreshCommand().startAppService(context)
}
