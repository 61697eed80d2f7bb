/*
 * Static wrappers that each forward one value to a single setter on an Android media metrics
 * builder, either TrackChangeEvent.Builder or PlaybackMetrics.Builder, plus one method that
 * forwards a checksum request to PackageManager. None of them holds state or checks its arguments.
 * The caller owns each builder and decides when it is built.
 */
package unnamed;

import java.util.ArrayList;

public abstract class MetricsBuilderHelper {
	public static void setTrackWidth(android.media.metrics.TrackChangeEvent.Builder builder, int width) {
		builder.setWidth(width);
	}

	public static void setTrackCodecName(android.media.metrics.TrackChangeEvent.Builder builder, String name) {
		builder.setCodecName(name);
	}

	public static void setTrackHeight(android.media.metrics.TrackChangeEvent.Builder builder, int height) {
		builder.setHeight(height);
	}

	public static void setTrackChannelCount(android.media.metrics.TrackChangeEvent.Builder builder, int count) {
		builder.setChannelCount(count);
	}

	public static void requestPackageChecksums(android.content.pm.PackageManager pm, String packageName, ArrayList trustedInstallers, android.content.pm.PackageManager.OnChecksumsReadyListener listener) throws android.content.pm.PackageManager.NameNotFoundException, java.security.cert.CertificateEncodingException {
		// Passes false for includeSplits, so only the base package is covered, and passes the
		// required-checksum mask 8 as given. Results arrive through the listener, not as a return
		// value, and the two declared exceptions propagate to the caller.
		pm.requestChecksums(packageName, false, 8, trustedInstallers, listener);
	}

	/**
	 * The int is passed through unchanged, so the caller must use one of the builder's own
	 * stream-type constants.
	 */
	public static void setPlaybackStreamType(android.media.metrics.PlaybackMetrics.Builder builder, int streamType) {
		builder.setStreamType(streamType);
	}

	public static void setPlaybackDuration(android.media.metrics.PlaybackMetrics.Builder builder, long millis) {
		builder.setMediaDurationMillis(millis);
	}

	public static void setTrackChangeReason(android.media.metrics.TrackChangeEvent.Builder builder, int reason) {
		builder.setTrackChangeReason(reason);
	}

	public static void setTrackContainerMimeType(android.media.metrics.TrackChangeEvent.Builder builder, String mimeType) {
		builder.setContainerMimeType(mimeType);
	}

	/**
	 * As with stream type, the caller supplies one of the builder's playback-type constants.
	 */
	public static void setPlaybackType(android.media.metrics.PlaybackMetrics.Builder builder, int playbackType) {
		builder.setPlaybackType(playbackType);
	}

	/**
	 * The framework builder expects bits per second.
	 */
	public static void setTrackBitrate(android.media.metrics.TrackChangeEvent.Builder builder, int bitrate) {
		builder.setBitrate(bitrate);
	}

	public static void setTrackSampleMimeType(android.media.metrics.TrackChangeEvent.Builder builder, String mimeType) {
		builder.setSampleMimeType(mimeType);
	}

	/**
	 * Any int goes straight to the builder, with no mapping from app-side DRM codes.
	 */
	public static void setPlaybackDrmType(android.media.metrics.PlaybackMetrics.Builder builder, int drmType) {
		builder.setDrmType(drmType);
	}
}
