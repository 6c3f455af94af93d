// Stand-in for Audience Network's Ad (audience-network-sdk is not served here): the ad a listener is told about.
package com.facebook.ads;

public interface Ad {
}
