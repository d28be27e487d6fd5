// Stand-in for the ad SDK's request (com.google.ads): there is no ad network here.
package com.google.ads;

/**
 * A request for an ad. It carries nothing, as there is no network to send it to.
 */
public class AdRequest {
	/** Why an ad failed to load. No request fails here, so there are none. */
	public enum ErrorCode {
	}
}
