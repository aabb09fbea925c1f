// Stand-in for the outside sun calculator: a small replacement written from its callers that
// hands the calculation on to commons-suncalc.
package com.solar.calc;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import com.solar.calc.geo.Location;
import com.vm.time.ProductDetails;
import com.vm.time.TimeZoneSource;

public final class SunTimes {

    private final Location location;
    private final TimeZone zone;

    public SunTimes(Location location, TimeZone zone) {
        this.location = location;
        this.zone = zone;
    }

    /**
     * The sunrise of the day, in the zone; null where the sun does not rise that day or the zone
     * is null.
     */
    public ProductDetails sunrise(ProductDetails day) {
        return find(day, true);
    }

    public ProductDetails sunset(ProductDetails day) {
        return find(day, false);
    }

    private ProductDetails find(ProductDetails day, boolean rise) {
        if (zone == null) {
            return null;
        }
        org.shredzone.commons.suncalc.SunTimes times = org.shredzone.commons.suncalc.SunTimes.compute()
                .timezone(zone)
                .on(new Date(day.getTime()))
                .midnight()
                .oneDay()
                .at(location.getLatitude(), location.getLongitude())
                .execute();
        ZonedDateTime time = rise ? times.getRise() : times.getSet();
        if (time == null) {
            return null;
        }
        ProductDetails details = new ProductDetails(time.toInstant().toEpochMilli());
        details.setTimeSource(new TimeZoneSource(zone));
        return details;
    }
}
