// Stand-in for the anymote library's remote configuration: what the app tells the TV about itself
package com.google.anymote.common;

public final class RemoteConfig {
    public final String model;
    public final String vendor;
    public final int version;
    public final String osRelease;
    public final String packageName;
    public final String appVersion;

    public RemoteConfig(String model, String vendor, int version, String osRelease, String packageName, String appVersion) {
        this.model = model;
        this.vendor = vendor;
        this.version = version;
        this.osRelease = osRelease;
        this.packageName = packageName;
        this.appVersion = appVersion;
    }
}
