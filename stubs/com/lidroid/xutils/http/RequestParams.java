// Stand-in for xUtils' RequestParams: the callers add no parameters, so it carries none.
package com.lidroid.xutils.http;

public class RequestParams {
}
