/*
 * Serves as the androidx MenuProvider for one fragment, the target, and casts it by kind to pick
 * the behaviour. The GoogleDriveFragment and GooglePhotosFragment hosts inflate a menu only while
 * their view model's menuVisible is true, and their item shows the view model's dialogMessage in a
 * message dialog. IPTVFragment gets a fixed menu whose item opens a non-cancellable dialog with
 * two text fields. ImageOnlineFragment and YouTubeFragment rebuild their menu around a SearchView
 * action item that is stored on the fragment and wired to a query listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.MenuProvider;

import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.googledrive.GoogleDriveFragment;
import solmenia.app.tvremote.ui.fragment.googlephotos.GooglePhotosFragment;
import solmenia.app.tvremote.ui.fragment.imageonline.ImageOnlineFragment;
import solmenia.app.tvremote.ui.fragment.iptv.IPTVFragment;
import solmenia.app.tvremote.ui.fragment.youtube.YouTubeFragment;

/**
 * Adapts one of several fragment hosts to the menu callbacks. Kind selects the host:
 * 1 GoogleDriveFragment, 2 GooglePhotosFragment, 3 IPTVFragment, 4
 * ImageOnlineFragment, anything else YouTubeFragment.
 */
public final class FragmentMenuProvider implements MenuProvider {
    
    /**
     * Fixed at construction; every callback switches on it and casts target to match.
     */
    public final int kind;
    /**
     * The fragment the callbacks act on; its runtime type has to match kind or the casts fail.
     */
    public final Object target;
    
