/*
 * An empty class whose private constructor leaves null as its only usable value.
 */
package app.proto;

/**
 * The argument of the messages' Builder constructors, which dynamicMethod calls with null.
 */
final class ProtoBuilderMarker {
    private ProtoBuilderMarker() {
    }
}
