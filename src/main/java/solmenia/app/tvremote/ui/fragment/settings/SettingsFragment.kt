/*
 * Builds the settings screen as a data-bound layout backed by SettingsState and wires its one
 * switch and seven option rows to listener objects created with this fragment and a distinct
 * index. The view model also receives privacy-option visibility from the ad consent status and is
 * refreshed on every resume from Constants and ConnectionManager. Purchase updates from the
 * application-wide billing lifecycle are observed only while the view exists. The lateinit fields
 * are filled in onAttach and onCreateView, so reading them earlier throws.
 */
package solmenia.app.tvremote.ui.fragment.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.ump.ConsentInformation
import solmenia.app.tvremote.application.RemoteApplication
import unnamed.ActionHandler
import unnamed.ActivityHost
import unnamed.AdConsentManager
import unnamed.BillingClientLifecycle
import unnamed.Constants
import unnamed.FragmentSettingsBinding
import unnamed.ConnectionManager
import unnamed.ResultObserver
import unnamed.SettingsClickListener
import unnamed.SettingsState
import unnamed.SwitchCheckListener

class SettingsFragment: Fragment() {

    val viewModel: SettingsState by viewModels()
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var host: ActivityHost
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var googleMobileAdsConsentManager: AdConsentManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the hosting activity does not implement
        // ActivityHost; this fragment cannot be attached anywhere else.
        host = context as ActivityHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle means layout bindings stop observing when the view is
        // destroyed, even though the fragment itself may live on in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        val appContainer = RemoteApplication.instance
        billingClientLifecycle = appContainer.billingClientLifecycle
        googleMobileAdsConsentManager = AdConsentManager.instance(requireContext())
        // Privacy options are offered only when consent requires them.
        val privacyOptionsRequired =
            googleMobileAdsConsentManager.consentInformation
                .privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        // This is evaluated only when the view is created, not on resume, so a consent change
        // while the screen is showing is not reflected until the view is rebuilt.
        viewModel.privacyOptionsVisible.value = privacyOptionsRequired
        binding.settingSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 1))

        // Every row gets the same listener type and differs only by the index 0 to 6, so the index
        // passed here is what tells the handlers apart.
        binding.firstOption.setOnClickListener(SettingsClickListener(this, 0))

        binding.secondOption.setOnClickListener(SettingsClickListener(this, 1))

        binding.thirdOption.setOnClickListener(SettingsClickListener(this, 2))

        binding.fourthOption.setOnClickListener(SettingsClickListener(this, 3))

        binding.fifthOption.setOnClickListener(SettingsClickListener(this, 4))

        binding.sixthOption.setOnClickListener(SettingsClickListener(this, 5))

        binding.seventhOption.setOnClickListener(SettingsClickListener(this, 6))

        // Scoping the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // view recreated from the back stack does not stack up duplicate observers on the shared
        // event.
        billingClientLifecycle.purchaseUpdateEvent.observe(viewLifecycleOwner, ResultObserver(ActionHandler(this, 21), 9))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reading these values in onResume rather than onCreateView picks up changes made while
        // another screen was in front.
        viewModel.storedSetting.value = Constants.instance().load()
        viewModel.launchState.value = ConnectionManager.current()
    }

}
