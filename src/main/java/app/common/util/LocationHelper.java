/*
 * Collects one device position and hands it to a screen, with no listener of its own.
 * fetchLocation first needs fine or coarse location permission. It then takes the newest cached
 * fix among the enabled providers and adds the coordinates to a Bundle. It tries to add state,
 * city and postal code from a reverse geocode. Finally it picks the receiving method from the
 * runtime type of the target it was given. No step waits for a new fix, so without a cached fix
 * nothing is delivered.
 */
package app.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.brareno.Activities.LocationPermissionActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.WithdrawCashActivity;
import com.brareno.Activities.WithdrawCashNewFlowActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.RewardsProgram.AllActivities.RewardProductDetailActivity;

import java.util.List;
import java.util.Locale;

/**
 * Reads the device location for the screens that send it to the server. fetchLocation hands a
 * Bundle (LOCATION_LATITUDE, LOCATION_LONGITUDE, LOCATION_STATE, LOCATION_CITY, LOCATION_PINCODE)
 * to the screen's sendLocation / sendLocationToServer, which posts it.
 */
public class LocationHelper {

    /**
     * Used for the permission checks, the LocationManager and the Geocoder. The target passed to
     * fetchLocation only decides which screen receives the result.
     */
    private final Context context;
    private INetworkEvent callback;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void setCallback(INetworkEvent callback) {
        this.callback = callback;
    }

    /**
     * True when either the GPS or the network provider is on; a null LocationManager counts as
     * off.
     */
    public boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void fetchLocation(Context target) {
        // Either permission is enough. Only when both are denied does the method return, silently
        // and without calling any screen.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Keeps the cached fix with the largest getTime across enabled providers. For example, a
        // GPS fix at 1000 and a network fix at 1500 means the network fix wins. No fresh fix is
        // requested, so a device with no cached fix sends nothing.
        Location location = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Coordinates travel as strings, e.g. 12.97 becomes "12.97".
        bundle.putString("LOCATION_LATITUDE", String.valueOf(location.getLatitude()));
        bundle.putString("LOCATION_LONGITUDE", String.valueOf(location.getLongitude()));
        // Only the first address is used, and any of its three fields may be null. A geocoding
        // failure is printed and swallowed, so the bundle still goes out with latitude and
        // longitude only.
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                bundle.putString("LOCATION_STATE", addresses.get(0).getAdminArea());
                bundle.putString("LOCATION_CITY", addresses.get(0).getLocality());
                bundle.putString("LOCATION_PINCODE", addresses.get(0).getPostalCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A target of any other type receives nothing and the bundle is dropped.
        if (target instanceof LocationPermissionActivity) {
            ((LocationPermissionActivity) target).sendLocationToServer(bundle);
        } else if (target instanceof MainActivity) {
            ((MainActivity) target).sendLocation(bundle);
        } else if (target instanceof WithdrawCashActivity) {
            ((WithdrawCashActivity) target).sendLocation(bundle);
        } else if (target instanceof WithdrawCashNewFlowActivity) {
            ((WithdrawCashNewFlowActivity) target).sendLocation(bundle);
        } else if (target instanceof RewardProductDetailActivity) {
            ((RewardProductDetailActivity) target).sendLocation(bundle);
        }
    }
}
