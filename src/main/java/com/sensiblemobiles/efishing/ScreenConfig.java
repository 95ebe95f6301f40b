package com.sensiblemobiles.efishing;

/**
 * The screen size that the level-up, game-over and pause images are drawn for.
 */
public class ScreenConfig
{
    public static int designWidth = 240;
    public static int designHeight = 400;
}
