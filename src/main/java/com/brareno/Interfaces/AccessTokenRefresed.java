/*
 * Callback that reports whether an access token refresh succeeded.
 */
package com.brareno.Interfaces;

public interface AccessTokenRefresed {
   void onRefreshed(boolean tokenRefreshed);
}
