package contract;

/**
 * The navigation screen; RouteNaviPresenter sees it as a NaviView.
 */
public interface IRouteNaviView extends NaviView {
}
