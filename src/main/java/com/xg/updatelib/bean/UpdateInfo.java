/*
 * Plain data holder for one available update: five public fields that the updater reads directly,
 * with no checks or defaults beyond Java's.
 */
package com.xg.updatelib.bean;

/**
 * An available app update, handed to the updater.
 */
public class UpdateInfo {
    /** 1 when the update is forced, 0 when it may be skipped. */
    public int force;
    /** Download address of the apk. */
    public String link;
    /** MD5 of the apk, to check the download. */
    public String md5;
    /** Text shown to the user about the update. */
    public String tips;
    public String version;
}
