/*
 * Represents a Canadian province or territory by a numeric ID, a two-letter abbreviation and a
 * display name, kept consistent through one fixed table covering IDs 2 to 14. Each constructor
 * takes one or two of these values and derives the rest from that table, reading the name from the
 * app's string resources unless the caller supplies it. Input outside the table leaves the derived
 * fields at their defaults: -1 for the ID and an empty string for text. After construction the
 * object is only read, through its getters.
 */
package com.brisavio.caraandroidcore.models;

import com.brisavio.caraandroidcore.App;
import com.brisavio.harveys.R;

public class Province {
    /**
     * These defaults are what unmatched input leaves behind, so the ID stays -1 when an
     * abbreviation constructor finds no match.
     */
    private int provinceID = -1;
    private String abbreviation = "";
    private String provinceName = "";
    /**
     *  5 = Manitoba, 6 = Ontario, 7 = NewBrunswick, 8 = Newfoundland and Labrador, 9 = Nova Scotia,
     *  10 = Quebec, 11 = PEI, 12 = Nunavut, 13 = Yukon, 14 = Northwest Territories
     */

    Province(){

    }

    /**
     * Copies all three fields; the String references can be shared because Strings are immutable.
     */
    public Province(Province prov) {
        this.provinceID = prov.provinceID;
        this.abbreviation = prov.abbreviation;
        this.provinceName = prov.provinceName;
    }

