// Stand-in for the in-house base library (club.daltelio.baselibrary): a screen that reports its page to tracking.
package club.daltelio.baselibrary.view;

import club.daltelio.baselibrary.model.TraceInfo;

public interface IYYTrackView {
    String getFrom();

    String getPageId();

    void setPageId(String pageId);

    String getPageName();

    String getPageUrl();

    void setPageUrl(String pageUrl);

    TraceInfo getTraceInfo();
}