    public FragmentMenuProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    private final void unusedMenuE(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuF(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuG(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuH(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuI(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuJ(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuK(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuL(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuM(Menu menu) {
        // No-op
    }
    
    private final void unusedMenuN(Menu menu) {
        // No-op
    }
    
    /**
     * Every kind returns without touching the menu.
     */
    @Override
    public final void onPrepareMenu(Menu menu) {
        switch (this.kind) {
            default:
                return;
        }
    }
    
    /**
     * As above, every kind leaves the menu as it is.
     */
    @Override
    public final void onMenuClosed(Menu menu) {
        switch (this.kind) {
            default:
                return;
        }
    }
    
    /**
     * Returns whether the item was consumed. Kinds 1 to 3
     * consume only their one item id; kind 4 and above never consume anything.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // handled starts true and is cleared only when the id does not match; a null menuItem
        // throws NullPointerException from getClass in every branch before any id check.
        boolean handled = true;
        switch (this.kind) {
            case 1: {
                GoogleDriveFragment googleDriveFragment = (GoogleDriveFragment) this.target;
                menuItem.getClass();
                int itemId = menuItem.getItemId();
                // Only this item id is handled; any other id returns false so the menu host can
                // offer the item elsewhere.
                if (itemId == 2131296790) {
                    Context context = googleDriveFragment.getContext();
                    // The item still counts as handled when there is no context or no message,
                    // even though no dialog appears.
                    if (context != null) {
                        String message = googleDriveFragment.getViewModel().dialogMessage.getValue();
                        if (message != null) {
                            String title = googleDriveFragment.getString(2131952111);
                            String buttonText = googleDriveFragment.getString(2131952068);
                            buttonText.getClass();
                            // InfoCallback code 5, carrying the fragment and context, goes to
                            // showMessage with the dialog texts; the GooglePhotosFragment branch
                            // below is the same except that it uses code 6.
                            InfoCallback infoCallback = new InfoCallback(5, googleDriveFragment, context);
                            Dialogs.showMessage(context, message, title, buttonText, infoCallback);
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                GooglePhotosFragment googlePhotosFragment = (GooglePhotosFragment) this.target;
                menuItem.getClass();
                int itemId = menuItem.getItemId();
                if (itemId == 2131296790) {
                    Context context = googlePhotosFragment.getContext();
                    if (context != null) {
                        String message = googlePhotosFragment.getViewModel().dialogMessage.getValue();
                        if (message != null) {
                            String title = googlePhotosFragment.getString(2131952111);
                            String buttonText = googlePhotosFragment.getString(2131952068);
                            buttonText.getClass();
                            InfoCallback infoCallback = new InfoCallback(6, googlePhotosFragment, context);
                            Dialogs.showMessage(context, message, title, buttonText, infoCallback);
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                menuItem.getClass();
                int itemId = menuItem.getItemId();
                // Kind 3 handles its own item id and builds the input dialog only when the
                // fragment has a context.
                if (itemId == 2131296786) {
                    IPTVFragment iptvFragment = (IPTVFragment) this.target;
                    Context context = iptvFragment.getContext();
                    if (context != null) {
                        // This PinCallback with code 2 is handed to the submit listener below
                        // together with both fields.
                        PinCallback pinCallback = new PinCallback(2, iptvFragment, context);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        systemService.getClass();
                        // Inflated with no parent so that it can serve as the dialog's whole view.
                        View dialogView = ((LayoutInflater) systemService).inflate(2131492921, null);
                        dialogView.getClass();
                        builder.setView(dialogView);
                        // Not cancellable, so back presses and taps outside do not close the
                        // dialog.
                        builder.setCancelable(false);
                        AlertDialog alertDialog = builder.create();
                        if (alertDialog != null) {
                            Window window = alertDialog.getWindow();
                            if (window != null) {
                                window.setSoftInputMode(5);
                            }
                        }
                        EditText nameInput = dialogView.findViewById(2131296580);
                        EditText urlInput = dialogView.findViewById(2131296581);
                        // The URL field scrolls sideways instead of wrapping, and the cursor goes
                        // after any text the layout supplies.
                        urlInput.setHorizontallyScrolling(true);
                        urlInput.setSelection(urlInput.getText().length());
                        Button okButton = dialogView.findViewById(2131296327);
                        Button cancelButton = dialogView.findViewById(2131296317);
                        urlInput.addTextChangedListener(new ButtonEnablingWatcher(urlInput, okButton));
                        // Listeners are attached before show, so the URL watcher and both buttons
                        // are live at once; the submit listener gets the dialog, both fields and
                        // the PinCallback.
                        okButton.setOnClickListener(new SubmitClickListener(alertDialog, nameInput, urlInput, pinCallback));
                        // ViewCallback variant 1 receives the dialog for the cancel button.
                        cancelButton.setOnClickListener(new ViewCallback(alertDialog, 1));
                        alertDialog.show();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 4:
                menuItem.getClass();
                return false;
            default:
                menuItem.getClass();
                return false;
        }
    }
    
    /**
     * Builds the menu per kind. Kinds 1 and 2 inflate only when the
     * view model says so; kind 3 always inflates.
     */
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (this.kind) {
            case 1: {
                menu.getClass();
                menuInflater.getClass();
                // getClass throws when menuVisible holds null, so the view model has to have set
                // it before the menu is built.
                Object menuVisible = ((GoogleDriveFragment) this.target).getViewModel().menuVisible.getValue();
                menuVisible.getClass();
                if (((Boolean) menuVisible).booleanValue()) {
                    // Kinds 1 and 2 share this resource; when menuVisible is false nothing is
                    // inflated.
                    menuInflater.inflate(2131623938, menu);
                    return;
                }
                return;
            }
            case 2: {
                menu.getClass();
                menuInflater.getClass();
                Object menuVisible = ((GooglePhotosFragment) this.target).getViewModel().menuVisible.getValue();
                menuVisible.getClass();
                if (((Boolean) menuVisible).booleanValue()) {
                    menuInflater.inflate(2131623938, menu);
                    return;
                }
                return;
            }
            case 3:
                menu.getClass();
                menuInflater.getClass();
                // Kind 3 inflates its menu every time, without clearing first.
                menuInflater.inflate(2131623939, menu);
                return;
            case 4: {
                menu.getClass();
                menuInflater.getClass();
                // Clearing first keeps a re-created menu from stacking a second copy of the items.
                menu.clear();
                menuInflater.inflate(2131623940, menu);
                ImageOnlineFragment imageOnlineFragment = (ImageOnlineFragment) this.target;
                Context context = imageOnlineFragment.getContext();
                if (context != null) {
                    // The context is cast to MainActivity, so the fragment has to be hosted there.
                    MainActivity mainActivity = (MainActivity) context;
                    // Prefers the action bar's themed context so the SearchView is styled for the
                    // bar; the activity context is kept when the bar or its themed context is
                    // missing.
                    ActionBar provider = mainActivity.getSupportActionBar();
                    if (provider != null) {
                        Context themedContext = provider.getThemedContext();
                        if (themedContext != null) {
                            context = themedContext;
                        }
                    }
                    SearchView searchActionView = new SearchView(context);
                    MenuItem searchItem = menu.findItem(2131296328);
                    searchItem.setShowAsAction(9);
                    // The new SearchView becomes the item's action view, and the item is kept on
                    // the fragment for later use.
                    searchItem.setActionView(searchActionView);
                    imageOnlineFragment.menuItem = searchItem;
                    // YouTubeSearchListener code 19 receives this SearchView's query events for
                    // ImageOnlineFragment; the default branch uses code 27 with YouTubeFragment.
                    searchActionView.setOnQueryTextListener(new YouTubeSearchListener(imageOnlineFragment, 19));
                    return;
                }
                // Without a context the menu is inflated, but the search item gets no action view
                // and the fragment's menuItem is left unset.
                return;
            }
            // Mirrors kind 4 step for step, with YouTubeFragment in place of ImageOnlineFragment.
            default: {
                menu.getClass();
                menuInflater.getClass();
                menu.clear();
                menuInflater.inflate(2131623940, menu);
                YouTubeFragment youTubeFragment = (YouTubeFragment) this.target;
                Context context = youTubeFragment.getContext();
                if (context != null) {
                    MainActivity mainActivity = (MainActivity) context;
                    ActionBar provider = mainActivity.getSupportActionBar();
                    if (provider != null) {
                        Context themedContext = provider.getThemedContext();
                        if (themedContext != null) {
                            context = themedContext;
                        }
                    }
                    SearchView searchActionView = new SearchView(context);
                    MenuItem searchItem = menu.findItem(2131296328);
                    searchItem.setShowAsAction(9);
                    searchItem.setActionView(searchActionView);
                    youTubeFragment.menuItem = searchItem;
                    searchActionView.setOnQueryTextListener(new YouTubeSearchListener(youTubeFragment, 27));
                    return;
                }
                return;
            }
        }
    }
}
