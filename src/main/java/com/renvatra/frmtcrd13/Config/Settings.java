/*
 * Holds the app's mutable global configuration as static fields. SplashActivity overwrites most of
 * them from a remote or bundled JSON document at startup, and code that reads them earlier sees
 * the defaults below.
 */
package com.renvatra.frmtcrd13.Config;

public class Settings {


    public static final String URL_DATA="https://guide-data.example/data.json";
    public static String ON_OFF_ADS="1";
    public static String ON_OFF_CATEGORY="1";
    public static String ON_OFF_MOREAPP="1";
    public static String ON_OF_DATA="1";
    public static String STATUS_APP="0";
    public static String LINK_REDIRECT="";
    public static String OPENADS="";
    public static String INTER="";
    public static String NATIV="";
    public static String SELECT_ADS="FACEBOOK";
    public static String BACKUP_MODE="0";
    public static String SELECT_BACKUP_ADS="FACEBOOK";
    public static String STARAPPID="";
    /**
     * Replaced by the JSON integer interval_intertitial.
     */
    public static int INTERVAL=2;
    public static String FAN_INTER="YOUR_PLACEMENT_ID";
    public static String FAN_BANNER="YOUR_PLACEMENT_ID";
    public static String FAN_BANNER_NATIVE="YOUR_PLACEMENT_ID";
    public static String Privacy_police="https://guide-data.example/pp.html";

    public static String APPLOVIN_BANNER="YOUR_APPLOVIN_BANNER_ID";
    public static String APPLOVIN_INTER="YOUR_APPLOVIN_AD_UNIT_ID";
    /**
     * Only the bundled-asset parser sets this; the remote parser leaves it at its default or
     * earlier value.
     */
    public static String APPLOVIN_NATIVE="YOUR_APPLOVIN_AD_UNIT_ID";

    public static String BANNER_MOPUB="";
    public static String INTER_MOPUB="";
    public static int counter=0;


    /**
     * Starts equal to BuildConfig.APPLICATION_ID; SplashActivity opens MainActivity only if it
     * still holds this value after the JSON load.
     */
    public static String KEY_PACK="com.renvatra.formatsdcardguide.howto";

}
