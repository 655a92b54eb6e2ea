/*
 * Splits a free-form street address into a unit, a house number, a number suffix and a street
 * name, all computed once in the constructor and exposed through getters. The first
 * space-separated token carries the unit and number. AddressParser turns the number part into an
 * integer plus the text from its first letter on, and AddressComponent carries that pair back.
 */
package com.brisavio.caraandroidcore.models.address;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Street {

    private final String unit;
    /**
     * Stays 0 when the number part is empty or cannot be parsed.
     */
    private       int    number;
    private final String suffix;
    private String name = "";

    public Street(String address) {
        String suffixString = "";
        final String[] split = address.split(" ");
        String num = split[0];
        final String[] unitnum = num.split("-");

        String noUnit;

        // A hyphen marks unit-number form, so "12-345A Main St" gives unit "12" and parses "345A".
        if (unitnum.length > 1) {
            unit = unitnum[0];
            noUnit = unitnum[1];
            if (noUnit.trim().length() > 0) {
                final AddressComponent components = AddressParser.parse(noUnit);
                if (components != null) {
                    number = components.number;
                    suffixString = components.suffix;
                }
            }
        }
        else {
            unit = "";
            if (num.trim().length() > 0 && !num.equals("")) {
                final AddressComponent components = AddressParser.parse(num);
                if (components != null) {
                    number = components.number;
                    suffixString = components.suffix;
                }
            }
        }

        String[] restOfAddress = Arrays.copyOfRange(split, 1, split.length);

        // With no letter suffix, a following token that has a digit and no letters becomes the
        // suffix instead: "100 1/2 Main St" gives suffix "1/2" and name "Main St".
        if (suffixString.length() == 0) {
            if (restOfAddress.length > 0 && restOfAddress[0].matches("[^a-zA-Z]*[0-9][^a-zA-Z]*")) {
                suffixString = restOfAddress[0];
                restOfAddress = Arrays.copyOfRange(split, 2, split.length);
            }
        }

        suffix = suffixString;

        for (String street : restOfAddress) {
            if (street != null) {
                name += street + " ";
            }
        }
        name = name.trim();
    }

    public String getUnit() {return unit;}

    public int getNumber() {return number;}

    public String getSuffix() {return suffix;}

    public String getName() {return name;}

    private static class AddressParser {
        static AddressComponent parse(String value) {
            // Letter-free input keeps only its digits and dots, so "#42" gives 42 with no suffix.
            if (value.length() > 0 && !value.matches(".*[a-zA-z].*")) {
                final String number = value.replaceAll("[^\\d.]", "");
                return new AddressComponent(Integer.parseInt(number), "");
            }

            final Pattern pattern = Pattern.compile("\\p{L}");
            final Matcher matcher = pattern.matcher(value);
            // Splits at the first Unicode letter: "345A" gives 345 and suffix "A", while "A12" has
            // nothing before the letter and yields null.
            if (matcher.find()) {
                final int index = matcher.start();
                final String suffix = value.substring(index);
                final String num = value.substring(0, index);

                if (num.matches(".*[a-zA-z].*") || num.length() == 0) return null;
                return new AddressComponent(Integer.parseInt(num), suffix);
            }

            return null;
        }
    }

    private static class AddressComponent {
        private final int    number;
        private final String suffix;

        AddressComponent(int number, String suffix) {
            this.number = number;
            this.suffix = suffix;
        }
    }
}
