/*
 * Stand-in for the Baidu ad SDK's com.baidu.mobads.sdk.api.RequestParameters, which no registry
 * serves: the optional request settings of an open-screen ad (the app sets none).
 */
package com.baidu.mobads.sdk.api;

public class RequestParameters {
}
