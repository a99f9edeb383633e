package io.dcloud.feature.uniapp.ui.component;

/** Plain stand-in for the uni-app runtime's parent container of a component (type only). */
public class AbsVContainer {
}
