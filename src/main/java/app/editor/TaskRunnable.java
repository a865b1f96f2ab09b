package app.editor;

public final class TaskRunnable implements Runnable {
    public final DalroRiaFragment fragment;

    public TaskRunnable(DalroRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment's presenter is read when run() executes, not at construction.
        this.fragment.getPresenter().onBackPressed();
    }
}
