package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

/**
 * One ad rule, read from a comma-separated colt string in this order: network name, ad unit,
 * daily show cap, daily click cap, minTime, frequency, cap against "calculated", legends. A rule
 * with fewer parts keeps every limit at 0, so no ad passes.
 */
public class nishita {

    public String network = "";
    public String adUnit = "";
    public long dailyShowCap;
    public long dailyClickCap;
    public long minTime;
    public long frequency;
    public long calculatedCap;
    public long legends;

    public nishita(String rule) {
        String[] parts = rule.split(",");
        if (parts.length >= 8) {
            network = parts[0];
            adUnit = parts[1];
            dailyShowCap = Long.parseLong(parts[2]);
            dailyClickCap = Long.parseLong(parts[3]);
            minTime = Long.parseLong(parts[4]);
            frequency = Long.parseLong(parts[5]);
            calculatedCap = Long.parseLong(parts[6]);
            legends = Long.parseLong(parts[7]);
        }
    }

}
