/*
 * Callbacks that a flow step uses to report its lifecycle and its next, edit and cancel actions.
 */
package app.core;

public interface RmaStepListener {
    void onStepStart();

    void onPrepare();

    void onStepResume();

    void onEditClick();

    void onStepCancel();

    void onNextClick();

    void onStepFinish();
}
