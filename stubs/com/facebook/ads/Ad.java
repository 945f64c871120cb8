/*
 * Stand-in for Facebook Audience Network (stubs/, not the Audience Network SDK): an ad.
 */
package com.facebook.ads;

public interface Ad {
}
