// Stand-in for Facebook's Audience Network (not served here): nothing to set up, as no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
