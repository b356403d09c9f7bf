// Stand-in for the in-house router library (com.yy.android.core.urd): a generated route table.
package com.yy.android.core.urd.common;

public interface IUriAnnotationInit {
    void init(UriAnnotationHandler handler);
}
