package my.com.dorrevia.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The country names the legacy country picker (ewallet/ui/newreload/SelectCountryActivity) lists.
 * Malaysia and Singapore come first, as the app's two home countries; the rest are the platform's
 * English names of the ISO countries, sorted, so the picker's letter headers group them.
 */
public final class CountryUtil {

    public static final String[] countryNames;

    static {
        List<String> others = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            if (!"MY".equals(iso) && !"SG".equals(iso)) {
                others.add(new Locale("", iso).getDisplayCountry(Locale.ENGLISH));
            }
        }
        Collections.sort(others);
        others.add(0, "Malaysia");
        others.add(1, "Singapore");
        countryNames = others.toArray(new String[0]);
    }

    private CountryUtil() {
    }
}
