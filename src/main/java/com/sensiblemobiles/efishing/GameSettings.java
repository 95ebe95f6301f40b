package com.sensiblemobiles.efishing;

/**
 * Settings that the game reads.
 */
public class GameSettings
{
    /**
     * While true, Up does not select the soft-key bar.
     */
    public static boolean softKeysLocked = false;
}
