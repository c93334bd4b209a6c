/*
 * Presenter bound to an ItineraryListView, with no members of its own.
 */
package itinerarylist;

import com.beldario.app.base.IBasePresenter;

public interface ItineraryListContract extends IBasePresenter<ItineraryListView> {
}
