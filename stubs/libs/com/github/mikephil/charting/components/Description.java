// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description text. The
// app only switches it off, and sets no text, so the stand-in LineChart never draws one.
package com.github.mikephil.charting.components;

/**
 * Carries no text, while the real description defaults to the text "Description Label".
 */
public class Description extends ComponentBase {
}
