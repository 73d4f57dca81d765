// Stand-in for the CleverTap SDK's CleverTapDisplayUnit: one display unit, with no content here.
package com.clevertap.android.sdk.displayunits.model;

public class CleverTapDisplayUnit {
}
