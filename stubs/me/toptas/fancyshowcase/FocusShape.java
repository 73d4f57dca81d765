// Stand-in for FancyShowCaseView's FocusShape.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
