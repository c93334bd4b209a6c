// Stand-in for AMap's AMapServiceAreaInfo (a service area ahead): AMap's navigation jar needs native libraries that don't load on
// the JVM. Straight-line guidance has no such data, so none is ever made; the type is here for the listener.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
