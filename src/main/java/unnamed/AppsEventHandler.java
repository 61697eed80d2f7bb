/*
 * Routes apps-screen events to one of seven branches, chosen by the action fixed at construction.
 * The branches launch a tapped TV app and log it to Firebase Analytics, toggle an app's favorite
 * state, reload the list after loading, replay single-item changes on the adapter, or hand work to
 * the UI thread. The favorite toggle does the most work. It edits the view model's apps, favorites
 * and allItems lists together, saves the favorites as JSON in shared preferences under
 * favorite_apps, and posts positions and (item, index) pairs to the view model's LiveData. Its
 * index arithmetic assumes the apps list has a header at 0, favorites at 1..n, and the full list
 * from n + 2. The adapter keeps a separate copy, replaced on reload and changed only by the
 * per-item branches.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import solmenia.app.tvremote.R;
import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.model.AndroidTVApp;
import solmenia.app.tvremote.model.FavoriteApp;
import solmenia.app.tvremote.model.FireTVApp;
import solmenia.app.tvremote.model.LGApp;
import solmenia.app.tvremote.model.RokuChannel;
import solmenia.app.tvremote.model.SonyApp;
import solmenia.app.tvremote.model.SsApp;
import solmenia.app.tvremote.model.VizioApp;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.apps.AppsFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Callback for the apps screen; {@code action} selects which event it handles.
 */
public final class AppsEventHandler implements Function1<Object, Object> {
    /**
     * Picks the branch in invoke: 0 to 5 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int action;
    /**
     * Supplies the view model, listener, binding and adapter that the branches read. Several
     * branches throw if the binding or adapter has not been set.
     */
    public final AppsFragment fragment;

    /**
     * Keeps both arguments unchanged, so a given instance always runs the same branch.
     */
    public AppsEventHandler(AppsFragment appsFragment, int action) {
        this.action = action;
        this.fragment = appsFragment;
    }

