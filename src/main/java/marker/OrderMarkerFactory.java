/*
 * Builds an AMap marker for an order address. It inflates a custom layout, puts the address text
 * into its name view, renders the view into the icon, and places the marker at the address's
 * latitude and longitude.
 */
package marker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.beldario.app.R;
import com.beldario.app.bean.OrderAddressInfoBean;

public class OrderMarkerFactory {

    public static MarkerOptions createMarker(Context context, OrderAddressInfoBean orderAddress) {
        // The view is inflated with no parent because it is only drawn into a bitmap and never
        // attached to a window.
        View customView = LayoutInflater.from(context).inflate(R.layout.marker_order, null);
        TextView name = customView.findViewById(R.id.tv_name);
        name.setText(orderAddress.getAddress());

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(customView);

        return new MarkerOptions()
                .position(new LatLng(orderAddress.getLatitude(), orderAddress.getLongitude()))
                .icon(bitmapDescriptor);
    }

}
