package my.com.dorrevia.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The country names the legacy country picker (ewallet/ui/newreload/SelectCountryActivity) lists.
 * They are the platform's English names of the ISO countries, sorted, so the picker's letter
 * headers group them.
 */
public final class CountryUtil {

    public static final String[] countryNames;

    static {
        List<String> names = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            names.add(new Locale("", iso).getDisplayCountry(Locale.ENGLISH));
        }
        Collections.sort(names);
        countryNames = names.toArray(new String[0]);
    }

    private CountryUtil() {
    }
}
