package unnamed;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. bannerContainer is the layout that holds the banner; subclasses set
 * it in onCreate and call updateBanner in onResume.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewGroup bannerContainer;

    public void updateBanner() {
    }
}
