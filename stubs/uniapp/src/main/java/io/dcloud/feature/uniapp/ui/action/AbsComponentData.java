package io.dcloud.feature.uniapp.ui.action;

/** Plain stand-in for the uni-app runtime's component description (type only: no component reads it). */
public class AbsComponentData {
}
