/* Stand-in for the vendor route service (GRS) SDK (not served): the device's country. */
package com.hihonor.framework.network.grs.local.model;

import android.content.Context;

import java.util.Locale;

public class CountryCodeBean {
    private final String countryCode;

    public CountryCodeBean(Context context, boolean enableNetwork) {
        this.countryCode = Locale.getDefault().getCountry();
    }

    public String getCountryCode() {
        return countryCode;
    }
}
