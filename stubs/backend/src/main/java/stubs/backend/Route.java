// Stand-in for the app's backend: one endpoint's work; returns an envelope map, an Sse or a Blob.
package stubs.backend;

@FunctionalInterface
interface Route {
    Object handle(Call c) throws Exception;
}
