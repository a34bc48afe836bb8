// Stand-in for the guide-overlay library (com.guideview) LightType: the shape of the highlight cut around
// the target view.
package com.guideview;

public enum LightType {
    Rectangle,
    Oval
}
