/*
 * Holds locale-aware lookup tables for Canadian provinces and territories, address types and
 * personal titles. The constructor builds them once from string resources. It also forwards a few
 * preference flags to SharedPreferencesManager. The tables are sorted arrays that the find methods
 * search linearly, returning null on no match. Getters hand out the internal arrays themselves, so
 * any change a caller makes to an element alters the shared table.
 */
package com.brisavio.caraandroidcore.manager;

import android.content.Context;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.AddressType;
import com.brisavio.caraandroidcore.models.Province;
import com.brisavio.harveys.R;

import java.util.Arrays;
import java.util.Comparator;

public class DataManager {

    /**
     * Sized exactly for the thirteen entries buildProvinceLookup fills. Every slot must be set
     * before sorting, since the comparator calls methods on each element.
     */
    private final Province[] provinceList = new Province[13];

    private final AddressType[] addressTypes = new AddressType[8];

    private final String[] titles = new String[3];

    private final SharedPreferencesManager prefsManager;

    public CaloriesManager caloriesManager;

    private final Context context;

    /**
     * Fields are assigned before the build methods run, because those methods read context for
     * string resources.
     */
    public DataManager(SharedPreferencesManager prefsManager, Context context, CaloriesManager caloriesManager) {
        this.prefsManager = prefsManager;
        this.context = context;
        this.caloriesManager = caloriesManager;
        buildProvinceLookup();
        buildAddressType();
        buildTitles();
    }

    private void buildTitles() {
        // Only the second title differs: Mme for French, Ms. for English.
        if (GlobalUtilities.isFrench()) {
            titles[0] = "Mr.";
            titles[1] = "Mme";
            titles[2] = "Dr.";
        } else {
            titles[0] = "Mr.";
            titles[1] = "Ms.";
            titles[2] = "Dr.";
        }
    }

    private void buildAddressType() {
        // Other gets ID 8 but is placed first. After sorting by getAddressType(), an entry's array
        // index no longer matches its ID, which is why findAddressType scans by ID.
        addressTypes[0] = new AddressType(8, context.getString(R.string.other));
        addressTypes[1] = new AddressType(1, context.getString(R.string.house));
        addressTypes[2] = new AddressType(2, context.getString(R.string.apartment));
        addressTypes[3] = new AddressType(3, context.getString(R.string.townhouse));
        addressTypes[4] = new AddressType(4, context.getString(R.string.office));
        addressTypes[5] = new AddressType(5, context.getString(R.string.university));
        addressTypes[6] = new AddressType(6, context.getString(R.string.hotel));
        addressTypes[7] = new AddressType(7, context.getString(R.string.hospital));
        Arrays.sort(addressTypes, new Comparator<AddressType>() {
            @Override
            public int compare(AddressType o1, AddressType o2) {
                return o1.getAddressType().compareTo( o2.getAddressType());
            }
        });
    }

    private void buildProvinceLookup() {
        Province british_columbia = new Province("BC", context.getString(R.string.british_columbia));
        Province alberta = new Province("AB", context.getString(R.string.alberta));
        Province saskatchewan = new Province("SK", context.getString(R.string.saskatchewan));
        Province manitoba = new Province("MB", context.getString(R.string.manitoba));
        Province ontario = new Province("ON", context.getString(R.string.ontario));
        Province quebec = new Province("QC", context.getString(R.string.quebec));
        Province newfoundland = new Province("NF", context.getString(R.string.newfoundland));
        Province pei = new Province("PE", context.getString(R.string.pei));
        Province nova_scotia = new Province("NS", context.getString(R.string.nova_scotia));
        Province yukon = new Province("YT", context.getString(R.string.yukon));
        Province northwest = new Province("NT", context.getString(R.string.northwest_territories));
        Province nunavut = new Province("NU", context.getString(R.string.nunavut));
        Province newbrunswick = new Province("NB", context.getString(R.string.newbrunswick));

        provinceList[0] = british_columbia;
        provinceList[1] = alberta;
        provinceList[2] = saskatchewan;
        provinceList[3] = manitoba;
        provinceList[4] = ontario;
        provinceList[5] = quebec;
        provinceList[6] = newfoundland;
        provinceList[7] = pei;
        provinceList[8] = nova_scotia;
        provinceList[9] = yukon;
        provinceList[10] = northwest;
        provinceList[11] = nunavut;
        provinceList[12] = newbrunswick;

        // Orders provinces by getProvinceName(), so list order follows those names rather than the
        // insertion order or the two-letter codes.
        Arrays.sort(provinceList, new Comparator<Province>() {
            @Override
            public int compare(Province o1, Province o2) {
                return o1.getProvinceName().compareTo( o2.getProvinceName());
            }
        });
    }

    /**
     * Linear scan comparing getAddressTypeID(). Returns null for an ID with no entry, for example
     * 9.
     */
    public AddressType findAddressType(int addressTypeID) {
        AddressType[] types = getAddressTypes();
        for (AddressType t : types) {
            if (addressTypeID == t.getAddressTypeID()) {
                return t;
            }
        }
        return null;
    }

    /**
     * Matches on getProvinceID() rather than array position, since sorting reorders the array.
     * Returns null when nothing matches.
     */
    public Province findProvince(int provinceId) {
        Province[] provinceList = getProvinceList();
        for (Province p : provinceList) {
            if (provinceId == p.getProvinceID()) {
                return p;
            }
        }
        return null;
    }

    /**
     * Compares with provinceName.equals, so a null argument throws NullPointerException rather
     * than returning null.
     */
    public Province findProvince(String provinceName) {
        Province[] provinceList = getProvinceList();
        for (Province p : provinceList) {
            if (provinceName.equals(p.getProvinceName())) {
                return p;
            }
        }
        return null;
    }

    public AddressType[] getAddressTypes() {
        return addressTypes;
    }

    public Province[] getProvinceList() {
        return provinceList;
    }

    public String[] getTitles() {
        return titles;
    }

    /**
     * Persists the flag through SharedPreferencesManager.storeFirstTime; this class keeps no copy.
     */
    public void setFirstTime(boolean value) {
        prefsManager.storeFirstTime(value);
    }

    public boolean hideRating() {
        return prefsManager.getHideRaiting();
    }

    public void setHideRatingDialog(boolean hideRatingDialog) {
        prefsManager.storeHideRaitingDialog(hideRatingDialog);
    }
}
