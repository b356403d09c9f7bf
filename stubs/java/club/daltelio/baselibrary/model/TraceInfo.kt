// Stand-in for the in-house base library (club.daltelio.baselibrary): what a tracked page reports about itself.
package club.daltelio.baselibrary.model

class TraceInfo(var url: String?, var from: String?) {
    var index: Int = 0
    var showTime: Long = 0
    var pageId: String? = null
}
