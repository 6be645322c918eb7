package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

/**
 * One ad rule, read from a comma-separated colt string in this order: network name, ad unit,
 * daily show cap, daily click cap, minTime, frequency, cap against "calculated", legends. A rule
 * with fewer parts keeps every limit at 0, so no ad passes.
 */
public class nishita {

    public String laying = "";
    public String birthdays = "";
    public long applause;
    public long inquire;
    public long shravankumar;
    public long contrary;
    public long puppy;
    public long demos;

    public nishita(String rule) {
        String[] parts = rule.split(",");
        if (parts.length >= 8) {
            laying = parts[0];
            birthdays = parts[1];
            applause = Long.parseLong(parts[2]);
            inquire = Long.parseLong(parts[3]);
            shravankumar = Long.parseLong(parts[4]);
            contrary = Long.parseLong(parts[5]);
            puppy = Long.parseLong(parts[6]);
            demos = Long.parseLong(parts[7]);
        }
    }

}
