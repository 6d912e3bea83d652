/*
 * Declares an empty final class with no fields or methods.
 */
package app.client.internal;

public final class Placeholder {}
