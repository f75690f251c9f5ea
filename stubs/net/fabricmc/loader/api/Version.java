// Stand-in for Fabric Loader's Version: a mod's version as fabric.mod.json writes it.
package net.fabricmc.loader.api;

public final class Version {

    private final String version;

    public Version(String version) {
        this.version = version;
    }

    public String getFriendlyString() {
        return version;
    }
}
