/*
 * Shows a mixed list of section titles, TV app entries of several kinds and native ads in a
 * RecyclerView. getItemViewType maps each element's runtime class to a view type from 0 to 8, and
 * onCreateViewHolder inflates the matching layout and holder for that number. onBindViewHolder
 * then casts both holder and element back by the same number and fills the holder's view model or
 * binding. The three methods must agree on the numbering, because a mismatch makes the casts in
 * onBindViewHolder throw ClassCastException. The list and the two event handlers are held for the
 * adapter's lifetime.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.gms.ads.nativead.NativeAd;

import solmenia.app.tvremote.model.AndroidTVApp;
import solmenia.app.tvremote.model.FireTVApp;
import solmenia.app.tvremote.model.LGApp;
import solmenia.app.tvremote.model.RokuChannel;
import solmenia.app.tvremote.model.SonyApp;
import solmenia.app.tvremote.model.SsApp;
import solmenia.app.tvremote.model.VizioApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class TvAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every adapter method reads this list. Elements are classified with instanceof, so any Object
     * is accepted, and an element matching none of the tested classes is bound as a NativeAd. The
     * field is public and not final, so it can be reassigned from outside, and getItemCount reads
     * its size on each call.
     */
    public List<? extends Object> items;
    /**
     * No method in this class reads these handlers. They stay reachable from the holders that are
     * built with this adapter in onCreateViewHolder.
     */
    public final AppsEventHandler clickListener;
    public final AppsEventHandler favoriteListener;

    /**
     * Keeps the given list reference without copying it, so later changes to that list appear here
     * once RecyclerView is told about them.
     */
    public TvAppAdapter(ArrayList<? extends Object> list, AppsEventHandler clickListener, AppsEventHandler favoriteListener) {
        this.items = list;
        this.clickListener = clickListener;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public int getItemCount() {
        // Counts every element, titles and ads included, because each one takes a row of its own.
        return this.items.size();
    }

    /**
     * Returns 0 for an out-of-range position or a String, 1 to 7 for the seven app classes in the
     * order they are tested, and 8 for anything else. For example, an element of the fifth class
     * tested gets 5. Reordering these tests without changing onCreateViewHolder and
     * onBindViewHolder to match breaks the pairing of holder and item.
     */
    @Override
    public int getItemViewType(int position) {
        // Guards the index so a stale position returns type 0 instead of throwing.
        if (position < 0 || position >= this.items.size()) {
            return 0;
        }
        Object item = this.items.get(position);
        if (item instanceof String) {
            return 0;
        }
        if (item instanceof RokuChannel) {
            return 1;
        }
        if (item instanceof SsApp) {
            return 2;
        }
        if (item instanceof LGApp) {
            return 3;
        }
        if (item instanceof FireTVApp) {
            return 4;
        }
        if (item instanceof SonyApp) {
            return 5;
        }
        if (item instanceof VizioApp) {
            return 6;
        }
        // Any other element gets 8, which onBindViewHolder casts to NativeAd. The list should
        // therefore hold only strings, the seven app classes and NativeAd objects.
        return item instanceof AndroidTVApp ? 7 : 8;
    }

    /**
     * Looks the element up with the same range guard as getItemViewType and recomputes its view
     * type. It then walks a chain of tests from 0 to 7, with the native-ad case innermost. Each
     * branch casts holder and element to the classes that this number pairs with in the other two
     * methods, fills them, and returns right after binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All app branches share these two values. Each branch picks one of them from the
        // element's isFavorite flag and writes it into favoriteIcon.
        Integer favoriteOffIcon = 2131689790;
        Integer favoriteOnIcon = 2131689791;
        Object item;
        // An out-of-range position leaves item null, so nothing is bound and the holder keeps
        // whatever it showed before.
        if (position < 0 || position >= this.items.size()) {
            item = null;
        } else {
            item = this.items.get(position);
        }
        if (item != null) {
            // Recomputed from the element now at this position rather than read from the holder.
            int itemViewType = getItemViewType(position);
            if (itemViewType != 0) {
                if (itemViewType != 1) {
                    if (itemViewType != 2) {
                        if (itemViewType != 3) {
                            if (itemViewType != 4) {
                                if (itemViewType != 5) {
                                    if (itemViewType != 6) {
                                        if (itemViewType != 7) {
                                            // Type 8: the element must be a NativeAd, and it is
                                            // handed to the template view inside the holder's
                                            // binding.
                                            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                                            NativeAd nativeAd = (NativeAd) item;
                                            MaxNativeAdBinding maxNativeAdBinding = nativeAdViewHolder.adBinding;
                                            maxNativeAdBinding.templateView.setNativeAd(nativeAd);
                                            maxNativeAdBinding.templateView.getTemplateTypeName();
                                            return;
                                        }
                                        // Type 7: the icon is a local drawable looked up from the
                                        // element's icon value, with a fallback colour when none
                                        // is found.
                                        AndroidTvViewHolder androidTvViewHolder = (AndroidTvViewHolder) holder;
                                        AndroidTVApp androidTVApp = (AndroidTVApp) item;
                                        AppItemViewModel androidTvViewModel = androidTvViewHolder.viewModel;
                                        // getClass() here only forces a NullPointerException if
                                        // the holder has no view model, before any of its fields
                                        // are touched.
                                        androidTvViewModel.getClass();
                                        androidTvViewModel.title.setValue(androidTVApp.getName());
                                        // A result of 0 is treated as no icon: it sets hasIcon to
                                        // false and leads to the fallback colour below.
                                        int androidTvMipmap = AppBridge.getMipmapId(androidTVApp.getIcon());
                                        androidTvViewModel.iconRes.setValue(androidTvMipmap);
                                        androidTvViewModel.hasIcon.setValue(androidTvMipmap != 0);
                                        if (androidTvMipmap == 0) {
                                            // Fallback background colour picked from the name length
                                            int fallbackColor;
                                            // Chooses one of ten colour values by name length
                                            // modulo 10. A 13-character name gives 13 % 10 = 3 and
                                            // so 2131099681, and lengths ending in 9 reach the
                                            // default. The same table is repeated in the three
                                            // other app branches that use fallbacks, so editing
                                            // only one copy would colour names of equal length
                                            // differently across item types.
                                            switch (androidTVApp.getName().length() % 10) {
                                                case 0:
                                                    fallbackColor = 2131099678;
                                                    break;
                                                case 1:
                                                    fallbackColor = 2131099679;
                                                    break;
                                                case 2:
                                                    fallbackColor = 2131099680;
                                                    break;
                                                case 3:
                                                    fallbackColor = 2131099681;
                                                    break;
                                                case 4:
                                                    fallbackColor = 2131099682;
                                                    break;
                                                case 5:
                                                    fallbackColor = 2131099683;
                                                    break;
                                                case 6:
                                                    fallbackColor = 2131099684;
                                                    break;
                                                case 7:
                                                    fallbackColor = 2131099685;
                                                    break;
                                                case 8:
                                                    fallbackColor = 2131099686;
                                                    break;
                                                default:
                                                    fallbackColor = 2131099687;
                                                    break;
                                            }
                                            // fallbackIcon is set only when the icon is missing.
                                            // Otherwise its previous value, possibly left from
                                            // another element bound to this recycled holder, stays
                                            // as it was.
                                            androidTvViewModel.fallbackIcon.setValue(fallbackColor);
                                        }
                                        androidTvViewModel.favoriteIcon.setValue(androidTVApp.isFavorite() ? favoriteOnIcon : favoriteOffIcon);
                                        androidTvViewHolder.binding.setViewModel(androidTvViewModel);
                                        return;
                                    }
                                    // Type 6 binds exactly like type 7: a local drawable from the
                                    // icon value, the name-length colour fallback and the
                                    // favourite flag.
                                    VizioViewHolder vizioViewHolder = (VizioViewHolder) holder;
                                    VizioApp vizioApp = (VizioApp) item;
                                    AppItemViewModel vizioViewModel = vizioViewHolder.viewModel;
                                    vizioViewModel.getClass();
                                    vizioViewModel.title.setValue(vizioApp.getName());
                                    int vizioMipmap = AppBridge.getMipmapId(vizioApp.getIcon());
                                    vizioViewModel.iconRes.setValue(vizioMipmap);
                                    vizioViewModel.hasIcon.setValue(vizioMipmap != 0);
                                    if (vizioMipmap == 0) {
                                        int fallbackColor;
                                        // The same ten-entry table as in the type 7 branch; for
                                        // example, a 20-character name gives 0 and the first
                                        // colour.
                                        switch (vizioApp.getName().length() % 10) {
                                            case 0:
                                                fallbackColor = 2131099678;
                                                break;
                                            case 1:
                                                fallbackColor = 2131099679;
                                                break;
                                            case 2:
                                                fallbackColor = 2131099680;
                                                break;
                                            case 3:
                                                fallbackColor = 2131099681;
                                                break;
                                            case 4:
                                                fallbackColor = 2131099682;
                                                break;
                                            case 5:
                                                fallbackColor = 2131099683;
                                                break;
                                            case 6:
                                                fallbackColor = 2131099684;
                                                break;
                                            case 7:
                                                fallbackColor = 2131099685;
                                                break;
                                            case 8:
                                                fallbackColor = 2131099686;
                                                break;
                                            default:
                                                fallbackColor = 2131099687;
                                                break;
                                        }
                                        vizioViewModel.fallbackIcon.setValue(fallbackColor);
                                    }
                                    vizioViewModel.favoriteIcon.setValue(vizioApp.isFavorite() ? favoriteOnIcon : favoriteOffIcon);
                                    vizioViewHolder.binding.setViewModel(vizioViewModel);
                                    return;
                                }
                                ((SonyViewHolder) holder).bind((SonyApp) item);
                                return;
                            }
                            // Type 4 differs from types 6 and 7: its icon is a string passed
                            // through iconUrl, not a local drawable.
                            FireTvViewHolder fireTvViewHolder = (FireTvViewHolder) holder;
                            FireTVApp fireTVApp = (FireTVApp) item;
                            AppItemViewModel fireTvViewModel = fireTvViewHolder.viewModel;
                            fireTvViewModel.getClass();
                            fireTvViewModel.title.setValue(fireTVApp.getName());
                            fireTvViewModel.iconUrl.setValue(fireTVApp.getIcon());
                            MutableLiveData<Boolean> hasIconLiveData = fireTvViewModel.hasIcon;
                            String icon = fireTVApp.getIcon();
                            // A null icon and an empty icon both count as missing, and either one
                            // gives hasIcon false.
                            hasIconLiveData.setValue(Boolean.valueOf(!(icon == null || icon.length() == 0)));
                            String iconUrl = fireTVApp.getIcon();
                            // Repeats the same missing-icon test so the fallback colour appears
                            // exactly when hasIcon is false.
                            if (iconUrl == null || iconUrl.length() == 0) {
                                int fallbackColor;
                                // For instance, a 7-character name lands on case 7 and 2131099685.
                                switch (fireTVApp.getName().length() % 10) {
                                    case 0:
                                        fallbackColor = 2131099678;
                                        break;
                                    case 1:
                                        fallbackColor = 2131099679;
                                        break;
                                    case 2:
                                        fallbackColor = 2131099680;
                                        break;
                                    case 3:
                                        fallbackColor = 2131099681;
                                        break;
                                    case 4:
                                        fallbackColor = 2131099682;
                                        break;
                                    case 5:
                                        fallbackColor = 2131099683;
                                        break;
                                    case 6:
                                        fallbackColor = 2131099684;
                                        break;
                                    case 7:
                                        fallbackColor = 2131099685;
                                        break;
                                    case 8:
                                        fallbackColor = 2131099686;
                                        break;
                                    default:
                                        fallbackColor = 2131099687;
                                        break;
                                }
                                fireTvViewModel.fallbackIcon.setValue(fallbackColor);
                            }
                            fireTvViewModel.favoriteIcon.setValue(fireTVApp.isFavorite() ? favoriteOnIcon : favoriteOffIcon);
                            fireTvViewHolder.binding.setViewModel(fireTvViewModel);
                            return;
                        }
                        // Type 3: iconUrl gets whatever icon the element reports. A bundled icon
                        // is searched for by title and id only when that reported icon is null.
                        LgViewHolder lgViewHolder = (LgViewHolder) holder;
                        LGApp lgApp = (LGApp) item;
                        AppItemViewModel lgViewModel = lgViewHolder.viewModel;
                        lgViewModel.getClass();
                        // This type uses getTitle rather than getName, both for the label and for
                        // the colour table further down.
                        lgViewModel.title.setValue(lgApp.getTitle());
                        lgViewModel.iconUrl.setValue(lgApp.getIcon());
                        // Bundled icon for well-known apps when the TV reports no icon
                        Integer bundledIcon;
                        // Only a null icon starts the lookup. An empty string counts as present
                        // here, unlike in the type 4 branch.
                        if (lgApp.getIcon() == null) {
                            if (!StringsKt.contains(lgApp.getTitle(), "Spotify", true)) {
                                StringsKt.contains(lgApp.getId(), "spotify-beehive", true);
                            }
                            // Each test compares the title or the id by substring, ignoring case
                            // through the true argument, and the first hit wins. Because matching
                            // works by substring, moving an entry can change which icon a title
                            // receives. For example, a longer title placed after a shorter one it
                            // contains would never be reached.
                            if (StringsKt.contains(lgApp.getTitle(), "BBC iPlayer", true) || StringsKt.contains(lgApp.getId(), "BBC iPlayer", true)) {
                                bundledIcon = 2131689476;
                            } else if (StringsKt.contains(lgApp.getTitle(), "BBC News", true) || StringsKt.contains(lgApp.getId(), "bbc.news.3.0", true)) {
                                bundledIcon = 2131689477;
                            } else if (StringsKt.contains(lgApp.getTitle(), "BBC Sport", true) || StringsKt.contains(lgApp.getId(), "bbc.sport.3.0", true)) {
                                bundledIcon = 2131689478;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Weather", true) || StringsKt.contains(lgApp.getId(), "Weather", true)) {
                                bundledIcon = 2131689511;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Browser", true) || StringsKt.contains(lgApp.getId(), "com.webos.app.browser", true)) {
                                bundledIcon = 2131689480;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Bein", true) || StringsKt.contains(lgApp.getId(), "Bein", true)) {
                                bundledIcon = 2131689479;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Crackle", true) || StringsKt.contains(lgApp.getId(), "Crackle", true)) {
                                bundledIcon = 2131689481;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Fandango", true) || StringsKt.contains(lgApp.getId(), "Fandango", true)) {
                                bundledIcon = 2131689483;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Hulu", true) || StringsKt.contains(lgApp.getId(), "Hulu", true)) {
                                bundledIcon = 2131689487;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Google", true) || StringsKt.contains(lgApp.getId(), "googleplaymovieswebos", true)) {
                                bundledIcon = 2131689485;
                            } else if (StringsKt.contains(lgApp.getTitle(), "ITV", true) || StringsKt.contains(lgApp.getId(), "ITV", true)) {
                                bundledIcon = 2131689488;
                            } else if (StringsKt.contains(lgApp.getTitle(), "netflix", true) || StringsKt.contains(lgApp.getId(), "netflix", true)) {
                                bundledIcon = 2131689491;
                            } else if (StringsKt.contains(lgApp.getTitle(), "NOW TV", true) || StringsKt.contains(lgApp.getId(), "now.tv", true)) {
                                bundledIcon = 2131689492;
                            } else if (StringsKt.contains(lgApp.getTitle(), "STARZ", true) || StringsKt.contains(lgApp.getId(), "com.playco.starzplay", true)) {
                                bundledIcon = 2131689501;
                            } else if (StringsKt.contains(lgApp.getTitle(), "WAVO", true) || StringsKt.contains(lgApp.getId(), "com.osn.go", true)) {
                                bundledIcon = 2131689510;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Amazon", true) || StringsKt.contains(lgApp.getId(), "amazon", true)) {
                                bundledIcon = 2131689494;
                            } else if (StringsKt.contains(lgApp.getTitle(), "SHAHID", true) || StringsKt.contains(lgApp.getId(), "net.mbc.shahid-lgapp", true)) {
                                bundledIcon = 2131689496;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Sling", true) || StringsKt.contains(lgApp.getId(), "Sling", true)) {
                                bundledIcon = 2131689498;
                            } else if (StringsKt.contains(lgApp.getTitle(), "IPTV", true) || StringsKt.contains(lgApp.getId(), "com.1827622.109556", true)) {
                                bundledIcon = 2131689499;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Vudu", true) || StringsKt.contains(lgApp.getId(), "Vudu", true)) {
                                bundledIcon = 2131689509;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Xfinity", true) || StringsKt.contains(lgApp.getId(), "Xfinity", true)) {
                                bundledIcon = 2131689512;
                            } else if (StringsKt.contains(lgApp.getTitle(), "YouTube Kids", true) || StringsKt.contains(lgApp.getId(), "youtube.leanback.kids.v4", true)) {
                                bundledIcon = 2131689514;
                            } else if (StringsKt.contains(lgApp.getTitle(), "YouTube", true) || StringsKt.contains(lgApp.getId(), "youtube.leanback.v4", true)) {
                                bundledIcon = 2131689513;
                            } else if (StringsKt.contains(lgApp.getTitle(), "LG Content Store", true) || StringsKt.contains(lgApp.getId(), "com.webos.app.discovery", true)) {
                                bundledIcon = 2131689475;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Quran Pro", true) || StringsKt.contains(lgApp.getId(), "com.quanticapps.quranpro", true)) {
                                bundledIcon = 2131689495;
                            } else if (StringsKt.contains(lgApp.getTitle(), "AccuWeather", true) || StringsKt.contains(lgApp.getId(), "accuweather", true)) {
                                bundledIcon = 2131689472;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Plex", true) || StringsKt.contains(lgApp.getId(), "cdp-30", true)) {
                                bundledIcon = 2131689493;
                            } else if (StringsKt.contains(lgApp.getTitle(), "UFC", true) || StringsKt.contains(lgApp.getId(), "com.5403008.196062", true)) {
                                bundledIcon = 2131689506;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Twitch", true) || StringsKt.contains(lgApp.getId(), "tv.twitch.tv.starshot.lg", true)) {
                                bundledIcon = 2131689504;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Viettel TV", true) || StringsKt.contains(lgApp.getId(), "com.viettel.tv", true)) {
                                bundledIcon = 2131689508;
                            } else if (StringsKt.contains(lgApp.getTitle(), "VieON", true) || StringsKt.contains(lgApp.getId(), "vieplay.vn", true)) {
                                bundledIcon = 2131689507;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Tennis TV", true) || StringsKt.contains(lgApp.getId(), "com.deltatre.tennistv.lgapp", true)) {
                                bundledIcon = 2131689503;
                            } else if (StringsKt.contains(lgApp.getTitle(), "Galaxy Play", true) || StringsKt.contains(lgApp.getId(), "vn.fimplus.movies", true)) {
                                bundledIcon = 2131689484;
                            } else if (StringsKt.contains(lgApp.getTitle(), "MyTV Net", true) || StringsKt.contains(lgApp.getId(), "vnpt.mytvnet.app", true)) {
                                bundledIcon = 2131689490;
                            } else if (StringsKt.contains(lgApp.getTitle(), "MyTV", true) || StringsKt.contains(lgApp.getId(), "com.mytvb2c.app", true)) {
                                bundledIcon = 2131689489;
                            } else if (StringsKt.contains(lgApp.getId(), "com.apple.appletv", true)) {
                                // The last two entries test only the id, so a title alone can
                                // never select them.
                                bundledIcon = 2131689474;
                            } else if (StringsKt.contains(lgApp.getId(), "com.disney.disneyplus-prod", true)) {
                                bundledIcon = 2131689482;
                            } else {
                                // Neither title nor id matched any entry, so there is no bundled
                                // icon.
                                bundledIcon = null;
                            }
                        } else {
                            // The element reported an icon, so no bundled one is looked for, and
                            // iconUrl already carries the reported one.
                            bundledIcon = null;
                        }
                        // iconRes can be null here, in which case the row relies on iconUrl or on
                        // the fallback colour.
                        lgViewModel.iconRes.setValue(bundledIcon);
                        // True when either a reported icon or a bundled icon exists, and false
                        // only when both are null.
                        lgViewModel.hasIcon.setValue(Boolean.valueOf((lgApp.getIcon() == null && bundledIcon == null) ? false : true));
                        // Keyed on bundledIcon rather than on hasIcon, so the fallback colour is
                        // also set when the element reported an icon and the lookup was skipped.
                        if (bundledIcon == null) {
                            int fallbackColor;
                            // Uses the title length: a 10-character title gives 0 and the first
                            // entry.
                            switch (lgApp.getTitle().length() % 10) {
                                case 0:
                                    fallbackColor = 2131099678;
                                    break;
                                case 1:
                                    fallbackColor = 2131099679;
                                    break;
                                case 2:
                                    fallbackColor = 2131099680;
                                    break;
                                case 3:
                                    fallbackColor = 2131099681;
                                    break;
                                case 4:
                                    fallbackColor = 2131099682;
                                    break;
                                case 5:
                                    fallbackColor = 2131099683;
                                    break;
                                case 6:
                                    fallbackColor = 2131099684;
                                    break;
                                case 7:
                                    fallbackColor = 2131099685;
                                    break;
                                case 8:
                                    fallbackColor = 2131099686;
                                    break;
                                default:
                                    fallbackColor = 2131099687;
                                    break;
                            }
                            lgViewModel.fallbackIcon.setValue(fallbackColor);
                        }
                        lgViewModel.favoriteIcon.setValue(lgApp.isFavorite() ? favoriteOnIcon : favoriteOffIcon);
                        lgViewHolder.binding.setViewModel(lgViewModel);
                        return;
                    }
                    // Type 2 fills only the image string and the favourite flag. No title, icon
                    // lookup or fallback colour is set in this branch.
                    SsViewHolder ssViewHolder = (SsViewHolder) holder;
                    SsApp ssApp = (SsApp) item;
                    AppItemViewModel ssViewModel = ssViewHolder.viewModel;
                    ssViewModel.getClass();
                    MutableLiveData<String> imageLiveData = ssViewModel.imageBase64;
                    String imageBase64 = ssApp.getImageBase64();
                    // A missing image becomes the empty string, so imageBase64 never holds null
                    // for this type.
                    if (imageBase64 == null) {
                        imageBase64 = "";
                    }
                    imageLiveData.setValue(imageBase64);
                    ssViewModel.favoriteIcon.setValue(ssApp.isFavorite() ? favoriteOnIcon : favoriteOffIcon);
                    ssViewHolder.binding.setViewModel(ssViewModel);
                    return;
                }
                // Type 1 uses the element's image string when it has one. Otherwise it builds an
                // icon URL that points at the currently connected device.
                RokuViewHolder rokuViewHolder = (RokuViewHolder) holder;
                RokuChannel rokuChannel = (RokuChannel) item;
                AppItemViewModel rokuViewModel = rokuViewHolder.viewModel;
                rokuViewModel.getClass();
                // Exactly one of imageBase64 and iconUrl is written per bind. The other keeps any
                // value from an earlier element bound to this recycled holder.
                if (rokuChannel.getImageBase64() != null) {
                    rokuViewModel.imageBase64.setValue(rokuChannel.getImageBase64());
                } else {
                    // Channel icon served by the connected Roku device
                    String channelId = rokuChannel.getId();
                    // Reads the static device in ConnectionManager at bind time, so the URL
                    // follows whichever device is connected when the row is bound.
                    ConnectableDevice device = ConnectionManager.device;
                    String ipAddress;
                    String channelIconUrl;
                    // The URL joins the device's IP address, port 8060 and the channel id; for
                    // example, id 12 gives a path ending in /query/icon/12. With no device, or a
                    // device that has no IP address, iconUrl is set to null instead.
                    if (device != null && (ipAddress = device.getIpAddress()) != null) {
                        channelIconUrl = "http://" + ipAddress + ":8060/query/icon/" + channelId;
                    } else {
                        channelIconUrl = null;
                    }
                    rokuViewModel.iconUrl.setValue(channelIconUrl);
                }
                rokuViewModel.favoriteIcon.setValue(rokuChannel.isFavorite() ? favoriteOnIcon : favoriteOffIcon);
                // Attach the view model to the binding and schedule a rebind
                RokuItemBinding rokuBinding = rokuViewHolder.binding;
                // Assigns the binding's viewModel field directly rather than calling setViewModel
                // as the other branches do. The dirty flag, the property notification and the
                // rebind request below stand in for that setter.
                rokuBinding.viewModel = rokuViewHolder.viewModel;
                // The OR into dirtyFlags runs while holding the binding's monitor, so it does not
                // interleave with other code that updates the flags under the same lock.
                synchronized (rokuBinding) {
                    rokuBinding.dirtyFlags |= 0x20L;
                }
                rokuBinding.notifyPropertyChanged(27);
                rokuBinding.requestRebind();
                return;
            }
            ((TextViewHolder) holder).binding.titleView.setText((String) item);
        }
    }

    /**
     * Inflates one layout per view type without attaching it to the parent. Types 2, 3, 4, 6 and 7
     * share the ItemAppBinding layout and differ only in their holder class. Types 0, 1 and 5 and
     * the default each inflate a layout of their own through DataBindingUtil.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // The title holder, like the native-ad holder, is not given the adapter, unlike every
            // app holder.
            ItemAppTitleBinding itemAppTitleBinding = DataBindingUtil.inflate(inflater, 2131493060, viewGroup, false, null);
            return new TextViewHolder(itemAppTitleBinding);
        }
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            RokuItemBinding rokuItemBinding = DataBindingUtil.inflate(inflater, 2131493056, viewGroup, false, null);
            return new RokuViewHolder(this, rokuItemBinding);
        }
        if (viewType == 2) {
            ItemAppBinding itemAppBinding = ItemAppBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new SsViewHolder(this, itemAppBinding);
        }
        if (viewType == 3) {
            ItemAppBinding itemAppBinding = ItemAppBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new LgViewHolder(this, itemAppBinding);
        }
        if (viewType == 4) {
            ItemAppBinding itemAppBinding = ItemAppBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new FireTvViewHolder(this, itemAppBinding);
        }
        if (viewType == 5) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            ItemSonyBinding itemSonyBinding = DataBindingUtil.inflate(inflater, 2131493057, viewGroup, false, null);
            return new SonyViewHolder(this, itemSonyBinding);
        }
        if (viewType == 6) {
            ItemAppBinding itemAppBinding = ItemAppBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new VizioViewHolder(this, itemAppBinding);
        }
        if (viewType == 7) {
            ItemAppBinding itemAppBinding = ItemAppBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new AndroidTvViewHolder(this, itemAppBinding);
        }
        // Covers type 8 and any number outside 0 to 7. It must stay in step with getItemViewType's
        // default and with the innermost branch of onBindViewHolder.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        MaxNativeAdBinding maxNativeAdBinding = DataBindingUtil.inflate(inflater, 2131493064, viewGroup, false, null);
        return new NativeAdViewHolder(maxNativeAdBinding);
    }
}
