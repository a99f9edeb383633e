// Plain stand-in of the Baidu search SDK (com.baidu.mapapi.search) for this project: the answer of a cycling
// search (this project asks for walking routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
