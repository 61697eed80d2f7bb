/*
 * Hosts a tabbed pager of audio pages. AudioPagerAdapter supplies the pages, a PageChangeListener
 * is notified as pages change, and TabLayoutMediator keeps the tabs in step with the pager, using
 * FragmentListener(this, 2) for each tab. viewModel.init runs when the view is created and again
 * on each ConnectionStateEvent received while the fragment is started.
 */
package solmenia.app.tvremote.ui.fragment.audio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHost
import unnamed.AudioPagerAdapter
import unnamed.AudioViewPagerViewModel
import unnamed.AudioViewPagerBinding
import unnamed.ConnectionStateEvent
import org.greenrobot.eventbus.EventBus
import unnamed.FragmentListener
import unnamed.PageChangeListener
import org.greenrobot.eventbus.Subscribe

class AudioViewPagerFragment : Fragment() {
    private val viewModel: AudioViewPagerViewModel by viewModels()
    private var listener: ActivityHost? = null
    private lateinit var binding: AudioViewPagerBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ActivityHost leaves listener null instead of failing.
        if (context !is ActivityHost) return
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AudioViewPagerBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewPager.adapter = AudioPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this, 0))
        TabLayoutMediator(binding.tabLayout, binding.viewPager, FragmentListener(this, 2)).attach()
        viewModel.init()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference once the fragment leaves its activity.
        listener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionStateEvent) {
        viewModel.init()
    }

    override fun onStart() {
        super.onStart()
        // Registers with EventBus only while started; onStop unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
