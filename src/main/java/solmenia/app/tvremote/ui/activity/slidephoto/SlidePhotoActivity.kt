/*
 * Shows a full-screen pager of media items that opens at a chosen index, with a toolbar, close,
 * rotate and share buttons, and a banner area. onCreate copies the list held by MainActivity into
 * the view model, reads the start index from the launching intent, and then builds the pager
 * adapter over that same list. It then attaches listeners and observers for the view model's
 * running and finish data and for billing purchase updates. getSlideShow exposes the view model to
 * helper objects that are built with this activity.
 */
package solmenia.app.tvremote.ui.activity.slidephoto

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import solmenia.app.tvremote.R
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.ui.activity.MainActivity
import unnamed.AdManager
import unnamed.ConnectionManager
import unnamed.BaseActivity
import unnamed.BillingClientLifecycle
import androidx.databinding.DataBindingUtil
import unnamed.ResultObserver
import unnamed.PageChangeListener
import unnamed.SlidePhotoAdapter
import unnamed.SlidePhotoBinding
import unnamed.SlidePhotoCallback
import unnamed.SlidePhotoClickListener
import unnamed.SlidePhotoRunnable
import unnamed.SlidePhotoViewModel
import unnamed.TouchBlocker
import java.util.ArrayList

class SlidePhotoActivity : BaseActivity() {

    private val viewModel: SlidePhotoViewModel by viewModels()
    lateinit var binding: SlidePhotoBinding
    private lateinit var billingClientLifecycle: BillingClientLifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_slide_photo)
        // Set right after inflation, so the inherited banner field already points at this layout's
        // container when onResume calls updateBanner.
        bannerContainer = binding.container
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        billingClientLifecycle = (application as RemoteApplication).billingClientLifecycle
        // ArrayList.clone makes a shallow copy, so later changes to MainActivity.mediaList do not
        // change the list this pager is built on; the cast is unchecked.
        val mediaList: ArrayList<String> = MainActivity.mediaList.clone() as ArrayList<String>
        val extras = intent?.extras
        // Bundle.getInt returns 0 when the key is missing, so a missing "position" and missing
        // extras both open at index 0.
        val position = if (extras != null) extras.getInt("position") else DEFAULT_POSITION
        viewModel._mediaList = mediaList
        viewModel.position = position
        setSupportActionBar(binding.toolbar)
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        runOnUiThread(SlidePhotoRunnable(this, 1))
        val adapter = SlidePhotoAdapter(viewModel._mediaList)
        binding.viewPager.adapter = adapter
        // Keeps up to three pages on each side of the visible one already created.
        binding.viewPager.offscreenPageLimit = 3
        // Runs after the adapter is set because the pager needs items to move to; for example,
        // position 5 opens directly on the sixth item with no scroll animation.
        binding.viewPager.setCurrentItem(viewModel.position, false)
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(this, 4))
        binding.btnClose.setOnClickListener(SlidePhotoClickListener(this, 0))
        binding.btnRotate.setOnClickListener(SlidePhotoClickListener(this, 1))
        binding.btnShare.setOnClickListener(SlidePhotoClickListener(this, 2))
        binding.viewBlocker.setOnTouchListener(TouchBlocker(1))
        viewModel.running.observe(this, ResultObserver(SlidePhotoCallback(this, 1), 4))
        viewModel.finish.observe(this, ResultObserver(SlidePhotoCallback(this, 2), 4))
        billingClientLifecycle.purchaseUpdateEvent.observe(this, ResultObserver(SlidePhotoCallback(this, 0), 4))
        // Called after the observers above are attached, so any change it makes to running or
        // finish reaches them.
        viewModel.animateIn()
        AdManager.instance?.showAd(this, false, null)
    }

    fun getSlideShow() = viewModel

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_slide_photo, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the home arrow and clear-cache leave the screen through super.onBackPressed;
            // clear-cache first clears the ConnectionManager cache.
            android.R.id.home -> super.onBackPressed()
            R.id.action_clear_cache -> {
                ConnectionManager.clearCache()
                super.onBackPressed()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        updateBanner()
        // Clears the application-wide skipResumeAd flag each time this screen resumes.
        RemoteApplication.instance.skipResumeAd = false
    }

    companion object {
        /**
         * Start index used when the intent carries no extras.
         */
        const val DEFAULT_POSITION = 0
    }
}
