// Stand-in for AMap's WalkPath (one walking route of a WalkRouteResult): no such search is made here, so the type
// only carries the result to the older map helper's overlay.
package com.amap.api.services.route;

public class WalkPath {
}
