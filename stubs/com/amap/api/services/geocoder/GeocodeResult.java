// Stand-in for AMap's GeocodeResult (address to point; AMap's searches are HTTP calls to AMap's servers). The app
// never geocodes an address, so none is made; the type is here for GeocodeSearch.OnGeocodeSearchListener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
