// Stand-in for the ad SDK's Ad type (com.google.ads): there is no ad network here.
package com.google.ads;

/**
 * An ad that reports to an {@link AdListener}: the banner and the interstitial.
 */
public interface Ad {
}
