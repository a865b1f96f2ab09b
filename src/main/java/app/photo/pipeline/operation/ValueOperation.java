package app.photo.pipeline.operation;

/**
 * Operation whose input and output have the same type.
 */
public abstract class ValueOperation<T> extends InputOperation<T, T> {}
