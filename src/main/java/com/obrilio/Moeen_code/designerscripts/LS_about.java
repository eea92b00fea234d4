/*
 * Runs the general layout script: sets a scale rate of 0.3, then scales all views in the given
 * map.
 */
package com.obrilio.Moeen_code.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_about {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Set first so that the scaleAll call below applies this rate.
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
    }
}
