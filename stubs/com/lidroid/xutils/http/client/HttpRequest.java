// Stand-in for xUtils' HttpRequest: only its HttpMethod enum, which picks the request method.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET
    }
}
