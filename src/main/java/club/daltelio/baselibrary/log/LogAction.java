/*
 * Declares five logging callbacks, one per severity from verbose to error, each taking a tag and a
 * text string.
 */
package club.daltelio.baselibrary.log;

public interface LogAction {

    void writeVerbose(String tag, String debug);

    void writeInfo(String tag, String debug);

    void writeDebug(String tag, String debug);

    void writeWarn(String tag, String debug);

    void writeError(String tag, String debug);

}
