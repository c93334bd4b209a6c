// Stand-in for AMap's RideRouteResult (a cycling route): AMap's searches are HTTP calls to AMap's servers. The app plans only drive
// routes, so none is ever made; the type is here for RouteSearch.OnRouteSearchListener.
package com.amap.api.services.route;

public class RideRouteResult {
}
