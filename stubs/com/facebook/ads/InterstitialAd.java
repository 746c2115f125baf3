// Stand-in for Facebook's Audience Network interstitial (not served here); the app only declares a field of it.
package com.facebook.ads;

public class InterstitialAd {
}
