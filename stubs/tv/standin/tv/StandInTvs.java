// Stand-in for the home network's TVs: starts them all and points discovery (tvremote.ssdp.address) at them
package standin.tv;

import java.io.IOException;

/**
 * Addresses: 127.0.0.1 the SSDP responder (port from tvremote.ssdp.address when that names 127.x, else a free
 * port), one 127.0.0.x a TV: .2 Roku, .3 Fire TV, .4 Sony, .5 Vizio, .6 Samsung, .7 Android TV, .8 LG webOS; the YouTube
 * and image search servers on free ports of 127.0.0.1 (tvremote.youtube.url, tvremote.imagesearch.url); the IPTV
 * playlist server on a free port of 127.0.0.1 (tvremote.iptv.url); the web-mirror pairing relay
 * (tvremote.relay.address); Google Drive and Photos on free ports of 127.0.0.1 (tvremote.drive.url, tvremote.photos.url).
 */
public final class StandInTvs {
    public static final String SSDP_ADDRESS_PROPERTY = "tvremote.ssdp.address";
    public static WebOsTv webOs;
    public static VizioTv vizio;
    public static RokuTv roku;
    public static FireTv fireTv;
    public static SamsungTv samsung;
    public static AndroidTv androidTv;
    public static SonyTv sony;
    public static YouTubeSearchServer youTube;
    public static ImageSearchServer imageSearch;
    public static PlaylistServer playlists;
    public static PairingRelay relay;
    public static GoogleServer google;

    private StandInTvs() {
    }

    public static synchronized void startAll() throws IOException {
        if (webOs != null) return;
        String configured = System.getProperty(SSDP_ADDRESS_PROPERTY, "");
        int port = StandInTv.startSsdp("127.0.0.1", configured.startsWith("127.") ? Integer.parseInt(configured.split(":")[1]) : 0);
        System.setProperty(SSDP_ADDRESS_PROPERTY, "127.0.0.1:" + port);
        webOs = new WebOsTv("127.0.0.8");
        webOs.start();
        vizio = new VizioTv("127.0.0.5");
        vizio.start();
        roku = new RokuTv("127.0.0.2");
        roku.start();
        fireTv = new FireTv("127.0.0.3");
        fireTv.start();
        samsung = new SamsungTv("127.0.0.6");
        samsung.start();
        androidTv = new AndroidTv("127.0.0.7");
        androidTv.start();
        sony = new SonyTv("127.0.0.4");
        sony.start();
        youTube = new YouTubeSearchServer();
        youTube.start();
        imageSearch = new ImageSearchServer();
        imageSearch.start();
        playlists = new PlaylistServer();
        playlists.start();
        relay = new PairingRelay("127.0.0.1");
        relay.begin();
        google = new GoogleServer();
        google.start();
    }

    public static synchronized void stopAll() {
        StandInTv.shutdown();
        System.clearProperty(SSDP_ADDRESS_PROPERTY);
        webOs = null;
        vizio = null;
        roku = null;
        fireTv = null;
        samsung = null;
        androidTv = null;
        sony = null;
        if (youTube != null) youTube.stop();
        youTube = null;
        if (imageSearch != null) imageSearch.stop();
        imageSearch = null;
        playlists = null;
        try {
            relay.stop();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        System.clearProperty(PairingRelay.ADDRESS_PROPERTY);
        relay = null;
        google = null;
    }

    public static void main(String[] args) throws Exception {
        startAll();
        System.out.println("Stand-in TVs running; discovery: -D" + SSDP_ADDRESS_PROPERTY + "=" + System.getProperty(SSDP_ADDRESS_PROPERTY));
        Thread.currentThread().join();
    }
}
