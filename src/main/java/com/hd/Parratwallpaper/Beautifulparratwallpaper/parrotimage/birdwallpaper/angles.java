/*
 * Plain holder pairing a public long with a public funding reference.
 */
package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

public class angles {

    public long imports;
    public funding doppler;

}
