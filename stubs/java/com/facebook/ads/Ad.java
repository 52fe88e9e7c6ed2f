// Stand-in for the Audience Network ad type, which cannot be had here.
package com.facebook.ads;

/**
 * Declares no methods here, unlike the Audience Network Ad, which declares destroy() and
 * getPlacementId().
 */
public interface Ad {
}
