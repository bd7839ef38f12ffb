// Stand-in for the cn.campusapp Router library, which no registry serves: a route found by
// Router.getRoute, opened with open().
package cn.campusapp.router.route;

public interface IRoute {
    void open();
}
