/*
 * Holds one base-info record and a list of log entries as public fields, with getters and setters
 * over them.
 */
package club.daltelio.baselibrary.yytacker.constants;

import java.util.List;

public class YYLogData {

    public BaseInfo getBaseInfo() {
        return base;
    }

    public void setBaseInfo(BaseInfo base) {
        this.base = base;
    }

    public List getLogs() {
        return logs;
    }

    public void setLogs(List logs) {
        this.logs = logs;
    }

    public BaseInfo base;
    public List  logs;

}
