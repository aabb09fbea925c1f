package com.vm.purchase;

import com.vm.app.AppHolder;
import com.vm.app.Settings;

/**
 * Reads the place from the settings file; the device's time zone is its fallback.
 */
public final class LocationSource extends PurchaseSourceBase {

    private final String settingsPath;
    private PurchaseItem item;

    public LocationSource(String settingsPath) {
        this.settingsPath = settingsPath;
    }

    @Override
    public boolean isReady() {
        return item != null;
    }

    /**
     * A fresh read gives null when the settings hold no latitude and longitude.
     */
    @Override
    public PurchaseItem getItem(boolean fresh) {
        if (fresh) {
            Settings settings = new Settings(AppHolder.getConfig(), Settings.readFile(settingsPath));
            item = null;
            if (settings.hasLocation()) {
                item = new PurchaseItem(settings.getLatitude(), settings.getLongitude(),
                        settings.getTimeZoneId(), AppHolder.getConfig().getTimeZone().getID());
            }
        }
        return item;
    }
}
