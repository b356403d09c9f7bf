// Stand-in for the Tencent Cloud speech recognition SDK: a failure reported by the server (none is reachable here).
package com.tencent.aai.exception;

public class ServerException extends Exception {
}
