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
    public final int action;
    public final AppsFragment fragment;

    /**
     * Action values 0 to 5 select a branch of invoke. Any other value runs the default branch.
     */
    public AppsEventHandler(AppsFragment appsFragment, int i) {
        this.action = i;
        this.fragment = appsFragment;
    }

    /**
     * obj is an Integer position for actions 0, 1, 3 and 4, a Boolean for 2 and the default, and
     * an (item, index) Pair for 5. Every path returns Unit.INSTANCE or throws.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                // Launch the tapped app on the TV and log the event.
                int intValue = ((Number) obj).intValue();
                ArrayList arrayList = this.fragment.getViewModel().apps;
                // An out-of-range position, or an item of none of the listed types, launches and
                // logs nothing. The event is logged even when no host listener is attached.
                if (intValue >= 0 && intValue < arrayList.size()) {
                    Object obj2 = arrayList.get(intValue);
                    String str = "zz_tap_launch_app";
                    if (obj2 instanceof SsApp) {
                        ActivityHost activityHost = this.fragment.listener;
                        if (activityHost != null) {
                            ((MainActivity) activityHost).launchSsApp((SsApp) obj2);
                        }
                        Bundle bundle = new Bundle();
                        // Firebase Analytics caps event names at 40 characters. This name is
                        // shorter, so the cut does not apply to it.
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent(str, bundle);
                        } else {
                            // If the container's analytics instance is not set, this throws
                            // instead of skipping the event.
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (obj2 instanceof RokuChannel) {
                        ActivityHost activityHost2 = this.fragment.listener;
                        if (activityHost2 != null) {
                            ((MainActivity) activityHost2).castUrl(((RokuChannel) obj2).getId());
                        }
                        Bundle bundle2 = new Bundle();
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion3 = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics2 = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics2 != null) {
                            firebaseAnalytics2.logEvent(str, bundle2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (obj2 instanceof LGApp) {
                        ActivityHost activityHost3 = this.fragment.listener;
                        if (activityHost3 != null) {
                            ((MainActivity) activityHost3).launchApp(((LGApp) obj2).getId());
                        }
                        Bundle bundle3 = new Bundle();
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion5 = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics3 = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics3 != null) {
                            firebaseAnalytics3.logEvent(str, bundle3);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (obj2 instanceof FireTVApp) {
                        ActivityHost activityHost4 = this.fragment.listener;
                        if (activityHost4 != null) {
                            ((MainActivity) activityHost4).sendLaunchRequest(((FireTVApp) obj2).getPackageName());
                        }
                        Bundle bundle4 = new Bundle();
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion7 = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics4 = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics4 != null) {
                            firebaseAnalytics4.logEvent(str, bundle4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (obj2 instanceof SonyApp) {
                        ActivityHost activityHost5 = this.fragment.listener;
                        if (activityHost5 != null) {
                            ((MainActivity) activityHost5).sendToIpAddress(((SonyApp) obj2).getUri());
                        }
                        Bundle bundle5 = new Bundle();
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion9 = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics5 = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics5 != null) {
                            firebaseAnalytics5.logEvent(str, bundle5);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (obj2 instanceof VizioApp) {
                        ActivityHost activityHost6 = this.fragment.listener;
                        if (activityHost6 != null) {
                            VizioApp vizioApp = (VizioApp) obj2;
                            ((MainActivity) activityHost6).launchVizioApp(vizioApp);
                        }
                        Bundle bundle6 = new Bundle();
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion11 = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics6 = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics6 != null) {
                            firebaseAnalytics6.logEvent(str, bundle6);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } else if (obj2 instanceof AndroidTVApp) {
                        ActivityHost activityHost7 = this.fragment.listener;
                        if (activityHost7 != null) {
                            ((MainActivity) activityHost7).queueLaunchApp(((AndroidTVApp) obj2).getLink());
                        }
                        Bundle bundle7 = new Bundle();
                        if (str.length() > 40) {
                            str = str.substring(0, 40);
                        }
                        RemoteApplication companion13 = RemoteApplication.instance;
                        FirebaseAnalytics firebaseAnalytics7 = RemoteApplication.instance.firebaseAnalytics;
                        if (firebaseAnalytics7 != null) {
                            firebaseAnalytics7.logEvent(str, bundle7);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Toggle the favorite state of the app at the given position.
                int intValue2 = ((Number) obj).intValue();
                AppsFragment appsFragment = this.fragment;
                AppsViewModel currentViewModel = appsFragment.getViewModel();
                ArrayList arrayList2 = currentViewModel.favorites;
                ArrayList arrayList3 = currentViewModel.apps;
                // z2 reads the current state only for the premium gate. An out-of-range position
                // leaves it false.
                boolean z2 = false;
                if (intValue2 >= 0 && intValue2 < arrayList3.size()) {
                    Object obj3 = arrayList3.get(intValue2);
                    if (obj3 instanceof SsApp) {
                        z2 = ((SsApp) obj3).isFavorite();
                    } else if (obj3 instanceof RokuChannel) {
                        z2 = ((RokuChannel) obj3).isFavorite();
                    } else if (obj3 instanceof LGApp) {
                        z2 = ((LGApp) obj3).isFavorite();
                    } else if (obj3 instanceof FireTVApp) {
                        z2 = ((FireTVApp) obj3).isFavorite();
                    } else if (obj3 instanceof SonyApp) {
                        z2 = ((SonyApp) obj3).isFavorite();
                    } else if (obj3 instanceof VizioApp) {
                        z2 = ((VizioApp) obj3).isFavorite();
                    } else if (obj3 instanceof AndroidTVApp) {
                        z2 = ((AndroidTVApp) obj3).isFavorite();
                    }
                }
                // Adding beyond the first favorites requires premium access.
                if (arrayList2.size() > 1 && intValue2 > arrayList2.size() + 1 && !z2) {
                    SessionState sessionState = SessionState.getInstance();
                    if (sessionState.limitEnabled) {
                        SessionState sessionState2 = SessionState.getInstance();
                        if (!sessionState2.limitExempt && !PolicyChecker.isAllowed(Constants.policy)) {
                            ActivityHost activityHost8 = this.fragment.listener;
                            if (activityHost8 != null) {
                                ((MainActivity) activityHost8).checkPremiumAccess();
                            }
                            // Returning here leaves the flag, the stored list and both item lists
                            // untouched, and no ad is offered.
                            return Unit.INSTANCE;
                        }
                    }
                }
                AppsViewModel viewModel = this.fragment.getViewModel();
                MutableLiveData mutableLiveData = viewModel.itemChanges;
                MutableLiveData mutableLiveData2 = viewModel.sectionCount;
                ArrayList arrayList4 = viewModel.allItems;
                MutableLiveData mutableLiveData3 = viewModel.toggledPosition;
                ArrayList arrayList5 = viewModel.apps;
                ArrayList arrayList6 = viewModel.favorites;
                RemoteApplication companion = RemoteApplication.instance;
                // This is the header label used if the favorites section has to be created. Roku
                // channels replace it below.
                String string = companion.getString(R.string.external_apps);
                if (intValue2 >= 0 && intValue2 < arrayList5.size()) {
                    Object obj4 = arrayList5.get(intValue2);
                    boolean z;
                    String name;
                    String title;
                    // name takes each type's identifying key (id, package name, uri or link) and
                    // title its display name. The stored list and both item lists are matched on
                    // this pair. The flag is flipped here, and z keeps the old value, which
                    // decides between removing and adding below.
                    if (obj4 instanceof SsApp) {
                        SsApp ssApp2 = (SsApp) obj4;
                        name = ssApp2.getAppId();
                        title = ssApp2.getName();
                        z = ssApp2.isFavorite();
                        ssApp2.setFavorite(!z);
                    } else if (obj4 instanceof RokuChannel) {
                        RokuChannel rokuChannel4 = (RokuChannel) obj4;
                        name = rokuChannel4.getId();
                        title = rokuChannel4.getName();
                        z = rokuChannel4.isFavorite();
                        rokuChannel4.setFavorite(!z);
                        string = companion.getString(R.string.film_series);
                    } else if (obj4 instanceof LGApp) {
                        LGApp lGApp4 = (LGApp) obj4;
                        name = lGApp4.getId();
                        title = lGApp4.getTitle();
                        z = lGApp4.isFavorite();
                        lGApp4.setFavorite(!z);
                    } else if (obj4 instanceof FireTVApp) {
                        FireTVApp fireTVApp2 = (FireTVApp) obj4;
                        name = fireTVApp2.getPackageName();
                        title = fireTVApp2.getName();
                        z = fireTVApp2.isFavorite();
                        fireTVApp2.setFavorite(!z);
                    } else if (obj4 instanceof SonyApp) {
                        SonyApp sonyApp2 = (SonyApp) obj4;
                        name = sonyApp2.getUri();
                        title = sonyApp2.getTitle();
                        z = sonyApp2.isFavorite();
                        sonyApp2.setFavorite(!z);
                    } else if (obj4 instanceof VizioApp) {
                        VizioApp vizioApp3 = (VizioApp) obj4;
                        name = vizioApp3.getAppId();
                        title = vizioApp3.getName();
                        z = vizioApp3.isFavorite();
                        vizioApp3.setFavorite(!z);
                    } else if (obj4 instanceof AndroidTVApp) {
                        AndroidTVApp androidTVApp2 = (AndroidTVApp) obj4;
                        name = androidTVApp2.getLink();
                        title = androidTVApp2.getName();
                        z = androidTVApp2.isFavorite();
                        androidTVApp2.setFavorite(!z);
                    } else {
                        z = false;
                        name = "";
                        title = "";
                    }
                    // Posts the tapped position before any list changes.
                    mutableLiveData3.setValue(obj);
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(21);
                    }
                    AppPreferences prefStore = AppPreferences.instance;
                    List<FavoriteApp> list = prefStore.getFavorites();
                    // Edits are made on a copy built here. A null from the store counts as no
                    // favorites.
                    List<FavoriteApp> mutableList = list != null ? new ArrayList<>(list) : new ArrayList<>();
                    if (z) {
                        // Was a favorite: drop it from the stored list and the favorites section.
                        int size = mutableList.size() - 1;
                        if (size >= 0) {
                            while (true) {
                                int next = size - 1;
                                if (Intrinsics.areEqual(mutableList.get(size).getId(), name) && Intrinsics.areEqual(mutableList.get(size).getName(), title)) {
                                    mutableList.remove(size);
                                }
                                if (next < 0) {
                                    break;
                                }
                                size = next;
                            }
                        }
                        // i ends as the position of the matching favorite, or -1 if none matches.
                        int size2 = arrayList6.size();
                        int i = 0;
                        while (true) {
                            if (i >= size2) {
                                i = -1;
                                break;
                            }
                            Object obj5 = arrayList6.get(i);
                            if (obj5 instanceof SsApp) {
                                SsApp ssApp3 = (SsApp) obj5;
                                if (Intrinsics.areEqual(ssApp3.getAppId(), name) && Intrinsics.areEqual(ssApp3.getName(), title)) {
                                    break;
                                }
                            } else if (obj5 instanceof RokuChannel) {
                                RokuChannel rokuChannel5 = (RokuChannel) obj5;
                                if (Intrinsics.areEqual(rokuChannel5.getId(), name) && Intrinsics.areEqual(rokuChannel5.getName(), title)) {
                                    break;
                                }
                            } else if (obj5 instanceof LGApp) {
                                LGApp lGApp5 = (LGApp) obj5;
                                if (Intrinsics.areEqual(lGApp5.getId(), name) && Intrinsics.areEqual(lGApp5.getTitle(), title)) {
                                    break;
                                }
                            } else if (obj5 instanceof FireTVApp) {
                                FireTVApp fireTVApp3 = (FireTVApp) obj5;
                                if (Intrinsics.areEqual(fireTVApp3.getPackageName(), name) && Intrinsics.areEqual(fireTVApp3.getName(), title)) {
                                    break;
                                }
                            } else if (obj5 instanceof SonyApp) {
                                SonyApp sonyApp3 = (SonyApp) obj5;
                                if (Intrinsics.areEqual(sonyApp3.getUri(), name) && Intrinsics.areEqual(sonyApp3.getTitle(), title)) {
                                    break;
                                }
                            } else if (obj5 instanceof VizioApp) {
                                VizioApp vizioApp4 = (VizioApp) obj5;
                                if (Intrinsics.areEqual(vizioApp4.getAppId(), name) && Intrinsics.areEqual(vizioApp4.getName(), title)) {
                                    break;
                                }
                            } else if (obj5 instanceof AndroidTVApp) {
                                AndroidTVApp androidTVApp3 = (AndroidTVApp) obj5;
                                if (Intrinsics.areEqual(androidTVApp3.getLink(), name) && Intrinsics.areEqual(androidTVApp3.getName(), title)) {
                                    break;
                                }
                            }
                            i++;
                        }
                        // Rows 1 to favorites.size() are the favorites section, and row 0 is its
                        // header. A tap there must also clear the flag on the same app in
                        // allItems, matched by the same id and name pair.
                        if (intValue2 <= arrayList6.size()) {
                            // Toggled from the favorites section: unmark the same app in the full list.
                            int size3 = arrayList4.size();
                            int i2 = 0;
                            while (true) {
                                if (i2 >= size3) {
                                    i2 = 0;
                                    break;
                                }
                                Object obj6 = arrayList4.get(i2);
                                if (obj6 instanceof SsApp) {
                                    SsApp ssApp4 = (SsApp) obj6;
                                    if (Intrinsics.areEqual(ssApp4.getAppId(), name) && Intrinsics.areEqual(ssApp4.getName(), title)) {
                                        ssApp4.setFavorite(false);
                                        break;
                                    }
                                } else if (obj6 instanceof RokuChannel) {
                                    RokuChannel rokuChannel6 = (RokuChannel) obj6;
                                    if (Intrinsics.areEqual(rokuChannel6.getId(), name) && Intrinsics.areEqual(rokuChannel6.getName(), title)) {
                                        rokuChannel6.setFavorite(false);
                                        break;
                                    }
                                } else if (obj6 instanceof LGApp) {
                                    LGApp lGApp6 = (LGApp) obj6;
                                    if (Intrinsics.areEqual(lGApp6.getId(), name) && Intrinsics.areEqual(lGApp6.getTitle(), title)) {
                                        lGApp6.setFavorite(false);
                                        break;
                                    }
                                } else if (obj6 instanceof FireTVApp) {
                                    FireTVApp fireTVApp4 = (FireTVApp) obj6;
                                    if (Intrinsics.areEqual(fireTVApp4.getPackageName(), name) && Intrinsics.areEqual(fireTVApp4.getName(), title)) {
                                        fireTVApp4.setFavorite(false);
                                        break;
                                    }
                                } else if (obj6 instanceof SonyApp) {
                                    SonyApp sonyApp4 = (SonyApp) obj6;
                                    if (Intrinsics.areEqual(sonyApp4.getUri(), name) && Intrinsics.areEqual(sonyApp4.getTitle(), title)) {
                                        sonyApp4.setFavorite(false);
                                        break;
                                    }
                                } else if (obj6 instanceof VizioApp) {
                                    VizioApp vizioApp5 = (VizioApp) obj6;
                                    if (Intrinsics.areEqual(vizioApp5.getAppId(), name) && Intrinsics.areEqual(vizioApp5.getName(), title)) {
                                        vizioApp5.setFavorite(false);
                                        break;
                                    }
                                } else if (obj6 instanceof AndroidTVApp) {
                                    AndroidTVApp androidTVApp4 = (AndroidTVApp) obj6;
                                    if (Intrinsics.areEqual(androidTVApp4.getLink(), name) && Intrinsics.areEqual(androidTVApp4.getName(), title)) {
                                        androidTVApp4.setFavorite(false);
                                        break;
                                    }
                                }
                                i2++;
                            }
                            // This is posted before the removals below, so it counts rows in the
                            // list as it stands, with the departing favorite still present. For
                            // example, with three favorites and a match at allItems index 5, the
                            // position is 3 + 2 + 5 = 10: the header, three favorites, the row
                            // after them, then index 5. If nothing matches, i2 stays 0 and the
                            // first full-list row is reported.
                            mutableLiveData3.setValue(Integer.valueOf(arrayList6.size() + 2 + i2));
                        }
                        // i is -1 when no favorite matched, and then nothing is removed. The apps
                        // list holds the header at 0, so favorite i sits at apps index i + 1. When
                        // the last favorite goes, the header is dropped too and the section count
                        // is posted as 0.
                        if (i >= 0 && i < arrayList6.size()) {
                            arrayList6.remove(i);
                            arrayList5.remove(i + 1);
                            mutableLiveData2.setValue(Integer.valueOf(i + 1));
                            if (arrayList6.isEmpty()) {
                                arrayList5.remove(0);
                                mutableLiveData2.setValue(0);
                            }
                        }
                    } else {
                        String str2 = name;
                        mutableList.add(new FavoriteApp(str2, title, new Date()));
                        // The header is inserted only when favorites goes from empty to one entry.
                        if (arrayList6.isEmpty()) {
                            // First favorite: insert the section header too.
                            arrayList5.add(0, string);
                            mutableLiveData.setValue(new Pair(arrayList5.get(0), 0));
                        }
                        // The same object goes into favorites and apps, so a later flag change on
                        // it shows in both. New favorites always go first: index 1 of apps is
                        // right after the header.
                        arrayList6.add(0, obj4);
                        arrayList5.add(1, obj4);
                        mutableLiveData.setValue(new Pair(obj4, 1));
                    }
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(21);
                    }
                    AppPreferences prefStore2 = AppPreferences.instance;
                    if (prefStore2 != null) {
                        // An empty list removes the "favorite_apps" key rather than saving an
                        // empty JSON array.
                        if (mutableList.size() <= 0) {
                            mutableList = null;
                        }
                        if (mutableList == null) {
                            SharedPreferences.Editor edit = ((SharedPreferences) prefStore2.prefs).edit();
                            edit.remove("favorite_apps");
                            edit.apply();
                        } else {
                            String json = new Gson().toJson(mutableList);
                            prefStore2.putString(json, "favorite_apps");
                        }
                    }
                }
                // An ad is offered after every toggle that passes the gate, even when the position
                // was out of range.
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    FragmentActivity requireActivity = this.fragment.requireActivity();
                    adManager.showAd(requireActivity, null);
                }
                return Unit.INSTANCE;
            case 2:
                // Loading finished: stop the refresh indicator and reload the list.
                if (((Boolean) obj).booleanValue()) {
                    RefreshableListViewHolder refreshableListViewHolder = this.fragment.binding;
                    if (refreshableListViewHolder != null) {
                        refreshableListViewHolder.swipeRefresh.setRefreshing(false);
                        TvAppAdapter tvAppAdapter = this.fragment.appAdapter;
                        if (tvAppAdapter != null) {
                            ArrayList arrayList7 = this.fragment.getViewModel().apps;
                            // The adapter gets its own copy: kind 1 changes the view model's list
                            // and kinds 3 to 5 replay each change on this one.
                            tvAppAdapter.items = new ArrayList(arrayList7);
                            tvAppAdapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                            throw null;
                        }
                    } else {
                        // binding is null until the view exists, and this throws rather than
                        // skipping the refresh.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 3:
                int intValue3 = ((Number) obj).intValue();
                TvAppAdapter tvAppAdapter2 = this.fragment.appAdapter;
                if (tvAppAdapter2 != null) {
                    // Positions outside the adapter's current items are ignored, so a stale
                    // position does no harm.
                    if (intValue3 >= 0 && intValue3 < tvAppAdapter2.items.size()) {
                        tvAppAdapter2.notifyItemChanged(intValue3);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                throw null;
            case 4:
                int intValue4 = ((Number) obj).intValue();
                TvAppAdapter tvAppAdapter3 = this.fragment.appAdapter;
                if (tvAppAdapter3 != null) {
                    if (intValue4 >= 0 && intValue4 < tvAppAdapter3.items.size()) {
                        // asMutable lets the removal work in place on the adapter's list, keeping
                        // it in step with notifyItemRemoved.
                        TypeIntrinsics.asMutableList(tvAppAdapter3.items).remove(intValue4);
                        tvAppAdapter3.notifyItemRemoved(intValue4);
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                throw null;
            case 5:
                Pair indexedItem = (Pair) obj;
                TvAppAdapter tvAppAdapter4 = this.fragment.appAdapter;
                if (tvAppAdapter4 != null) {
                    Number index = (Number) indexedItem.getSecond();
                    // The index may equal the size, which appends at the end.
                    if (index.intValue() >= 0 && index.intValue() <= tvAppAdapter4.items.size()) {
                        TypeIntrinsics.asMutableList(tvAppAdapter4.items).add(index.intValue(), indexedItem.getFirst());
                        tvAppAdapter4.notifyItemInserted(index.intValue());
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                throw null;
            default:
                if (!((Boolean) obj).booleanValue()) {
                    return Unit.INSTANCE;
                }
                // A detached fragment has no activity, and then the update is dropped.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new UiRunnable(this.fragment, 0));
                }
                return Unit.INSTANCE;
        }
    }
}
