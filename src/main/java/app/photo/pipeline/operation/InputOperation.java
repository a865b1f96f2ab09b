/*
 * Adds a public input field that execute implementations read when they run.
 */
package app.photo.pipeline.operation;

/**
 * Operations which has input.
 */
public abstract class InputOperation<I, O> extends Operation<O> {

    public I input;

    public void setInput(I input) {
        this.input = input;
    }
}
