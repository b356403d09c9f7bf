// Stand-in for the in-house base library (club.daltelio.baselibrary): envelope of an answer, read for its code.
package club.daltelio.baselibrary.model;

public class BaseResponse {
    public int code;
}