    /**
     * Keeps the given ID even outside 2 to 14, and then abbreviation and name stay empty. For
     * example, Province(6) yields "ON" and the localized Ontario string, while Province(1) yields
     * ID 1 with empty text.
     */
    Province(int provinceID){
        this.provinceID = provinceID;

        if (provinceID == 2) {
            abbreviation = "BC";
            // Requires App.getAppContext() to return a usable context at construction time, and
            // the name comes back in the language of the current resource configuration.
            provinceName = App.getAppContext().getResources().getString(R.string.british_columbia);
        }
        else if (provinceID == 3) {
            provinceName = App.getAppContext().getResources().getString(R.string.alberta);
            abbreviation = "AB";
        }
        else if (provinceID == 4) {
            provinceName = App.getAppContext().getResources().getString(R.string.saskatchewan);
            abbreviation = "SK";
        }
        else if (provinceID == 5) {
            provinceName = App.getAppContext().getResources().getString(R.string.manitoba);
            abbreviation = "MB";
        }
        else if (provinceID == 6) {
            provinceName = App.getAppContext().getResources().getString(R.string.ontario);
            abbreviation = "ON";
        }
        else if (provinceID == 7) {
            provinceName = App.getAppContext().getResources().getString(R.string.newbrunswick);
            abbreviation = "NB";
        }
        else if (provinceID == 8) {
            provinceName = App.getAppContext().getResources().getString(R.string.newfoundland);
            // Newfoundland uses "NF" here, and the string constructors map "NF" back to 8, so
            // converting an ID to its abbreviation and back returns the same ID.
            abbreviation = "NF";
        }
        else if (provinceID == 9) {
            provinceName = App.getAppContext().getResources().getString(R.string.nova_scotia);
            abbreviation = "NS";
        }
        else if (provinceID == 10) {
            provinceName = App.getAppContext().getResources().getString(R.string.quebec);
            abbreviation = "QC";
        }
        else if (provinceID == 11) {
            provinceName = App.getAppContext().getResources().getString(R.string.pei);
            abbreviation = "PE";
        }
        else if (provinceID == 12) {
            provinceName = App.getAppContext().getResources().getString(R.string.nunavut);
            abbreviation = "NU";
        }
        else if (provinceID == 13) {
            provinceName = App.getAppContext().getResources().getString(R.string.yukon);
            abbreviation = "YT";
        }
        else if (provinceID == 14) {
            provinceName = App.getAppContext().getResources().getString(R.string.northwest_territories);
            abbreviation = "NT";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "on" leaves the ID at -1 and the name empty. A null
     * abbreviation throws NullPointerException at the first equals call, and Province("QC") yields
     * ID 10 with the localized Quebec name.
     */
    Province(String abbreviation){
        this.abbreviation = abbreviation;

        if (abbreviation.equals("BC")) {
            provinceID = 2;
            provinceName = App.getAppContext().getResources().getString(R.string.british_columbia);
        }
        else if (abbreviation.equals("AB")) {
            provinceName = App.getAppContext().getResources().getString(R.string.alberta);
            provinceID = 3;
        }
        else if (abbreviation.equals("SK")) {
            provinceName = App.getAppContext().getResources().getString(R.string.saskatchewan);
            provinceID = 4;
        }
        else if (abbreviation.equals("MB")) {
            provinceName = App.getAppContext().getResources().getString(R.string.manitoba);
            provinceID = 5;
        }
        else if (abbreviation.equals("ON")) {
            provinceName = App.getAppContext().getResources().getString(R.string.ontario);
            provinceID = 6;
        }
        else if (abbreviation.equals("NB")) {
            provinceName = App.getAppContext().getResources().getString(R.string.newbrunswick);
            provinceID = 7;
        }
        else if (abbreviation.equals("NF")) {
            provinceName = App.getAppContext().getResources().getString(R.string.newfoundland);
            provinceID = 8;
        }
        else if (abbreviation.equals("NS")) {
            provinceName = App.getAppContext().getResources().getString(R.string.nova_scotia);
            provinceID = 9;
        }
        else if (abbreviation.equals("QC")) {
            provinceName = App.getAppContext().getResources().getString(R.string.quebec);
            provinceID = 10;
        }
        else if (abbreviation.equals("PE")) {
            provinceName = App.getAppContext().getResources().getString(R.string.pei);
            provinceID = 11;
        }
        else if (abbreviation.equals("NU")) {
            provinceName = App.getAppContext().getResources().getString(R.string.nunavut);
            provinceID = 12;
        }
        else if (abbreviation.equals("YT")) {
            provinceName = App.getAppContext().getResources().getString(R.string.yukon);
            provinceID = 13;
        }
        else if (abbreviation.equals("NT")) {
            provinceName = App.getAppContext().getResources().getString(R.string.northwest_territories);
            provinceID = 14;
        }
    }

    /**
     * Uses the caller's name without a resource lookup and derives only the ID, with the same
     * table and matching as the one-argument string constructor. The name is not checked against
     * the abbreviation.
     */
    public Province(String abbreviation, String provinceName) {
        this.abbreviation = abbreviation;
        this.provinceName = provinceName;
        if (abbreviation.equals("BC")) {
            provinceID = 2;
        }
        else if (abbreviation.equals("AB")) {
            provinceID = 3;
        }
        else if (abbreviation.equals("SK")) {
            provinceID = 4;
        }
        else if (abbreviation.equals("MB")) {
            provinceID = 5;
        }
        else if (abbreviation.equals("ON")) {
            provinceID = 6;
        }
        else if (abbreviation.equals("NB")) {
            provinceID = 7;
        }
        else if (abbreviation.equals("NF")) {
            provinceID = 8;
        }
        else if (abbreviation.equals("NS")) {
            provinceID = 9;
        }
        else if (abbreviation.equals("QC")) {
            provinceID = 10;
        }
        else if (abbreviation.equals("PE")) {
            provinceID = 11;
        }
        else if (abbreviation.equals("NU")) {
            provinceID = 12;
        }
        else if (abbreviation.equals("YT")) {
            provinceID = 13;
        }
        else if (abbreviation.equals("NT")) {
            provinceID = 14;
        }
    }

    public String getAbbreviation(){
        return abbreviation;
    }

    public String getProvinceName(){
        return provinceName;
    }

    public int getProvinceID(){
        return provinceID;
    }
}
