// Stand-in for the CleverTap SDK's DisplayUnitListener: hears the display units loaded for the user.
package com.clevertap.android.sdk.displayunits;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import java.util.ArrayList;

public interface DisplayUnitListener {
    void onDisplayUnitsLoaded(ArrayList<CleverTapDisplayUnit> units);
}
