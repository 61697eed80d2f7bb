package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What the settings screen shows: the stored purchase state, the device state, whether the
 * privacy options are offered and whether keys vibrate.
 */
class SettingsState : ViewModel() {
    @JvmField val storedSetting = MutableLiveData<Boolean>()
    @JvmField val launchState = MutableLiveData<Any?>()
    @JvmField val privacyOptionsVisible = MutableLiveData<Boolean>()

    /** Keys vibrate unless "disable_vibrate" is stored. */
    @JvmField val hapticFeedbackEnabled = MutableLiveData(
        !(AppPreferences.instance ?: AppPreferences(21).also { AppPreferences.instance = it }).prefs.getBoolean("disable_vibrate", false)
    )
}
