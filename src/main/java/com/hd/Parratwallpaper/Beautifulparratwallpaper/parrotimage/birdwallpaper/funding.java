package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

/**
 * Remote-config record, filled by Gson and the database by field name. The colt fields each hold
 * one ad rule that nishita parses.
 */
public class funding {

    public Long routing;
    public Long andre;
    public Long complement;
    public Long cubes;
    public Long hears;
    public String stringent;
    public String rohitasva;
    public String faiyaz;
    public String funny;
    public String colt11;
    public String colt12;
    public String colt21;
    public String colt22;
    public String colt31;
    public String colt32;
    public String colt41;
    public String colt42;

}
