// Stands in for SmartRefreshLayout's RefreshLayout interface (only used as a listener parameter type).
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods in this stub, unlike SmartRefreshLayout's RefreshLayout, which declares
 * calls such as finishRefresh.
 */
public interface RefreshLayout {
}
