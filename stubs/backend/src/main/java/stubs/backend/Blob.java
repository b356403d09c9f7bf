// Stand-in for the app's backend: raw bytes served back as they were uploaded.
package stubs.backend;

final class Blob {
    final String type;
    final byte[] data;

    Blob(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
