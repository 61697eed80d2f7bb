package unnamed;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base of the app's activities. bannerContainer is the layout that holds the banner; subclasses set
 * it in onCreate and call updateBanner in onResume.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewGroup bannerContainer;

    /**
     * Empties the banner layout for premium users. Free users get a banner once the ads may be
     * requested; the layout holds it only after an ad has loaded.
     */
    public void updateBanner() {
        final ViewGroup container = bannerContainer;
        if (container == null) {
            return;
        }
        if (PolicyChecker.isAllowed(Constants.policy)) {
            container.removeAllViews();
            return;
        }
        if (AdManager.instance == null || container.getChildCount() > 0) {
            return;
        }
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.getInstance().bannerId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
