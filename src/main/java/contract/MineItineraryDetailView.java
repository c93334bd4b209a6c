/*
 * Declares no methods of its own, so only the BaseView members apply.
 */
package contract;

import app.mvp.BaseView;

public interface MineItineraryDetailView extends BaseView {
}