    /**
     * arg is an Integer position for actions 0, 1, 3 and 4, a Boolean for 2 and the default, and
     * an (item, index) Pair for 5. Every path returns Unit.INSTANCE or throws.
     */
    @Override
    public final Object invoke(Object arg) {
        // A wrong argument type for the chosen action fails at the cast with a ClassCastException
        // before any work is done.
        switch (this.action) {
            case 0:
                // Launch the tapped app on the TV and log the event.
                int position = ((Number) arg).intValue();
                // Positions index the view model's apps list, which mixes header strings with app
                // models. A header row matches none of the type checks below, so tapping it
                // neither launches nor logs anything.
                ArrayList apps = this.fragment.getViewModel().apps;
                // Out-of-range positions are ignored and the branch still returns Unit.
                if (position >= 0 && position < apps.size()) {
                    Object app = apps.get(position);
                    // Firebase Analytics limits event names to 40 characters. This name has 17, so
                    // the truncation in each branch leaves it unchanged.
                    String eventName = "zz_tap_launch_app";
                    if (app instanceof SsApp) {
                        // With no listener the launch is skipped, but the analytics event is still
                        // logged.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            ((MainActivity) activityHost).launchSsApp((SsApp) app);
                        }
                        // The event carries no parameters, only its name.
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        // Reads the analytics instance from the application singleton. If it has
                        // not been set yet, the else branch throws
                        // UninitializedPropertyAccessException.
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            // Never reached, because the call above always throws. It only ends
                            // the branch for the compiler.
                            throw null;
                        }
                    } else if (app instanceof RokuChannel) {
                        // Roku channels launch by id through the host activity.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            ((MainActivity) activityHost).launchRokuChannel(((RokuChannel) app).getId());
                        }
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (app instanceof LGApp) {
                        // LG apps launch by id through launchApp.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            ((MainActivity) activityHost).launchApp(((LGApp) app).getId());
                        }
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (app instanceof FireTVApp) {
                        // Unlike the other types, Fire TV launches call sendLaunchRequest on the
                        // ActivityHost interface itself, without casting the listener to
                        // MainActivity.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            // Passes the package name as the launch target.
                            activityHost.sendLaunchRequest(((FireTVApp) app).getPackageName());
                        }
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (app instanceof SonyApp) {
                        // Sony apps open by their uri.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            ((MainActivity) activityHost).openSonyApp(((SonyApp) app).getUri());
                        }
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (app instanceof VizioApp) {
                        // Vizio apps pass the whole model instead of a single key.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            VizioApp vizioApp = (VizioApp) app;
                            ((MainActivity) activityHost).launchVizioApp(vizioApp);
                        }
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (app instanceof AndroidTVApp) {
                        // Android TV apps queue a launch by link instead of launching at once.
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            ((MainActivity) activityHost).queueLaunchApp(((AndroidTVApp) app).getLink());
                        }
                        Bundle bundle = new Bundle();
                        if (eventName.length() > 40) {
                            eventName = eventName.substring(0, 40);
                        }
                        RemoteApplication remoteApplication = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = remoteApplication.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(eventName, bundle);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    }
                }
                // Returned whether or not anything was launched.
                return Unit.INSTANCE;
            case 1:
                // Toggle the favorite state of the app at the given position.
                int rowPosition = ((Number) arg).intValue();
                // Reads the lists before anything changes, so the gate below sees the state from
                // before this tap.
                AppsFragment appsFragment = this.fragment;
                AppsViewModel currentViewModel = appsFragment.getViewModel();
                ArrayList currentFavorites = currentViewModel.favorites;
                ArrayList currentList = currentViewModel.apps;
                // alreadyFavorite reads the current state only for the premium gate. An out-of-range
                // position leaves it false.
                boolean alreadyFavorite = false;
                // Same range check as the toggle below. It keeps the gate from calling get on an
                // invalid index.
                if (rowPosition >= 0 && rowPosition < currentList.size()) {
                    Object app = currentList.get(rowPosition);
                    if (app instanceof SsApp) {
                        alreadyFavorite = ((SsApp) app).isFavorite();
                    } else if (app instanceof RokuChannel) {
                        alreadyFavorite = ((RokuChannel) app).isFavorite();
                    } else if (app instanceof LGApp) {
                        alreadyFavorite = ((LGApp) app).isFavorite();
                    } else if (app instanceof FireTVApp) {
                        alreadyFavorite = ((FireTVApp) app).isFavorite();
                    } else if (app instanceof SonyApp) {
                        alreadyFavorite = ((SonyApp) app).isFavorite();
                    } else if (app instanceof VizioApp) {
                        alreadyFavorite = ((VizioApp) app).isFavorite();
                    } else if (app instanceof AndroidTVApp) {
                        alreadyFavorite = ((AndroidTVApp) app).isFavorite();
                    }
                }
                // Adding beyond the first favorites requires premium access.
                if (currentFavorites.size() > 1 && rowPosition > currentFavorites.size() + 1 && !alreadyFavorite) {
                    // The gate applies only with two or more favorites and only to rows past n +
                    // 1, the full-list section. For example, with 2 favorites, rows 4 and up are
                    // gated. A non-favorite row can then only be added with premium. With 0 or 1
                    // favorites the gate never fires, so a gated user can hold at most two. Rows
                    // already marked favorite pass, so removing stays free.
                    SessionState sessionState = SessionState.getInstance();
                    // The limit is enforced only when the session enables it, the session is not
                    // exempt, and the policy check fails.
                    if (sessionState.limitEnabled) {
                        SessionState sessionState2 = SessionState.getInstance();
                        if (!sessionState2.limitExempt && !PolicyChecker.isAllowed(Constants.policy)) {
                            ActivityHost activityHost = this.fragment.listener;
                            if (activityHost != null) {
                                ((MainActivity) activityHost).checkPremiumAccess();
                            }
                            // An early return here skips the toggle, the save and the ad shown at
                            // the end of this branch.
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Re-reads the view model and keeps local handles to every list and LiveData the
                // toggle changes.
                AppsViewModel viewModel = this.fragment.getViewModel();
                MutableLiveData itemChangesLiveData = viewModel.itemChanges;
                MutableLiveData removedPositionLiveData = viewModel.removedPosition;
                ArrayList allItems = viewModel.allItems;
                MutableLiveData toggledPositionLiveData = viewModel.toggledPosition;
                ArrayList appList = viewModel.apps;
                ArrayList favorites = viewModel.favorites;
                RemoteApplication remoteApplication = RemoteApplication.instance;
                // Default header text for a new favorites section. A Roku channel replaces it
                // below.
                String header = remoteApplication.getString(R.string.external_apps);
                // An out-of-range row skips the whole toggle, but the ad below still runs.
                if (rowPosition >= 0 && rowPosition < appList.size()) {
                    Object app = appList.get(rowPosition);
                    boolean favorite;
                    String name;
                    String title;
                    // name takes each type's identifying key (id, package name, uri or link) and
                    // title its display name. The stored list and both item lists are matched on
                    // this pair. The flag is flipped here, and favorite keeps the old value, which
                    // decides between removing and adding below.
                    if (app instanceof SsApp) {
                        SsApp ssApp = (SsApp) app;
                        name = ssApp.getAppId();
                        title = ssApp.getName();
                        favorite = ssApp.isFavorite();
                        ssApp.setFavorite(!favorite);
                    } else if (app instanceof RokuChannel) {
                        RokuChannel rokuChannel = (RokuChannel) app;
                        name = rokuChannel.getId();
                        title = rokuChannel.getName();
                        favorite = rokuChannel.isFavorite();
                        rokuChannel.setFavorite(!favorite);
                        // The only type whose first favorite gets a different section header.
                        header = remoteApplication.getString(R.string.film_series);
                    } else if (app instanceof LGApp) {
                        LGApp lgApp = (LGApp) app;
                        name = lgApp.getId();
                        title = lgApp.getTitle();
                        favorite = lgApp.isFavorite();
                        lgApp.setFavorite(!favorite);
                    } else if (app instanceof FireTVApp) {
                        FireTVApp fireTVApp = (FireTVApp) app;
                        name = fireTVApp.getPackageName();
                        title = fireTVApp.getName();
                        favorite = fireTVApp.isFavorite();
                        fireTVApp.setFavorite(!favorite);
                    } else if (app instanceof SonyApp) {
                        SonyApp sonyApp = (SonyApp) app;
                        name = sonyApp.getUri();
                        title = sonyApp.getTitle();
                        favorite = sonyApp.isFavorite();
                        sonyApp.setFavorite(!favorite);
                    } else if (app instanceof VizioApp) {
                        VizioApp vizioApp = (VizioApp) app;
                        name = vizioApp.getAppId();
                        title = vizioApp.getName();
                        favorite = vizioApp.isFavorite();
                        vizioApp.setFavorite(!favorite);
                    } else if (app instanceof AndroidTVApp) {
                        AndroidTVApp androidTVApp = (AndroidTVApp) app;
                        name = androidTVApp.getLink();
                        title = androidTVApp.getName();
                        favorite = androidTVApp.isFavorite();
                        androidTVApp.setFavorite(!favorite);
                    } else {
                        // Reached for non-app rows such as a header string. Because favorite is
                        // false, the code takes the add path with empty keys.
                        favorite = false;
                        name = "";
                        title = "";
                    }
                    // Posts the tapped row itself. A toggle from the favorites section posts a
                    // second position further down.
                    toggledPositionLiveData.setValue(arg);
                    // Creates the preferences singleton on first use. The constructor argument is
                    // passed exactly as given.
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(21);
                    }
                    AppPreferences prefStore = AppPreferences.instance;
                    List<FavoriteApp> savedFavorites = prefStore.getFavorites();
                    // Edits a new ArrayList, never the list returned by getFavorites. A null
                    // result becomes an empty list.
                    List<FavoriteApp> favoriteList = savedFavorites != null ? new ArrayList<>(savedFavorites) : new ArrayList<>();
                    if (favorite) {
                        // Was a favorite: drop it from the stored list and the favorites section.
                        int size = favoriteList.size() - 1;
                        if (size >= 0) {
                            while (true) {
                                int next = size - 1;
                                // An entry must match both key and display name. A matching key
                                // with a different name is kept.
                                if (Intrinsics.areEqual(favoriteList.get(size).getId(), name) && Intrinsics.areEqual(favoriteList.get(size).getName(), title)) {
                                    favoriteList.remove(size);
                                }
                                if (next < 0) {
                                    break;
                                }
                                size = next;
                            }
                        }
                        // Finds the first favorite with the same key and name, using the same
                        // per-type fields as the toggle above.
                        int size2 = favorites.size();
                        int i = 0;
                        while (true) {
                            if (i >= size2) {
                                // The -1 marks no match, and the removal below is then skipped.
                                i = -1;
                                break;
                            }
                            Object candidate = favorites.get(i);
                            if (candidate instanceof SsApp) {
                                SsApp ssApp = (SsApp) candidate;
                                if (Intrinsics.areEqual(ssApp.getAppId(), name) && Intrinsics.areEqual(ssApp.getName(), title)) {
                                    break;
                                }
                            } else if (candidate instanceof RokuChannel) {
                                RokuChannel rokuChannel = (RokuChannel) candidate;
                                if (Intrinsics.areEqual(rokuChannel.getId(), name) && Intrinsics.areEqual(rokuChannel.getName(), title)) {
                                    break;
                                }
                            } else if (candidate instanceof LGApp) {
                                LGApp lgApp = (LGApp) candidate;
                                if (Intrinsics.areEqual(lgApp.getId(), name) && Intrinsics.areEqual(lgApp.getTitle(), title)) {
                                    break;
                                }
                            } else if (candidate instanceof FireTVApp) {
                                FireTVApp fireTVApp = (FireTVApp) candidate;
                                if (Intrinsics.areEqual(fireTVApp.getPackageName(), name) && Intrinsics.areEqual(fireTVApp.getName(), title)) {
                                    break;
                                }
                            } else if (candidate instanceof SonyApp) {
                                SonyApp sonyApp = (SonyApp) candidate;
                                if (Intrinsics.areEqual(sonyApp.getUri(), name) && Intrinsics.areEqual(sonyApp.getTitle(), title)) {
                                    break;
                                }
                            } else if (candidate instanceof VizioApp) {
                                VizioApp vizioApp = (VizioApp) candidate;
                                if (Intrinsics.areEqual(vizioApp.getAppId(), name) && Intrinsics.areEqual(vizioApp.getName(), title)) {
                                    break;
                                }
                            } else if (candidate instanceof AndroidTVApp) {
                                AndroidTVApp androidTVApp = (AndroidTVApp) candidate;
                                if (Intrinsics.areEqual(androidTVApp.getLink(), name) && Intrinsics.areEqual(androidTVApp.getName(), title)) {
                                    break;
                                }
                            }
                            i++;
                        }
                        // True for rows 1..n, the favorites section, where n is the size before
                        // removal. A tap in the full list skips this, because its own row was
                        // already flipped above.
                        if (rowPosition <= favorites.size()) {
                            // Toggled from the favorites section: unmark the same app in the full list.
                            int size3 = allItems.size();
                            int i2 = 0;
                            while (true) {
                                if (i2 >= size3) {
                                    // With no match, i2 falls back to 0, so the position posted
                                    // below is the first full-list row.
                                    i2 = 0;
                                    break;
                                }
                                Object candidate = allItems.get(i2);
                                if (candidate instanceof SsApp) {
                                    SsApp ssApp = (SsApp) candidate;
                                    if (Intrinsics.areEqual(ssApp.getAppId(), name) && Intrinsics.areEqual(ssApp.getName(), title)) {
                                        ssApp.setFavorite(false);
                                        break;
                                    }
                                } else if (candidate instanceof RokuChannel) {
                                    RokuChannel rokuChannel = (RokuChannel) candidate;
                                    if (Intrinsics.areEqual(rokuChannel.getId(), name) && Intrinsics.areEqual(rokuChannel.getName(), title)) {
                                        rokuChannel.setFavorite(false);
                                        break;
                                    }
                                } else if (candidate instanceof LGApp) {
                                    LGApp lgApp = (LGApp) candidate;
                                    if (Intrinsics.areEqual(lgApp.getId(), name) && Intrinsics.areEqual(lgApp.getTitle(), title)) {
                                        lgApp.setFavorite(false);
                                        break;
                                    }
                                } else if (candidate instanceof FireTVApp) {
                                    FireTVApp fireTVApp = (FireTVApp) candidate;
                                    if (Intrinsics.areEqual(fireTVApp.getPackageName(), name) && Intrinsics.areEqual(fireTVApp.getName(), title)) {
                                        fireTVApp.setFavorite(false);
                                        break;
                                    }
                                } else if (candidate instanceof SonyApp) {
                                    SonyApp sonyApp = (SonyApp) candidate;
                                    if (Intrinsics.areEqual(sonyApp.getUri(), name) && Intrinsics.areEqual(sonyApp.getTitle(), title)) {
                                        sonyApp.setFavorite(false);
                                        break;
                                    }
                                } else if (candidate instanceof VizioApp) {
                                    VizioApp vizioApp = (VizioApp) candidate;
                                    if (Intrinsics.areEqual(vizioApp.getAppId(), name) && Intrinsics.areEqual(vizioApp.getName(), title)) {
                                        vizioApp.setFavorite(false);
                                        break;
                                    }
                                } else if (candidate instanceof AndroidTVApp) {
                                    AndroidTVApp androidTVApp = (AndroidTVApp) candidate;
                                    if (Intrinsics.areEqual(androidTVApp.getLink(), name) && Intrinsics.areEqual(androidTVApp.getName(), title)) {
                                        androidTVApp.setFavorite(false);
                                        break;
                                    }
                                }
                                i2++;
                            }
                            // Converts the allItems index to an apps position as n + 2 + i2. For
                            // example, with 2 favorites and a match at allItems index 3, position
                            // 7 is posted. The size is read before the favorite is removed.
                            toggledPositionLiveData.setValue(Integer.valueOf(favorites.size() + 2 + i2));
                        }
                        // i is -1 when no favorite matched, and then nothing is removed. The apps
                        // list holds the header at 0, so favorite i sits at apps index i + 1. When
                        // the last favorite goes, the header is dropped too and its position 0
                        // is posted as removed.
                        if (i >= 0 && i < favorites.size()) {
                            // The view model removes the row from its favorites and apps lists,
                            // and posts the removed position for the adapter to copy.
                            favorites.remove(i);
                            appList.remove(i + 1);
                            removedPositionLiveData.setValue(Integer.valueOf(i + 1));
                            if (favorites.isEmpty()) {
                                // After the previous removal the header is still at index 0.
                                // Example: [header, A, ...] with A as the only favorite becomes
                                // [header, ...] after index 1 is removed, then [...] here, with 1
                                // and then 0 posted.
                                appList.remove(0);
                                removedPositionLiveData.setValue(0);
                            }
                        }
                    } else {
                        // Stores the key, display name and current time, in the same pairing the
                        // removal above matches on.
                        favoriteList.add(new FavoriteApp(name, title, new Date()));
                        if (favorites.isEmpty()) {
                            // First favorite: insert the section header too.
                            appList.add(0, header);
                            // The pair carries the inserted item and its index, the shape the
                            // insertion branch expects.
                            itemChangesLiveData.setValue(new Pair(appList.get(0), 0));
                        }
                        // New favorites go to the front. In apps that is index 1, just below the
                        // header, which is at 0 whether it already existed or was just inserted.
                        favorites.add(0, app);
                        appList.add(1, app);
                        itemChangesLiveData.setValue(new Pair(app, 1));
                    }
                    // Repeats the lazy creation, so the save works even if the singleton was
                    // cleared in the meantime.
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(21);
                    }
                    AppPreferences saveStore = AppPreferences.instance;
                    if (saveStore != null) {
                        // An empty list is turned into null so that the key is deleted rather than
                        // saved as an empty array.
                        if (favoriteList.size() <= 0) {
                            favoriteList = null;
                        }
                        if (favoriteList == null) {
                            // Removes the key through an editor with apply, which writes in the
                            // background.
                            SharedPreferences.Editor editor = saveStore.prefs.edit();
                            editor.remove("favorite_apps");
                            editor.apply();
                        } else {
                            // Serializes the whole list with Gson. putString takes the value first
                            // and the key second, as written here.
                            String json = new Gson().toJson(favoriteList);
                            saveStore.putString(json, "favorite_apps");
                        }
                    }
                }
                // Runs after every toggle that passes the premium gate, including out-of-range
                // rows, but only once the ad manager singleton exists. The second argument is
                // passed as null.
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    FragmentActivity hostActivity = this.fragment.requireActivity();
                    adManager.showAd(hostActivity, null);
                }
                return Unit.INSTANCE;
            // The argument is a Boolean loaded flag.
            case 2:
                // Loading finished: stop the refresh indicator and reload the list.
                if (((Boolean) arg).booleanValue()) {
                    RefreshableListViewHolder refreshableListViewHolder = this.fragment.binding;
                    if (refreshableListViewHolder != null) {
                        // Stops the pull-to-refresh spinner before the new data is shown.
                        refreshableListViewHolder.swipeRefresh.setRefreshing(false);
                        TvAppAdapter tvAppAdapter = this.fragment.appAdapter;
                        if (tvAppAdapter != null) {
                            ArrayList loadedApps = this.fragment.getViewModel().apps;
                            // The adapter gets its own copy: kind 1 changes the view model's list
                            // and kinds 3 to 5 replay each change on this one.
                            tvAppAdapter.items = new ArrayList(loadedApps);
                            // A full refresh, because the whole list may differ from the adapter's
                            // old copy.
                            tvAppAdapter.notifyDataSetChanged();
                        } else {
                            // Throws when the adapter is not yet set, after the spinner has
                            // already been stopped.
                            Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            // The argument is an adapter position. Kind 1 posts the same Integer shape to
            // toggledPosition.
            case 3:
                int changeIndex = ((Number) arg).intValue();
                TvAppAdapter changeAdapter = this.fragment.appAdapter;
                if (changeAdapter != null) {
                    // Positions outside the adapter's own list are ignored instead of passed to
                    // notifyItemChanged.
                    if (changeIndex >= 0 && changeIndex < changeAdapter.items.size()) {
                        changeAdapter.notifyItemChanged(changeIndex);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                throw null;
            // The argument is a position to remove. Kind 1 posts the same Integer shape to
            // removedPosition.
            case 4:
                int removalIndex = ((Number) arg).intValue();
                TvAppAdapter removalAdapter = this.fragment.appAdapter;
                if (removalAdapter != null) {
                    if (removalIndex >= 0 && removalIndex < removalAdapter.items.size()) {
                        // asMutableList throws ClassCastException if items is not a mutable list.
                        // The list must shrink before notifyItemRemoved so the adapter's count
                        // matches.
                        TypeIntrinsics.asMutableList(removalAdapter.items).remove(removalIndex);
                        removalAdapter.notifyItemRemoved(removalIndex);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                throw null;
            // The argument is an (item, index) Pair, the shape kind 1 posts to itemChanges.
            case 5:
                Pair indexedItem = (Pair) arg;
                TvAppAdapter insertionAdapter = this.fragment.appAdapter;
                if (insertionAdapter != null) {
                    Number index = (Number) indexedItem.getSecond();
                    // An index equal to the size is allowed and appends. For example, with 5
                    // items, index 5 adds a sixth item at the end.
                    if (index.intValue() >= 0 && index.intValue() <= insertionAdapter.items.size()) {
                        TypeIntrinsics.asMutableList(insertionAdapter.items).add(index.intValue(), indexedItem.getFirst());
                        insertionAdapter.notifyItemInserted(index.intValue());
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                throw null;
            // Any action outside 0 to 5 lands here, and its argument must be a Boolean.
            default:
                if (!((Boolean) arg).booleanValue()) {
                    return Unit.INSTANCE;
                }
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    // Runs only while the fragment is attached to an activity, and then on that
                    // activity's UI thread. Otherwise the work is dropped.
                    activity.runOnUiThread(new UiRunnable(this.fragment, 0));
                }
                return Unit.INSTANCE;
        }
    }
}
