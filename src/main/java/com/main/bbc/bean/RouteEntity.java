/*
 * Groups six public string fields describing one route, each null until assigned.
 */
package com.main.bbc.bean;

public class RouteEntity {

    public String routeName;
    public String routeType;
    public String routeSchema;
    public String routePrams;
    public String routePramsDes;
    public String routePramsActivity;
}
