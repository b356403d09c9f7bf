// Stand-in for the in-house base library (club.daltelio.baselibrary): base info of a tracker log batch (YYLogData).
package club.daltelio.baselibrary.yytacker.constants;

public class BaseInfo {
}
