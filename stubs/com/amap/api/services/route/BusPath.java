// Stand-in for AMap's BusPath (one bus route of a BusRouteResult): no such search is made here, so the type
// only carries the result to the older map helper's overlay.
package com.amap.api.services.route;

public class BusPath {
}
