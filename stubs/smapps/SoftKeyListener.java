/*
 * Stand-in for the smapps soft-key bar library, which no package registry serves: only what the
 * game calls.
 */
package smapps;

/**
 * What the bar calls back when its look changes.
 */
public interface SoftKeyListener
{
    void requestRepaint();
}
